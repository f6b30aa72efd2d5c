/*
 * An immutable grid position bound to an ad plan, used as the key for loaded entries. Two points
 * are equal only when both the plan and the position match.
 */
package cm.mediation.china.core.mediation.impl;

import cm.mediation.china.core.mediation.in.AdPoint;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.PointPosition;

public class UnModifyConfigPoint extends UnModifyAdPoint implements AdPoint {
    private IAdPlan plan;

    public UnModifyConfigPoint(IAdPlan plan, PointPosition p) {
        super(p);
        this.plan = plan;
    }

    @Override
    public IAdPlan getPlan() {
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // A point whose plan is null is equal only to itself.
        if (o instanceof AdPoint && plan != null) {
            return plan.equals(((AdPoint) o).getPlan()) && super.equals(o);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Adds the plan's hash to the position hash, so points that are equal under equals share a
        // hash.
        return super.hashCode() + plan.hashCode();
    }

    @Override
    public String toString() {
        return "UnModifyConfigPoint(" + plan.toString() + "," + super.toString() + ")";
    }

    public UnModifyConfigPoint(IAdPlan plan, int x, int y) {
        super(x, y);
        this.plan = plan;
    }
}
