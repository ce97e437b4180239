/*
 * Checks that AdImageNames picks its names from AdConfig.imageStyle. Style 2 fixes both by-config
 * names to _3 and gives no config-zero portrait. Style 3 lets the landscape name be _1 or _2.
 * Style 0 lets the portrait name be _1 to _3, with the config-zero landscape name _4. Style 7
 * gives null.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdImageNamesTest {

	@Test
	public void configNamesFollowImageStyle() {
		AdConfig config = AdConfig.getInstance();
		config.imageStyle = 2;
		assertEquals("mobilegame_interstitial_p_i_3", AdImageNames.getPortraitInterstitialByConfig());
		assertEquals("mobilegame_interstitial_l_i_3", AdImageNames.getLandscapeInterstitialByConfig());
		assertNull(AdImageNames.getPortraitInterstitialConfigZero());
		config.imageStyle = 3;
		// Matches a set of names rather than one name, so any name in the set passes.
		assertTrue(AdImageNames.getLandscapeInterstitialByConfig().matches("mobilegame_interstitial_l_i_[12]"));
		config.imageStyle = 0;
		assertTrue(AdImageNames.getPortraitInterstitialByConfig().matches("mobilegame_interstitial_p_i_[123]"));
		assertEquals("mobilegame_interstitial_l_i_4", AdImageNames.getLandscapeInterstitialConfigZero());
		config.imageStyle = 7;
		assertNull(AdImageNames.getPortraitInterstitialByConfig());
		assertNull(AdImageNames.getLandscapeInterstitialConfigZero());
	}
}
