package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;

import java.util.Collection;
import java.util.List;

/**
 * Turns TOC config entries into node trees, one node per enabled, resolvable entry.
 */
public interface NodeFactory {

	/**
	 * Creates an entry node for given reference.
	 */
	TocNode createReferenceNode(TocEntry tocEntry, ServiceSource<?> service, MAPSERVICE_REFERENCE_Config entry, String mapGroupId);

	/**
	 * Transforms given TOC config to nodes.
	 */
	Collection<TocNode> createNodes(TocEntry tocEntry, final List<com.tormerel.core.config.LocalizedConfigParameter> tocConfig);

}
