package cm.lib.core.im;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.Container;
import cm.lib.core.contract.Marker;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Map;

/**
 * A Container over mCMFactoryInterfaceMap (interface -> its implementation classes). Instances are
 * made lazily with the no-argument constructor: a Component once per registration, any other Marker
 * anew on every request.
 */
public class BaseFactory implements Container {
    /**
     * Interface -> registration; while this map is null, createInstance returns null for every
     * type.
     */
    protected Map<Class<?>, FactoryEntry> mCMFactoryInterfaceMap;

    @Override
    public <T> T createInstance(Class<T> type) {
        return createInstance(type, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createInstance(Class<T> type, Class<?> implementation) {
        if (null == type || null == mCMFactoryInterfaceMap) return null;
        FactoryEntry entry = mCMFactoryInterfaceMap.get(type);
        if (null == entry) return null;
        // Sharing depends on the requested type, not the class: a Component type is built once, a
        // plain Marker type anew on each call.
        return (T) entry.get(implementation, Component.class.isAssignableFrom(type));
    }

    /** One registration: the implementation classes and a slot per class for its shared instance. */
    public class FactoryEntry {
        private final Class<?>[] classes;
        private final Marker[] instances;

        public FactoryEntry(Class<?>[] classes, Marker[] instances) {
            this.classes = classes;
            // Own slots, whatever array type the caller passed in.
            this.instances = Arrays.copyOf(instances, classes.length, Marker[].class);
        }

        /**
         * Synchronized so two threads asking for a shared instance get the same one. A null
         * implementation means the first class, and an unregistered class gives null.
         */
        synchronized Object get(Class<?> implementation, boolean shared) {
            int index = null == implementation ? 0 : Arrays.asList(classes).indexOf(implementation);
            if (index < 0 || index >= classes.length) return null;
            if (shared && null != instances[index]) return instances[index];
            Object instance = newInstance(classes[index]);
            // Only a shared Marker is kept; anything else is built again on the next call.
            if (shared && instance instanceof Marker) instances[index] = (Marker) instance;
            return instance;
        }
    }

    /**
     * Needs a no-argument constructor, which may be private; any failure, including one thrown by
     * the constructor itself, becomes IllegalStateException.
     */
    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
    }
}
