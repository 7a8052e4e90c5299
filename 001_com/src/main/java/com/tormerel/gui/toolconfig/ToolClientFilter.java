package com.tormerel.gui.toolconfig;

import com.tormerel.core.config.project.Custom_Tool_Client_List;

/**
 * Functional interface for determining whether a tool is available
 * for a specific client type (desktop, mobile, or all).
 * <p>
 * Implementations: {@link AllToolFilter}, {@link DesktopToolFilter}, {@link MobileToolFilter}.
 */
@FunctionalInterface
public interface ToolClientFilter {
    /**
     * @param target the client restriction from the tool's configuration
     * @return true if this client type should receive the tool
     */
    boolean accepts(Custom_Tool_Client_List target);
}
