/*
 * Shows one self ad page in its own activity. In interstitial mode it takes the page from
 * SelfAdController and registers itself there, so that its destroy reports the close.
 */
package com.mobilegame.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import ad.manager.AdRenderer;
import ad.manager.AdTypes;
import ad.manager.SelfAdController;
import ad.manager.SelfAdStore;

import com.mobilegame.lib.model.SelfAdData;

/**
 * Shows one self ad page. Extra ad_type SELF shows the next page from SelfAdStore; INTERSTITIAL
 * shows the ad that SelfAdController loaded and tells it when it is shown and closed.
 */
public class WebActivity extends Activity {

	private boolean interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remembered so that onDestroy reports a close only in interstitial mode; SELF screens
		// report nothing.
		interstitial = AdTypes.INTERSTITIAL.equals(getIntent().getStringExtra("ad_type"));
		SelfAdData ad;
		if (interstitial) {
			ad = SelfAdController.getInstance().getLoadedAd();
			// Runs before the null check, so even a screen that finishes at once for lack of a
			// page registers and then reports a close.
			SelfAdController.getInstance().adShown(this);
		} else {
			ad = SelfAdStore.getInstance().getSelfAdData(AdTypes.SELF, null);
		}
		if (ad == null) {
			// Finishes without setContentView; onDestroy still runs.
			finish();
			return;
		}
		setContentView(AdRenderer.createView(this, ad));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (interstitial) {
			SelfAdController.getInstance().adClosed(this);
		}
	}
}
