/*
 * Holds the ad type strings and the self ad folder, which defaults to mobilegame/selfad under
 * external storage. The folder path is read on every use, so the tests point it at a temporary
 * folder.
 */
package ad.manager;

import android.os.Environment;

import java.io.File;

public class AdTypes {

	public static final String INTERSTITIAL = "interstitial";
	public static final String SELF = "self";
	/**
	 * The folder of the self ad pages (*.html). The game may point it elsewhere.
	 */
	public static String SELF_AD_PATH = new File(Environment.getExternalStorageDirectory(),
			"mobilegame/selfad").getPath();
}
