/*
 * Builds a WebView from the page text in a SelfAdData. createView returns the view to WebActivity,
 * and show puts it straight into a full-screen Dialog. The page is loaded from the string in res;
 * the self ad folder serves only as the base URL.
 */
package ad.manager;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.mobilegame.lib.model.SelfAdData;

import java.io.File;

/**
 * Renders a self ad page.
 */
public class AdRenderer {

	/**
	 * Shows the page at once in a full screen Dialog on the game's activity.
	 */
	public static void show(Context context, SelfAdData ad, String type) {
		// The Dialog needs an activity context to be shown.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(createView(context, ad));
		dialog.show();
		AdLogger.log(ad.name, type, "rendered");
	}

	/**
	 * A WebView holding the page, with the self ad folder as its base, so that the page's
	 * relative links reach the files beside it.
	 */
	public static WebView createView(Context context, SelfAdData ad) {
		WebView view = new WebView(context);
		// The trailing slash makes relative links resolve inside the folder; without it they would
		// resolve beside it.
		String base = Uri.fromFile(new File(AdTypes.SELF_AD_PATH)) + "/";
		view.loadDataWithBaseURL(base, ad.res, "text/html", "UTF-8", null);
		return view;
	}
}
