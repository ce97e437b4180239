/*
 * Defines the callbacks the library makes to the game; noAdFound means the request ended without
 * an interstitial.
 */
package com.mobilegame.lib;

import com.mobilegame.lib.model.AdBase;

/**
 * Implemented by the game to hear what happens to the interstitial it asked for. Each call
 * arrives on the main thread.
 */
public interface AdListener {

	void adLoadSucceeded(AdBase ad);

	void noAdFound(AdBase ad);

	void adShown(AdBase ad);

	void adClosed(AdBase ad);

	void adClicked(AdBase ad);
}
