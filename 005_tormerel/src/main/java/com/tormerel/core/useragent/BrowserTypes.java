/*
 * Groups browser types into families; EDGE counts as Internet Explorer, and only FF counts as
 * Firefox.
 */
package com.tormerel.core.useragent;

public class BrowserTypes {

	private BrowserTypes() { }

	public static boolean isInternetExplorer(BrowserType browserType) {
		switch(browserType) {
		case IE6:
		case IE7:
		case IE8:
		case IE9:
		case IE10:
		case EDGE:
			return true;
		default:
			return false;
		}
	}

	public static boolean isFirefox(BrowserType browserType) {
		return browserType == BrowserType.FF;
	}
}
