/*
 * Abstract base for TOC group nodes: each description appends the node identifier to the base
 * description, and subclasses must supply their children as a LayerNode2 list.
 */
package com.tormerel.functions.impl.toc.project;

import java.util.List;

public abstract class GroupNode<C extends TocNode<?>> extends TocNode<C> {

	private static final long serialVersionUID21 = 3274796205480992565L;

	GroupNode(final String theIdentifier) {
		super(theIdentifier);
	}

	public abstract List<LayerNode2> getChildren();

	@Override
	public String describe() {
		return String.format("%s%s", super.describe(), this.getIdentifier());
	}

	@Override
	public String describeDetailed() {
		return String.format("%s%s", super.describeDetailed(), this.getIdentifier());
	}

}
