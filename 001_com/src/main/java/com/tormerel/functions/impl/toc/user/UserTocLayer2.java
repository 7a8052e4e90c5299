/*
 * User-TOC layer node for a service TOC node whose children are created by a shared
 * UserTocNodeCreator when it is constructed. Its other methods scan the direct children to decide
 * whether children may load or expand on toggle, and to set flags on enabled, loaded children that
 * are hidden.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.project.ServiceTocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

class UserTocLayer2 extends AUserTocBaselayer<AUserTocBaselayer<?, ?>, ServiceTocNode> {
    private static final long serialVersionUID = -4576002696589294695L;

	/**
	 * Fetched from the injector once, at class initialization, so the injector must be ready
	 * before the first node is created.
	 */
	private static final UserTocNodeCreator nodeCreator = ApplicationLifecycle.getInjector().getInstance(UserTocNodeCreator.class);

	UserTocLayer2(UserTocModel model, AUserTocBasegroup<?, ?> parent, ServiceTocNode tocNode,
	              boolean expandOnToggle, List<UserQueryLayer> userQueryLayers) {
		super(model, parent, tocNode);
		nodeCreator.createLayerNodes(model, this, tocNode, expandOnToggle, userQueryLayers).forEach(this::addChild);
		// Runs only after all created children have been added.
		updateChildVisibility(false);
	}

    @Override
    boolean canLoadChildren() {
    	// False as soon as one child is enabled, loaded and outside THIS_NODE_ONLY scope; with no
    	// children the result is true.
    	for (AUserTocBasenode node : this) {
			if (node.isEnabled() && node.isLoaded() && !node.isInScope(NodeScope.THIS_NODE_ONLY))
				return false;
		}
    	return true;
    }

	@Override
	boolean canExpandOnToggle() {
		for (AUserTocBasenode node : this) {
			// Mirrors canLoadChildren, but here it is a matching child inside THIS_NODE_ONLY scope
			// that blocks.
			if (node.isEnabled() && node.isLoaded() && node.isInScope(NodeScope.THIS_NODE_ONLY))
				return false;
		}
		return true;
	}

    //sets the flag to false on enabled, loaded children that are not visible
    @Override
    public void load() {
		for (AUserTocBasenode node : this) {
			if (node.isEnabled() && node.isLoaded() && !node.isVisible())
				node.setFlags(false, null, null, null, null, null, true);
		}
    }
    
    //sets the flag to true on enabled, loaded children that are not visible
    @Override
    public void expandAll() {
    	for (AUserTocBasenode node : this) {
			if (node.isEnabled() && node.isLoaded() && !node.isVisible())
				node.setFlags(true, null, null, null, null, null, true);
		}
    }
    
	@Override
	String getTooltip(Separator separator) {
		return "";
	}

}
