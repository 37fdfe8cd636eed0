/*
 * Holds the column header line of the DOS text log for each implementing class.
 */
package univ.radio.ztxt;

public interface ZLogSupport {

  /** ZLog DOS version */
  public static final String HEADER = "mon day time  callsign      sent         rcvd      multi   MHz mode pts memo";

}
