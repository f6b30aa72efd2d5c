package cm.logic.tool;

import android.app.Activity;
import android.text.SpannableString;

import cm.lib.R;

/** The splash's prompt after a denied permission (dialog_policy): ask again / go to settings, or leave. */
public class PermissionDialog extends PolicyDialog {

    public interface Callback2 extends PolicyDialog.Callback2 {
    }

    public PermissionDialog(Activity activity, SpannableString content, Callback2 callback) {
        // Same layout and buttons as the policy prompt; only the title differs.
        super(activity, R.string.dialog_permission_title, content, callback);
    }
}
