/*
 * Decodes HLTST text logs in Shift_JIS into a Document: read passes the two header lines and this
 * class's own column starts to readDocument, and record maps each line's column strings onto
 * Record fields, skipping Multi and P.
 */
package univ.radio.hltst;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Operator;

import org.priralor.serial.PlainTextDecoder;

/**
 * HLTST(TXT)のリーダー。HltstEncoderが書いた列を読む。
 */
public final class HltstDecoder extends PlainTextDecoder implements HltstSupport {

    /**
     * HltstEncoder.recordが書く列の開始位置: 日時, CallSign, Rst, Sent, Rst, Rcv, Multi, P, Ope,
     * MHz, Mode。
     */
    private static final int[] COLUMNS = {0, 12, 23, 27, 35, 39, 47, 54, 56, 64, 69};

    /**
     * 年は書かれないので、今年とする。
     */
    private final String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * The year goes last because record appends it after the month, day and time column; it is
     * fixed when the decoder is built.
     */
    private final DateFormat format = new SimpleDateFormat("MM/dd HH:mm yyyy");

    /**
     * リーダーを構築する。
     * @param in 入力ストリーム
     * @throws IOException 入出力エラーが発生した場合
     */
    public HltstDecoder(InputStream in) throws IOException {
        super(in, "SJIS");
        // Non-lenient, so 02/29 fails whenever the current year is not a leap year.
        format.setLenient(false);
    }

    /**
     * {@inheritDoc}
     * 読み終えるとストリームを閉じる。
     */
    @Override
    public Document read() throws IOException {
        return readDocument("", COLUMNS, this::record, HEADER1, HEADER2);
    }

    private Record record(String[] c) throws IOException {
        Record r = new Record();
        r.setField(Date.class, parseDate(format, COLUMNS[0], c[0], year));
        r.setField(Call.class, field(c[1], Call::new));
        // COLUMNS[2] and COLUMNS[4] are the RST columns; Sent and Rcv follow each as the number.
        setSent(r, parseRST(COLUMNS[2], c[2]), c[3]);
        setRcvd(r, parseRST(COLUMNS[4], c[4]), c[5]);
        r.setField(Operator.class, field(c[8], Operator::new));
        r.setField(Band.class, parseBand(COLUMNS[9], c[9]));
        r.setField(Mode.class, field(c[10], Mode::new));
        return r;
    }
}
