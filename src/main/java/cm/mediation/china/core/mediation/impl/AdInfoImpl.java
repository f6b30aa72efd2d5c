/*
 * Carries one ad event's data to listeners: the config, plan point and item chosen at creation,
 * plus fields that handler callbacks fill in later as ecpm, network, reward and error details
 * arrive. Several interface getters return fields whose names differ from the getter: getTitle
 * yields the transaction id, getDescription the request id, getImageUrl the network platform name,
 * getSource the ecpm, and getPriority the error code.
 */
package cm.mediation.china.core.mediation.impl;

import android.text.TextUtils;

import cm.mediation.china.core.mediation.in.AdInfo;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.AdPoint;
import cm.mediation.china.core.mediation.in.IMediationConfig;

public class AdInfoImpl implements AdInfo {
	public IMediationConfig config;
	public AdItem adItem;
	public int code;
	public final int pointX;
	public final int pointY;
	public final Object extra;
	/**
	 * These fields start empty and are overwritten by handler callbacks after construction; the
	 * handlers read them back when building reports.
	 */
	public String ritId = "";
	public String ecpm = "";
	public String transId = "";
	public String requestId = "";
	public String networkPlatform = "";
	/**
	 * Stays -1 until a failed reward callback sets it.
	 */
	public int errorCode = -1;
	public String errorMsg = "";
	public UnModifyConfigPoint configPoint;
	
	public AdInfoImpl(IMediationConfig config, UnModifyConfigPoint point, AdItem adItem, int pointX, int pointY, Object extra, String requestId) {
		this.config = config;
		this.adItem = adItem;
		this.configPoint = point;
		this.pointX = pointX;
		this.pointY = pointY;
		this.extra = extra;
		this.requestId = requestId;
	}
	
	@Override
	public String getAdKey() {
		return config.getAdKey();
	}

	@Override
	public String getSlotId() {
		// Empty, not null, when no item is attached.
		return adItem != null ? adItem.getName() : "";
	}
	
	@Override
	public String getPlanId() {
		if (adItem == null) {
			return "";
		}
		// The network rit id is appended only when it is non-empty and neither "-3" nor "-1".
		// Otherwise the bare ad id is returned. Example: ad id "a1" with rit "887" gives
		// "a1__887".
		if (!TextUtils.isEmpty(ritId) && !TextUtils.equals(ritId, "-3") && !TextUtils.equals(ritId, "-1")) {
			return adItem.getAdId() + "__" + ritId;
		}
		return adItem.getAdId();
	}
	
	@Override
	public String getSource() {
		return ecpm != null ? ecpm : "";
	}

	public IMediationConfig getConfig() {
		return config;
	}
	
	@Override
	public AdPoint getPlan() {
		return configPoint;
	}

	@Override
	public AdItem getItem() {
		return adItem;
	}
	
	@Override
	public int getStatus() {
		return code;
	}

	public int getPointX() {
		return pointX;
	}

	public int getPointY() {
		return pointY;
	}
	
	@Override
	public String getTitle() {
		return transId;
	}
	
	@Override
	public String getDescription() {
		return requestId;
	}
	
	@Override
	public String getImageUrl() {
		return networkPlatform;
	}
	
	@Override
	public int getPriority() {
		return errorCode;
	}
}
