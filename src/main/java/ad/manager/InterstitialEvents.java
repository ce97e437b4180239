/*
 * Defines the callbacks that each AdController uses to report on its ad; the argument is the
 * reported ad, for example a SelfAdData from SelfAdController.
 */
package ad.manager;

import com.mobilegame.lib.model.AdBase;

/**
 * What a controller reports of the ad it loads and shows.
 */
public interface InterstitialEvents {

	void onAdLoaded(AdBase ad);

	/**
	 * The ad can be shown again, after a close.
	 */
	void onAdReady(AdBase ad);

	void onAdShown(AdBase ad);

	void onAdClosed(AdBase ad);

	void onAdClicked(AdBase ad);
}
