// Stand-in for the toast-compat helper com.hook.toast.compat.ToastHook: shows the Toast.
package com.hook.toast.compat;

import android.widget.Toast;

public class ToastHook {
    public static void show(Toast toast) {
        toast.show();
    }
}
