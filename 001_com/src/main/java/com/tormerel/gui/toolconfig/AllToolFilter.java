package com.tormerel.gui.toolconfig;

import com.tormerel.core.config.project.Custom_Tool_Client_List;

/**
 * Filter which accepts every tool whatever its client restriction.
 */
public class AllToolFilter implements ToolClientFilter {
    private static AllToolFilter instance = null;

    private AllToolFilter() {
    }

    /** Returns the singleton instance of this stateless filter. */
    public static ToolClientFilter getInstance() {
        // Lazy initialisation is not synchronized; because the filter has no state, duplicate
        // instances behave the same.
        if (instance == null) {
            instance = new AllToolFilter();
        }
        return instance;
    }

    /** Accepts all tools regardless of their client type restriction. */
    @Override
    public boolean accepts(Custom_Tool_Client_List custom_Tool_Client_List) {
        return true;
    }
}
