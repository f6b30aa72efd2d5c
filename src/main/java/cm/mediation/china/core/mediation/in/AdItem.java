/*
 * Settings for one ad. The id, name and platform are what AdContainer uses to choose a load path
 * and to tag reports. It also holds banner size, refresh interval, masking and validity times, and
 * sound, click and impression flags.
 */
package cm.mediation.china.core.mediation.in;

import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.Marker;

public interface AdItem extends JsonSerializable, Marker {
    public String getAdId();
    public String getName();
    public String getPlatform();
    public String getBannerSize();
    public int getRefreshInterval();
    public boolean isMaskedByRate();
    public long getMaskTime();
    public long getValidDuration();
    public boolean isSoundEnable();
    public boolean isClickAction();
    public boolean isImpressionLimited();
    public void reset();
}
