/*
 * STAND-IN: not the Vungle SDK. A plain stand-in for the Vungle ad network, over StandInAdManager, so
 * that the library's code runs without the network.
 */
package ad.manager;

public class VungleAdManager extends StandInAdManager {

	private static VungleAdManager instance = new VungleAdManager();

	public static VungleAdManager getInstance() {
		return instance;
	}

	private VungleAdManager() {
		super("vungle");
	}
}
