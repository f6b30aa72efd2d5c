// Stand-in for the build-time toast helper com.b.a.a.p: shows the Toast.
package com.b.a.a;

import android.widget.Toast;

public class p {
    public static void a(Toast toast) {
        toast.show();
    }
}
