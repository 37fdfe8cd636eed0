/*
 * Holds the column header lines that HltstEncoder writes before the records.
 */
package univ.radio.hltst;

/**
 * HLTSTの定義。
 */
public interface HltstSupport {

    public static final String HEADER1 = "MM/DD HH:MM CallSign   Rst  Sent   Rst Rcv     Multi  P  Ope    MHz  Mode";

    public static final String HEADER2 = "-------------------------------------------------------------------------";
}
