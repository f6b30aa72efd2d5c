package cm.lib.core.contract;

/** A factory product that is created once per registration and then shared. */
public interface Component extends Marker {
}
