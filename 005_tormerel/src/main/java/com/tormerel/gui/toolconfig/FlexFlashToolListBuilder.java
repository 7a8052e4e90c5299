/*
 * Builds the tool list for the flexflash client. It sets no default tool and appends the flex
 * default handler after the shared handlers. It also sends an explicit comma-separated list of the
 * toolbar's tools in ToolComparator order. That list leaves out extract when no templates are
 * available and 3D line measuring when 3D is not supported, and it replaces plain line measuring
 * with the 3D variant when 3D is supported.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;
import com.tormerel.functions.impl.tool.Toolbar2;
import com.tormerel.gui.ThreeDSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class FlexFlashToolListBuilder extends ToolListBuilder
{
    FlexFlashToolListBuilder(AuthorizedProject context, AuthorizedUser user, CallParameters extCall, ClientMode clientMode)
    {
        super(context, user, extCall, clientMode);
    }
    
    /**
     * The empty body also skips the base class's requested-tool check, its edit and print setup,
     * and its configured default tool id.
     */
    @Override
    void applyDefaultTool(Toolbar2 toolbar, CallParameters extCall)
    {
    	// The Flex Client gets no default tool.
    }

    @Override
    Optional<String> getConfiguredToolList()
    {
        List<ToolEntry> tools = getToolbar().getTools();
        // Configured entries come first, sorted by configured name, and the remaining entries
        // follow in TOOL order.
        Collections.sort(tools, new ToolComparator());
        
        List<TOOL> flexFlashTools = new ArrayList<>();

        for (ToolEntry e : tools) {
        	TOOL t = e.getTool();
        	
        	if (t == TOOL.EXTRACT) { // only show extract tool when templates are available
        		if (!isExtractAvailable()) {
            		continue;	
            	}
        	} else if (t == TOOL.MEASURE_LINE_3D && !ThreeDSupport.isSupported()) {
        		continue;
        	}
 
        	
        	// This runs after the skip checks above, so MEASURE_LINE is never dropped. It is only
        	// renamed when 3D is supported.
        	if( t == TOOL.MEASURE_LINE && ThreeDSupport.isSupported() ) {
        		// when 3D is supported, use the measure_line_3d tool
        		// for measuring lines
        		t = TOOL.MEASURE_LINE_3D;
        	}
        	flexFlashTools.add( t );
        }
        
        // For example, EXTRACT with templates followed by MEASURE_LINE with 3D support gives
        // "TOOL_EXTRACT,TOOL_MEASURE_LINE_3D".
        String configuredToolList = flexFlashTools.stream().map(t -> toolPrefix + t.name()).collect(Collectors.joining(","));
        
        GuiClient.flexflash.trace("Configured tools: " + configuredToolList);
        
        return Optional.of(configuredToolList);
    }
    
    @Override
    ToolHandler<?>[] getToolHandlers() {
    	ToolHandler<?>[] handlers = super.getToolHandlers();
    	// Copies the shared array with one extra slot, so the flex handler runs last and the
    	// shared array stays as it is.
    	handlers = Arrays.copyOf(handlers, handlers.length + 1);
    	handlers[handlers.length - 1] = flexHandler;
    	return handlers;
    }
    
    private final static FlexToolDefault flexHandler = new FlexToolDefault();

}
