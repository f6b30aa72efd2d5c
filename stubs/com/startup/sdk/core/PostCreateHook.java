// Stand-in for an outside start-up hook library: the hook does nothing.
package com.startup.sdk.core;

public class PostCreateHook {

    public static void run() {
    }
}
