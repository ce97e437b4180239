/*
 * Covers the self ad paths. When a page's only network, adcolony, is never enabled, the
 * interstitial falls back to WebActivity, and the home timer finishes that screen. The gift shows
 * in a Dialog on the game's activity, and SelfAdManager checks the control data and the folder.
 * The setup writes one page and allows both self types on "level" and "home".
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mobilegame.lib.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class SelfAdTest extends AdTestBase {

	@Before
	public void allowSelfAds() throws Exception {
		selfAdPage("a.html", "<p>first</p>");
		page("level", "adcolony");
		page("home", "adcolony");
		AdConfig.getInstance().selfAdTypes.addAll(List.of(AdTypes.INTERSTITIAL, AdTypes.SELF));
		AdConfig.getInstance().selfAdPages.addAll(List.of("level", "home"));
	}

	/** The screen that the library started, created. */
	ActivityController<WebActivity> startedScreen(String adType) {
		// Takes the next Intent the application started, checks that it targets WebActivity with
		// the expected ad_type, and builds the activity from it, which runs onCreate.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(adType, intent.getStringExtra("ad_type"));
		return Robolectric.buildActivity(WebActivity.class, intent).setup();
	}

	static String shownPage(WebView view) {
		// Returns the HTML last passed to loadDataWithBaseURL, which is the page that createView
		// loaded.
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void fallbackShowsSelfAdScreenAndClosesOnBack() {
		manager.showAd(AdSettings.context, "level", listener);
		idle();
		ActivityController<WebActivity> screen = startedScreen(AdTypes.INTERSTITIAL);
		assertEquals("<p>first</p>", shownPage((WebView) shadowOf(screen.get()).getContentView()));
		// Back finishes the screen; destroy then runs onDestroy, which reports the close.
		screen.get().onBackPressed();
		screen.destroy();
		idle();
		assertEquals(List.of("shown self", "closed self"), heard);
	}

	@Test
	public void homeTimerClosesSelfAdScreenOnce() {
		manager.showAdByType(AdSettings.context, "home", listener, 0);
		idle();
		ActivityController<WebActivity> screen = startedScreen(AdTypes.INTERSTITIAL);
		// The library finishes the screen at the eight-second mark, and its destroy still reports
		// exactly one close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertTrue(screen.get().isFinishing());
		screen.destroy();
		idle();
		assertEquals(List.of("shown self", "closed self"), heard);
	}

	@Test
	public void giftShowsPageInDialogAndWritesStats() {
		// ctrlData is present with giftDone false; showAd with an activity context is expected to
		// show the page in a Dialog at once, with no idle, and to log "action=show".
		AdConfig.getInstance().ctrlData = new AdCtrlData();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Clears earlier logs, so the match below comes from this show.
		ShadowLog.clear();
		manager.showAd(game, "level", listener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The first child of the content frame is the WebView from setContentView.
		assertEquals("<p>first</p>", shownPage((WebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)));
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("action=show")));
	}

	@Test
	public void selfAdNeedsPermissionAndPages() throws Exception {
		assertTrue(manager.hasSelfInterstitial("level"));
		assertFalse(manager.hasSelfInterstitial("other"));
		assertTrue(SelfAdManager.getInstance().hasSelfAd());
		SelfAdManager.getInstance().showSelfAd(AdSettings.context);
		ActivityController<WebActivity> screen = startedScreen(AdTypes.SELF);
		assertEquals("<p>first</p>", shownPage((WebView) shadowOf(screen.get()).getContentView()));

		// A done SELF type makes hasSelfAd false and keeps showSelfAd from starting anything.
		AdCtrlData ctrl = new AdCtrlData();
		ctrl.doneTypes.add(AdTypes.SELF);
		AdConfig.getInstance().ctrlData = ctrl;
		assertFalse(SelfAdManager.getInstance().hasSelfAd());
		SelfAdManager.getInstance().showSelfAd(AdSettings.context);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		AdConfig.getInstance().ctrlData = null;

		// Deleting the only page, and then pointing at a folder that does not exist, both leave no
		// self ad; for the missing folder, listFiles gives null and SelfAdStore turns that into an
		// empty list.
		folder.getRoot().listFiles()[0].delete();
		assertFalse(manager.hasSelfInterstitial("level"));
		assertFalse(SelfAdManager.getInstance().hasSelfAd());
		AdTypes.SELF_AD_PATH = folder.getRoot().getPath() + "/missing";
		assertFalse(SelfAdManager.getInstance().hasSelfAd());
		SelfAdManager.getInstance().showSelfAd(AdSettings.context);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
