/*
 * Builds and tests the string ids that mark TOC entries as belonging to a basemap; all of them
 * share the "bm" prefix, joined to the rest by an underscore. The top-level helpers either add
 * that prefix only when a basemap-related argument is non-null, or add it unconditionally, or
 * check for it. UserLayerBasemaps derives the basemap ids for one user layer inside a basemap
 * model: the layer's own id, plus one id for each service group of that model that references the
 * layer's map service. It finds that model by walking the layer's config up to the basemap model
 * list. collectMapServices passes each model's references and groups to
 * TocUtils.registerUniqueService.
 */
package com.tormerel.functions.impl.toc.util;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.functions.common.OptionalStreams;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.toc.model.basemap.BasemapModel;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Utility class for creating and manipulating basemap IDs.
 */
public final class BasemapIdentifiers {

	/**
	 * The builders here join this prefix to the rest with an underscore, so group "g1" becomes
	 * "bm_g1".
	 */
	private static final String PREFIX = "bm";

	private BasemapIdentifiers() {
	}

	/**
	 * Returns a prefixed id ("bm_" + identifier) if {@code pmConfig} is not {@code null}, otherwise the group
	 * identifier.
	 */
	public static String prefixedGroupId(ConditionConfig pmConfig, MAPSERVICE_GROUP_Config groupConfig) {
		// Only the null check on pmConfig matters; its content is never read. Example: group id
		// "g1" gives "bm_g1" with a config and "g1" without.
		String prefix = pmConfig != null ? PREFIX + "_" : "";
		String groupId = TocUtils.groupId(groupConfig);
		return prefix + groupId;
	}

	/**
	 * Returns a prefixed id ("bm_" + identifier) if {@code coreConfig} is not {@code null}, otherwise the group
	 * service key.
	 */
	public static String prefixedServiceId(ConditionConfig  coreConfig, MAPSERVICE_GROUP_Config groupConfig, LayerSource<?> mapService) {
		Validate.notNull(mapService);
		// mapService is checked first because the service key is derived from it; coreConfig only
		// decides the prefix.
		String prefix = coreConfig != null ? PREFIX + "_" : "";
		String groupServiceKey = TocUtils.groupServiceKey(groupConfig, mapService);
		return prefix + groupServiceKey;
	}

	/**
	 * Returns a prefixed id ("bm_" + identifier) if {@code basemapModel} is not {@code null}, otherwise the identifier.
	 */
	public static String prefixedIdentifier(String identifier, BasemapModel basemapModel) {
		// A null or blank identifier throws before the prefix is chosen, so the unprefixed branch
		// never returns a blank id either.
		Validate.notBlank(identifier);
		String prefix = basemapModel != null ? PREFIX + "_" : "";
		return prefix + identifier;
	}

	/**
	 * Prepends "bm_" to the given identifier.
	 */
	public static String prefixIdentifier(String identifier) {
		Validate.notBlank(identifier);
		return new StringBuilder(PREFIX).append("_").append(identifier).toString();
	}

	/**
	 * Returns the basemap id prefix ("bm").
	 */
	public static String getPrefix() {
		return PREFIX;
	}

	/**
	 * Returns {@code true} if {@code id} starts with "bm".
	 */
	public static boolean isBasemapId(String id) {
		// Null or blank ids throw instead of returning false. Only the bare "bm" is tested, not
		// the underscore, so any id beginning with those two letters counts.
		Validate.notBlank(id);
		return id.startsWith(PREFIX);
	}

	/**
	 * A new set is created for each model, so duplicates are tracked within one model only, and no
	 * set outlives its loop pass.
	 */
	public static void collectMapServices(BASEMAP_MODELS_Config basemapModels) {
		Validate.notNull(basemapModels);
		for (BASEMAP_MODEL_Config basemapModel : basemapModels.getBASEMAP_MODELS()) {
			Set<String> servicesWithoutDuplicates = new HashSet<>();
			for (ConditionConfig cc : basemapModel.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS()) {
				TocUtils.registerUniqueService(cc, servicesWithoutDuplicates);
			}
		}
	}

	public static class UserLayerBasemaps {

		/**
		 * Streams of the basemap ID of the user layer (it's identifier: <code>bm_id1_id2</code>) and of all basemap
		 * group IDs the user layer is involved in.<br>
		 *
		 * @param basemapModel The basemap model the user layer is currently involved in
		 */
		public static Stream<String> streamBasemapIds(AbstractQueryLayer userLayer, BasemapModel basemapModel) {
			// Without a basemap model the layer is in no basemap, so no id is produced, not even
			// its own.
			if (basemapModel == null) {
				return Stream.empty();
			}
			// The layer must be an AUserLayerImpl, or this cast throws ClassCastException. The
			// layer's own id comes first in the stream, followed by one id per matching group.
			String layerBasemapId = layerBasemapId((AUserLayerImpl<?>) userLayer);
			Stream<String> groupIds = basemapGroupIds(userLayer, basemapModel);
			return Stream.concat(Stream.of(layerBasemapId), groupIds);
		}

