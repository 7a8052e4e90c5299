/*
 * Static helpers for maps of layer nodes keyed by identifier: linking nodes to their group parents
 * from the base-layer configs, finding root nodes, checking whether any filter asks for a refresh,
 * and copying a node map along with its parent links. The copy works in three steps. It first
 * copies every node, then optionally applies the current user's display authorization to the
 * copies, and only then re-parents each copy to the copied group, so copied nodes never point at
 * original parents.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LayerUtils
{
	private LayerUtils()
	{
	}
	
	/**
	 * Roots are the nodes whose parent is null, kept in the collection's iteration order; the
	 * iterator runs over a separate list, so removing through it does not touch the collection.
	 */
	public static <T extends ServiceMarker, L extends LayerNode<T>> Iterator<L> rootLayerIterator(final Collection<L> layerNodes)
	{
		final List<L> roots = new ArrayList<>();
		
		for (final L layerNode : layerNodes)
		{
			final LayerNode<?> parent = layerNode.getParent();
			if (parent == null)
				roots.add(layerNode);
		}
		
		return roots.iterator();
	}
	
	/**
	 * For each base layer config, the node and its parent are looked up by identifier, and the
	 * parent is set only when that node is a GroupLayer; configs without a parent ID are left
	 * untouched.
	 */
	public static <T extends ServiceMarker> void resolveLayerHierarchy(final Map<String, ? extends LayerNode<T>> nodes, final Collection<? extends BaseLayer<T>> baseLayers)
	{
		for (final BaseLayer<T> config : baseLayers)
		{
			final LayerNode<T> node = nodes.get(config.getIdentifier());
			
			if (config.getParentLayerID() != null)
			{
				final LayerNode<T> groupNode = nodes.get(config.getParentLayerID());
				if (groupNode != null)
				{
					// A child config with no node of its own is only traced, not logged as an
					// error.
					if (groupNode instanceof GroupLayer)
					{
						if (node != null)
							node.setParent(((GroupLayer) groupNode));
						else
							Logs.GEOSERVER.trace("Do not display the layer " + config.toString());
					}
					else
					{
						ThrowableUtil.logError(Logs.GEOSERVER, "failed to resolve hierarchy of layer (" + (node != null ? node.getLayer().getName() : config.getIdentifier()) + "), "
						                                        + "because it's parent layer (" + groupNode.getLayer().getName() + ") "
						                                        + "has not been instantiated as group layer (actual type: " + groupNode.getClass().getSimpleName() + ")",
						                null);
						continue;
					}
				}
				else if (config instanceof AResourceLayerWms && config.getParentLayerID().equals(config.getRootLayerID()))
				{
					/* the parent of the wms layer is its root layer, nothing to resolve */
				}
				else
					ThrowableUtil.logError(Logs.GEOSERVER, "failed to resolve parent layer of layer (" + (node != null ? node.getLayer().getName() : config.getIdentifier()) + ")", null);
			}
		}
	}
	
	/**
	 * Returns true as soon as the global filter, any node's own filter or, for filterable nodes,
	 * the query filter requires a refresh; with an empty node map only the global filter decides.
	 */
	public static boolean needsRefresh(final LayerFilter layerFilter, final Map<String, ? extends LayerNode<?>> nodes)
	{
		if (layerFilter.isRefreshRequired())
			return true;
		
		for (final LayerNode<?> node : nodes.values())
		{
			if (node.getFilter().isRefreshRequired())
				return true;
			
			if (node instanceof FilterableLayer &&
			    ((FilterableLayer<?>) node).getQueryFilter().isRefreshRequired())
				return true;
		}
		
		return false;
	}
	
	public static <T extends ServiceMarker, L extends LayerNode<T>> Map<String, L> copyWithHierarchy(final Map<String, L> nodeLookup,
	                                                                                                 final ServiceConfig<?> source)
	{
		// LinkedHashMap keeps the iteration order of the source lookup in the copy.
		final Map<String, L> nlookup = new LinkedHashMap<>(nodeLookup.size());
		
		for (final String id : nodeLookup.keySet())
			nlookup.put(id, Copyable.copy(nodeLookup.get(id)));
		
		// apply the display authorization of the current user to the copied layers
		if (source != null)
			applyDisplayAuthorization(nlookup, source);
		
		// Parents are resolved by identifier in the new map; if a parent's identifier is missing
		// from the map, the copy is given a null parent.
		for (final String id : nodeLookup.keySet())
		{
			final LayerNode<?> ore = nodeLookup.get(id);
			final LayerNode<?> parent = ore.getParent();
			if (parent != null)
			{
				final LayerNode<?> nre = nlookup.get(id);
				nre.setParent(((GroupLayer) nlookup.get(parent.getIdentifier())));
			}
		}
		
		return nlookup;
	}
	
	/**
	 * Nothing happens outside a subsession or without a current user. Otherwise the query layers
	 * the user may display for the source are indexed by identifier. Each one is then applied to
	 * the filterable node whose layer config ID matches, and nodes without a match keep their
	 * copied state.
	 */
	private static <T extends ServiceMarker, L extends LayerNode<T>> void applyDisplayAuthorization(final Map<String, L> nlookup,
	                                                                                                 final ServiceConfig<?> source)
	{
		// authorized toc information is only available in an authorized subsession context
		if (!SubsessionManager.hasCurrentSubsession())
			return;
		
		final AuthorizedUser currentUser = SessionUserResolver.getCurrentUser();
		if (currentUser != null)
		{
			final Map<String, AbstractQueryLayer> flayers = new HashMap<>();
			for (final AbstractQueryLayer fl : currentUser.filterAuthorized(AbstractQueryLayer.class, EAuthorizableAction.DISPLAY, source))
				flayers.put(fl.getIdentifier(), fl);
			
			for (final LayerNode<T> node : nlookup.values())
			{
				// The lookup key is the layer's config ID, not the node identifier used as key in
				// nlookup.
				final AbstractQueryLayer fl = flayers.get(node.getLayer().getConfigID());
				if (fl != null && node instanceof FilterableLayer<?>)
					((FilterableLayer<T>) node).applyAuthorization(fl);
			}
		}
	}
}
