/*
 * Keeps an MBNativeHandler and a Campaign together, so a native ad and its handler can be passed
 * around as one object.
 */
package cm.mediation.china.bean;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

public class MBNativeHolder {
    public MBNativeHandler handler;
    public Campaign campaign;

    public MBNativeHolder(MBNativeHandler handler, Campaign campaign) {
        this.handler = handler;
        this.campaign = campaign;
    }
}
