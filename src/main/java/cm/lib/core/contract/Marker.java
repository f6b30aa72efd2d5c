package cm.lib.core.contract;

/** Anything a factory can hand out: a new instance on every request. */
public interface Marker {
}
