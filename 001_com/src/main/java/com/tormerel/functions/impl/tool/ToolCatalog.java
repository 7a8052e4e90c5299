package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOLBAR_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.TOOL_SPATIAL_ANALYSIS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Root of the prioritized tool hierarchy read from project configuration.
 * <p>
 * The root itself has no group identity, it holds the ungrouped tools directly
 * and delegates named groups to {@link ToolGroupEntry} children.
 */
public class ToolCatalog extends PrioritizedToolGroup {

	private final List<ToolGroupEntry> groups;
	private final boolean useFilter;

	/**
	 * The parent receives the ungrouped tools and no group, so the root has no group identity;
	 * useFilter is read only after super has stored the entries it inspects.
	 */
	private ToolCatalog(List<ToolEntry> collect, List<ToolGroupEntry> collectGroups) {
		super(collect, null);

		this.groups = collectGroups;
		this.useFilter = readUseFilter();
	}

	/**
	 * Creates a prioritized hierarchy from the current project configuration.
	 */
	public static ToolCatalog create(TOOLS_Config toolCfg) {
		// Ungrouped tools are collected before the groups, with names carrying an _UNGROUPED_
		// index resolved to one configuration of the base identifier.
		List<ToolEntry> collect = collectUngroupedTools(toolCfg);

		List<ToolGroupEntry> collectGroups = buildGroups(toolCfg);
		// Null entries are removed here so that findGroup, iterateChildren and findToolByBase can
		// walk the list without null checks.
		for (Iterator<ToolGroupEntry> it = collectGroups.iterator(); it.hasNext();) {
			if (it.next() == null) {
				it.remove();
			}
		}

		ToolCatalog catalog = new ToolCatalog(collect, collectGroups);

		// When the referenced default tool is not among the ungrouped tools, the grouped tools are
		// searched and the first entry whose configuration is the same instance (compared with ==)
		// becomes the default.
		if (toolCfg.getRef_Tool_Base() != null && catalog.getDefaultEntry() == null) {
			for (ToolGroupEntry group : collectGroups) {
				for (Iterator<ToolEntry> it = group.entryIterator(); it.hasNext();) {
					ToolEntry tool = it.next();
					if (toolCfg.getRef_Tool_Base() == tool.getConfig()) {
						catalog.setDefaultEntry(tool);
						break;
					}
				}
				// The inner break leaves only the entry loop, so this check is what stops the
				// outer loop over groups.
				if (catalog.getDefaultEntry() != null) {
					break;
				}
			}
		}

		return catalog;
	}

	/**
	 * Only the first ungrouped entry is inspected, because the loop always breaks after one pass;
	 * with no entries, no config file, or no enabled TOOLBAR_Config, the value comes from a
	 * default TOOLBAR_Config.
	 */
	private boolean readUseFilter() {
		TOOLBAR_Config isUseFilter = null;
		for (Iterator<ToolEntry> it = entryIterator(); it.hasNext();) {
			ToolEntry tool = it.next();
			AConfigFile configFile = tool.getConfig().getConfigFile();
			if (configFile != null) {
				TOOLBAR_Config[] params = configFile.getEnabledParameters(TOOLBAR_Config.class);
				if (ArrayUtils.isNotEmpty(params)) {
					isUseFilter = params[0];
				}
			}
			break;
		}

		if (isUseFilter == null) {
			isUseFilter = new TOOLBAR_Config();
		}
		return isUseFilter.isUse_Filter();
	}

	/**
	 * Reads the toolbar config through the first ungrouped entry; an empty catalog yields an
	 * empty Optional.
	 */
	public Optional<TOOLBAR_Config> getToolbarConfig() {
		// any ToolEntry will do to access the toolbar config of the project
		Iterator<ToolEntry> it = entryIterator();
		if (!it.hasNext()) {
			return Optional.empty();
		}
		ToolEntry anyEntry = it.next();
		AConfigFile configFile = anyEntry.getConfig().getConfigFile();
		if (configFile == null) {
			return Optional.empty();
		}
		TOOLBAR_Config[] params = configFile.getEnabledParameters(TOOLBAR_Config.class);
		if (ArrayUtils.isEmpty(params)) {
			if (Logs.CONFIG.isDebugEnabled()) {
				Logs.CONFIG.debug("No prioritized tools configured in the project.");
			}

			return Optional.empty();
		}
		return Optional.ofNullable(params[0]);
	}

	public ToolGroupEntry findGroup(EToolGroup group) {
		try {
			if (this.groups == null || group == null) {
				return null;
			}

			for (ToolGroupEntry child : this.groups) {
				if (child.belongsTo(group)) {
					return child;
				}
			}
			return null;
		} catch (Exception t) {
			throw ThrowableUtil.create(t);
		}
	}

	@Override
	protected Iterator<ToolGroupEntry> iterateChildren() {
		if (this.groups == null) {
			return null;
		}

		return this.groups.iterator();
	}

	@Override
	public TOOL findToolByBase(Tool_Base base) {
		TOOL found = super.findToolByBase(base);
		if (found != null) {
			return found;
		}

		// Ungrouped tools are searched first, so a base found there wins over a group containing
		// the same base.
		for (ToolGroupEntry tge : this.groups) {
			found = tge.findToolByBase(base);
			if (found != null) {
				break;
			}
		}

		return found;
	}

	public boolean isUseFilter() {
		return useFilter;
	}

