/*
 * Read-only view of one ad result: its keys, source, item, status, creative text and image, and
 * priority. getPlan returns the AdPoint, not the IAdPlan.
 */
package cm.mediation.china.core.mediation.in;

public interface AdInfo {
    String getAdKey();
    String getSlotId();
    String getPlanId();

    String getSource();

    AdPoint getPlan();
    AdItem getItem();
    int getStatus();
    String getTitle();
    String getDescription();
    String getImageUrl();
    int getPriority();
}
