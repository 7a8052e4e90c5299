/*
 * Builds basemap keys by putting "bm_" in front of keys shaped by TocUtils, and disables repeated
 * service references inside basemap models. Group, service and plain-id keys get the prefix only
 * when a parent or node is passed, while toBasemapKey always adds it. BasemapLayerKeys gives a
 * query layer's own key, then one key for each group of the matching basemap model that references
 * the layer's service. It finds the models by walking the layer config's parents up to a
 * LAYERCONFIG.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.util.OptionalConverters;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public final class BasemapUtils {
	private static final String PREFIX = "bm";
	
	private BasemapUtils() {}

	/**
	 * With a parent and a group whose id is 7, the result is "bm_group_hc7". With a null parent it
	 * is "group_hc7".
	 */
	public static String getBasemapGroupKey(LocalizedConfigParameter parent, MAPSERVICE_GROUP_Config group) {
		String result = parent != null ? PREFIX + "_" : "";
		return result + TocUtils.groupKey(group);
	}

	/**
	 * A null group gives the prefixed service id alone. For example, a parent, group 7 and service
	 * "s1" give "bm_group_hc7_s1".
	 */
	public static String getBasemapServiceKey(LocalizedConfigParameter parent, MAPSERVICE_GROUP_Config serviceGroupConfig, ServiceSource<?> mapServiceConfig) {
		Validate.notNull(mapServiceConfig);
		String result = parent != null ? PREFIX + "_" : "";
		return result + TocUtils.groupServiceKey(serviceGroupConfig, mapServiceConfig);
	}

	/** Use when using a prefix for node-types before appending any ID or key - adds the {@link #PREFIX} if a node is given */
	public static String prefixKey(String id, ToggleableNode node) {
		// The id must not be blank. The node only decides whether the prefix is added.
		Validate.notBlank(id);
		String result = node != null ? PREFIX + "_" : "";
		return result + id;
	}

	/** Convert any key to a basemap-key */
	public static String toBasemapKey(String key) {
		Validate.notBlank(key);
		return PREFIX + "_" + key;
	}

	public static String getPrefix() {
		return PREFIX;
	}

	public static boolean isBasemapKey(String key) {
		Validate.notBlank(key);
		// The test is for "bm" alone, not "bm_", so any key starting with those two letters
		// returns true.
		return key.startsWith(PREFIX);
	}

	/**
	 * Checks for duplicate/multiple "MAPSERVICE_REFERENCE(_WMS)" entries on the same "MAPSERVICE(_WMS)" and disables them.<br>
	 * Multiple "MAPSERVICE_REFERENCE(_WMS)" entries for a WMS based service (service with layers) are kept.
	 */
	public static void collectBasemapReferences(BASEMAP_MODELS_Config basemaps) {
		Validate.notNull(basemaps);
		// Each model starts with an empty set, so the same service used in two models is not a
		// repeat. Within a model, collectReferences disables repeated non-WMS references, and each
		// group entry is checked against its own set.
		for (BASEMAP_MODEL_Config model : basemaps.getBASEMAP_MODELS()) {
			// NOTE :: one set of service IDs per basemap model
			Set<String> ids = new HashSet<>();
			// NOTE :: references and groups of the model (group entries are handled by "collectReferences")
			for (LocalizedConfigParameter ref : model.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS()) {
				TocUtils.collectReferences(ref, ids);
			}
		}
	}

	public static class BasemapLayerKeys {
		public static Stream<String> getBasemapLayerKeys(UserQueryLayer queryLayer, ToggleableNode model) {
			if (model == null) {
				return Stream.empty();
			}
			// A null model yields nothing, not even the plain key. Otherwise the plain layer key
			// comes first, followed by the group keys.
			return Stream.concat(Stream.of(getLayerKey(queryLayer)), getModelLayerKeys(queryLayer, model));
		}

		/** Basemap key of a layer. */
		private static String getLayerKey(AUserLayer<?> userLayer) {
			return buildLayerKey(userLayer.getSource().getIdentifier(), userLayer.getLayerObject().getIdentifier());
		}

		private static String buildLayerKey(String id0, String id1) {
			if (StringUtils.isBlank(id0) && StringUtils.isBlank(id1)) {
				throw new IllegalArgumentException("id0 && id1 are blank");
			}
			String id0Prefix = StringUtils.isBlank(id0) ? "" : id0;
			// Worked cases: ("s1", "L2") gives "bm_s1_L2", ("", "L2") gives "bm_L2" and ("s1",
			// null) gives "bm_s1". Two blank ids throw earlier.
			String id1Separator = StringUtils.isBlank(id1) ? "" : (StringUtils.isBlank(id0) ? id1 : "_" + id1);
			return PREFIX + "_" + id0Prefix + id1Separator;
		}

		/** Get group-query keys of the given basemap model if available on the parent config. */
		private static Stream<String> getModelLayerKeys(UserQueryLayer queryLayer, ToggleableNode node) {
			Optional<BASEMAP_MODELS_Config> basemapConfig = findBasemapModels(queryLayer);
			if (!basemapConfig.isPresent()) {
				return Stream.empty();
			}
			BASEMAP_MODEL_Config model = null;
			for (BASEMAP_MODEL_Config m : basemapConfig.get().getBASEMAP_MODELS()) {
				// Identifiers are compared by value.
				if (StringUtils.equals(String.valueOf(m.getId_Basemap_Model()), node.getIdentifier())) {
					model = m;
					break;
				}
			}
			if (model == null) {
				return Stream.empty();
			}
			// Only group entries give keys, and plain references are skipped. Groups that don't
			// reference the layer's service give an empty Optional and are dropped.
			return model
					.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS()
					.stream()
					.filter(MAPSERVICE_GROUP_Config.class::isInstance)
					.map(MAPSERVICE_GROUP_Config.class::cast)
					.map(group -> getGroupLayerKey(queryLayer, group))
					.flatMap(OptionalConverters::toStream);
		}

		private static Optional<BASEMAP_MODELS_Config> findBasemapModels(UserQueryLayer queryLayer) {
			// Gives empty if the layer, its config or a parent is null. It also gives empty unless
			// the config's parent is a LAYERLIST whose parent is a LAYERCONFIG.
			return Optional.ofNullable(queryLayer)
				.map(UserQueryLayer::getConfig4)
				.map(ConfigParameter::getParent)
				.filter(LAYERLIST_Config.class::isInstance)
				.map(ConfigParameter::getParent)
				.filter(LAYERCONFIG_Config.class::isInstance)
				.map(LAYERCONFIG_Config.class::cast)
				.map(LAYERCONFIG_Config::getBASEMAP_MODELS);
		}

		private static Optional<String> getGroupLayerKey(UserQueryLayer queryLayer, MAPSERVICE_GROUP_Config group) {
			// The found service only serves as a presence check. The key is built from the group
			// and the layer's own source.
			return findGroupService(queryLayer.getSource(), group).map(ref -> buildGroupLayerKey(queryLayer, group));
		}

		/**
		 * Each reference target is cast to Service. The first one whose identifier equals the
		 * source's identifier is returned.
		 */
		private static Optional<Service> findGroupService(ServiceSource<?> serviceSource, MAPSERVICE_GROUP_Config group) {
			return group
				.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS()
				.stream()
				.map(reference -> (Service) reference.getRef_Mapservice())
				.filter(ref -> StringUtils.equals(ref.getIdentifier(), serviceSource.getIdentifier()))
				.findFirst();
		}

		private static String buildGroupLayerKey(UserQueryLayer queryLayer, MAPSERVICE_GROUP_Config group) {
			// For example, group 7, service "s1" and layer "L2" give "bm_group_hc7_s1_L2".
			return buildLayerKey(TocUtils.groupServiceKey(group, queryLayer.getSource()), queryLayer.getLayerObject().getIdentifier());
		}
	}
}
