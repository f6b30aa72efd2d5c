/*
 * Passes exposure and click events from one loaded native ad to the AdCallback held by the
 * FeedListener that created it. Each event is skipped when that callback is null, and the ad data
 * is destroyed when the SDK reports an error.
 */
package cm.mediation.china.core.gdt;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/**
 * 信息流单个广告项的事件监听器。
 * Package-private 类，引用 FeedListener 以访问回调。
 */
class FeedEventListener implements NativeADEventListener {
	final FeedListener feedListener;
	/**
	 * The item this listener was attached to, kept so that onADError destroys that same item.
	 */
	final NativeUnifiedADData adData;

	FeedEventListener(FeedListener feedListener, NativeUnifiedADData adData) {
		this.feedListener = feedListener;
		this.adData = adData;
	}

	@Override
	public void onADExposed() {
		if (feedListener.callback != null) {
			feedListener.callback.onImpression();
		}
	}

	@Override
	public void onADClicked() {
		if (feedListener.callback != null) {
			feedListener.callback.onClicked();
		}
	}

	@Override
	public void onADError(AdError error) {
		adData.destroy();
	}

	@Override
	public void onADStatusChanged() {
	}
}
