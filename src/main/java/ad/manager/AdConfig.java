/*
 * Holds the ad settings as one shared, mutable instance whose public fields are filled in
 * directly, by the game or by the tests' reset. Other classes reach it through getInstance and
 * read the maps and sets on every call, so a change takes effect at once. The getters turn a
 * missing key into 0.
 */
package ad.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game's ad configuration, set field by field.
 */
public class AdConfig {

	/**
	 * Created once when the class loads and never replaced, so every reader sees the same fields;
	 * the tests clear them before each test.
	 */
	private static AdConfig instance = new AdConfig();

	/**
	 * Picks the interstitial image names in AdImageNames.
	 */
	public int imageStyle;
	/**
	 * 1 pauses the game's video while an interstitial is up.
	 */
	public int videoPauseMode;
	public boolean interstitialShowing;
	/**
	 * Null: showAdWithGapAndDelay has no two-step flow.
	 */
	public GapConfig gapConfig;
	/**
	 * Null: no control.
	 */
	public AdCtrlData ctrlData;
	/**
	 * Page to its ordered list of ad network names.
	 */
	public Map<String, List<String>> pageAdNames = new HashMap<String, List<String>>();
	public Map<String, Integer> pageShowLimits = new HashMap<String, Integer>();
	/**
	 * Ad type to the least number of seconds between two shows.
	 */
	public Map<String, Integer> showGapSeconds = new HashMap<String, Integer>();
	/**
	 * The ad types, and the pages, that the self ad may serve.
	 */
	public Set<String> selfAdTypes = new HashSet<String>();
	public Set<String> selfAdPages = new HashSet<String>();

	public static AdConfig getInstance() {
		return instance;
	}

	public AdCtrlData getCtrlData() {
		return ctrlData;
	}

	/**
	 * A page without an entry gets 0, the same as an entry of 0; with pageShowLimits {level=3},
	 * "level" gives 3 and "home" gives 0.
	 */
	public int getPageShowLimit(String page) {
		Integer limit = pageShowLimits.get(page);
		return limit == null ? 0 : limit;
	}

	public int getShowGapSeconds(String type) {
		Integer seconds = showGapSeconds.get(type);
		return seconds == null ? 0 : seconds;
	}

	/**
	 * The type must allow self ads and, for a non-null page, the page too.
	 */
	public boolean canShowSelfAd(String type, String page) {
		// Example with selfAdTypes {interstitial} and selfAdPages {level}: (interstitial, level)
		// is true, (interstitial, null) is true, (interstitial, home) is false and (self, level)
		// is false.
		return selfAdTypes.contains(type) && (page == null || selfAdPages.contains(page));
	}
}
