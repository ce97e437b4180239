/*
 * Carries one self-ad interstitial between the library and WebActivity. load takes the next page
 * from SelfAdStore, and show stores the events and starts WebActivity; the activity then calls
 * adShown with itself and, when it is destroyed, adClosed. screen records the activity that is up,
 * so adClosed reports only for that activity and pause can finish it. show has to follow a load,
 * because WebActivity shows whatever getLoadedAd returns.
 */
package ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobilegame.lib.activity.WebActivity;
import com.mobilegame.lib.model.AdData;
import com.mobilegame.lib.model.SelfAdData;

/**
 * Shows the self ad as an interstitial in WebActivity, which reports back through adShown and
 * adClosed.
 */
public class SelfAdController implements AdController {

	private static SelfAdController instance = new SelfAdController();
	private SelfAdData ad;
	private InterstitialEvents events;
	private Activity screen;

	public static SelfAdController getInstance() {
		return instance;
	}

	@Override
	public void load(AdData data) {
		// Sets ad to null when no page can be read; WebActivity then finishes at once.
		ad = SelfAdStore.getInstance().getSelfAdData(data.type, data.page);
	}

	/**
	 * Ready while the self ad folder holds a page.
	 */
	@Override
	public boolean isReady() {
		// Looks at the folder, not at the loaded ad, so it can be true while ad is null.
		return !SelfAdStore.getInstance().getSelfAdList().isEmpty();
	}

	@Override
	public String getName() {
		return "self";
	}

	@Override
	public void show(InterstitialEvents events, String page) {
		this.events = events;
		Intent intent = new Intent(AdSettings.context, WebActivity.class);
		intent.putExtra("ad_type", AdTypes.INTERSTITIAL);
		// NEW_TASK is needed because AdSettings.context is the application context, not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AdSettings.context.startActivity(intent);
	}

	/**
	 * The ad that the latest load took, for WebActivity to show.
	 */
	public SelfAdData getLoadedAd() {
		return ad;
	}

	public void adShown(Activity activity) {
		screen = activity;
		if (events != null) {
			events.onAdShown(ad);
		}
	}

	public void adClosed(Activity activity) {
		// Ignores a destroy from any other WebActivity, and a close that follows pause, which has
		// already cleared screen.
		if (screen != activity) {
			return;
		}
		// The fields are cleared before the callback, so a new show started from onAdClosed keeps
		// the events it sets.
		InterstitialEvents closed = events;
		screen = null;
		events = null;
		if (closed != null) {
			closed.onAdClosed(ad);
		}
	}

	/**
	 * Closes the screen; no close event follows.
	 */
	@Override
	public void pause() {
		Activity shown = screen;
		// Cleared before finish, so the activity's later onDestroy reaches adClosed with screen
		// null and reports nothing.
		events = null;
		screen = null;
		if (shown != null) {
			shown.finish();
		}
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}
}
