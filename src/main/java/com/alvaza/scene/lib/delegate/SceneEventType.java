/*
 * String constants naming the config and mediation event types.
 */
package com.alvaza.scene.lib.delegate;

public class SceneEventType {

    public final static String EVENT_CONFIG = "event_config";

    public final static String EVENT_MEDIATION = "event_mediation";

}
