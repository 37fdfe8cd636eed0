/*
 * Shared regex and format strings for a "Worked N stations" header line.
 */
package univ.radio.ctest;

public interface CTestSupport {

    public static final String HEADER_PATTERN = "Worked\\s*[0-9]+\\s*stations|\\s*";
    public static final String HEADER_TEMPLATE = "Worked %4s stations";

}
