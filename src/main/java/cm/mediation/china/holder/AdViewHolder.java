/*
 * Base for views that show one loaded ad. The constructor stores the AdLoadInfo and inflates the
 * layout at once; callers then run bindAd to fill it. inflateView calls getLayoutId, getBundleKey
 * and bindViews from this constructor, so they run before subclass constructors and field
 * initializers. Fields set in bindViews must therefore not have initializers.
 */
package cm.mediation.china.holder;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.lib.utils.ScreenUtils;
import cm.mediation.china.bean.AdLoadInfo;

public abstract class AdViewHolder {

    private View view;
    private AdLoadInfo data;

    public AdViewHolder(Context context, Bundle extra, AdLoadInfo adLoadInfo) {
        this.data = adLoadInfo;
        inflateView(context, extra);
    }

    public abstract void bindAd();

    protected abstract void bindViews(View view);

    protected abstract int getLayoutId();

    public abstract String getBundleKey();

    public View getView() {
        return view;
    }

    protected View inflateView(Context context, Bundle extra) {
        int layoutId = getLayoutId();
        if (extra != null) {
            // Bundle.getInt returns 0 for a missing key, so 0 means no override and getLayoutId
            // stays in use.
            int id = extra.getInt(getBundleKey());
            if (id != 0) {
                layoutId = id;
            }
        }
        view = LayoutInflater.from(context).inflate(layoutId, null);
        bindViews(view);
        return view;
    }

    public AdLoadInfo getData() {
        return data;
    }

    protected void applyRoundCorners(View view) {
        if (view == null) return;
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Corner radius is 8 dp, using the size measured when the outline is requested.
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), ScreenUtils.dpToPx(view.getContext(), 8.0F));
            }
        });
    }

}
