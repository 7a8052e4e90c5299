/*
 * Builds the tool list for mobile clients. It appends the mobile default handler after the shared
 * handlers and sends an explicit list of the toolbar's tools. The list is in ToolComparator order,
 * leaves out extract when it is unavailable, and gives each name the tool prefix, separated by
 * commas.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class MobileToolListBuilder extends ToolListBuilder
{
    MobileToolListBuilder(AuthorizedProject context, AuthorizedUser user, CallParameters extCall, ClientMode clientMode)
    {
        super(context, user, extCall, clientMode);
    }
    
    @Override
    ToolHandler<?>[] getToolHandlers() {
    	ToolHandler<?>[] handlers = super.getToolHandlers();
    	// Copies the shared array with one extra slot, so the mobile handler runs last without
    	// altering the shared handler array.
    	handlers = Arrays.copyOf(handlers, handlers.length + 1);
    	handlers[handlers.length - 1] = mobileHandler;
    	return handlers;
    }

    @Override
    Optional<String> getConfiguredToolList()
    {
        List<ToolEntry> tools = getToolbar().getTools();
        // Configured entries come first, ordered by configured name, and the others follow in TOOL
        // order.
        Collections.sort(tools, new ToolComparator());
        
        List<TOOL> mobileTools = new ArrayList<>();

        for (ToolEntry e : tools) {
        	TOOL t = e.getTool(); 
        	if( t == TOOL.EXTRACT ) {
        		// only include extract tool when extract templates are available
        		if( !isExtractAvailable() ) {
        			continue;	
        		}
        	}        	
        	mobileTools.add( t );
        }
        
        // For example, entries PRINT and EXTRACT with no extract templates give "TOOL_PRINT". An
        // empty toolbar gives an empty string, which is still returned as present.
        String configuredToolList = mobileTools.stream().map(t -> toolPrefix + t.name()).collect(Collectors.joining(","));
        
        GuiClient.mobile.trace("Configured tools: " + configuredToolList);
        
        return Optional.of(configuredToolList);
    }
    
    private final static MobileToolDefault mobileHandler = new MobileToolDefault();
}
