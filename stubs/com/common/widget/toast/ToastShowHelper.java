// Stand-in for the toast-compat helper com.common.widget.toast.ToastShowHelper: shows the Toast.
package com.common.widget.toast;

import android.widget.Toast;

public class ToastShowHelper {
    public static void show(Toast toast) {
        toast.show();
    }
}
