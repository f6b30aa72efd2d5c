/*
 * A point tied to a plan whose coordinates, unlike its parent's, can be changed with set. The
 * constructors take the plan together with (0, 0), explicit coordinates, or another point's
 * position.
 */
package cm.mediation.china.core.mediation.impl;

import cm.mediation.china.core.mediation.in.AdPoint;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.PointPosition;

public class MutableConfigPoint extends UnModifyConfigPoint implements AdPoint {
	
	public MutableConfigPoint(IAdPlan plan) {
		super(plan, 0, 0);
	}
	
	public MutableConfigPoint(IAdPlan plan, int x, int y) {
		super(plan, x, y);
	}
	
	public MutableConfigPoint(IAdPlan plan, PointPosition point) {
		super(plan, point);
	}
	
	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public String toString() {
		// Calls toString on the plan, so a point built with a null plan throws here.
		return "MutableConfigPoint(" + getPlan().toString() + "," + super.toString() + ")";
	}
}
