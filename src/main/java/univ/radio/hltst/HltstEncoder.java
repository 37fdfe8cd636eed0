/*
 * Writes a log document as fixed-column HLTST text: write prints the two header lines from
 * HltstSupport, then record emits one line per record and calls time and band for the date and
 * frequency columns. A single Calendar is shared by every time call.
 */
package univ.radio.hltst;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.RST;

import org.priralor.serial.PlainTextEncoder;

/**
 * HLTST(TXT)のライター。
 */
@Deprecated
public final class HltstEncoder extends PlainTextEncoder implements HltstSupport {

    /**
     * Built with the default time zone, so the printed date and time follow the JVM's zone. It is
     * reused for every record rather than created per call.
     */
    private final Calendar calendar = GregorianCalendar.getInstance();

    /**
     * ライターを構築する。
     * @param out 出力ストリーム
     * @throws IOException 入出力エラーが発生した場合
     */
    public HltstEncoder(OutputStream out) throws IOException {
        // SJIS is given to the base encoder as the encoding name, which is why output is not
        // UTF-8.
        super(out, "SJIS");
    }

    /**
     * {@inheritDoc}
     * UTF-8では出力されない。
     */
    @Override
    public void write(Document document) throws IOException {
        try {
            println(HEADER1);
            println(HEADER2);

            for (Record r : document.getAllRecords()) {
                record(r);
            }
        } finally {
            // Closes the encoder after the last record, or on a failure, so each encoder writes one
            // document only.
            close();
        }
    }

    /**
     * Field order and widths follow the columns of HEADER1, so a change here must keep the two in
     * step.
     */
    private void record(Record record) throws IOException {
        time(record.getField(Date.class));
        print(' ');
        print(10, record.getField(Call.class));
        print(' ');
        print(3, record.getSentField(RST.class));
        print(' ');
        print(7, record.getSentField(leaf.xlog.xdts.Number.class));
        print(' ');
        print(3, record.getRcvdField(RST.class));
        print(' ');
        print(7, record.getRcvdField(leaf.xlog.xdts.Number.class));
        // Fixed text fills the places HEADER1 gives to Multi and P, since the record supplies no
        // values for them.
        print("        ");
        print("1 ");
        print(7, record.getField(Operator.class));
        print(' ');
        band(record.getField(Band.class));
        print(' ');
        print(4, record.getField(Mode.class));
        println();
    }

    private void time(Date date) throws IOException {
        // A null date writes 11 blanks, the width of MM/DD HH:MM, so later columns stay aligned.
        if (date != null) {
            calendar.setTime(date.getValue());
            // Calendar.MONTH counts from zero, so January becomes 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            printf("%02d/%02d %02d:%02d", month, day, hour, minute);
        } else {
            printSpace(11);
        }
    }

    private void band(Band band) throws IOException {
        int kHz = band != null ? band.getValue().intValue() : 0;
        int MHz = kHz / 1000;
        // The band value is read as kHz. Whole-MHz values print as integers: 7000 gives 7 and
        // 144000 gives 144. A missing band counts as 0 and prints an empty field.
        if (kHz == MHz * 1000) {
            printf("%-4s", MHz > 0 ? MHz : "");
        } else {
            // Other values print as a decimal, so 1910 gives 1.91. %-4s pads on the right but does
            // not cut longer text.
            printf("%-4s", kHz / 1000.0);
        }
    }
}
