/*
 * Throws IllegalArgumentException with the given name plus " must be specified" when the argument
 * is null or empty. AesCipher uses it to check data and keys before doing any cipher work.
 */
package cm.lib.utils.crypto;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Preconditions
{
    public static void requireNonEmpty(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg + " must be specified");
        }
        // Blank counts as empty for strings, so "  " fails as well as "". Zero-length arrays,
        // empty collections and empty maps also fail, and any other non-null object passes.
        if ( (obj instanceof String) && (obj.toString().trim().length() == 0) )
            throw new IllegalArgumentException(msg + " must be specified");

        if (obj.getClass().isArray()) {
            int len = Array.getLength(obj);
            if (len == 0)
                throw new IllegalArgumentException(msg + " must be specified");
        }
        if (obj instanceof Collection) {
            if ( ((Collection<?>)obj).isEmpty() ) {
                throw new IllegalArgumentException(msg + " must be specified");
            }
        }
        if (obj instanceof Map) {
            if ( ((Map<?, ?>)obj).isEmpty() ) {
                throw new IllegalArgumentException(msg + " must be specified");
            }
        }
    }
}
