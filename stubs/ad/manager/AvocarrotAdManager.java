/*
 * STAND-IN: not the Avocarrot SDK. A plain stand-in for the Avocarrot ad network, over StandInAdManager, so
 * that the library's code runs without the network.
 */
package ad.manager;

public class AvocarrotAdManager extends StandInAdManager {

	private static AvocarrotAdManager instance = new AvocarrotAdManager();

	public static AvocarrotAdManager getInstance() {
		return instance;
	}

	private AvocarrotAdManager() {
		super("avocarrot");
	}
}