		private static String layerBasemapId(AUserLayerImpl<?> userLayer) {
			// Joins the map service id and the geo layer id: service "wms1" and layer "roads" give
			// "bm_wms1_roads".
			return buildBasemapId(userLayer.getMapService().getIdentifier(), userLayer.getGeoLayer().getIdentifier());
		}

		private static String buildBasemapId(String id0, String id1) {
			// Either part may be blank, but not both. Traced: ("a","b") gives "bm_a_b", ("a",
			// blank) gives "bm_a", (blank,"b") gives "bm_b" with no doubled underscore, and
			// (blank, blank) throws.
			if (StringUtils.isBlank(id0) && StringUtils.isBlank(id1)) {
				throw new IllegalArgumentException("id0 && id1 are blank");
			}
			id0 = StringUtils.isBlank(id0) ? "" : id0;
			String id1Suffix = StringUtils.isBlank(id1) ? ""
					: StringUtils.isBlank(id0) ? id1 : "_" + id1;
			return new StringBuilder()
					.append("bm_")
					.append(id0)
					.append(id1Suffix)
					.toString();
		}

		private static Stream<String> basemapGroupIds(AbstractQueryLayer userLayer, BasemapModel basemapModel) {
			// If no basemap model list can be reached from the layer's config, there are no group
			// ids.
			Optional<BASEMAP_MODELS_Config> opp = findBasemapModels(userLayer);
			if (!opp.isPresent()) {
				return Stream.empty();
			}
			BASEMAP_MODEL_Config bmConfig = null;
			// Picks the first model config whose id matches the given model's identifier; if none
			// matches, the layer gets no group ids.
			for (BASEMAP_MODEL_Config basemapModelConfig : opp.get().getBASEMAP_MODELS()) {
				if (basemapModelConfig.getId_Basemap_Model() != basemapModel.getIdentifier()) {
					continue;
				}
				bmConfig = basemapModelConfig;
				break;
			}
			if (bmConfig == null) {
				return Stream.empty();
			}

			// Only service group entries are kept. Each yields an id only if one of its references
			// points to the layer's map service; OptionalStreams::stream drops the groups that
			// don't.
			List<ConditionConfig> services = bmConfig.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS();
			return services.stream()
					.filter(MAPSERVICE_GROUP_Config.class::isInstance)
					.map(MAPSERVICE_GROUP_Config.class::cast)
					.map(groupConfig -> groupBasemapId(userLayer, groupConfig))
					.flatMap(OptionalStreams::stream);
		}

		private static Optional<Service> findMatchingService(LayerSource<?> mapService, MAPSERVICE_GROUP_Config groupConfig) {
			// Each reference target is cast to Service and compared by identifier with
			// StringUtils.equals, which treats two null ids as equal; the first match wins.
			Optional<Service> matchingService = groupConfig.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS()
					.stream()
					.map(reference -> (Service) reference.getRef_Mapservice())
					.filter(service -> StringUtils.equals(service.getIdentifier(), mapService.getIdentifier()))
					.findFirst();
			return matchingService;
		}

		private static Optional<String> groupBasemapId(AbstractQueryLayer userLayer, MAPSERVICE_GROUP_Config groupConfig) {
			Optional<Service> matchingService = findMatchingService(userLayer.getMapService(), groupConfig);
			// The matched service itself is not used; only its presence decides whether the group
			// contributes an id.
			Optional<String> groupBmId = matchingService.map(service -> buildGroupId(userLayer, groupConfig));
			return groupBmId;
		}

		private static String buildGroupId(AbstractQueryLayer userLayer, MAPSERVICE_GROUP_Config groupConfig) {
			// id0: group ID, id1: layer ID
			String id0 = TocUtils.groupServiceKey(groupConfig, userLayer.getMapService());
			String id1 = userLayer.getGeoLayer().getIdentifier();
			String groupBasemapId = buildBasemapId(id0, id1);
			return groupBasemapId;
		}

		private static Optional<BASEMAP_MODELS_Config> findBasemapModels(AbstractQueryLayer userLayer) {
			// Climbs two levels from the layer's config: its parent must be a LAYERLIST_Config,
			// and that one's parent a LAYERCONFIG_Config. Otherwise the result is empty, as it is
			// for a null layer or a null link, since Optional.map stops on null.
			return Optional.ofNullable(userLayer)
					.map(AUserLayerImpl::getConfig)
					.map(ConfigParameter::getParent)
					.filter(LAYERLIST_Config.class::isInstance)
					.map(ConfigParameter::getParent)
					.filter(LAYERCONFIG_Config.class::isInstance)
					.map(LAYERCONFIG_Config.class::cast)
					.map(LAYERCONFIG_Config::getBASEMAP_MODELS);
		}
	}

}
