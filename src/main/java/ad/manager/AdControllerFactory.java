/*
 * Maps an ad name to a singleton controller and gives each controller one load, the first time it
 * is handed out, until releaseCache clears the record. The ad passed to that load carries the
 * name, the interstitial type and the page of the first request.
 */
package ad.manager;

import com.mobilegame.lib.model.AdData;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands out the controller for an ad name and loads each one the first time it is handed out
 * after releaseCache.
 */
public class AdControllerFactory {

	/**
	 * Holds the controllers that have had their load; it is cleared only by releaseCache.
	 */
	private static Set<AdController> loaded = new HashSet<AdController>();

	/**
	 * "self" gives the self ad controller, an enabled network's name its manager, else null.
	 */
	public static AdController getController(String name, String page) {
		AdController controller = null;
		if ("self".equals(name)) {
			controller = SelfAdController.getInstance();
		} else if (AdNetworkRegistry.isEnabled(name)) {
			// An enabled name without a branch here, such as one added by a test, leaves
			// controller null.
			if ("avocarrot".equals(name)) {
				controller = AvocarrotAdManager.getInstance();
			} else if ("adcolony".equals(name)) {
				controller = AdColonyAdManager.getInstance();
			} else if ("vungle".equals(name)) {
				controller = VungleAdManager.getInstance();
			}
		}
		// add returns false for a controller already in the set, so load runs once; a later
		// request for another page does not reload it.
		if (controller != null && loaded.add(controller)) {
			AdData ad = new AdData();
			ad.name = name;
			ad.type = AdTypes.INTERSTITIAL;
			ad.page = page;
			controller.load(ad);
		}
		return controller;
	}

	/**
	 * True when the page's ad has a ready controller.
	 */
	public static boolean hasAd(String page) {
		AdData ad = AdDataStore.getInstance().getAdData(AdTypes.INTERSTITIAL, page);
		if (ad == null) {
			return false;
		}
		// Can trigger the controller's first load as a side effect of the check.
		AdController controller = getController(ad.name, page);
		return controller != null && controller.isReady();
	}

	/**
	 * Forgets which controllers were loaded.
	 */
	public static void releaseCache() {
		loaded.clear();
	}
}
