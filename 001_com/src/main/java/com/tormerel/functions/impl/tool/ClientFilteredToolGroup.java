/*
 * Builds a tool group out of a PrioritizedToolGroup by copying the delegate's entries for a chosen
 * set of tools and taking over the delegate's default entry. Membership is narrowed by the current
 * session: contains rejects a TOOL when the project config disables it for the detected client, or
 * when it is a web-integration tool and none of its entries pass that client's filter.
 * getToolsAvailableTo runs the same entry test against a filter the caller supplies instead of the
 * session's client. Both paths share hasAvailableEntry, so a change to its rule affects session
 * membership and explicit filtering alike.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.core.config.project.TOOL_IDENTIFY_LAYER_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.gui.toolconfig.ToolClientFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class ClientFilteredToolGroup extends ToolNode {

    /**
     * Entries are copied in the iteration order of the tools set, using findEntries with false as
     * its second argument; a tool the delegate has no entries for adds nothing.
     */
    protected ClientFilteredToolGroup(PrioritizedToolGroup delegate, Set<TOOL> tools, EToolGroup eToolGroup) {
        super(eToolGroup);
        for (TOOL tool : tools) {
            Collection<ToolEntry> entries = delegate.findEntries(tool, false);
            for (ToolEntry entry : entries)
                addEntry(entry);
        }
        
        // The default is copied from the delegate after all entries are added, whichever tools
        // were selected.
        setDefaultEntry(delegate.getDefaultEntry());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(IFunctionality object, Boolean respectDefaultEntry) {
        // The session check only runs when the inherited check succeeds, because &&
        // short-circuits.
        return super.contains(object, respectDefaultEntry) && !isDisabledForSession(object);
    }

    /**
     * Keeps the order of getTools() and returns a new ArrayList, so the caller can change it
     * without touching the group.
     */
    final public List<TOOL> getToolsAvailableTo(ToolClientFilter toolFilter) {
        List<TOOL> tools = getTools();
        List<TOOL> available = new ArrayList<>();

        for (TOOL tool : tools)
            if (isToolAvailable(tool, toolFilter))
                available.add(tool);

        return available;
    }

    /**
     * Tools without web integration are always available, whatever the filter says.
     */
    protected boolean isToolAvailable(TOOL tool, ToolClientFilter toolFilter) {
        if (!tool.isWebIntegration())
            return true;
        return hasAvailableEntry(findEntries(tool, true), toolFilter);
    }

    /**
     * Returns at the first entry that qualifies. Any entry that is not a CustomToolEntry counts as
     * available at once, and a custom entry counts only if the filter accepts its getShowInGui
     * value. For example, entries [custom hidden for this client, plain entry] give true at the
     * second entry, while an empty collection gives false.
     */
    protected boolean hasAvailableEntry(Collection<ToolEntry> entries, ToolClientFilter toolFilter) {
        
        for (ToolEntry toolEntry : entries) {
            if (!(toolEntry instanceof CustomToolEntry)) // custom tools can be hidden in gui editor (for each client type)
                return true;
            
            CustomToolEntry ctEntry = (CustomToolEntry) toolEntry;
            if (toolFilter.accepts(ctEntry.getShowInGui()))
                return true;
        }

        return false;
    }
    
    /**
     * Functionalities that are not TOOL constants, such as ExtraFunctionality values, are never
     * disabled. Nothing is disabled either when there is no current subsession or it lacks the
     * PROJECT attribute.
     */
    private boolean isDisabledForSession(IFunctionality tool) {
        if (!(tool instanceof TOOL))
            return false;
        
        if (Subsessions.getCurrentSession() != null && Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)) {
            // Here we can assume an initialized session. Otherwise the sessions are not ready.
            if (tool == TOOL.GEOLOCATION) {
                // For GEOLOCATION, a missing config or a client that is neither HTML nor core
                // falls through to the generic web-integration check below.
                TOOL_GEOLOCATION_Config geoCfg = ProjectSession.getCurrent().getProject().getConfig(TOOL_GEOLOCATION_Config.class);
                if (geoCfg != null) {
                    if (ClientFacade.isHtml())
                        return geoCfg.isDisable_Tibco_Client();
                    else if (ClientFacade.isCore())
                        return geoCfg.isDisable_Core_Client();
                }
            }
            // This check runs only for the FlexJS client; on other clients IDENTIFY_LAYER goes on
            // to the generic check.
            if (tool == TOOL.IDENTIFY_LAYER && ClientFacade.isFlexJs())
                return ProjectSession.getCurrent().getProject().getConfig(TOOL_IDENTIFY_LAYER_Config.class).isDisable_Flexjs_Client();
            
            TOOL current = (TOOL) tool;
            if (current.isWebIntegration()) {
                // The detected client is turned into a filter, so the same rule as
                // getToolsAvailableTo applies, with the session's client as the filter.
                ToolClientFilter toolFilter = ClientFacade.toGuiFactory(ClientFacade.detectCurrent());
                boolean unavailable = !hasAvailableEntry(findEntries(current, true), toolFilter);
                return unavailable;
            }
        }
        
        return false;
    }
}
