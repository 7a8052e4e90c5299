/*
 * Resolves basemap view descriptors from the current project session's basemap registry and finds
 * basemap nodes inside a user TOC model. The config and saved-state lookups copy visibility,
 * expansion and switcher status onto the descriptor they find before returning it. The node
 * lookups read the tree's primary, fallback or current basemap node. Nodes are matched to
 * descriptors by identifier.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.layers.BasemapViewRegistry;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class BasemapLookup implements UserTocBasemapLookup {

	/**
	 * Passes on the registry's preferred basemap view as it is, so the result is empty when the
	 * registry has no preferred view.
	 */
	@Override public Optional<ToggleableNode> findBasemap() {
		return ProjectSession.getCurrent().getBasemaps().getPreferredBasemapView();
	}
	
	@Override
	public Optional<ToggleableNode> findBasemapByConfig(BASEMAP_MODEL_REFERENCE_Config bm) {
		// A null config gives an empty result rather than an exception.
		if (bm == null) {
			return Optional.empty();
		}
		BasemapViewRegistry registry = ProjectSession.getCurrent().getBasemaps();
		LocalizedConfigParameter ref = (LocalizedConfigParameter) bm.getRef_Basemap_Model();
		Object id = null;
		// Only the two model config kinds carry an id. Any other reference, including a null one
		// (instanceof is false for null), ends in an AssertionError.
		if (ref instanceof BASEMAP_MODEL_Config) {
			BASEMAP_MODEL_Config y = (BASEMAP_MODEL_Config) ref;
			id = y.getId_Basemap_Model();
		} else if (ref instanceof BASEMAP_MODEL_BLANK_Config) {
			BASEMAP_MODEL_BLANK_Config z = (BASEMAP_MODEL_BLANK_Config) ref;
			id = z.getId_Basemap_Model();
		} else {
			throw new AssertionError("basemap");
		}
		// The id is turned into a string with String.valueOf, so a numeric id 12 is looked up as
		// "12".
		final Optional<ToggleableNode> v = registry.getBasemapViewById(String.valueOf(id));
		if (v.isPresent()) {
			// The config's expandable flag becomes the view's visibility, isIsexpd its expansion,
			// and the switcher value its status. These are written onto the found descriptor
			// before it is returned.
			v.get().setVisible(bm.isExpandable());
			v.get().setExpanded(bm.isIsexpd());
			v.get().setStatus(bm.getSwitcher_Active());
		}
		return v;
	}
	
	@Override
	public Optional<ToggleableNode> findBasemapByState(State_Basemap_Model bm) {
		// Unlike the config variant, a null state is rejected with an exception instead of giving
		// an empty result.
		Validate.notNull(bm);
		final Optional<ToggleableNode> v = ProjectSession.getCurrent().getBasemaps().getBasemapViewById(String.valueOf(bm.getId_Basemap_Model()));
		if (v.isPresent()) {
			v.get().setVisible(bm.isExpandable());
			v.get().setExpanded(bm.isExpanded());
			// The saved switcher value is converted with Status_On_Off_List.fromValue before it is
			// set.
			v.get().setStatus(Status_On_Off_List.fromValue(bm.getSwitcher_Active()));
		}
		return v;
	}

	@Override
	public Optional<UserTocNode> findBasemapNode(UserTocModel tree) {
		Validate.notNull(tree);
		final UserTocNode primaryMatch = tree.getPrimaryBasemapNode();
		final UserTocNode fallbackMatch = tree.getFallbackBasemapNode();
		// The primary basemap node wins. The fallback is used only when there is no primary, and
		// the result is empty when neither is set.
		if (primaryMatch != null) {
			return Optional.of(primaryMatch);
		}
		if (fallbackMatch != null) {
			return Optional.of(fallbackMatch);
		}
		return Optional.empty();
	}

	@Override
	public Optional<ToggleableNode> findBasemapDescriptor(UserTocModel tree) {
		Validate.notNull(tree);
		final UserTocNode activeNode = tree.getCurrentBasemapNode();
		// With no current basemap node there is nothing to look up, so the result is empty.
		// Otherwise the registry is searched by that node's identifier.
		if (activeNode == null) {
			return Optional.empty();
		}
		return ProjectSession.getCurrent().getBasemaps().getBasemapViewById(activeNode.getIdentifier());
	}
	
	@Override
	public UserTocNode createBasemapNode(UserTocModel tree, ToggleableNode descriptor) {
		Validate.notNull(tree);
		Validate.notNull(descriptor);
		UserTocNode node = null;
		// Finds an existing node; it does not make one. This is a linear search over the tree's
		// basemap nodes by identifier, and StringUtils.equals also treats two null identifiers as
		// equal. The first match wins.
		for (final UserTocNode n : tree.getBasemapNodes()) {
			if (StringUtils.equals(n.getIdentifier(), descriptor.getIdentifier())) {
				node = n;
				break;
			}
		}
		if (node == null) {
			// No matching node is an error: the RuntimeException names the descriptor's
			// identifier.
			throw new RuntimeException(String.format("Basemap not found for ID: %s", descriptor.getIdentifier()));
		}
		return node;
	}

}
