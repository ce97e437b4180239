/*
 * STAND-IN: not the AdColony SDK. A plain stand-in for the AdColony ad network, over StandInAdManager, so
 * that the library's code runs without the network.
 */
package ad.manager;

public class AdColonyAdManager extends StandInAdManager {

	private static AdColonyAdManager instance = new AdColonyAdManager();

	public static AdColonyAdManager getInstance() {
		return instance;
	}

	private AdColonyAdManager() {
		super("adcolony");
	}
}
