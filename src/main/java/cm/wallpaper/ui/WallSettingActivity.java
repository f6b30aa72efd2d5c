/*
 * Opens the system live wallpaper change screen, pointed at this app's service as chosen by the
 * manager's mode. The result for request code 2 tells the manager to deliver its pending jump and
 * then closes the page. When RomUtils.isOppo() reports more than one matching activity, the second
 * one is targeted, and a listener closes this page on the manager's onSuccess. If launching fails,
 * the page shows a short failure toast and closes.
 */
package cm.wallpaper.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Toast;

import app.lib.utils.RomUtils;
import cm.lib.tool.CMBaseActivity;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.core.IWallpaperMgr;
import cm.wallpaper.core.IWallpaperMgrListener;
import cm.wallpaper.core.LiveVideoService;
import cm.wallpaper.core.LiveWallPaperService;

import com.toast.compat.helper.ToastHelper;

import java.util.List;

public class WallSettingActivity extends CMBaseActivity {
    public static void start(Context context) {
        // A null context is ignored; a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WallSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        // 2 matches the request code passed to startActivityForResult. The result code is not
        // checked, so a cancelled chooser also triggers the jump.
        if (requestCode == 2) {
            mgr.notifyJump(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page has no content of its own and only launches the chooser.
        launchWallpaperChooser();
    }

    public boolean launchWallpaperChooser() {
        try {
            IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // Mode 1 selects LiveWallPaperService, and any other mode selects LiveVideoService.
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, mgr.getMode() == 1?LiveWallPaperService.class:LiveVideoService.class));
            List<ResolveInfo> localList = getPackageManager().queryIntentActivities(intent, 65536);
            if (RomUtils.isOppo() && localList.size() > 1) {
                // Target the second matching activity and close this page once the wallpaper is applied
                ResolveInfo info = localList.get(1);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // Inside the listener, this refers to the listener itself, so onSuccess
                // unregisters that listener and then finishes the enclosing activity.
                CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class).addListener(this, new IWallpaperMgrListener() {
                    @Override
                    public void onJump(Context context) {

                    }

                    @Override
                    public void onSuccess() {
                        CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class).removeListener(this);
                        finish();
                    }
                });
            }

            startActivityForResult(intent, 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The toast has its own guard so that finish still runs if showing it throws.
                ToastHelper.show(Toast.makeText(this, "开启失败", Toast.LENGTH_SHORT));
            } catch (Exception e1) {
            }
            finish();
            return false;
        }
    }
}
