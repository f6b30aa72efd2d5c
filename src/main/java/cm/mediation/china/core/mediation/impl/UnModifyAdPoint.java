package cm.mediation.china.core.mediation.impl;

import cm.mediation.china.core.mediation.in.PointPosition;

/**
 * Column x in row y of a plan grid. Two points are equal when their coordinates are, whatever
 * PointPosition class holds them, so a moving point finds the entry cached under a fixed one.
 */
public class UnModifyAdPoint implements PointPosition {
    protected int x;
    protected int y;

    public UnModifyAdPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates, so later moves of the point leave this one unchanged.
     */
    public UnModifyAdPoint(PointPosition point) {
        this(point.getX(), point.getY());
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any PointPosition compares by its coordinates. Equality only holds both ways if the
        // other class compares the same way.
        if (!(o instanceof PointPosition)) return false;
        PointPosition p = (PointPosition) o;
        return x == p.getX() && y == p.getY();
    }

    @Override
    public int hashCode() {
        // Agrees with equals on coordinates: (1, 2) hashes to 33, and so does (0, 33).
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
