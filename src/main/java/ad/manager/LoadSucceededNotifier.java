/*
 * Main-thread task from notifyLoadSucceeded that hands the loaded ad to the manager's listener,
 * read at run time, if one is set.
 */
package ad.manager;

import com.mobilegame.lib.model.AdBase;

class LoadSucceededNotifier implements Runnable {
    final InterstitialManager manager;
    final AdBase ad;

    LoadSucceededNotifier(InterstitialManager manager, AdBase ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (manager.listener != null) {
            manager.listener.adLoadSucceeded(ad);
        }
    }
}
