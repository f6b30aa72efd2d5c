/*
 * Pairs an ad object of any type with an integer eCPM value.
 */
package cm.mediation.china.bean;

public class AdWithEcpm {
    public Object ad;
    public int ecpm;
}
