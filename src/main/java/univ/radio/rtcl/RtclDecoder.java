/*
 * Decodes RTCL text logs in Shift_JIS, reading times as Asia/Tokyo: read passes the header line
 * and the encoder's column starts to readDocument, and record maps each line's column strings onto
 * Record fields.
 */
package univ.radio.rtcl;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;

import org.priralor.serial.PlainTextDecoder;

/**
 * RTCL(TXT)のリーダー。日時はJSTとして読む。
 */
public final class RtclDecoder extends PlainTextDecoder implements RtclSupport {

    private static final int[] COLUMNS = RtclEncoder.COLUMNS;

    private final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HHmm");

    /**
     * リーダーを構築する。
     * @param in 入力ストリーム
     * @throws IOException 入出力エラーが発生した場合
     */
    public RtclDecoder(InputStream in) throws IOException {
        super(in, "SJIS");
        // Using the encoder's zone makes a written log read back to the same instant, whatever the
        // default zone; e.g. 2014/06/01 2134 is 12:34 UTC.
        format.setTimeZone(RtclEncoder.JST);
        format.setLenient(false);
    }

    /**
     * {@inheritDoc}
     * 読み終えるとストリームを閉じる。
     */
    @Override
    public Document read() throws IOException {
        return readDocument("", COLUMNS, this::record, HEADER);
    }

    private Record record(String[] c) throws IOException {
        Record r = new Record();
        r.setField(Date.class, parseDate(format, COLUMNS[0], c[0], c[1]));
        r.setField(Band.class, parseBand(COLUMNS[2], c[2]));
        r.setField(Mode.class, field(c[3], Mode::new));
        r.setField(Call.class, field(c[4], Call::new));
        // Each exchange column holds the RST and the number together, as the encoder writes them;
        // the two parts are split apart here.
        String[] sent = splitExchange(c[5]);
        setSent(r, parseRST(COLUMNS[5], sent[0]), sent[1]);
        String[] rcvd = splitExchange(c[6]);
        setRcvd(r, parseRST(COLUMNS[6], rcvd[0]), rcvd[1]);
        return r;
    }
}
