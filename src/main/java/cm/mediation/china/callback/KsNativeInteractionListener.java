/*
 * Gives KsNativeAd's two download-tips dialog callbacks empty default bodies, so implementers need
 * to override only the remaining interaction methods.
 */
package cm.mediation.china.callback;

import com.kwad.sdk.api.KsNativeAd;

public interface KsNativeInteractionListener extends KsNativeAd.AdInteractionListener {
    @Override
    default void onDownloadTipsDialogShow() {

    }

    @Override
    default void onDownloadTipsDialogDismiss() {

    }
}
