/*
 * Holds two int constants named as the default and accent theme ids.
 */
package com.walletconnect;

public final class ThemeIds {
	
	public static final int themeDefault = 2131952375;
	public static final int themeAccent = 2131952376;

}
