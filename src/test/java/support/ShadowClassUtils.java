package support;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter's start: on a device ARouter lists the route tables (the classes that
 * arouter-compiler generated into a package) by reading the APK's dex files, which Robolectric has
 * not got. This lists them from the test class path instead. Named in robolectric.properties.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String folder = packageName.replace('.', '/');
        // Every class path root that holds the package, such as the main and test class folders,
        // so their tables are merged.
        for (URL url : Collections.list(ShadowClassUtils.class.getClassLoader().getResources(folder))) {
            // Only folders are listed; a package found inside a jar adds no names.
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            for (String file : null == files ? new String[0] : files) {
                // 6 is the length of ".class", so "Foo.class" becomes packageName + ".Foo".
                if (file.endsWith(".class")) names.add(packageName + "." + file.substring(0, file.length() - 6));
            }
        }
        return names;
    }
}
