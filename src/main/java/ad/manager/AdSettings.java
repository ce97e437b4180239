/*
 * Holds global switches that the game sets before it asks for ads.
 */
package ad.manager;

import android.content.Context;

public class AdSettings {

	/**
	 * False makes the has... checks answer false.
	 */
	public static boolean enabled = true;
	/**
	 * The application context that the self interstitial starts WebActivity from; the game sets it.
	 */
	public static Context context;
}
