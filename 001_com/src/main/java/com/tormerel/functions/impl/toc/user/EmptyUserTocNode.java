/*
 * Abstract base for user TOC nodes that keep no state of their own. Its setters and lifecycle
 * calls do nothing, and its queries return fixed answers: enabled, draggable, not loaded, not
 * expandable, unchecked, not dirty, index 0, empty title and null state reference. It accepts no
 * children and iterates over none. Scope and scale checks with THIS_NODE_AND_PARENT_NODES are
 * passed to the parent group when there is one; every other case answers true.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.Iterator;

abstract class EmptyUserTocNode<ChildNode extends AUserTocBasenode<?, ?>, ProjectNode extends TocNode<?>> extends AUserTocBasenode<ChildNode, ProjectNode> {
	
	
	private static final long serialVersionUID = -7805558569265366600L;

	EmptyUserTocNode(UserTocModel tree, AUserTocBasegroup<?, ?> parent, ProjectNode projectNode) {
		super(tree, parent, projectNode);
	}
	
	/**
	 * Expansion is never changed here, so false is always returned.
	 */
	@Override public boolean updateExpanded(boolean expand) {
		return false;
	}

	@Override void setEnabled(boolean enabled) {
		// empty
	}

	@Override public void reset() {
		// empty
	}

	@Override public void expandAll() {
		// empty
	}

	@Override void setAllowLegend(boolean allowed) {
		// empty
	}

	@Override void setExpandable(boolean expandable) {
		// empty
	}

	@Override void setChecked(boolean checked) {
		// empty
	}

	@Override void setSwitchable(boolean switchable) {
		// empty
	}
	
	@Override public void setFlags(Boolean visible, Boolean expanded, Boolean expandable, Boolean enabled, Boolean checked, Boolean switchable, boolean allowLegend) {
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

	@Override public void setOpacity(double opacity) {
		// empty
	}

	@Override public boolean isDraggable() {
		return true;
	}

	@Override public boolean isDirty() {
		return false;
	}

	@Override public boolean hasScope(NodeScope scope) {
		// With THIS_NODE_AND_PARENT_NODES, the answer comes from the parent group up the chain.
		// For any other scope, or with no parent, the node itself counts as having the scope.
		if (scope == NodeScope.THIS_NODE_AND_PARENT_NODES && this.getParentGroup() != null) {
			return this.getParentGroup().hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
		}
		return true;
	}
	
	@Override public boolean isEnabled() {
		return true;
	}

	@Override public boolean isLoaded() {
		return false;
	}

	@Override public boolean isExpandable() {
		return false;
	}

	@Override public boolean isChecked() {
		return false;
	}

	/**
	 * Returns null, because the node has no state reference of its own.
	 */
	@Override public State_Base_Reference getStateReference() {
		return null;
	}

	@Override public void refresh() {
		// empty
	}

	@Override public boolean isInScope(NodeScope scope) {
		// Follows the same rule as hasScope: the parent's answer for THIS_NODE_AND_PARENT_NODES,
		// otherwise true.
		if (scope == NodeScope.THIS_NODE_AND_PARENT_NODES && this.getParentGroup() != null) {
			return this.getParentGroup().isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
		}
		return true;
	}

	@Override public boolean isVisibleAt(double scale, NodeScope scope) {
		// For example, with THIS_NODE_AND_PARENT_NODES and a parent group hidden at scale 50000,
		// this returns false at that scale. Without a parent it returns true at any scale.
		if (scope == NodeScope.THIS_NODE_AND_PARENT_NODES && this.getParentGroup() != null) {
			return this.getParentGroup().isVisibleAt(scale, NodeScope.THIS_NODE_AND_PARENT_NODES);
		} else {
			return true;
		}
	}

	@Override public boolean isRoot() {
		return false;
	}
	
	@Override public int getIndex() {
		return 0;
	}
	

	/**
	 * Children passed in are dropped, so the iterator below stays empty.
	 */
	@Override public void addChild(ChildNode child) {
		// empty
	}

	@Override public Iterator<ChildNode> iterator() {
		// hasNext is always false, next returns null instead of throwing NoSuchElementException,
		// and remove is ignored.
		return new Iterator<ChildNode>() {
			@Override public boolean hasNext() {
				return false;
			}
			@Override public ChildNode next() {
				return null;
			}
			@Override public void remove() {
				// empty
			}
		};
	}
	
	@Override 
	public String getTitle() {
		return "";
	}
	
	
}
