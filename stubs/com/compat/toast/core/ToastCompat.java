// Stand-in for the toast-compat helper com.compat.toast.core.ToastCompat: shows the Toast.
package com.compat.toast.core;

import android.widget.Toast;

public class ToastCompat {
    public static void show(Toast toast) {
        toast.show();
    }
}
