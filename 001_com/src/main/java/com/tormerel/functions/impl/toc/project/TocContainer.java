/*
 * Root of a project TOC. It is iterable over its top-level group nodes and exposes the display,
 * refresh and map-view settings plus the basemaps, spatial references and legend services.
 * toTreeString renders the whole node tree for logging by recursing through appendTree.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.toc.Titled;

import java.util.Collection;
import java.util.List;

public interface TocContainer
		extends Iterable<TocGroupNode<?>>, Titled {

	int getOrder();

	int getDepth();

	boolean isRoot();

	boolean isCollapsed();

	boolean isCheckable();

	boolean isVisible();

	boolean isChecked();

	int getDrawOrder();

	boolean isOpaque();

	Collection<TocGroupNode<?>> getChildren();

	Collection<BasemapNode> getBasemaps();

	List<ISpatialReference> getSpatialReferences();

	List<MapServiceRest> getLegendItems();

	boolean isDynamic();

	boolean isAutoUpdateMap();

	int getAutoUpdateTimeout();

	boolean isTocRowHeightDynamic();

	boolean isShowTocMode();

	boolean isShowVisibleScaleLevels();

	/**
	 * Whether the project defines map views (representation models).
	 */
	boolean isMapViewActive();

	/**
	 * The tree of the container as text for the logs: its label, then one node a line, indented by
	 * its depth.
	 */
	default String toTreeString() {
		// String.valueOf turns a null label into "null" instead of failing.
		StringBuilder tree = new StringBuilder(String.valueOf(getLabel()));
		for (TocGroupNode<?> group : this) {
			appendTree(tree, group, 1);
		}
		return tree.toString();
	}

	/**
	 * Indents by two spaces per level: top-level groups at depth 1 get two spaces, their children
	 * four. The recursion goes as deep as the tree.
	 */
	private static void appendTree(StringBuilder tree, TocNode<?> node, int depth) {
		tree.append(System.lineSeparator()).append("  ".repeat(depth)).append(node.getLabel());
		for (Object child : node) {
			// Children that are not TocNode instances are skipped, along with everything beneath
			// them.
			if (child instanceof TocNode) {
				appendTree(tree, (TocNode<?>) child, depth + 1);
			}
		}
	}
}
