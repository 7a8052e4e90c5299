/*
 * A ToolListBuilder variant that skips default-tool setup and sends the client an explicit
 * comma-separated tool list. It also runs a magnify button adder after the inherited ones.
 * buildClient calls the empty applyDefaultTool and calls configuredToolList last, which sets the
 * list.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;
import com.tormerel.gui.MarkupComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class ConfiguredToolListBuilder extends ToolListBuilder {
    /**
     * One adder instance is shared by all builders and appended by getButtonBuilders.
     */
    private static final MagnifyToolConverter extraBuilder = new MagnifyToolConverter();

    ConfiguredToolListBuilder(ProjectSession session, User user, CallParameters connection, ToolClientFilter toolFilter) {
        super(session, user, connection, toolFilter);
    }

    /**
     * No default tool is applied for a configured tool list.
     */
    @Override
    void applyDefaultTool(AuthorizedToolCatalog toolbar, CallParameters connection) {
    }

    @Override
    Optional<String> configuredToolList() {
        List<ToolEntry> allTools = getToolbar().collectAllTools();

        // The list returned by collectAllTools is sorted in place by ToolOrderComparator, which
        // fixes the order of the output string.
        Collections.sort(allTools, new ToolOrderComparator());

        List<TOOL> tools = new ArrayList<>();
        for (ToolEntry toolEntry : allTools) {
            TOOL tool = toolEntry.getTool();

            // Extract is dropped unless isExtractAllowed holds, and the 3D line measure is dropped
            // when MarkupComponent reports no 3D support.
            boolean skipExtract = tool == TOOL.EXTRACT && isExtractAllowed() == false;
            boolean skipMeasureLine = tool == TOOL.MEASURE_LINE_3D && !MarkupComponent.hasMeasure3DSupport();
            if (skipExtract || skipMeasureLine) {
                continue;
            }

            // With 3D support, the plain line measure is replaced by its 3D variant. For example,
            // [EXTRACT, MEASURE_LINE, PRINT] with extract disallowed yields
            // "TOOL_MEASURE_LINE_3D,TOOL_PRINT".
            if (tool == TOOL.MEASURE_LINE && MarkupComponent.hasMeasure3DSupport()) {
                tool = TOOL.MEASURE_LINE_3D;
            }

            tools.add(tool);
        }

        String string = tools.stream()
                .map(t -> ToolListBuilder.TOOL_PREFIX + t.name())
                .collect(Collectors.joining(","));

        GuiClient.flexflash.traceMessage("Configured tools: " + string);
        // The result is always present; when no tool is left, the empty string is still sent as
        // the list.
        return Optional.of(string);
    }

    @Override
    ToolButtonAdder<?>[] getButtonBuilders() {
        ToolButtonAdder<?>[] buttonBuilders = super.getButtonBuilders();
        // Copying into a longer array leaves the shared base array unchanged, and the magnify
        // adder runs after all inherited adders.
        buttonBuilders = Arrays.copyOf(buttonBuilders, buttonBuilders.length + 1);
        buttonBuilders[buttonBuilders.length - 1] = extraBuilder;
        return buttonBuilders;
    }
}
