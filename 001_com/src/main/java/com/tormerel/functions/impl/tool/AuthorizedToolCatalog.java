/*
 * Builds the user's authorized view of a ToolCatalog and answers lookups on it. The constructor
 * walks every EToolGroup, filters the source group down to the authorized tools, and keeps it as a
 * ToolSubgroup only if two or more tools survive; a group with one surviving tool becomes a plain
 * root entry. Custom tool entries are computed per client filter on first request and cached.
 * collectAllTools flattens root entries and subgroup entries, and the lookup and copy overrides
 * all route through these catalog methods.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.gui.toolconfig.ToolClientFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * View of a {@link ToolCatalog} reduced to the authorized tools.
 */
public class AuthorizedToolCatalog extends ClientFilteredToolGroup {

	/**
	 * Not final so that copyCatalog can give the copy its own list of deep-copied subgroups.
	 */
	private ArrayList<ToolSubgroup> groupTools = new ArrayList<>();
	private final boolean useFilter;

	/**
	 * Keyed by client filter; reads and writes go through the synchronized getToolsFor, so each
	 * filter is loaded at most once per catalog.
	 */
	private final Map<ToolClientFilter, List<CustomToolEntry>> cache;

	private AuthorizedToolCatalog(ToolCatalog source, Set<TOOL> toolsAuthorized) {
		super(source, toolsAuthorized, null);

		for (EToolGroup group : EToolGroup.values()) {
			ToolGroupEntry prioGroup = source.findGroup(group);
			if (prioGroup == null) {
				continue;
			}

			ToolSubgroup groupNode = ToolSubgroup.create(prioGroup, toolsAuthorized, group);
			if (groupNode != null) {
				// Example: a group with three authorized tools stays a subgroup, while a group
				// with only one is added to the root entries, so the toolbar shows no one-item
				// groups.
				if (1 < groupNode.size()) {
					this.groupTools.add(groupNode);
				} else {
					// The factory returns null when no tool of the group is authorized, so such
					// groups are skipped entirely.
					this.addEntry(groupNode.getFirstEntry());
				}
			}
		}

		this.setDefaultEntry(source.getDefaultEntry());
		this.useFilter = source.isUseFilter();
		this.cache = new HashMap<>();
	}

	public static AuthorizedToolCatalog create(ToolCatalog toolbar, Set<TOOL> usersFlags) {
		AuthorizedToolCatalog userTools = new AuthorizedToolCatalog(toolbar, usersFlags);
		return userTools;
	}

	/**
	 * @return the custom tools per client filter
	 */
	protected Map<ToolClientFilter, List<CustomToolEntry>> getCache() {
		return this.cache;
	}

	/**
	 * Detects the running client, maps it to its filter and serves the cached tool list for it.
	 */
	public List<CustomToolEntry> getCurrentClientTools() {
		ToolClientFilter guiFactory = ClientFacade.toGuiFactory(ClientFacade.detectCurrent());
		return this.getToolsFor(guiFactory);
	}

	@Override
	protected Iterator<ToolSubgroup> iterateChildren() {
		if (groupTools == null) {
			return null;
		}

		return groupTools.iterator();
	}

	public ToolSubgroup findGroup(EToolGroup group) {
		if (groupTools == null || group == null) {
			return null;
		}

		for (ToolSubgroup child : groupTools) {
			// A subgroup is identified by the group of its first entry; the size check keeps
			// getFirstEntry from being called on an empty subgroup.
			if (0 < child.size() && group == child.getFirstEntry().getTool().getGroup()) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @param guiFactory
	 *            mandatory, the {@link ToolClientFilter} for which we want to
	 *            filter
	 * @return all custom tools visible in this specific {@link ToolClientFilter}
	 */
	public synchronized List<CustomToolEntry> getToolsFor(ToolClientFilter guiFactory) {
		// The check, the load and the put are synchronized together on this catalog.
		if (!this.getCache().containsKey(guiFactory)) {
			// loadToolsFor is also synchronized on this catalog, which is reentrant here, so the
			// nested call does not block.
			this.getCache().put(guiFactory, loadToolsFor(guiFactory));
		}
		return this.getCache().get(guiFactory);
	}

	protected synchronized List<CustomToolEntry> loadToolsFor(ToolClientFilter guiFactory) {
		List<CustomToolEntry> selected = new ArrayList<>();
		// Only CustomToolEntry instances are kept; a tool with several custom entries contributes
		// each of them, in the order findEntries returns them.
		for (TOOL tool : this.getToolsAvailableTo(guiFactory)) {
			Collection<ToolEntry> entries = this.findEntries(tool, true);
			for (ToolEntry curTool : entries) {
				if (curTool instanceof CustomToolEntry) {
					selected.add((CustomToolEntry) curTool);
				}
			}
		}
		return selected;
	}

	public ToolEntry findEntry(Tool_Base config) {
		if (config == null)
			return null;

		// Linear search over root entries, then subgroup entries, comparing configurations with
		// equals; the first match wins.
		for (ToolEntry curTool : this.collectAllTools()) {
			if (curTool.getConfig().equals(config)) {
				return curTool;
			}
		}
		return null;
	}

	public void dropSingleToolGroups() {
		if (this.groupTools == null) {
			return;
		}

		// Uses iterator.remove so that groups can be dropped while iterating without a
		// ConcurrentModificationException; each one-tool group moves its entry to the root.
		for (Iterator<ToolSubgroup> iterator = this.groupTools.iterator(); iterator.hasNext();) {
			ToolSubgroup group = iterator.next();
			if (group.size() == 1) {
				this.addEntry(group.getFirstEntry());
				iterator.remove();
			}
		}
	}

	public String describe() {
		return this.describe(" ; ");
	}

	public AuthorizedToolCatalog copyCatalog() {
		AuthorizedToolCatalog copy = (AuthorizedToolCatalog) super.copyTree();

		if (CollectionUtils.isNotEmpty(this.groupTools)) {
			copy.groupTools = new ArrayList<>();
			for (ToolSubgroup group : this.groupTools) {
				copy.groupTools.add((ToolSubgroup) group.copyTree());
			}
		}

		// Emptying the cache makes the copy load its client-filtered tool lists again on first
		// request.
		copy.cache.clear();

		return copy;
	}

	public List<ToolEntry> collectAllTools() {
		List<ToolEntry> collect = new ArrayList<>();
		// Root entries come first, then the entries of each subgroup in group order.
		collect.addAll(this.entries);

		Iterator<ToolSubgroup> children = this.iterateChildren();
		if (children != null) {
			while (children.hasNext()) {
				ToolSubgroup child = children.next();

				collect.addAll(child.entryCollection());
			}
		}
		return collect;
	}

	public boolean isUseFilter() {
		return useFilter;
	}

	@Override
	public ToolNode copyTree() {
		return this.copyCatalog();
	}

	@Override
	public Collection<ToolEntry> entryCollection() {
		return this.collectAllTools();
	}

	@Override
	public ToolNode findSubGroup(EToolGroup subgroup) {
		return this.findGroup(subgroup);
	}

	@Override
	public IToolGroup getToolGroup(EToolGroup group) {
		return this.findGroup(group);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyCatalog();
	}
}
