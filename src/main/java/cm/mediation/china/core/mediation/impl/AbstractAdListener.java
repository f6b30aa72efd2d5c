/*
 * Gives every AdListener callback an empty body, so a subclass overrides only the events it needs
 * and silently ignores the rest.
 */
package cm.mediation.china.core.mediation.impl;

import cm.mediation.china.core.mediation.in.AdInfo;
import cm.mediation.china.core.mediation.in.AdListener;

/**
 * All eight callbacks do nothing here, so an anonymous subclass need not declare the ones it does
 * not use.
 */
public abstract class AbstractAdListener implements AdListener {
	
	@Override
	public void onAdClicked(AdInfo data) {
	
	}
	
	@Override
	public void onAdClosed(AdInfo data) {
	
	}
	
	@Override
	public void onAdComplete(AdInfo data) {
	
	}
	
	@Override
	public void onAdFailed(AdInfo data) {
	
	}
	
	@Override
	public void onAdImpression(AdInfo data) {
	
	}
	
	@Override
	public void onAdLoaded(AdInfo data) {
	
	}

	@Override
	public void onAdReward(AdInfo data) {
		
	}
	
	@Override
	public void onAdRewardFail(AdInfo data) {
	
	}
}
