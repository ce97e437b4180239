package com.mobilegame.lib.model;

/**
 * An ad chosen for a page; InterstitialManager and AdDataStore set its fields.
 */
public class AdData extends AdBase {
}
