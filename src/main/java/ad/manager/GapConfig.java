/*
 * Decides for each network name whether step 1 of the two-step show applies and how long step 2
 * waits.
 */
package ad.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The two-step flow of showAdWithGapAndDelay, per ad network name.
 */
public class GapConfig {

	/**
	 * Names that show at step 1; the others wait for step 2.
	 */
	public Set<String> gapNames = new HashSet<String>();
	/**
	 * Name to the step 2 delay in milliseconds.
	 */
	public Map<String, Integer> showDelays = new HashMap<String, Integer>();

	public boolean isGapEnabled(String name) {
		return gapNames.contains(name);
	}

	/**
	 * -1 when the name has no delay of its own.
	 */
	public int getShowDelay(String name) {
		// With showDelays {avocarrot=500}, avocarrot gives 500 and vungle gives -1;
		// InterstitialManagerTest expects -1 to fall back to the delay passed to the call.
		Integer delay = showDelays.get(name);
		return delay == null ? -1 : delay;
	}
}
