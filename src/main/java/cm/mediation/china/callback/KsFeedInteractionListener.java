/*
 * Gives KsFeedAd's two download-tips dialog callbacks empty default bodies, so implementers
 * override only the other methods.
 */
package cm.mediation.china.callback;

import com.kwad.sdk.api.KsFeedAd;

public interface KsFeedInteractionListener extends KsFeedAd.AdInteractionListener {
    @Override
    default void onDownloadTipsDialogShow() {

    }

    @Override
    default void onDownloadTipsDialogDismiss() {

    }
}
