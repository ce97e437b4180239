/*
 * Records ad actions as log lines through AdLogger.
 */
package ad.manager;

import com.mobilegame.lib.model.AdBase;

public class AdStatsReporter {

	private static AdStatsReporter instance = new AdStatsReporter();

	public static AdStatsReporter getInstance() {
		return instance;
	}

	/**
	 * Writes one log line of the page, the type, the action and the ad's name.
	 */
	public void report(String page, String type, String action, AdBase ad) {
		// ad must not be null; SelfAdTest looks for the "action=show" text in this line.
		AdLogger.log(ad.name, type, "stats page=" + page + " action=" + action);
	}
}
