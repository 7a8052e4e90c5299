package com.tormerel.gui.toolconfig;

import com.tormerel.core.config.project.Custom_Tool_Client_List;

/**
 * Filter which accepts desktop-client-specific tools and tools for all clients.
 */
public class DesktopToolFilter implements ToolClientFilter {
    private static DesktopToolFilter instance = null;

    private DesktopToolFilter() {
    }

    /** Returns the singleton instance of this stateless filter. */
    public static ToolClientFilter getInstance() {
        // Lazy initialisation is not synchronized, so concurrent first calls may create more than
        // one instance. The filter has no state, so any instance behaves the same.
        if (instance == null) {
            instance = new DesktopToolFilter();
        }
        return instance;
    }

    /** Accepts desktop-client-specific tools ({@code DESKTOP___CLIENTS___ONLY}) and all-client tools ({@code ALL___CLIENTS}). */
    @Override
    public boolean accepts(Custom_Tool_Client_List custom_Tool_Client_List) {
        switch (custom_Tool_Client_List) {
            case ALL___CLIENTS:
            case DESKTOP___CLIENTS___ONLY:
                return true;
            default:
                // All other client restrictions, including mobile-only, are rejected.
                break;
        }
        return false;
    }
}
