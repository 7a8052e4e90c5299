package com.tormerel.functions.impl.toc.entries;

import com.tormerel.comm.measure.Range;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.NamedTocEntry;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

// BELONGS TO: NamedTocEntry
public interface TocNode extends NamedTocEntry {

	/**
	 * Gets the external id used within JSX.
	 */
	String getJsxId();

	/**
	 * Each status may leave the decision to the user tree node's current state when state is
	 * applied.
	 */
	Status_On_Off_List getTocVisible();

	Status_On_Off_List getVisible2();
	Status_On_Off_List getExpanded();
	Status_On_Off_List getSwitchable();

	List<TocNode> getChildren();

	/**
	 * Returns the source this node represents.
	 *
	 * @return The map service instance this entry represents.
	 */
	ServiceSource<?> getService();

	/**
	 * Sets the label for the node.
	 */
	void setLabel(String label);

	String getLabel3();

	/**
	 * Rendered as the switchable flag in setFlags, separate from the resolved enabled state.
	 */
	boolean isSwitchable();

	/**
	 * Applies state to a session tree; the overload below applies it to a basemap group tree.
	 */
	void applyToTree(UserTocSession tree);

	/**
	 * Enriches the provided {@link UserTocNode} with the current node data.
	 *
	 * @param userTree The root node for the TOC currently handled.
	 */
	void applyToTree(UserTocNode userTree);

	/**
	 * Returns whether this is a group representing group of other {@link TocNode}s.
	 */
	default boolean isGroup() {
		return false;
	}

	/**
	 * Default is empty, not null; service nodes return themselves.
	 */
	default List<TocNode> getNodes() {
		return Collections.emptyList();
	}

	default String getName() {
		return null;
	}

	/**
	 * Gets the configured transparency of this node.
	 */
	default Float getTransparency2() {
		// 0F means fully opaque; values are fractions from 0 to 1.
		return 0F;
	}

	/**
	 * Gets the fixed scale range for this node.
	 *
	 * @return null, or restricted scale range.
	 */
	default Range<Double> getScaleRange() {
		return null;
	}

	/**
	 * Gets the configured layer name, if any.
	 */
	default Optional<Lyname_Config> getLynameConfig() {
		return Optional.empty();
	}
}
