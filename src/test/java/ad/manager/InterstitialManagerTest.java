/*
 * Drives InterstitialManager against the network managers and checks what the game's listener
 * hears. The tests cover rotation by type, show caps inside a gap, the eight-second home timer,
 * the two-step gap flow, control data and disabled ads, and lifecycle calls. The networks are
 * driven by hand through click and close, and main-looper time moves with idle and idleFor.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class InterstitialManagerTest extends AdTestBase {

	final Context context = AdSettings.context;
	final AvocarrotAdManager avocarrot = AvocarrotAdManager.getInstance();

	/**
	 * The expected list puts two "loaded" entries between the close and the second show.
	 */
	@Test
	public void showAdShowsTheNetworkAndReloadsItAfterClose() {
		page("level", "avocarrot");
		manager.showAd(context, "level", listener);
		idle();
		assertTrue(manager.isShowing());
		avocarrot.click();
		avocarrot.close();
		idle();
		assertFalse(manager.isShowing());
		manager.showAd(context, "level", listener);
		idle();
		assertEquals(List.of("shown avocarrot", "clicked avocarrot", "closed avocarrot",
				"loaded avocarrot", "loaded avocarrot", "shown avocarrot"), heard);
	}

	@Test
	public void showAdByTypePicksFirstInTurnOrSelf() throws Exception {
		// Type 1 rotates through the page's list, type 0 takes the first name, and type 2 is
		// expected to give vungle here, then self once a page exists and the interstitial type and
		// this page are allowed.
		page("rotate", "avocarrot", "vungle");
		for (String expected : new String[] { "avocarrot", "vungle", "avocarrot" }) {
			manager.showAdByType(context, "rotate", listener, 1);
			assertEquals(expected, manager.currentAd.name);
			// Takes the shown ad down without a close event before the next call.
			manager.controller.pause();
		}
		manager.showAdByType(context, "rotate", listener, 0);
		assertEquals("avocarrot", manager.currentAd.name);
		manager.showAdByType(context, "rotate", listener, 2);
		assertEquals("vungle", manager.currentAd.name);
		selfAdPage("a.html", "<p>self</p>");
		AdConfig.getInstance().selfAdTypes.add(AdTypes.INTERSTITIAL);
		AdConfig.getInstance().selfAdPages.add("rotate");
		manager.showAdByType(context, "rotate", listener, 2);
		assertEquals("self", manager.currentAd.name);
	}

	/**
	 * With a limit of 3 on "level" and a 30 s interstitial gap, four shows a few milliseconds
	 * apart are expected to reach "shown" only twice; "home" has no limit and is not capped.
	 */
	@Test
	public void showAdByTypeSkipsCappedPagesInsideTheGap() throws Exception {
		page("level", "avocarrot");
		AdConfig.getInstance().pageShowLimits.put("level", 3);
		AdConfig.getInstance().showGapSeconds.put(AdTypes.INTERSTITIAL, 30);
		for (int call = 0; call < 4; call++) {
			manager.showAdByType(context, "level", listener, 0);
			idle();
			avocarrot.close();
			// The gap is read off the wall clock, in which a show at the same millisecond is none.
			Thread.sleep(2);
		}
		idle();
		assertEquals(2, heard.stream().filter(event -> event.startsWith("shown")).count());
		assertFalse(manager.isShowCapped("home"));
	}

	/**
	 * The test reads adPending as whether the network's ad is still up.
	 */
	@Test
	public void homeAdClosesAfterEightSecondsUnlessClosedBefore() {
		page("home", "avocarrot");
		manager.showAdByType(context, "home", listener, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertFalse(avocarrot.adPending);
		manager.showAdByType(context, "home", listener, 0);
		idle();
		avocarrot.close();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The timer of the ad closed early must not close the next one.
		manager.showAdByType(context, "home", listener, 0);
		// Six seconds into the third show is ten seconds after the second, past the second show's
		// eight seconds, yet the ad stays up; it goes only at the third show's own 8 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(avocarrot.adPending);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(avocarrot.adPending);
		assertEquals(List.of("shown avocarrot", "closed avocarrot", "loaded avocarrot",
				"shown avocarrot", "closed avocarrot", "loaded avocarrot",
				"loaded avocarrot", "shown avocarrot", "closed avocarrot"), heard);
	}

	/**
	 * With avocarrot in gapNames, step 1 shows and step 2 adds nothing. Once the name is removed,
	 * step 2 shows after the name's delay: a configured 500 ms shows between 400 and 500 ms, and
	 * -1 falls back to the 2000 ms argument, showing between 400 and 2000 ms.
	 */
	@Test
	public void twoStepShowFollowsTheGapConfig() {
		page("level", "avocarrot");
		GapConfig gap = new GapConfig();
		AdConfig.getInstance().gapConfig = gap;
		gap.gapNames.add("avocarrot");
		manager.showAdWithGapAndDelay(context, false, 1, 0, "level", listener, 0);
		manager.showAdWithGapAndDelay(context, false, 2, 0, "level", listener, 0);
		idle();
		assertEquals(List.of("shown avocarrot"), heard);
		avocarrot.close();
		gap.gapNames.clear();
		for (int configured : new int[] { 500, -1 }) {
			gap.showDelays.put("avocarrot", configured);
			// Lets the work queued by the previous close run before heard is cleared.
			idle();
			heard.clear();
			manager.showAdWithGapAndDelay(context, false, 1, 0, "level", listener, 0);
			manager.showAdWithGapAndDelay(context, false, 2, 2000, "level", listener, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			assertFalse(heard.contains("shown avocarrot"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(configured == -1 ? 1600 : 100));
			assertTrue(heard.contains("shown avocarrot"));
			avocarrot.close();
		}
	}

	/**
	 * A done page turns both show calls into noAd and makes hasInterstitial false; a done type,
	 * AdSettings.enabled false and a network that is never enabled (adcolony) also make it false.
	 */
	@Test
	public void controlDoneAndDisabledAdsStopInterstitials() {
		page("level", "avocarrot");
		assertTrue(manager.hasInterstitial("level"));
		AdCtrlData ctrl = new AdCtrlData();
		AdConfig.getInstance().ctrlData = ctrl;
		ctrl.donePages.add("level");
		manager.showAd(context, "level", listener);
		manager.showAdByType(context, "level", listener, 0);
		idle();
		assertEquals(List.of("noAd", "noAd"), heard);
		assertFalse(manager.hasInterstitial("level"));
		ctrl.donePages.clear();
		ctrl.doneTypes.add(AdTypes.INTERSTITIAL);
		assertFalse(manager.hasInterstitial("level"));
		ctrl.doneTypes.clear();
		AdSettings.enabled = false;
		assertFalse(manager.hasInterstitial("level"));
		AdSettings.enabled = true;
		page("other", "adcolony");
		// adcolony is never enabled, so the factory gives no controller for it.
		assertFalse(manager.hasInterstitial("other"));
	}

	/**
	 * After onDestroy, vungle is expected not to be ready, and isReady follows adPending.
	 * clearNetworkFlags clears avocarrot's flag, while the flag of adcolony, which is never
	 * enabled, is expected to stay set.
	 */
	@Test
	public void lifecycleAndFlagsReachTheNetworks() {
		page("level", "avocarrot");
		manager.showAd(context, "level", listener);
		idle();
		VungleAdManager.getInstance().load(new com.mobilegame.lib.model.AdData());
		manager.onDestroy(context);
		assertFalse(VungleAdManager.getInstance().isReady());
		avocarrot.adPending = false;
		assertFalse(avocarrot.isReady());
		avocarrot.adPending = true;
		AdColonyAdManager.getInstance().adPending = true;
		manager.clearNetworkFlags();
		assertFalse(avocarrot.adPending);
		assertTrue(AdColonyAdManager.getInstance().adPending);
	}
}
