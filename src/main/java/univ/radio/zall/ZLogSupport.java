/*
 * Holds the two header lines of the all-band text log, inherited by both format classes.
 */
package univ.radio.zall;

/**
 * zLog for Windows Allバンド用テキスト形式のサポートクラス．
 * 
 *
 */
public interface ZLogSupport {
	String HEADER1 = "zLog for Windows";
	String HEADER2 = "Date       Time  Callsign    RSTs ExSent RSTr ExRcvd  Mult  Mult2 MHz  Mode Pt Memo";
}
