/*
 * Singleton that opens the self-promotion ad in WebActivity once hasSelfAd confirms one is
 * available. Availability requires ads enabled in AdSettings, the self-ad control quota not done,
 * canShowSelfAd allowing it, the SELF_AD_PATH directory existing and SelfAdStore listing at least
 * one file.
 */
package ad.manager;

import android.content.Context;
import android.content.Intent;

import com.mobilegame.lib.activity.WebActivity;

import java.io.File;
import java.util.List;

public class SelfAdManager {

    private static SelfAdManager instance = new SelfAdManager();

    public static SelfAdManager getInstance() {
        return instance;
    }

    public void showSelfAd(Context context) {
        // Runs the same control check as hasSelfAd first, so a finished quota returns before any
        // file access.
        if (AdConfig.getInstance().getCtrlData() != null
                && AdCtrlChecker.isCtrlDone(AdConfig.getInstance().getCtrlData(), AdTypes.SELF, null, null)) {
            AdLogger.log("self", AdTypes.SELF, "Ctrl is done!");
            return;
        }
        if (!hasSelfAd()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ad_type", AdTypes.SELF);
        context.startActivity(intent);
    }

    public boolean hasSelfAd() {
        boolean hasAd = false;
        try {
            if (AdSettings.enabled) {
                if (AdConfig.getInstance().getCtrlData() != null
                        && AdCtrlChecker.isCtrlDone(AdConfig
                                .getInstance().getCtrlData(), AdTypes.SELF, null, null)) {
                    AdLogger.log("self", AdTypes.SELF, "Ctrl is done!");
                    return false;
                }
                boolean canShowSelfAd = AdConfig.getInstance().canShowSelfAd(AdTypes.SELF, null);
                if (!canShowSelfAd) {
                    AdLogger.log("self", AdTypes.SELF, "canShowSelfAd");
                    return false;
                }
                // A missing self-ad directory ends the check before SelfAdStore is asked.
                File path = new File(AdTypes.SELF_AD_PATH);
                if (!path.exists()) {
                    return false;
                }
                List<File> ads = SelfAdStore.getInstance().getSelfAdList();
                // A null or empty list leaves hasAd false.
                if (ads != null && ads.size() > 0) {
                    hasAd = true;
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the method then returns false.
            AdLogger.logError("hasMore error", e);
        }
        return hasAd;
    }

}
