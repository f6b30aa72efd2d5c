package cm.lib.core.contract;

/** Slot type of a factory registration (the instances it has made). */
public interface InstanceFactory extends Marker {
}
