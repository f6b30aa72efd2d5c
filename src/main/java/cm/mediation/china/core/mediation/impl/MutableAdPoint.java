/*
 * A point whose x and y can be moved after construction through set, so one object can be reused
 * to walk a grid, as AdPlan.getPlanKey does; the no-argument constructor starts at (0, 0).
 */
package cm.mediation.china.core.mediation.impl;

import cm.mediation.china.core.mediation.in.PointPosition;

public class MutableAdPoint extends UnModifyAdPoint implements PointPosition {
	public MutableAdPoint() {
		super(0, 0);
	}
	
	public MutableAdPoint(int x, int y) {
		super(x, y);
	}
	
	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public String toString() {
		return "MutableAdPoint(" + x + ", " + y + ")";
	}
}
