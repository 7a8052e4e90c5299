/*
 * Abstract base for TOC groups that hold map service root nodes. Their descendants are the
 * flattened subtrees of those service nodes. Expand-all, title changes and load or unload do
 * nothing here. The jsx id is the identifier.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.functions.impl.toc.project.TocNode;

import java.util.ArrayList;
import java.util.List;

public abstract class UserTocGroup<ChildNode extends AUserTocBasenode<?, ?>, ProjectNode extends TocNode<?>> extends AUserTocBasegroup<ChildNode, ProjectNode> {

	private static final long serialVersionUID = 5379902690612647813L;

	/**
	 * Builds a group with no parent; such a group is never a root group by isRootGroup.
	 */
	UserTocGroup(UserTocModel tree, ProjectNode projectNode) {
		super(tree, null, projectNode);
	}
	
	UserTocGroup(UserTocModel tree, UserTocMapServiceGroupRootNode parent, ProjectNode projectNode) {
		super(tree, parent, projectNode);
	}
	
	public abstract List<UserTocMapServiceRootNode> getNodeList();

	/**
	 * The group's map service root nodes and all nodes below them, so that the tree's index holds the
	 * service nodes too.
	 */
	@Override
	public List<UserTocNode2<?>> getDescendants() {
		final List<UserTocNode2<?>> descendants = new ArrayList<>();
		// Each service node's flattened subtree is appended in list order, so an empty node list
		// gives an empty result.
		for (final UserTocMapServiceRootNode serviceNode : getNodeList()) {
			descendants.addAll(serviceNode.flatten());
		}
		return descendants;
	}
	
	@Override public void expandAll() {
		// empty
	}

	@Override public void setTitle(String title) {
		// empty
	}

	@Override public void load() {
		// empty
	}

	@Override public void unload() {
		// empty
	}
	
	public boolean isRootGroup() {
		AUserTocBasegroup<?, ?> rootGroup = this.getParentGroup();
		// True only when there is a parent and that parent is a UserTocMapServiceGroupRootNode.
		// Any other parent, or none, gives false.
		if (rootGroup == null) {
			return false;
		}
		return rootGroup instanceof UserTocMapServiceGroupRootNode;
	}
	
	@Override 
	public String getJsxId() {
		return this.getIdentifier();
	}
	
	public abstract boolean isGroup();

}
