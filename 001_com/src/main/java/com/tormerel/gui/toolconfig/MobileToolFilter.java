package com.tormerel.gui.toolconfig;

import com.tormerel.core.config.project.Custom_Tool_Client_List;

/**
 * Filter which accepts mobile-client-specific tools and tools for all clients.
 */
public class MobileToolFilter implements ToolClientFilter {
    private static MobileToolFilter instance = null;

    private MobileToolFilter() {
    }

    /** Returns the singleton instance of this stateless filter. */
    public static ToolClientFilter getInstance() {
        // Lazy initialisation is not synchronized; because the filter has no state, duplicate
        // instances behave the same.
        if (instance == null) {
            instance = new MobileToolFilter();
        }
        return instance;
    }

    /**
     * Accepts mobile-client-specific tools ({@code MOBILE___CLIENT___ONLY}) and all-client tools
     * ({@code ALL___CLIENTS}). Desktop-only tools ({@code DESKTOP___CLIENTS___ONLY}) are excluded.
     */
    @Override
    public boolean accepts(Custom_Tool_Client_List custom_Tool_Client_List) {
        switch (custom_Tool_Client_List) {
            case ALL___CLIENTS:
            case MOBILE___CLIENT___ONLY:
                return true;
            default:
                return false;
        }
    }
}
