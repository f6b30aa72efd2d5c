package cm.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.R;
import app.lib.utils.ScreenUtils;

public class CMDialog extends Dialog implements LifecycleEventObserver {
    private Activity mActivity;
    private Lifecycle mActivityLifecycle;
    private boolean mCancelAble = true;

    public CMDialog(AppCompatActivity context) {
        super(context, R.style.DialogTheme);
        init(context);
    }

    public CMDialog(AppCompatActivity context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public CMDialog(Activity context) {
        super(context, R.style.DialogTheme);
        init(context);
    }

    public CMDialog(Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private boolean handleKey(long showTime, DialogInterface dialog, int keyCode, KeyEvent event) {
        //防手抖
        if ((System.currentTimeMillis() - showTime) < 500) {
            return false;
        }
        if (mCancelAble) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancel();
            }
        }
        return false;
    }

    private void init(Activity context) {
        mActivity = context;
        if (context instanceof LifecycleOwner) {
            mActivityLifecycle = ((LifecycleOwner) context).getLifecycle();
        }
    }

    @Override
    public void dismiss() {
        try {
            //防止上下文已经销毁后导致的异常
            if (mActivityLifecycle != null) {
                if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED))
                    super.dismiss();
            } else super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //防内存泄露
            mActivity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long showTime = System.currentTimeMillis();
        setOnKeyListener((dialog, keyCode, event) -> handleKey(showTime, dialog, keyCode, event));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY.equals(event) && isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelAble = flag;
    }

    @Override
    public void show() {
        try {
            //防止上下文已经销毁后导致的异常
            if (mActivityLifecycle != null) {
                if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                    super.show();
                    mActivityLifecycle.addObserver(this);
                }
            } else super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(boolean width, boolean height) {
        try {
            //防止上下文已经销毁后导致的异常
            if (mActivityLifecycle != null) {
                if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                    super.show();
                    mActivityLifecycle.addObserver(this);
                }
            } else super.show();
            if (width || height) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                if (width) {
                    lp.width = ScreenUtils.getScreenWidth(mActivity);
                }
                if (height) {
                    lp.height = ScreenUtils.getScreenHeight(mActivity);
                }
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
        }
    }
}
