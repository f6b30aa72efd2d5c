/*
 * A column x and a row y in an ad plan's grid.
 */
package cm.mediation.china.core.mediation.in;

public interface PointPosition {
    public int getX();
    public int getY();
}
