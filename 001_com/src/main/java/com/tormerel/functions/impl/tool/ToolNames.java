/*
 * Static helpers that convert between TOOL constants and string keys made of the "TOOL_" prefix
 * followed by the constant name.
 */
package com.tormerel.functions.impl.tool;

public class ToolNames {

    private static final String toolPrefix = "TOOL_";
    private static final String webCustomToolKey = "TOOL_WEB_INTEGRATION_CUSTOMTOOL";

    private ToolNames() {}

    public static String getEpaperToolKey() {
        return toolPrefix + TOOL.EPAPER;
    }

    /**
     * The test is case-insensitive because the input is upper-cased first.
     */
    public static boolean isWebIntegrationCustomTool(String string) {
        return string.toUpperCase().startsWith(webCustomToolKey);
    }

    public static boolean isToolKey(String string) {
        for (TOOL tool : TOOL.values())
            if ((toolPrefix + tool.name()).equalsIgnoreCase(string))
                return true;
        return false;
    }

    /**
     * The input is expected to start with the prefix, which isToolKey can check. For example,
     * "tool_epaper" becomes EPAPER, input shorter than the prefix throws from substring, and an
     * unknown name throws from valueOf.
     */
    public static TOOL toTool(String string) {
        String prefixStripedString = string.toUpperCase().substring(toolPrefix.length());
        return TOOL.valueOf(prefixStripedString);
    }
}
