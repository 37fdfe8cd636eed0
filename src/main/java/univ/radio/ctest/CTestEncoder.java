package univ.radio.ctest;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.RST;

import org.priralor.serial.PlainTextEncoder;

/**
 * Writes the CTESTWIN text format: the "Worked N stations" line, a blank line, then one line a
 * record in fixed columns, each ending one space before the next starts:
 * <pre>
 * column  0  date as yyyy/MM/dd     column 41  sent RST
 * column 11  time as HH:mm          column 45  sent number
 * column 17  call                   column 53  received RST
 * column 30  MHz                    column 57  received number
 * column 36  mode                   column 65  operator, to the end of the line
 * </pre>
 */
public final class CTestEncoder
    extends PlainTextEncoder
    implements CTestSupport
{

    /**
     * Where the columns start; CTestDecoder reads the same columns.
     */
    static final int[] COLUMNS = {0, 11, 17, 30, 36, 41, 45, 53, 57, 65};

    private final DateFormat date = new SimpleDateFormat("yyyy/MM/dd");
    private final DateFormat time = new SimpleDateFormat("HH:mm");

    public CTestEncoder(OutputStream out)
        throws IOException
    {
        super(out, "SJIS");
    }

    /**
     * Writes the header and a line per record; the given stream is closed afterwards.
     */
    @Override
    public void write(Document document)
        throws IOException
    {
        try {
            Record[] records = document.getAllRecords();
            println(String.format(HEADER_TEMPLATE, records.length));
            println();
            for (Record r : records) {
                Date d = r.getField(Date.class);
                printColumns(COLUMNS, format(date, d), format(time, d),
                    text(r.getField(Call.class)), mhz(r.getField(Band.class)),
                    text(r.getField(Mode.class)),
                    text(r.getSentField(RST.class)), text(r.getSentField(Number.class)),
                    text(r.getRcvdField(RST.class)), text(r.getRcvdField(Number.class)),
                    text(r.getField(Operator.class)));
            }
        } finally {
            close();
        }
    }

}
