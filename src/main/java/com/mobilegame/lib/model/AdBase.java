/*
 * Holds the fields shared by AdData and SelfAdData, which are the fields that listeners receive.
 */
package com.mobilegame.lib.model;

/**
 * An ad as the listeners see it: the ad network's name, the ad type and the page it is for.
 */
public class AdBase {
	public String name;
	public String type;
	public String page;
}
