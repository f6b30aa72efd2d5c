/*
 * A video controller that overrides only the layout id (0) and the network-warning flag (false),
 * and inherits everything else from BaseVideoController.
 */
package cm.videoplayer.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 无自身布局、不显示网络提示的VideoController
 */
public class PlainVideoController extends BaseVideoController {

    public PlainVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
