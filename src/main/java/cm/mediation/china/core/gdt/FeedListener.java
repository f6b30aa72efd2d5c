/*
 * Receives native ad load results. For each returned item it attaches a FeedEventListener, wraps
 * the item with the configured ecpm in an AdWithEcpm, and reports the SDK's own ecpm string and
 * then the wrapper to the callback. A no-ad result is passed on as a failure with the SDK's code
 * and message.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.bean.AdWithEcpm;
import cm.mediation.china.core.ad.callback.AdCallback;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 信息流原生广告的加载监听器，将每条广告连同配置的 ecpm 包装为 AdWithEcpm 后回调。
 * Package-private 类。
 */
class FeedListener implements NativeADUnifiedListener {
	final AdCallback callback;
	final String positionId;
	/**
	 * The configured value stored in each AdWithEcpm; the value sent through onEcpm is read from
	 * the SDK item instead.
	 */
	final int ecpm;

	FeedListener(GdtAdapter adapter, AdCallback callback, String positionId, int ecpm) {
		this.callback = callback;
		this.positionId = positionId;
		this.ecpm = ecpm;
	}

	@Override
	public void onADLoaded(List<NativeUnifiedADData> adDataList) {
		// The SDK may return several items, and each one is reported to the callback as its own
		// onEcpm and onLoaded pair.
		for (NativeUnifiedADData adData : adDataList) {
			adData.setNativeAdEventListener(new FeedEventListener(this, adData));
			AdWithEcpm adWithEcpm = new AdWithEcpm();
			adWithEcpm.ad = adData;
			adWithEcpm.ecpm = ecpm;
			if (callback != null) {
				callback.onEcpm(String.valueOf(adData.getECPM()));
				callback.onLoaded(adWithEcpm);
			}
		}
	}

	@Override
	public void onNoAD(AdError error) {
		if (callback != null) {
			callback.onFailed(error.getErrorCode(), error.getErrorMsg());
		}
	}
}
