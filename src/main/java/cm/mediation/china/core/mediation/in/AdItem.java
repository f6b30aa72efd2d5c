package cm.mediation.china.core.mediation.in;

import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.Marker;

/**
 * A single ad slot entry. AdContainer matches getName() against type strings such as
 * "native_banner".
 */
public interface AdItem extends JsonSerializable, Marker {
    public String getAdId();
    public String getName();
    public String getUrl();
    public String getType();
    public int getWeight();
    public boolean isEnabled();
    public long getStartTime();
    public long getEndTime();
    public boolean isExpired();
    public boolean isValid();
    public boolean isClickable();
    public void reset();
}
