package cm.logic.utils;

import cm.logic.LogicFactory;

/** The cm.logic services, from {@link LogicFactory}. */
public class ServiceLocator {
    public static <T> T getLogicService(Class<T> type) {
        // Whether each call gives a new or a shared instance is up to LogicFactory.
        return LogicFactory.getInstance().createInstance(type);
    }
}
