// Stand-in for the toast-compat helper com.base.toast.compat.ToastHelper: shows the Toast.
package com.base.toast.compat;

import android.widget.Toast;

public class ToastHelper {
    public static void show(Toast toast) {
        toast.show();
    }
}
