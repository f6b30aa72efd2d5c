package cm.logic.lifecycle;

/**
 * Has no members; LogicFactory registers it for LifecycleTracker.
 */
public class LifecycleTrackerImpl implements LifecycleTracker {
}
