package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.comm.measure.Range;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYERGROUPING_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.REPMODELS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.TOC_CONFIG_Config;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.util.OptionalConverters;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ScaleVisible;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.toc.entries.GroupedLayerNode;
import com.tormerel.functions.impl.toc.entries.ResourceLayerNode;
import com.tormerel.functions.impl.toc.entries.ServiceLayerNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocLayerNode;
import com.tormerel.functions.impl.toc.entries.TocNode;
import com.tormerel.functions.impl.toc.entries.WmsServiceNode;
import com.tormerel.functions.impl.toc.user.AUserTocBasegroup;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public final class TocUtils {
	private TocUtils() {}

	/** Get a key for a MapService reference-group - throws if group is null */
	public static String groupKey(MAPSERVICE_GROUP_Config serviceGroupConfig) {
		Objects.requireNonNull(serviceGroupConfig, "serviceGroupConfig");
		return "group_hc" + serviceGroupConfig.getId_Servicegroup();
	}

	public static String groupServiceKey(MAPSERVICE_GROUP_Config serviceGroupConfig, ServiceSource<?> mapServiceConfig) {
		Objects.requireNonNull(mapServiceConfig, "mapServiceConfig");
		String id = mapServiceConfig.getIdentifier();
		return serviceGroupConfig == null ? id : groupKey(serviceGroupConfig) + "_" + id;
	}

	public static String appendReferenceHash(String id, Mapservice_Reference_Base mapserviceRef, boolean appendHash) {
		Validate.notBlank(id, "id");
		// A hash of 0 means no suffix, so a reference whose hashCode is 0 gives the same ID as no
		// reference at all.
		int hash = mapserviceRef != null && appendHash ? mapserviceRef.hashCode() : 0;
		String suffix = hash == 0 ? null : "_hc" + hash;
		suffix = suffix == null ? "" : suffix;
		return id + suffix;
	}

	/**
	 * Joins two IDs with "_", dropping blank parts: ("a","b") gives "a_b", (" ","b") gives "b",
	 * ("a",null) gives "a"; throws if both are blank.
	 */
	public static String joinIds(String id0, String id1) {
		if (StringUtils.isBlank(id0) && StringUtils.isBlank(id1)) {
			throw new IllegalArgumentException("id0 && id1 are blank");
		}
		String id0Prefix = StringUtils.isBlank(id0) ? "" : id0;
		String id1Separator = StringUtils.isBlank(id1) ? "" : (StringUtils.isBlank(id0) ? id1 : "_" + id1);
		return id0Prefix + id1Separator;
	}

	/**
	 * Keeps only the reference entries of a mixed config list, in order; a null list gives an
	 * empty list.
	 */
	public static Collection<Mapservice_Reference_Base> filterReferences(Collection<LocalizedConfigParameter> elems) {
		if (elems == null) {
			return Collections.emptyList();
		}
		Collection<Mapservice_Reference_Base> references = new ArrayList<>();
		for (LocalizedConfigParameter conf : elems) {
			if (conf instanceof Mapservice_Reference_Base) {
				references.add((Mapservice_Reference_Base) conf);
			}
		}
		return references;
	}

	/**
	 * Keeps only the group entries of a mixed config list, in order; a null list gives an empty
	 * list.
	 */
	public static Collection<MAPSERVICE_GROUP_Config> filterGroups(Collection<LocalizedConfigParameter> elems) {
		if (elems == null) {
			return Collections.emptyList();
		}
		Collection<MAPSERVICE_GROUP_Config> groups = new ArrayList<>();
		for (LocalizedConfigParameter conf : elems) {
			if (conf instanceof MAPSERVICE_GROUP_Config) {
				groups.add((MAPSERVICE_GROUP_Config) conf);
			}
		}
		return groups;
	}

	public static Status_On_Off_List toStatus(boolean isVisible) {
		return isVisible ? Status_On_Off_List.ON : Status_On_Off_List.OFF;
	}

	/**
	 * ON and OFF force the result, AUTO keeps the current state; a null target throws a
	 * NullPointerException from the switch.
	 */
	public static boolean resolveStatus(Status_On_Off_List targetStatus, boolean currentStatus) {
		switch (targetStatus) {
			case ON:
				return true;
			case OFF:
				return false;
			case AUTO:
				return currentStatus;
			default:
				throw new AssertionError("targetStatus");
		}
	}

	/**
	 * Prepends a scale hint to the tooltip. With several layers the hint shows the intersection of
	 * their ranges; a layer whose range does not overlap the running intersection is ignored, so
	 * the first layer always counts.
	 */
	public static String buildScaleTooltip(String currentTooltip, Separator separator, List<ScaleVisible> scaleLayers) {
		// The separator is only required once there is something to prepend.
		if (CollectionUtils.isEmpty(scaleLayers)) {
			return currentTooltip; // nothing to do
		} else {
			Validate.notNull(separator);
		}

		String tooltip = currentTooltip;
		Range<Double> scaleRange = null;
		if (scaleLayers.size() > 1) {
			for (ScaleVisible m : scaleLayers) {
				if (scaleRange == null) {
					scaleRange = m.getScaleRange();
				} else {
					Range<Double> intersect = scaleRange.intersection(m.getScaleRange());
					scaleRange = intersect != null ? intersect : scaleRange;
				}
			}
		} else {
			scaleRange = scaleLayers.get(0).getScaleRange();
		}

		Language lang = Language.getCurrent();
		Messages mes = Messages.getInstance();
		// A missing range is treated as unlimited, which is then compared against the default
		// range.
		scaleRange = scaleRange != null ? scaleRange : Range.NO_LIMIT; // NOTE :: use NO_LIMIT in case no scale range was found
		if (!Layer2.DEFAULT_RANGE.equals(scaleRange)) {
			// non-default range set -> show info text
			int minScale = (int) scaleRange.getMin().doubleValue();
			int maxScale = (int) scaleRange.getMax().doubleValue();
			// The existing tooltip is kept after the separator; a blank tooltip is dropped
			// entirely.
			tooltip = StringUtils.isNotBlank(tooltip) ? separator.getValue() + tooltip : "";
			if (minScale == 0) {
				tooltip = mes.getMessage(lang, "TOC.TIP.SCALE.TO.INFO", true, maxScale) + tooltip;
			} else if (maxScale == Integer.MAX_VALUE) {
				tooltip = mes.getMessage(lang, "TOC.TIP.SCALE.FROM.INFO", true, minScale) + tooltip;
			} else {
				tooltip = mes.getMessage(lang, "TOC.TIP.SCALE.INFO", true, minScale, maxScale) + tooltip;
			}
		}
		return tooltip;
	}

	/**
	 * The scale hint of a range ("visible up to / from / between"), null for the default range
	 * (visible at every scale); the texts of buildScaleTooltip.
	 */
	public static String formatScaleRange(Range<Double> scaleRange) {
		Range<Double> range = scaleRange != null ? scaleRange : Range.NO_LIMIT;
		if (Layer2.DEFAULT_RANGE.equals(range)) {
			return null;
		}
		Language lang = Language.getCurrent();
		Messages mes = Messages.getInstance();
		int minScale = (int) range.getMin().doubleValue();
		int maxScale = (int) range.getMax().doubleValue();
		if (minScale == 0) {
			return mes.getMessage(lang, "TOC.TIP.SCALE.TO.INFO", true, maxScale);
		} else if (maxScale == Integer.MAX_VALUE) {
			return mes.getMessage(lang, "TOC.TIP.SCALE.FROM.INFO", true, minScale);
		}
		return mes.getMessage(lang, "TOC.TIP.SCALE.INFO", true, minScale, maxScale);
	}

	/**
	 * Appends the non-blank parts to the text, joined by the separator; null when the text is null
	 * and there is no part.
	 */
	public static String appendParts(String text, Separator separator, List<String> parts) {
		StringBuilder result = text != null ? new StringBuilder(text) : null;
		for (String part : parts) {
			if (StringUtils.isBlank(part)) {
				continue;
			}
			if (result == null) {
				result = new StringBuilder(part);
			} else {
				result.append(separator.getValue()).append(part);
			}
		}
		return result != null ? result.toString() : null;
	}

	/**
	 * Prepends the thematic style hint; both optionals must be present, but a blank layer name
	 * still gives the style-only text, and a blank style name leaves the tooltip unchanged.
	 */
	public static String buildStyleTooltip(String currentTooltip, Separator separator, Optional<String> styleName, Optional<String> layerName) {
		if (!styleName.isPresent() || !layerName.isPresent()) {
			// nothing to do
			return currentTooltip;
		} else {
			Validate.notNull(separator);
		}

		String tooltip = currentTooltip;
		Language lang = Language.getCurrent();
		Messages mes = Messages.getInstance();
		String styleTooltip = null;
		if (StringUtils.isNotBlank(styleName.get()) && StringUtils.isNotBlank(layerName.get())) {
			styleTooltip = mes.getMessage(lang, "TOC.TIP.THEMATIC.MAPPING.STYLE.NAME", true, styleName.get(), layerName.get());
		} else if (StringUtils.isNotBlank(styleName.get())) {
			styleTooltip = mes.getMessage(lang, "TOC.TIP.THEMATIC.MAPPING.STYLE.NOLYR.NAME", true, styleName.get());
		}
		if (styleTooltip != null) {
			tooltip = StringUtils.isNotBlank(tooltip) ? styleTooltip + separator.getValue() + tooltip : styleTooltip;
			return tooltip;
		} else {
			return tooltip;
		}
	}

	/**
	 * Checks for duplicate/multiple "MAPSERVICE_REFERENCE(_WMS)" entries on the same "MAPSERVICE(_WMS)" and disables them.<br>
	 * Multiple "MAPSERVICE_REFERENCE(_WMS)" entries for a {@link WmsMapServiceBase} (service with layers) are kept.
	 */
	public static void removeDuplicateReferences(REPMODELS_Config repository_config) {
		// Duplicates are only detected within one repository model; the same service in two models
		// is allowed.
		for (REPMODEL_Config repository : repository_config.getREPMODELS()) {
			// NOTE :: one set of service IDs per repository model
			Set<String> ids = new HashSet<>();
			for (LocalizedConfigParameter element: repository.getMapservice_Reference_Element()) {
				collectReferences(element, ids);
			}
		}
	}

	/** Check if a node is visible at a list of scales (at least one scale has to match) - also if the node is part of a parent group this number of scales is checked */
	public static boolean isVisibleAtScales(UserTocMapServiceRootNode node, double[] scales) {
		// Root nodes and nodes outside THIS_NODE_ONLY scope are never reported visible; an empty
		// scale array or any negative scale counts as a hit.
		if (!node.isRoot() && node.isInScope(NodeScope.THIS_NODE_ONLY)) {
			boolean condHit;
			if (scales.length > 0) {
				condHit = false;
				for (double scale : scales) {
					if (scale < 0) {
						// NOTE :: no requested scale - skip check
						condHit = true;
						break;
					}
					if (node.isVisibleAt(scale, NodeScope.THIS_NODE_AND_PARENT_NODES)) {
						condHit = true;
						break;
					}
				}
			} else {
				condHit = true; // no scale requested - simply return TRUE
			}
			return condHit;
		} else {
			return false;
		}
	}

	/**
	 * Returns the first node whose JSX ID equals the given ID, or null; a null ID only matches a
	 * node with a null JSX ID.
	 */
	public static UserTocNode2<?> findNodeById(Collection<UserTocNode2<?>> nodes, String nodeId) {
		if (CollectionUtils.isEmpty(nodes)) {
			return null;
		}
		for (UserTocNode2<?> n : nodes) {
			if (StringUtils.equals(n.getJsxId(), nodeId)) {
				return n;
			}
		}
		return null;
	}

	public static UserTocGroup<?, ?> findBaseLayerById(Collection<UserTocGroup<?, ?>> nodes, String jsxId) {
		if (CollectionUtils.isEmpty(nodes)) {
			return null;
		}
		for (UserTocGroup<?, ?> n : nodes) {
			if (StringUtils.equals(n.getJsxId(), jsxId)) {
				return n;
			}
		}
		return null;
	}
	
	/**
	 * Filter that lets every scale pass when the range equals the default range, so an unset range
	 * never hides a layer.
	 */
	public static ScaleVisible scaleFilter(final Range<Double> range) {
		return new ScaleVisible() {
			@Override
			public boolean isVisible(double scale) {
				if (Layer2.DEFAULT_RANGE.equals(range)) {
					// NOTE :: "range" is not set -> skip filtering
					return true;
				}
				return range.contains(scale);
			}

			@Override
			public Range<Double> getScaleRange() {
				return range;
			}
		};
	}

	public static boolean isLegendVisible(Mapservice_Reference_Base mapservice_reference) {
		if (mapservice_reference instanceof MAPSERVICE_REFERENCE_Config) {
			return ((MAPSERVICE_REFERENCE_Config) mapservice_reference).isLegend_Visible();
		} else {
			return false;
		}
	}

	public static LAYERGROUPING_Config getLayerGrouping(Mapservice_Reference_Base mapservice_reference) {
		if (mapservice_reference instanceof MAPSERVICE_REFERENCE_Config) {
			return ((MAPSERVICE_REFERENCE_Config) mapservice_reference).getLAYERGROUPING();
		} else {
			return null;  // NOTE :: WMS services references have no access to "LAYERGROUPING_Config"!
		}
	}

	/**
	 * A group gets a fresh ID set, so references inside it are only compared with each other and
	 * never with top-level references or other groups; anything else is cast to a reference and
	 * throws ClassCastException if it is not one.
	 */
	public static void collectReferences(LocalizedConfigParameter config, Set<String> collectedRefs) {
		if (config instanceof MAPSERVICE_GROUP_Config) {
			// NOTE :: references within a group entry are checked against their own set of service IDs only
			Set<String> collectedRefInnerGroup = new HashSet<>();
			MAPSERVICE_GROUP_Config group = (MAPSERVICE_GROUP_Config) config;
			for (Mapservice_Reference_Base mrb : group.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS()) {
				collectReference(mrb, collectedRefInnerGroup);
			}
		} else {
			collectReference((Mapservice_Reference_Base) config, collectedRefs);
		}
	}

	/**
	 * Lookup failures are reported and then handled as "no source"; feature services are tried via
	 * the factory as a fallback. A reference with no resolvable source is never disabled.
	 */
	private static void collectReference(Mapservice_Reference_Base ref, Set<String> collectedRefs) {
		ServiceSource<?> msSrc = null;
		try {
			msSrc = MapServiceLookup.fromReference(ref);
		} catch (UncheckedException ex) {
			ErrorHandler2.handleThrowable(ex);
		}
		if (msSrc == null && ref.getRef_Mapservice() instanceof AGS_FEATURE_SERVICE_Config) {
			msSrc = FeatureServiceFactory.create((AGS_FEATURE_SERVICE_Config) ref.getRef_Mapservice());
		}
		if (msSrc != null) {
			String serviceId = msSrc.getIdentifier();
			if (!collectedRefs.contains(serviceId)) {
				collectedRefs.add(serviceId);
			} else {
				// A repeated ID is kept only when the source is a WMS-based service and the
				// reference is one of the two reference config types; every other repeat is
				// disabled with an invalid-config warning.
				if (!(msSrc instanceof WmsMapServiceBase &&
					  (ref instanceof MAPSERVICE_REFERENCE_WMS_Config || ref instanceof MAPSERVICE_REFERENCE_Config))) {
					// NOTE :: only disable duplicates for service-types NOT derived from "WmsMapServiceBase", services for "WmsMapServiceBase" support multiple references!
					ref.disable(String.format("WARN :: remove mapservice reference :: multiple service references are not allowed for service type with ID: %s", serviceId), null, LOG_ERROR_CODE.INVALID_CONFIG);
				}
			}
		}
	}

	/**
	 * Returns an identifier to be reused for matching layers on restore request.
	 * <p>
	 * <b>Non-hosted services</b> - the config-ID is used as identifier.
	 * <br>
	 * <b>Hosted feature services</b> - the layer NAME is checked for uniqueness in its service; if it is not unique,
	 * the native layer name is prefixed to the config-ID.
	 *
	 * @param rootNode  map-service root layer
	 * @param serviceLayer target layer to get a unique identifier on the current mapservice
	 * @return the unique identifier if available - or config-ID if not unique!
	 */
	public static String buildUniqueLayerId(UserTocMapServiceRootNode rootNode, Layer2<?> serviceLayer) {
		Validate.notNull(rootNode);
		Validate.notNull(serviceLayer);
		Validate.notBlank(serviceLayer.getConfigID());
		// Only hosted services need a name check, because elsewhere the config ID alone identifies
		// the layer.
		if (!rootNode.getServiceSource().getServiceClass().equals(HostedServiceType.class)) {
			return serviceLayer.getConfigID();  // NOTE :: config-ID is used as identifier for non-hosted services
		}
		
		// The search starts with null, so the result is null when the name is never found, which
		// makes the validation below throw.
		Boolean nameIsUnique = hasUniqueLayerName(rootNode, serviceLayer, null);
		Validate.notNull(nameIsUnique);
		if (nameIsUnique) {
			// NOTE :: layer name is unique -> config-ID is sufficient
			return serviceLayer.getConfigID();
		} else if (StringUtils.isBlank(serviceLayer.getNativeName())) {
			Logs.UTIL.warn(String.format("SAVE STATE :: non-unique layer name '%s' found AND no native layer name available to ensure uniqueness :: restore for this layer might fail!", serviceLayer.getName()));
			return serviceLayer.getConfigID();
		} else {
			// NOTE :: layer name is NOT unique -> add native-layer name to config-ID for unique-NESS on restore
			return serviceLayer.getNativeName() + "::" + serviceLayer.getConfigID();
		}
	}

	/**
	 * Splits "native::configId" into (native, configId); without "::" the native part is null.
	 * Parts after a second "::" are dropped.
	 */
	public static Pair<String, String> splitLayerId(String serviceLayerId) {
		Validate.notBlank(serviceLayerId);
		String[] components = serviceLayerId.split("::");
		if (components.length == 1) {
			return Pair.of(null, components[0]);  // no native-name for this layer
		} else {
			return Pair.of(components[0], components[1]); 
		}
	}

	/** Tries to search for a "Lyname_Config" to re-apply to the baselayer if found. */
	public static void restoreCustomName(Optional<TocConfigView> rootConfig, AUserTocBaselayer<?, ?> rootNode) {
		Validate.notNull(rootConfig);
		Validate.notNull(rootNode);
		// The found name is applied as the label, which requires the node to be an
		// AUserTocBasegroup, otherwise the cast throws.
		Optional<Lyname_Config> lynameConfig = findCustomName(rootConfig, rootNode);
		if (lynameConfig.isPresent()) {
			Logs.NET.debug("37757 :: RESTORE :: custom name: " + TextUtil.getI18nString(lynameConfig.get(), null));
			((AUserTocBasegroup<?, ?>) rootNode).setLabel(TextUtil.getI18nString(lynameConfig.get(), null));
		}
	}

	private static Optional<Lyname_Config> findCustomName(Optional<TocConfigView> rootConfig, AUserTocBaselayer<?, ?> rootNode) {
		Validate.notNull(rootConfig);
		Validate.notNull(rootNode);
		if (!rootConfig.isPresent()) {
			return Optional.empty();
		}
		// NOTE :: matching requires the service layer of the node
		if (rootNode.getServiceLayer() == null) {
			return Optional.empty();
		}
		// get parent group to match against on check
		Optional<UserTocMapServiceGroupRootNode> parentGroup = Optional.empty();
		// When the node belongs to a root group, candidate config nodes must sit under a config
		// parent with the same JSX ID as that group.
		if (rootNode.getRootNode() != null && rootNode.getRootNode().isRootGroup()) {
			parentGroup = Optional.of((UserTocMapServiceGroupRootNode) rootNode.getRootNode().getParentGroup());
		}
		TocNode tocNode = null;
		for (TocNode node : rootConfig.get().getNodes()) {
			// The first matching config node in depth-first order wins.
			tocNode = findMatchingNode(node, Optional.empty(), parentGroup, rootNode);
			if (tocNode != null) {
				break;
			}
		}
		if (tocNode == null) {
			return Optional.empty();
		}
		return tocNode.getLynameConfig();
	}

	private static TocNode findMatchingNode(TocNode node, Optional<TocNode> parentNode, Optional<UserTocMapServiceGroupRootNode> parentGroup, AUserTocBaselayer<?, ?> rootNode) {
		Validate.notNull(node);
		Validate.notNull(parentNode);
		Validate.notNull(parentGroup);
		Validate.notNull(rootNode);
		if (node instanceof WmsServiceNode || node instanceof ResourceLayerNode) {
			return null; // NOTE :: WMS service nodes and resource layer nodes are skipped, including their children
		} else if (node instanceof ServiceLayerNode || node instanceof GroupedLayerNode) {
			Boolean hasMatchingParent = null;
			// The parent check only applies when both a config parent and a service group exist;
			// otherwise the layer name alone decides.
			if (parentNode.isPresent() && parentGroup.isPresent()) {
				hasMatchingParent = StringUtils.equals(parentNode.get().getJsxId(), parentGroup.get().getJsxId());
			}
			if (hasMatchingParent == null || hasMatchingParent) {
				// NOTE :: check if custom-name is applicable to this node (same service-layer and same parent (if applicable))
				TocLayerNode tocNode = (TocLayerNode) node;
				if (StringUtils.equals(tocNode.getLayerResource().getName(), rootNode.getServiceLayer().getName())) {
					return node;
				}
			}
		}
		TocNode tocNode = null;
		// Only group nodes become the parent for their children; non-group nodes pass their own
		// parent down.
		if (node.isGroup()) {
			for (TocNode child : node.getNodes()) {
				tocNode = findMatchingNode(child, Optional.of(node), parentGroup, rootNode);
				if (tocNode != null) {
					break;
				}
			}
		} else {
			for (TocNode child : node.getChildren()) {
				tocNode = findMatchingNode(child, parentNode, parentGroup, rootNode);
				if (tocNode != null) {
					break;
				}
			}
		}
		return tocNode;
	}

	/** 
	 * Checks if a layer name is used more than once in a service (by collecting those names for the serviceSource).
	 * @param topNode  top-level node from which the search is started
	 * @param pLayer  target layer
	 * @param noNameDuplicates value to return for LAYER-name duplicates (nullable)
	 * @return TRUE - name of specified layer is unique in given service | FALSE - layer name is NOT unique in service | noNameDuplicates
	 */
	private static Boolean hasUniqueLayerName(UserTocNode2<?> topNode, final Layer2<?> pLayer, final Boolean noNameDuplicates) {
		// The flag moves null to true on the first name hit and to false on the second, and a
		// false result stops the whole search early.
		Boolean hasUniqueName = noNameDuplicates;
		for (UserTocNode2<?> child : topNode.getChildren()) {
			if (child instanceof AUserTocBaselayer) {
				AUserTocBaselayer<?, ?> userTocLayer = (AUserTocBaselayer<?, ?>) child;
				if (StringUtils.equals(userTocLayer.getServiceLayer().getName(), pLayer.getName())) {
					if (hasUniqueName != null) {
						hasUniqueName = false;
						break;
					} else {
						hasUniqueName = true;
					}
				}
			}
			hasUniqueName = hasUniqueLayerName(child, pLayer, hasUniqueName);
			if (hasUniqueName != null && !hasUniqueName) {
				break; // no need to proceed any further
			}
		}
		return hasUniqueName;
	}

	public static class LayerKeys {
		/**
		 * Layer key: service identifier and layer identifier joined by joinIds.
		 */
		public static String getLayerKey(AUserLayer<?> userLayer) {
			return TocUtils.joinIds(userLayer.getSource().getIdentifier(), userLayer.getLayerObject().getIdentifier());
		}

		/** Get keys for a layer-query and all group-query keys if available on the parent config. */
		public static Stream<String> getLayerKeys(UserQueryLayer queryLayer) {
			// The plain layer key comes first, then one key for every group in the TOC config that
			// contains the layer's service.
			return Stream.concat(Stream.of(getLayerKey(queryLayer)), getGroupLayerKeys(queryLayer));
		}

		private static Stream<String> getGroupLayerKeys(UserQueryLayer queryLayer) {
			Optional<TOC_CONFIG_Config> tocConfig = getTocConfig(queryLayer);
			if (!tocConfig.isPresent()) {
				return Stream.empty();
			}
			return tocConfig.get()
					.getMapservice_Reference_Element()
					.stream()
					.filter(MAPSERVICE_GROUP_Config.class::isInstance)
					.map(MAPSERVICE_GROUP_Config.class::cast)
					.map(group -> getGroupLayerKey(queryLayer, group))
					.flatMap(OptionalConverters::toStream);
		}

		private static Optional<String> getGroupLayerKey(UserQueryLayer queryLayer, MAPSERVICE_GROUP_Config group) {
			return findGroupService(queryLayer.getSource(), group).map(ref -> buildGroupLayerKey(queryLayer, group));
		}

		/**
		 * Each reference's target is cast to Service, which throws if a target is not one.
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
			return TocUtils.joinIds(
				groupServiceKey(group, queryLayer.getSource()),
				queryLayer.getLayerObject().getIdentifier());
		}

		/**
		 * Resolves the TOC config only for layer configs nested as layer list inside layer config;
		 * any other shape gives empty.
		 */
		private static Optional<TOC_CONFIG_Config> getTocConfig(UserQueryLayer queryLayer) {
			return Optional.ofNullable(queryLayer)
				.map(UserQueryLayer::getConfig4)
				.map(ConfigParameter::getParent)
				.filter(LAYERLIST_Config.class::isInstance)
				.map(ConfigParameter::getParent)
				.filter(LAYERCONFIG_Config.class::isInstance)
				.map(LAYERCONFIG_Config.class::cast)
				.map(LAYERCONFIG_Config::getTOC_CONFIG);
		}
	}
}
