/*
 * Looks up a platform's app id and app key by provider name; it can also be loaded from or written
 * to JSON.
 */
package cm.mediation.china.core.platform;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.JsonSerializable;

public interface IdProvider extends JsonSerializable, Component {
	String getAppId(String provider);
	
	String getAppKey(String provider);
}