	/**
	 * Groups come out in EToolGroup declaration order; a group is skipped when its TOOLGROUP_
	 * child is missing or when ToolGroupEntry.create returns null because no tool is enabled.
	 */
	private static List<ToolGroupEntry> buildGroups(TOOLS_Config toolCfg) {
		List<ToolGroupEntry> collectGroups = new ArrayList<>();
		for (EToolGroup group : EToolGroup.values()) {
			List<? extends LocalizedConfigParameter> chained = toolCfg.getChildren("TOOLGROUP_" + group.name(),
					LocalizedConfigParameter.class);
			// Equivalent to isEmpty: a null or empty child list skips this group.
			if (!CollectionUtils.isNotEmpty(chained)) {
				continue;
			}

			// take the first matching child
			LocalizedConfigParameter sub = chained.get(0);
			CollectionUtils.addIgnoreNull(collectGroups,
					ToolGroupEntry.create(group, collectNumberedTools(sub)));
		}
		return collectGroups;
	}

	private static List<ToolEntry> collectUngroupedTools(LocalizedConfigParameter toolsConf) {
		List<ToolEntry> collect = new ArrayList<>();
		for (TOOL tool : TOOL.values()) {
			String id = tool.name();

			int index = -1;
			Pair<String, Integer> custom = parseUngroupedName(id);
			if (custom != null) {
				id = custom.getLeft();
				index = custom.getRight();
			}

			collect.addAll(loadTools(toolsConf, tool, "TOOL_" + id, index));
		}
		return collect;
	}

	/**
	 * Same walk as collectUngroupedTools, except that names such as CUSTOM_X_2 pick the second
	 * TOOL_CUSTOM_X configuration inside the group.
	 */
	private static List<ToolEntry> collectNumberedTools(LocalizedConfigParameter toolsConf) {
		List<ToolEntry> collect = new ArrayList<>();
		for (TOOL tool : TOOL.values()) {
			String id = tool.name();

			int index = -1;
			Pair<String, Integer> custom = parseNumberedName(id);
			if (custom != null) {
				id = custom.getLeft();
				index = custom.getRight();
			}

			collect.addAll(loadTools(toolsConf, tool, "TOOL_" + id, index));
		}
		return collect;
	}

	private static List<ToolEntry> loadTools(LocalizedConfigParameter toolsConf, TOOL tool, String identifier,
			int index) {
		List<? extends Tool_Base> children = toolsConf.getChildren(identifier, Tool_Base.class);
		if (CollectionUtils.isEmpty(children)) {
			return Collections.emptyList();
		}

		// The index is one-based: index 2 selects children.get(1), and an index beyond the list
		// size yields no entry for this tool.
		if (index != -1) {
			if (children.size() < index) {
				return Collections.emptyList();
			}

			children = Collections.singletonList(children.get(index - 1));
		}

		List<Tool_Base> enabled = expandSpatialTasks(children);

		List<ToolEntry> collect = new ArrayList<>();
		for (Tool_Base base : enabled) {
			// ToolEntry.create returns null for disabled configurations, and addIgnoreNull drops
			// those.
			CollectionUtils.addIgnoreNull(collect,
					ToolEntry.create(tool, base, ToolVisibility.isVisible(base, tool)));
		}
		return collect;
	}

	/**
	 * Replaces each Spatial Analysis configuration by the tasks it provides, so
	 * that every task becomes its own tool entry.
	 */
	private static List<Tool_Base> expandSpatialTasks(List<? extends Tool_Base> children) {
		return children.stream()
				.flatMap(tool -> tool instanceof TOOL_SPATIAL_ANALYSIS_Config
						? spatialTasks((TOOL_SPATIAL_ANALYSIS_Config) tool)
						: Stream.of(tool))
				.collect(Collectors.toList());
	}

	private static Stream<Spatial_Analysis_Task> spatialTasks(TOOL_SPATIAL_ANALYSIS_Config base) {
		return SpatialAnalysisService.forConfig(base).streamTasks();
	}

	@Override
	public ToolNode findSubGroup(EToolGroup subgroup) {
		return this.findGroup(subgroup);
	}

	@Override
	public IToolGroup getToolGroup(EToolGroup group) {
		return this.findGroup(group);
	}

	/**
	 * Identifies tool names of the form {@code CUSTOM_..._UNGROUPED_n}, where n
	 * is the index of the configuration.
	 *
	 * @param name
	 *            of the tool to be tested
	 * @return Pair of tool-name/id and index if the name has this form.
	 *         Otherwise this returns {@code null}
	 */
	static Pair<String, Integer> parseUngroupedName(String name) {
		if (StringUtils.isBlank(name)) {
			return null;
		}

		// The greedy first group takes the longest prefix, so CUSTOM_A_UNGROUPED_3 gives the pair
		// (CUSTOM_A, 3).
		Pattern pattern = Pattern.compile("(CUSTOM_.+)_UNGROUPED_([0-9]+)");
		Matcher matcher = pattern.matcher(name);
		if (matcher.find()) {
			return Pair.of(matcher.group(1), Integer.parseInt(matcher.group(2)));
		}

		return null;
	}

	/**
	 * Identifies tool names of the form {@code CUSTOM_..._n}, where n is the
	 * index of the configuration. Names containing {@code _UNGROUPED_} are
	 * excluded.
	 *
	 * @param str of the tool to be tested
	 * @return Pair of tool-name/id and index if the name has this form.
	 *         Otherwise it returns {@code null}
	 */
	static Pair<String, Integer> parseNumberedName(String str) {
		if (StringUtils.isBlank(str)) {
			return null;
		}

		// find() matches a substring, and the greedy group keeps only the trailing digits:
		// CUSTOM_A_1_12 gives (CUSTOM_A_1, 12).
		Pattern pattern = Pattern.compile("(CUSTOM_.+)_([0-9]+)");
		Matcher matcher = pattern.matcher(str);
		if (matcher.find() && !str.contains("_UNGROUPED_")) {
			return Pair.of(matcher.group(1), Integer.parseInt(matcher.group(2)));
		}

		return null;
	}
}
