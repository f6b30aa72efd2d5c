// Stand-in support: what the GDT stand-in's (com.qq.e) splash, interstitial and reward ads share.
package adstub;

import java.util.HashMap;
import java.util.Map;

public class GdtAd<L> extends LoadedAd<L> {
    protected GdtAd(String posId, L listener) {
        super(posId, listener);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("id", id);
        info.put("platform", "gdt");
        return info;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isValid() {
        return isReady();
    }
}
