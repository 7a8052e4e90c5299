/*
 * Tool list builder for mobile clients that adds one extra button builder and reports the
 * configured tools as a comma-separated list of tool names.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class MobileToolBuilder extends ToolListBuilder {
    /**
     * A single converter instance, shared by all mobile builders and appended after the inherited
     * builders.
     */
    private static final SelectLineToolConverter extraProvider = new SelectLineToolConverter();

	MobileToolBuilder(ProjectSession projectSession, User currentUser, CallParameters params, ToolClientFilter clientFacade) {
		super(projectSession, currentUser, params, clientFacade);
	}

	@Override
	ToolButtonAdder<?>[] getButtonBuilders() {
		ToolButtonAdder<?>[] builders = super.getButtonBuilders();
		// Copying into an array one element longer keeps the inherited builders in order and puts
		// the extra one last.
		builders = Arrays.copyOf(builders, builders.length + 1);
		builders[builders.length - 1] = extraProvider;
		return builders;
	}

	@Override
	Optional<String> configuredToolList() {
		final List<ToolEntry> entries = getToolbar().collectAllTools();
		// Entries are ordered by ToolOrderComparator: prioritized tools first by priority, then
		// the rest in tool order.
		Collections.sort(entries, new ToolOrderComparator()); 
		List<TOOL> tools = new ArrayList<>();
		for (final ToolEntry entry : entries) {
			final TOOL tool = entry.getTool();
			// The extract tool is dropped when extraction is not allowed; every other tool is
			// kept.
			if (tool == TOOL.EXTRACT) {
				if (!isExtractAllowed()) {
					continue;
				}
			}
			tools.add(tool);
		}
		// For example, HELP and EDIT give "TOOL_HELP,TOOL_EDIT"; with no tools the result is an
		// empty string, still wrapped in a present Optional.
		String toolNames = tools.stream()
				.map(t -> "TOOL_" + t.name())
				.collect(Collectors.joining(","));
		GuiClient.mobile.traceMessage("Configured tools: " + toolNames);
		
        return Optional.of(toolNames);
	}
}
