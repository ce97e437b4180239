/*
 * Builds resource names for ad images. Some names are fixed; others end in a number picked at
 * random by a new Random on each call. The ByConfig and ConfigZero variants read
 * AdConfig.imageStyle and return null for any style they have no case for, so callers must handle
 * a null name.
 */
package ad.manager;

import java.util.Random;

public class AdImageNames {

	/**
	 * nextInt(3) yields 0 to 2, so the suffix is 1, 2 or 3, and two calls can return different
	 * names.
	 */
	public static String getTriangleImageName() {
		int ind = new Random().nextInt(3) + 1;
		return "mobilegame_triangle_" + ind;
	}

	public static String getCloseButtonImageName() {
		int ind = new Random().nextInt(3) + 1;
		return "mobilegame_button_close_" + ind;
	}

	public static String getNativeImageName() {
		return "mobilegame_native_2";
	}

	/**
	 * The suffix is 1 or 2, since nextInt(2) yields 0 or 1.
	 */
	public static String getPortraitInterstitialRandom2() {
		int ind = new Random().nextInt(2) + 1;
		return "mobilegame_interstitial_p_i_" + ind;
	}

	public static String getPortraitInterstitial3() {
		return "mobilegame_interstitial_p_i_3";
	}
	
	public static String getPortraitInterstitialRandom3() {
		int ind = new Random().nextInt(3) + 1;
		return "mobilegame_interstitial_p_i_" + ind;
	}

	public static String getPortraitInterstitial4() {
		return "mobilegame_interstitial_p_i_4";
	}
	
	/**
	 * Gives the same name as getPortraitInterstitial4, so the two are interchangeable.
	 */
	public static String getPortraitInterstitialAlt4() {
		return "mobilegame_interstitial_p_i_4";
	}

	public static String getLandscapeInterstitialRandom2() {
		int ind = new Random().nextInt(2) + 1;
		return "mobilegame_interstitial_l_i_" + ind;
	}

	public static String getLandscapeInterstitial3() {
		return "mobilegame_interstitial_l_i_3";
	}
	
	public static String getLandscapeInterstitial4() {
		return "mobilegame_interstitial_l_i_4";
	}

	public static String getLandscapeInterstitialRandom3() {
		int ind = new Random().nextInt(3) + 1;
		return "mobilegame_interstitial_l_i_" + ind;
	}

	public static String getLandscapeInterstitialAlt4() {
		return "mobilegame_interstitial_l_i_4";
	}

	/**
	 * Styles 0 and 1 both pick suffix 1 to 3, style 2 always gives 3 and style 3 picks 1 or 2; for
	 * example, imageStyle 5 matches no case and leaves imgName null.
	 */
	public static String getPortraitInterstitialByConfig() {
		String imgName = null;
		switch (AdConfig.getInstance().imageStyle) {
		case 0:
			int ind1 = new Random().nextInt(3) + 1;
			imgName = "mobilegame_interstitial_p_i_" + ind1;
			break;
		case 1:
			int ind2 = new Random().nextInt(3) + 1;
			imgName = "mobilegame_interstitial_p_i_" + ind2;
			break;
		case 2:
			imgName = "mobilegame_interstitial_p_i_3";
			break;
		case 3:
			int ind3 = new Random().nextInt(2) + 1;
			imgName = "mobilegame_interstitial_p_i_" + ind3;
			break;
		}
		return imgName;
	}

	/**
	 * Only imageStyle 0 yields a name, the suffix 4 image; every other style returns null.
	 */
	public static String getPortraitInterstitialConfigZero() {
		String imgName = null;
		switch (AdConfig.getInstance().imageStyle) {
		case 0:
			imgName = "mobilegame_interstitial_p_i_4";
			break;
		}
		return imgName;
	}
	
	/**
	 * Uses the same style mapping as the portrait version, with the landscape prefix.
	 */
	public static String getLandscapeInterstitialByConfig() {
		String imgName = null;
		switch (AdConfig.getInstance().imageStyle) {
		case 0:
			int ind1 = new Random().nextInt(3) + 1;
			imgName = "mobilegame_interstitial_l_i_" + ind1;
			break;
		case 1:
			int ind2 = new Random().nextInt(3) + 1;
			imgName = "mobilegame_interstitial_l_i_" + ind2;
			break;
		case 2:
			imgName = "mobilegame_interstitial_l_i_3";
			break;
		case 3:
			int ind3 = new Random().nextInt(2) + 1;
			imgName = "mobilegame_interstitial_l_i_" + ind3;
			break;
		}
		return imgName;
	}
	
	/**
	 * Landscape counterpart of getPortraitInterstitialConfigZero: null for any style other than 0.
	 */
	public static String getLandscapeInterstitialConfigZero() {
		String imgName = null;
		switch (AdConfig.getInstance().imageStyle) {
		case 0:
			imgName = "mobilegame_interstitial_l_i_4";
			break;
		}
		return imgName;
	}

	public static String getBannerImageName() {
		return "mobilegame_banner_1";
	}

	public static String getNativeAltImageName() {
		return "mobilegame_native_1";
	}

	public static String getNoImageName() {
		return "mobilegame_interstitial_no_image";
	}

	public static String getPortraitFacebookName() {
		return "mobilegame_interstitial_p_fb_2";
	}

	public static String getLandscapeFacebookName() {
		return "mobilegame_interstitial_l_fb";
	}

	public static String getBannerFacebookName() {
		return "mobilegame_banner_fb";
	}

	public static String getExitNoAdName() {
		return "mobilegame_exit_noad_1";
	}

	public static String getExitLandscapePortraitName() {
		return "mobilegame_exit_l_p_1";
	}

	public static String getExitImageName() {
		return "mobilegame_exit_1";
	}
}
