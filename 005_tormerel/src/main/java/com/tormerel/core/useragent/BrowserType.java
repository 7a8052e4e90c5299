/*
 * Identifies a browser by finding a token inside the user agent string, testing constants in
 * declaration order.
 */
package com.tormerel.core.useragent;

public enum BrowserType {
    IE6("MSIE 6."),
    IE7("MSIE 7."),
    IE8("Trident/4."),
    IE9("MSIE 9."),
    IE10("MSIE 10"),
    EDGE("Edge"),
    FF("Firefox"),
    WOAS("WebOffice author standalone"),
    WOA("WebOffice author"),
    WOAPPSERVER("WebOffice application server"),
    UNKNOWN(null);

    public static final String SAMPLE_IE10_USER_AGENT =
            "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)";
    public static final String SAMPLE_FIREFOX_USER_AGENT =
            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1";

    private final String token;

    BrowserType(String token) {
        this.token = token;
    }

    /**
     * Stops before UNKNOWN, whose token is null. Order matters: "WebOffice author standalone" also
     * contains "WebOffice author", so WOAS must come first. The IE10 sample matches "MSIE 10"; a
     * null agent gives UNKNOWN.
     */
    public static BrowserType fromUserAgent(String userAgent) {
        for (int i = 0; i < values().length - 1; i++) {
            if (userAgent != null && userAgent.indexOf(values()[i].token) != -1) {
                return values()[i];
            }
        }
        return UNKNOWN;
    }
}
