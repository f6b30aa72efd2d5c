/*
 * A plan laid out as rows, counted by getYSize, where each row has its own column count from
 * getXSize(y). Points are addressed as PointPosition and may be absent. The plan has a preferred
 * row and a preferred column within each row.
 */
package cm.mediation.china.core.mediation.in;

import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.Marker;

import java.io.Serializable;

public interface IAdPlan extends JsonSerializable, Marker, Serializable {

    public boolean isAdPointExist(PointPosition p);

    public AdItem getAdItem(PointPosition p);

    public int getPreferredX(int y);

    public int getPreferredY();

    public String getPlanKey();

    public int getXSize(int y);

    public int getYSize();
}
