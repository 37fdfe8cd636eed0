/*
 * Holds the single column header line for RTCL text.
 */
package univ.radio.rtcl;

/**
 * RTCLの定義。
 */
public interface RtclSupport {

    public static final String HEADER = "DATE (JST) TIME FREQUENCY MODE CALLSIGN      SENTNo       RCVDNo       Mlt    Pts";
}
