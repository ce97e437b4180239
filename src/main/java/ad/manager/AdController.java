/*
 * Lets the factory and the interstitial flow treat every ad source alike. load fetches an ad,
 * isReady gates a show, show reports back through the given InterstitialEvents, and the lifecycle
 * methods pass on the game's activity state.
 */
package ad.manager;

import android.content.Context;

import com.mobilegame.lib.model.AdData;

/**
 * One source of interstitials: an ad network, or the self ad.
 */
public interface AdController {

	void load(AdData ad);

	boolean isReady();

	String getName();

	void show(InterstitialEvents events, String page);

	/**
	 * Takes the ad on screen down; no close event follows.
	 */
	void pause();

	void onResume(Context context);

	void onPause(Context context);

	void onDestroy(Context context);
}
