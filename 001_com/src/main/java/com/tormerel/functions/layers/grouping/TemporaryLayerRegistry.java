/*
 * Keeps the layers a user adds temporarily to a map and keeps the user's table of contents in
 * step, with one registry per subsession. addLayer registers a layer, creating the service node
 * when needed, and attaches it to the service's map document; removeLayer detaches it again.
 * Lookups and query listings search the sub layers of the registered layers. getLayersByService
 * walks a service's flattened TOC nodes and matches them to registered layers. The identifier set
 * only grows, which isTemporaryLayer depends on.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.GroupLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.RasterLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.controller.state.UploadItemKey;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.impl.upload.LayerPosition;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public final class TemporaryLayerRegistry<T extends ServiceType> implements SessionValue, UserTocServiceAccess {

	/**
	 * With a current subsession the instance is created once and stored under TEMPORARY_LAYERS, so
	 * later calls share it whatever type argument they use. Without one, each call returns a new
	 * registry that nothing keeps.
	 */
	public static <T extends ServiceType> TemporaryLayerRegistry<T> getInstance(Class<T> concrete) {
		if (Subsessions.getCurrentSession() != null) {
			if (!Subsessions.hasAttribute(SessionAttribute.ID.TEMPORARY_LAYERS)) {
				Subsessions.setAttribute(SessionAttribute.ID.TEMPORARY_LAYERS, new TemporaryLayerRegistry<T>());
			}
			return (TemporaryLayerRegistry<T>) Subsessions.getAttributeValue(SessionAttribute.ID.TEMPORARY_LAYERS);
		} else {
			return new TemporaryLayerRegistry<T>();
		}
	}

	/**
	 * Layers added through addLayer, in insertion order; lookups go through each entry's
	 * getSubLayers2 list.
	 */
	private final List<ServiceLayer2<T>> layers = new ArrayList<>();

	/**
	 * Identifiers of every layer ever added; removeLayer leaves them in place.
	 */
	private final HashSet<String> layerIdentifiers = new HashSet<>();

	private GeoDataPackage<T> listener;

	private TemporaryLayerRegistry() {
	}

	// registered earlier, but no longer found among the current sub layers
	public boolean isTemporaryLayer(String layerIdentifier) {
		// After removeLayer this returns true for the removed identifier, unless another
		// registered layer still lists it among its sub layers.
		if (layerIdentifiers.contains(layerIdentifier)) {
			if (findLayer(layerIdentifier) == null) {
				return true;
			}
		}
		return false;
	}

	public void setListener(GeoDataPackage<T> listener) {
		this.listener = listener;
	}

	public GeoDataPackage<T> getListener() {
		return listener;
	}

	public void addLayer(ServiceSource<T> serviceRef, ServiceLayer2<T> added, LayerPosition position) {
		UserTocSession session = getTocService().getSession();
		// The service node is created only when missing, so a second layer for the same service
		// reuses it.
		if (session.findServiceNode(serviceRef) == null) {
			session.addServiceNode(serviceRef);
		}
		layers.add(added);

		// serviceRef must be a ServiceDefinition, since it is cast to one to find the map
		// document.
		MapDocument map = session.findMapDocument((ServiceDefinition) serviceRef);
		// The map document returns the layer that now holds the added one, and the TOC attaches
		// the service there at the requested position.
		HierarchicalLayer parent = map.addLayer(added);
		getTocService().getSession().attachService(serviceRef, map, parent, position);
		layerIdentifiers.add(added.getIdentifier());
	}

	public ServiceLayer2<T> removeLayer(String layerIdentifier) {
		for (ServiceLayer2<T> current : layers) {
			// Entries match on the joined service and layer identifiers, so callers pass the
			// combined TOC id, not the bare layer id.
			String currentIdentifier = TocUtils.joinIds(current.getServiceRef().getIdentifier(), current.getIdentifier());
			if (currentIdentifier.equals(layerIdentifier)) {
				UserTocSession session = getTocService().getSession();
				// Removing during the for-each loop works only because the method returns right
				// after, before the iterator advances again.
				layers.remove(current);
				session.findMapDocument((ServiceDefinition) current.getServiceRef()).findLayerGroup(current.getIdentifier());

				session = getTocService().getSession();
				session.removeLayerNode(current.getServiceRef(), current.getIdentifier());

				return current;
			}
		}
		throw ThrowableUtil.create("failed to remove temporary layer (" + layerIdentifier + ") because it could not be found", null);
	}

	public Map<UploadItemKey, List<DynamicLayer<?>>> getLayersByService(ServiceSource<?> serviceRef) {
		// Identifiers come from the service's flattened TOC nodes, so the result follows TOC
		// order, not registration order.
		String[] identifiers = getTocChildIdentifiers(getTocService().getSession(), serviceRef);
		// A null or unknown service gives no identifiers and so an empty map.
		if (ArrayUtils.isEmpty(identifiers)) {
			return new HashMap<>(0);
		}
		Map<UploadItemKey, List<DynamicLayer<?>>> children = new LinkedHashMap<>(layers.size());
		for (int i = 0; i < identifiers.length; i++) {
			String candidate = identifiers[i];
			// Non-numeric node identifiers are skipped; for example, a node "5" picks up the
			// registered layer whose identifier is "5".
			if (NumberParser.isNumeric(candidate)) {
				for (ServiceLayer2<T> current : layers) {
					if (StringUtils.equals(current.getIdentifier(), candidate)) {
						// Each supported layer kind gets its own key, mapped to those of its sub
						// layers that are DynamicLayer instances; other kinds are left out.
						if (current instanceof GroupLayer) {
							children.put(new UploadItemKey((GroupLayer) current), filterFeatureLayers(current.getSubLayers2()));
						}
						if (current instanceof DynamicFeatureLayer) {
							children.put(new UploadItemKey((DynamicFeatureLayer) current), filterFeatureLayers(current.getSubLayers2()));
						}
						if (current instanceof RasterLayer) {
							children.put(new UploadItemKey((RasterLayer) current), filterFeatureLayers(current.getSubLayers2()));
						}
					}
				}
			}
		}
		return children;
	}

	public List<UserQueryLayer> getQueriesByGeometryType(EditLayer<?> editLayer) {
		List<UserQueryLayer> result = new ArrayList<>();
		for (ConfigurableLayer<?> current : getQueryableLayers()) {
			// Keeps the user query of each queryable layer whose geometry type equals that of the
			// edit layer's feature layer.
			if (current.getGeometryType() == editLayer.getFeatureLayer().getGeometryType()) {
				result.add(current.getUserQuery());
			}
		}
		return result;
	}

	public List<ThematicUserLayer> getQueriesByAction(EAuthorizableAction action) {
		List<ThematicUserLayer> result = new ArrayList<>();
		// This local list shadows the layers field and holds the queryable sub layers.
		List<ConfigurableLayer<T>> layers = getQueryableLayers();
		for (ConfigurableLayer<T> current : layers) {
			// A null action skips filtering, so every queryable layer's query is returned.
			if ((action != null) && !isAllowedFor(action, current)) {
				continue;
			}
			result.add(current.getUserQuery());
		}
		return result;
	}

	public List<ConfigurableLayer<T>> getQueryableLayers() {
		List<ServiceLayer2<T>> allLayers = collectAllLayers();
		List<ConfigurableLayer<T>> result = new ArrayList<>();
		for (ServiceLayer2<T> current : allLayers) {
			if (current instanceof ConfigurableLayer) {
				result.add((ConfigurableLayer<T>) current);
			}
		}
		return result;
	}

	/**
	 * Returns null both when the identifier is unknown and when the layer found is not
	 * configurable.
	 */
	public ConfigurableLayer<T> getQueryableLayer(String layerIdentifier) {
		ServiceLayer2<T> candidate = findLayer(layerIdentifier);
		if ((candidate != null) && (candidate instanceof ConfigurableLayer)) {
			return (ConfigurableLayer<T>) candidate;
		}
		return null;
	}

	protected static boolean isAllowedFor(EAuthorizableAction action, ConfigurableLayer<?> current) {
		// Spatial selection and identify need a non-null geometry type that reports itself
		// selectable; every other action is allowed.
		switch (action) {
		case SELECT_SPATIAL:
		case IDENTIFY:
			return (current.getGeometryType() != null) && current.getGeometryType().isSelectable();
		default:
			return true;
		}
	}

	private List<DynamicLayer<?>> filterFeatureLayers(List<? extends ServiceLayer2<T>> serviceLayers) {
		List<DynamicLayer<?>> result = new ArrayList<>();
		for (ServiceLayer2<T> current : serviceLayers) {
			if (current instanceof DynamicLayer) {
				result.add((DynamicLayer<?>) current);
			}
		}

		return result;
	}

	/**
	 * Returns the first sub layer, in registration order, whose identifier equals the argument, or
	 * null.
	 */
	private ServiceLayer2<T> findLayer(String identifier) {
		List<ServiceLayer2<T>> allLayers = collectAllLayers();

		for (ServiceLayer2<T> current : allLayers) {
			if (current.getIdentifier().equals(identifier)) {
				return current;
			}
		}
		return null;
	}

	/**
	 * Concatenates the getSubLayers2 lists of the registered layers in insertion order, keeping
	 * duplicates.
	 */
	private List<ServiceLayer2<T>> collectAllLayers() {
		List<ServiceLayer2<T>> result = new ArrayList<>();
		for (ServiceLayer2<T> current : layers) {
			result.addAll(current.getSubLayers2());
		}
		return result;
	}

	private static String[] getTocChildIdentifiers(UserTocSession session, ServiceSource<?> serviceRef) {
		// Yields an empty array for a null reference, or when the session has no map service root
		// node with that identifier.
		if (serviceRef == null) {
			return new String[0];
		}
		UserTocMapServiceRootNode node = findTocMapService(session, serviceRef.getIdentifier());
		if (node == null) {
			return new String[0];
		}
		List<UserTocNode2<?>> flatten = node.flatten();
		String[] result = new String[flatten.size()];
		int current = 0;
		for (UserTocNode2<?> currentTocNode : flatten) {
			result[current++] = currentTocNode.getIdentifier();
		}
		return result;
	}

	private static UserTocMapServiceRootNode findTocMapService(UserTocSession session, String serviceIdentifier) {
		UserTocNode candidate = session.findNode(serviceIdentifier);
		// Any other node kind under that identifier counts as not found.
		if (candidate != null && candidate instanceof UserTocMapServiceRootNode) {
			return (UserTocMapServiceRootNode) candidate;
		}
		return null;
	}
}
