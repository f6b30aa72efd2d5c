// Stand-in for the Klevin ad SDK (com.tencent.klevin): the members its leftover cache and pool classes call.
package com.tencent.klevin;

import java.io.File;

public final class KlevinEnv {
    private static final KlevinEnv INSTANCE = new KlevinEnv();
    private final File cacheDir = new File(System.getProperty("java.io.tmpdir"), "klevin_video");

    public static KlevinEnv getInstance() {
        return INSTANCE;
    }

    public File getCacheDir() {
        if (!cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir;
    }
}
