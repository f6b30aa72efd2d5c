// Stand-in for the toast-compat helper com.toast.compat.helper.ToastHelper: shows the Toast.
package com.toast.compat.helper;

import android.widget.Toast;

public class ToastHelper {
    public static void show(Toast toast) {
        toast.show();
    }
}
