/*
 * STAND-IN: not an ad network's SDK. The ad networks are services that this library talks to and
 * does not rebuild; this base lets the library's code run without them. It fills at once with a
 * test ad, and click() and close() stand for the user on the network's screen.
 */
package ad.manager;

import android.content.Context;

import com.mobilegame.lib.model.AdData;

public abstract class StandInAdManager implements AdController {

	/**
	 * Set while the network's ad is on screen.
	 */
	public boolean adPending;
	private final String name;
	private AdData fill;
	private InterstitialEvents events;

	StandInAdManager(String name) {
		this.name = name;
	}

	@Override
	public void load(AdData ad) {
		fill = ad;
		if (events != null) {
			events.onAdLoaded(fill);
		}
	}

	@Override
	public boolean isReady() {
		return fill != null && !adPending;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void show(InterstitialEvents events, String page) {
		this.events = events;
		adPending = true;
		events.onAdShown(fill);
	}

	public void click() {
		if (adPending) {
			events.onAdClicked(fill);
		}
	}

	public void close() {
		if (adPending) {
			adPending = false;
			events.onAdClosed(fill);
			events.onAdReady(fill);
		}
	}

	@Override
	public void pause() {
		adPending = false;
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		fill = null;
	}
}
