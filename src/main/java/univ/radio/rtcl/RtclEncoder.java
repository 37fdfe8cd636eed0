/*
 * Encodes a Document as RTCL text in Shift_JIS: write prints the header, then one fixed-column
 * line per record; dates are shown in Asia/Tokyo and each RST and number pair shares a column.
 */
package univ.radio.rtcl;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.RST;

import org.priralor.serial.PlainTextEncoder;

/**
 * RTCL(TXT)のライター。日時はJSTで書く。
 */
public final class RtclEncoder extends PlainTextEncoder implements RtclSupport {

    /**
     * HEADERの列の開始位置: DATE (JST), TIME, FREQUENCY, MODE, CALLSIGN, SENTNo, RCVDNo, Mlt, Pts。
     */
    static final int[] COLUMNS = {0, 11, 16, 26, 31, 45, 58, 71, 78};

    /**
     * HEADERが示す日時のタイムゾーン。
     */
    static final TimeZone JST = TimeZone.getTimeZone("Asia/Tokyo");

    /**
     * Each encoder has its own formatters, as SimpleDateFormat keeps state while formatting.
     */
    private final DateFormat date = new SimpleDateFormat("yyyy/MM/dd");
    private final DateFormat time = new SimpleDateFormat("HHmm");

    /**
     * ライターを構築する。
     * @param out 出力ストリーム
     * @throws IOException 入出力エラーが発生した場合
     */
    public RtclEncoder(OutputStream out) throws IOException {
        super(out, "SJIS");
        // Both formatters need the zone, or date and time would follow the default zone; e.g.
        // 2014-06-01 12:34 UTC is written as 2014/06/01 and 2134.
        date.setTimeZone(JST);
        time.setTimeZone(JST);
    }

    /**
     * {@inheritDoc}
     * 書き終えるとストリームを閉じる。
     */
    @Override
    public void write(Document document) throws IOException {
        try {
            println(HEADER);
            for (Record r : document.getAllRecords()) {
                Date d = r.getField(Date.class);
                // Nine values for nine columns; Mlt and Pts are passed as null, so nothing of the
                // record fills them.
                printColumns(COLUMNS, format(date, d), format(time, d),
                        mhz(r.getField(Band.class)), text(r.getField(Mode.class)),
                        text(r.getField(Call.class)),
                        exchange(r.getSentField(RST.class), r.getSentField(Number.class)),
                        exchange(r.getRcvdField(RST.class), r.getRcvdField(Number.class)),
                        null, null);
            }
        } finally {
            // In finally so the stream is released even when a record fails to format.
            close();
        }
    }
}
