package com.tormerel.core.authorization.toolcheck.webintegration;

import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Authorizes one ungrouped custom web integration tool by number; for example, id 1 resolves TOOL
 * CUSTOM_WEB_INTEGRATION_UNGROUPED_1.
 */
public final class UngroupedCustomWebIntegrationAuthorizer extends WebIntegrationAuthorizer {
    /**
     * Count of tools.
     */
    final static int COUNT = 10;

    private final IFunctionality[] tools;


    public UngroupedCustomWebIntegrationAuthorizer(int id) {
        // The array holds exactly one TOOL, which the inherited check reads at index 0.
        tools = new TOOL[] { TOOL.fromString("CUSTOM_WEB_INTEGRATION_UNGROUPED_" + id) };
    }

    @Override
    public IFunctionality[] getFunctionalities() {
        return tools;
    }
}
