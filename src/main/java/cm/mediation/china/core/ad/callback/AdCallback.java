package cm.mediation.china.core.ad.callback;

import com.bytedance.msdk.api.GMAdEcpmInfo;

/**
 * The events of one ad request, from the request through load, impression, click, completion and
 * reward to close. Adapters, native views and holders report them; the load handlers implement
 * them. Every callback is a no-op default, so an implementer overrides only the events it needs.
 */
public interface AdCallback {
    /**
     * Empty bodies mean an event a handler does not override is dropped silently.
     */
    default void onRequest() {
    }

    default void onLoaded(Object ad) {
    }

    default void onFailed(int code, String msg) {
    }

    default void onImpression() {
    }

    default void onClicked() {
    }

    default void onClosed() {
    }

    default void onComplete() {
    }

    default void onReward(boolean success, String transId, int errorCode, String errorMsg) {
    }

    default void onEcpm(String ecpm) {
    }

    /**
     * The price comes in two forms: a plain string, or the SDK's GMAdEcpmInfo.
     */
    default void onEcpmInfo(GMAdEcpmInfo ecpmInfo) {
    }

    default void onNetworkInfo(String ritId, String platform) {
    }
}
