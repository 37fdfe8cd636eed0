/*
 * Decodes CTESTWIN text logs in Shift_JIS into a Document: read hands the header pattern, the
 * column starts shared with CTestEncoder and record to readDocument, and record builds a Record
 * from each line's column strings.
 */
package univ.radio.ctest;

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
import leaf.xlog.xdts.Operator;

import org.priralor.serial.PlainTextDecoder;

/**
 * Reads the CTESTWIN text format by the columns that CTestEncoder writes.
 */
public final class CTestDecoder
    extends PlainTextDecoder
    implements CTestSupport
{

    /**
     * The same array object as the encoder's, so a column moved there moves here too.
     */
    private static final int[] COLUMNS = CTestEncoder.COLUMNS;

    private final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public CTestDecoder(InputStream in)
        throws IOException
    {
        super(in, "SJIS");
        // Non-lenient parsing rejects dates such as 2014/02/30 instead of rolling them into March.
        format.setLenient(false);
    }

    /**
     * Skips the leading header lines, then reads a Record per line; the given stream is closed
     * afterwards.
     */
    @Override
    public Document read()
        throws IOException
    {
        return readDocument(HEADER_PATTERN, COLUMNS, this::record);
    }

    private Record record(String[] c)
        throws IOException
    {
        Record r = new Record();
        // Date and time columns are passed in the order of the pattern, e.g. 2014/06/01 and 12:34.
        r.setField(Date.class, parseDate(format, COLUMNS[0], c[0], c[1]));
        r.setField(Call.class, field(c[2], Call::new));
        r.setField(Band.class, parseBand(COLUMNS[3], c[3]));
        r.setField(Mode.class, field(c[4], Mode::new));
        setSent(r, parseRST(COLUMNS[5], c[5]), c[6]);
        setRcvd(r, parseRST(COLUMNS[7], c[7]), c[8]);
        r.setField(Operator.class, field(c[9], Operator::new));
        return r;
    }

}
