/*
 * Turns a page into an AdData that names one network from the page's list in AdConfig.pageAdNames.
 * getAdData always takes the first name, and getNextAdData rotates through the list separately for
 * each page. Every call builds a fresh AdData.
 */
package ad.manager;

import com.mobilegame.lib.model.AdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the ad network for a page from AdConfig.pageAdNames.
 */
public class AdDataStore {

	private static AdDataStore instance = new AdDataStore();
	/**
	 * Page to the position of its next name.
	 */
	private Map<String, Integer> nextPositions = new HashMap<String, Integer>();

	public static AdDataStore getInstance() {
		return instance;
	}

	/**
	 * The page's first network, or null when the page has none.
	 */
	public AdData getAdData(String type, String page) {
		return getAdData(type, page, 0);
	}

	/**
	 * The page's networks in turn, one further each call, wrapping.
	 */
	public AdData getNextAdData(String type, String page) {
		Integer position = nextPositions.get(page);
		int next = position == null ? 0 : position;
		// Stored before the lookup, so the position moves on even when the page has no names.
		nextPositions.put(page, next + 1);
		return getAdData(type, page, next);
	}

	private AdData getAdData(String type, String page, int position) {
		List<String> names = AdConfig.getInstance().pageAdNames.get(page);
		if (names == null || names.isEmpty()) {
			return null;
		}
		AdData ad = new AdData();
		// With the names [avocarrot, vungle], positions 0, 1 and 2 give avocarrot, vungle,
		// avocarrot.
		ad.name = names.get(position % names.size());
		ad.type = type;
		ad.page = page;
		return ad;
	}
}
