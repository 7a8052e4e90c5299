/*
 * Common state contract for every TOC node: identity, name, its two values, child iteration, and
 * the visibility, switch, expansion, grouping and lazy-loading flags.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.impl.toc.NamedTocEntry;

import java.io.Serializable;

public interface TocNodeState<C extends TocNode<?>> extends ValuePair, Identifiable, NamedTocEntry,
		Serializable, Iterable<C> {

	boolean isVisible();

	boolean isExpandable();

	boolean isExpanded2();

	boolean isVisibleInToc();

	boolean isSwitchable();

	boolean isGroup();

	boolean isLazy();

	String getDisplayName();
}
