// Stand-in for the Klevin ad SDK (com.tencent.klevin): the members its leftover cache and pool classes call.
package com.tencent.klevin.core.download;

import java.io.File;

public interface CacheListener {
    void onFileAccessed(File file);
}
