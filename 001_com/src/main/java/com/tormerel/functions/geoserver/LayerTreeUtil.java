/*
 * Static helpers for the table-of-contents tree. They pick the root entries, link each entry to
 * its parent container using the parent IDs in the layer infos, and detect pending changes. They
 * also deep-copy an entry map and rebuild its parent links among the copies. While copying,
 * dynamic query layers that the session user may display for a given service definition can be
 * attached before the parent links are set.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LayerTreeUtil {

	private LayerTreeUtil() {
		// prevent instantiation
	}

	/**
	 * Root entries are the ones whose source is null. The result follows the collection's
	 * iteration order and is a snapshot, so removing through the returned iterator does not change
	 * the collection.
	 */
	public static <T extends ServiceType, L extends TocEntry<T>> Iterator<L> filterRootLayers(Collection<L> entries) {
		List<L> result = new ArrayList<L>();
		for (L entry : entries) {
			if (entry.getSource() == null)
				result.add(entry);
		}
		return result.iterator();
	}

	/**
	 * Entries and parents are looked up in rawEntries by identifier. A parent is linked only when
	 * it is a TocContainer; any other type logs a warning. A layer info with a parent but no
	 * matching entry is only traced.
	 */
	public static <T extends ServiceType> void linkLayerHierarchy(Map<String, ? extends TocEntry<T>> rawEntries, Collection<? extends Layer2<T>> layerInfos) {
		for (Layer2<T> layerInfo : layerInfos) {
			TocEntry<T> entry = rawEntries.get(layerInfo.getIdentifier());

			if (layerInfo.getParentLayerID() != null) {
				// set the parent layer (if any)
				TocEntry<T> parent = rawEntries.get(layerInfo.getParentLayerID());
				if (parent != null) {
					if (parent instanceof TocContainer) {
						if (entry != null)
							entry.setSource((TocContainer<T>) parent);
						else {
							Logs.GEOSERVER.trace("Do not display the layer " + layerInfo.toString());
						}
					} else {
						ThrowableUtil.logWarning(Logs.GEOSERVER,
								"failed to resolve hierarchy of layer (" + (entry != null ? entry.getLayerInfo().getName() : layerInfo.getIdentifier()) + "), because it's parent layer ("
										+ parent.getLayerInfo().getName() + ") has not been instantiated as group layer (actual type: "
										+ parent.getClass().getSimpleName() + ")",
								null);
					}
				} else {
					// A WMS layer whose parent ID equals its root ID has no parent entry, so that
					// case is skipped without a warning. Every other unresolved parent is logged.
					if (layerInfo instanceof AResourceLayerWms && layerInfo.getParentLayerID().equals(layerInfo.getRootLayerID())) {
						// WMS layers directly below the root layer have no parent entry
					} else {
						ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to resolve parent layer of layer (" + (entry != null ? entry.getLayerInfo().getName() : layerInfo.getIdentifier()) + ")", null);
					}
				}
			}
		}
	}

	/**
	 * Returns true as soon as the layer itself is dirty, or any entry's display info is dirty, or
	 * the layer state of any mutable entry is dirty. A clean layer with an empty map gives false.
	 */
	public static boolean hasActiveLayers(VisibleLayer vlayer, Map<String, ? extends TocEntry<?>> rawEntryMap) {
		if (vlayer.isDirty())
			return true;
		for (TocEntry<?> entry : rawEntryMap.values()) {
			if (entry.getDisplayInfo().isDirty())
				return true;
			if (entry instanceof MutableTocLayer) {
				if (((MutableTocLayer) entry).getLayerState().isDirty())
					return true;
			}
		}
		return false;
	}

	public static <T extends ServiceType, L extends TocEntry<T>> Map<String, L> cloneLayerMap(Map<String, L> src, ServiceDefinition<?> serviceDefinition) {
		// The LinkedHashMap keeps the source order of the identifiers.
		Map<String, L> myLayers = new LinkedHashMap<>(src.size());
		for (String identifier : src.keySet())
			myLayers.put(identifier, Copyable.deepCopy(src.get(identifier)));

		// Only the copies are passed on, so dynamic layers are never built on the entries in src.
		if (serviceDefinition != null)
			applyUserPermissions(myLayers, serviceDefinition);

		// This second pass needs every copy in myLayers first. It points each copy at the copy of
		// its parent, looked up by the parent's identifier, so the copied tree never links back
		// into src. If that identifier is missing from src, the copy gets a null source.
		for (String identifier : src.keySet()) {
			TocEntry<T> l = null;
			TocEntry<T> par = src.get(identifier).getSource();
			if (par != null) {
				l = myLayers.get(identifier);
				l.setSource((TocContainer<T>) myLayers.get(par.getIdentifier()));
			}
		}

		return myLayers;
	}

	private static <T extends ServiceType, L extends TocEntry<T>> void applyUserPermissions(Map<String, L> src, ServiceDefinition<?> serviceDefinition) {
		// No session or no current user means no dynamic layers are built.
		if (!Subsessions.isSessionSet())
			return;
		User user = SessionUserResolver.getCurrentUser();
		if (user != null) {
			// Query layers allowed for DISPLAY are indexed by identifier and matched against each
			// entry's config ID. Only MutableTocLayer entries receive a dynamic layer.
			Map<String, UserQueryLayer> allowedResources = new HashMap<>();
			for (UserQueryLayer ql : user.getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY, serviceDefinition)) {
				allowedResources.put(ql.getIdentifier(), ql);
			}
			for (TocEntry<T> entry : src.values()) {
				UserQueryLayer dl = allowedResources.get(entry.getLayerInfo().getConfigID());
				if (dl != null) {
					if (entry instanceof MutableTocLayer)
						((MutableTocLayer) entry).buildDynamicLayer(dl);
				}
			}
		}
	}
}
