/*
 * Carries a self ad whose res SelfAdStore fills from a file and WebView loads as HTML.
 */
package com.mobilegame.lib.model;

/**
 * A self ad: res holds the text of its page, loaded for rendering.
 */
public class SelfAdData extends AdBase {
	public String res;
}
