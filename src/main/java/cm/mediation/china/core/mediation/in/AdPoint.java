/*
 * A grid position that also names the plan it belongs to.
 */
package cm.mediation.china.core.mediation.in;

public interface AdPoint extends PointPosition {
    IAdPlan getPlan();
}
