/*
 * Static helpers for the table of contents. They build and split the string keys that identify
 * groups, services and layers. They also turn on/off states and scale ranges into flags and
 * tooltip text, and search TOC node trees. Service references are resolved and checked for
 * uniqueness through collectServiceIds and registerUniqueService, which disable repeated
 * references. Saved layer ids are built by buildUniqueLayerId and split back by splitLayerId.
 * restoreCustomName walks a view tree to copy a configured name onto a layer node. The nested
 * LayerKeys class derives a query layer's plain key plus one key per service group that scopes it,
 * found through the TOC config or the repmodel config.
 */
package com.tormerel.functions.impl.toc.util;

import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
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
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.common.OptionalStreams;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.Displayable;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.querying.user.layer.WmsQueryLayer;
import com.tormerel.functions.impl.toc.nodes.ServiceTocNode;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.functions.impl.toc.nodes.TocLayerNode;
import com.tormerel.functions.impl.toc.nodes.TocLegendNode;
import com.tormerel.functions.impl.toc.nodes.TocMapServiceNode;
import com.tormerel.functions.impl.toc.nodes.TocRootNode;
import com.tormerel.functions.impl.toc.nodes.TocServiceNode;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.functions.impl.toc.user.AUserTocBasegroup;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.TocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.scope.NodeFlag;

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

  /**
   * Blocks instantiation; every member is static.
   */
  private TocUtils() {
    super();
  }

  /**
   * Prefixes the group's id with "group_hc", so a group with id 7 gives "group_hc7"; a null group
   * fails fast with the parameter name.
   */
  public static String groupId(MAPSERVICE_GROUP_Config serviceGroupConfig) {
    if (serviceGroupConfig == null) {
      throw new NullPointerException("serviceGroupConfig");
    }
    return "group_hc" + serviceGroupConfig.getId_Servicegroup();
  }

  /**
   * @param serviceGroupConfig ignored if <code>null</code>
   * @param mapServiceConfig non-null
   */
  public static String groupServiceKey(MAPSERVICE_GROUP_Config serviceGroupConfig,
      LayerSource<?> mapServiceConfig) {
    // The group part is optional but the service is not: group 7 and service identifier "roads"
    // give "group_hc7_roads", no group gives just "roads".
    Objects.requireNonNull(mapServiceConfig, "mapServiceConfig");
    String id = mapServiceConfig.getIdentifier();
    if (serviceGroupConfig == null) {
      return id;
    }
    return groupId(serviceGroupConfig) + "_" + id;
  }

  /**
   * Appends "_hc" plus the reference's hashCode, e.g. "node" with hash 42 becomes "node_hc42" and
   * hash -5 gives "node_hc-5"; the id is returned unchanged when no reference is given,
   * replacement is off, or the hash is zero.
   */
  public static String withReferenceHash(String nodeId, Mapservice_Reference_Base toc,
      final boolean activateReplacement) {
    Validate.notBlank(nodeId, "id");
    // A zero hash stands for "no suffix", so a reference whose hashCode is 0 yields the same id as
    // no reference at all.
    final int hashcode =
        (toc == null || !activateReplacement) ? 0 : toc.hashCode();
    String suffix = (hashcode == 0) ? null : ("_hc" + hashcode);
    suffix = (suffix == null) ? "" : suffix;
    return nodeId + suffix;
  }

  /**
   * Blank parts are dropped and the underscore is only used when both are present: ("a","b") gives
   * "a_b", ("","b") gives "b", ("a",null) gives "a"; two blank parts throw
   * IllegalArgumentException.
   */
  public static String joinIds(String id0, String id1) {
    if (StringUtils.isBlank(id0) && StringUtils.isBlank(id1)) {
      throw new IllegalArgumentException("id0 && id1 are blank");
    }
    String prefix = StringUtils.isBlank(id0) ? "" : id0;
    String suffix =
        (StringUtils.isBlank(id1)) ? "" : (StringUtils.isBlank(id0) ? id1 : "_" + id1);
    return prefix + suffix;
  }

  /**
   * @param conditions if <code>null</code> an empty Collection is returned
   */
  public static Collection<Mapservice_Reference_Base> filterMapserviceReferences(
      Collection<ConditionConfig> conditions) {
    // Null input yields an immutable empty list; otherwise a new mutable list keeps the matching
    // elements in iteration order, and null elements fail instanceof and are skipped.
    if (conditions == null) {
      return Collections.emptyList();
    }
    Collection<Mapservice_Reference_Base> mapReferences = new ArrayList<>();
    for (ConditionConfig cond : conditions) {
      if (cond instanceof Mapservice_Reference_Base) {
        mapReferences.add((Mapservice_Reference_Base) cond);
      }
    }
    return mapReferences;
  }

  /**
   * @param conditions if <code>null</code> an empty Collection is returned
   */
  public static Collection<MAPSERVICE_GROUP_Config> filterGroups(
      Collection<ConditionConfig> conditions) {
    // Same filtering as for references: null gives an immutable empty list, null elements are
    // skipped, order is kept.
    if (conditions == null) {
      return Collections.emptyList();
    }
    Collection<MAPSERVICE_GROUP_Config> result = new ArrayList<>();
    for (ConditionConfig cond : conditions) {
      if (cond instanceof MAPSERVICE_GROUP_Config) {
        result.add((MAPSERVICE_GROUP_Config) cond);
      }
    }
    return result;
  }

  public static Status_On_Off_List toStatus(boolean targetStatus) {
    return targetStatus ? Status_On_Off_List.ON : Status_On_Off_List.OFF;
  }

  /**
   * ON and OFF override the target, AUTO defers to it; a null state throws NullPointerException
   * from the enum switch.
   */
  public static boolean resolveStatus(Status_On_Off_List state, boolean targetStatus) {
    switch (state) {
      case ON:
        return true;
      case OFF:
        return false;
      case AUTO:
        return targetStatus;
      default:
        throw new AssertionError("targetStatus");
    }
  }

  /**
   * A null or empty range list returns the description untouched, before the category is checked.
   * Otherwise the ranges are merged into one, and a bounded result puts a localized scale message
   * in front of the description. For example, range 0..50000 with description "Roads" gives the
   * "to 50000" message, the category separator, then "Roads".
   */
  public static String appendScaleInfo(String description, TocTooltipFormat category,
      List<Displayable> scaleRanges) {
    if (CollectionUtils.isEmpty(scaleRanges)) {
      return description;
    }

    Validate.notNull(category);
    String result = description;

    // The list is non-empty here, which scaleRangeOf needs for its get(0).
    final ScaleRange<Double> intersect = scaleRangeOf(scaleRanges);

    final FtsErrorLocale locale = FtsErrorLocale.current();
    final MessageResolver msgResolver = MessageResolver.getInstance();

    if (!ScaleRange.NO_LIMIT.equals(intersect)) {
      // intValue truncates fractions, and a max beyond int range is narrowed to Integer.MAX_VALUE,
      // which then takes the "from" branch.
      int minScale = intersect.getMin().intValue();
      int maxScale = intersect.getMax().intValue();

      // Built once before the branches; a blank description leaves only the scale message with no
      // separator.
      String start = StringUtils.isNotBlank(result) ? category.separator() + result : "";
      // A lower bound of 0 means "up to max" only, an upper bound of Integer.MAX_VALUE means "from
      // min" only, and any other pair shows both bounds.
      if (minScale == 0) {
        result = msgResolver.getMessage(locale, "TOC.TIP.SCALE.TO.INFO", true, maxScale) + start;
      } else if (maxScale == Integer.MAX_VALUE) {
        result = msgResolver.getMessage(locale, "TOC.TIP.SCALE.FROM.INFO", true, minScale) + start;
      } else {
        result = msgResolver.getMessage(locale, "TOC.TIP.SCALE.INFO", true, minScale, maxScale)
            + start;
      }
    }
    return result;
  }

  /**
   * A single entry is used as is. Several entries are folded by intersection: [1000,50000] and
   * [5000,100000] give [5000,50000], and a later disjoint range such as [200000,300000] yields no
   * intersection and is skipped. Leading null ranges are skipped too, and a null result becomes
   * NO_LIMIT.
   */
  private static ScaleRange<Double> scaleRangeOf(List<Displayable> scaleRanges) {
    // When more than one scale range is given,
    // compute the intersection of all scale ranges. Ignore
    // invalid scale ranges.
    ScaleRange<Double> intersect = null;
    if (scaleRanges.size() > 1) {
      for (Displayable scalRange : scaleRanges) {
        if (intersect == null) {
          intersect = scalRange.getScaleRange();
        } else {
          final ScaleRange<Double> intersection =
              intersect.intersection(scalRange.getScaleRange());
          // ignore invalid intersections
          intersect = (intersection != null) ? intersection : intersect;
        }
      }
    } else {
      intersect = scaleRanges.get(0).getScaleRange();
    }
    return intersect != null ? intersect : ScaleRange.NO_LIMIT;
  }

  /**
   * Only acts when both Optionals are present, and both must be non-null. Two non-blank names use
   * the two-name message. A non-blank fill name alone uses the NOLYR message. A blank fill name
   * leaves the description unchanged, and a non-blank description follows the message after the
   * separator.
   */
  public static String appendThematicStyleInfo(String description, TocTooltipFormat category,
      Optional<String> fillThematicColorMappingName,
      Optional<String> outlineThematicColorMappingName) {
    if (fillThematicColorMappingName.isPresent() && outlineThematicColorMappingName.isPresent()) {
      Validate.notNull(category);
      final FtsErrorLocale locale = FtsErrorLocale.current();
      final MessageResolver msgResolver = MessageResolver.getInstance();
      String thematicInfo = null;
      if (StringUtils.isNotBlank(fillThematicColorMappingName.get())
          && StringUtils.isNotBlank(outlineThematicColorMappingName.get())) {
        thematicInfo = msgResolver.getMessage(
            locale, "TOC.TIP.THEMATIC.MAPPING.STYLE.NAME",
            true, fillThematicColorMappingName.get(),
            outlineThematicColorMappingName.get());
      } else if (StringUtils.isNotBlank(fillThematicColorMappingName.get())) {
        thematicInfo = msgResolver.getMessage(locale,
            "TOC.TIP.THEMATIC.MAPPING.STYLE.NOLYR.NAME",
            true, fillThematicColorMappingName.get());
      }

      if (null != thematicInfo) {
        description = StringUtils.isNotBlank(description)
            ? (thematicInfo + category.separator() + description) : thematicInfo;
      }
    }

    return description;
  }

  /**
   * Each repmodel gets its own fresh id set, so duplicate services are only detected within one
   * repmodel. The effect lies solely in the references that registerUniqueService disables.
   */
  public static void collectRepmodelServices(REPMODELS_Config repmodelConfig) {
    for (REPMODEL_Config repmodel : repmodelConfig.getREPMODELS()) {
      Set<String> repmodelIds = new HashSet<>();
      for (ConditionConfig layerConfig : repmodel.getMapservice_Reference_Element()) {
        collectServiceIds(layerConfig, repmodelIds);
      }
    }
  }

  /**
   * @param baseLayerNode a base layer node
   * @param scales scales to check, negative values always match
   * @return <code>true</code> if the node is shown and visible at one of the given scales
   *     (or no scales are given)
   */
  public static boolean isNodeVisibleAtScales(UserTocMapServiceRootNode baseLayerNode,
      double[] scales) {
    // A disabled or unchecked node is never visible, whatever scales are passed.
    if (baseLayerNode.isDisabled() || !baseLayerNode.isChecked(NodeFlag.THIS_NODE_ONLY)) {
      return false;
    }

    // An empty array counts as a match, and any negative scale matches at once, e.g. {-1} returns
    // true even if the node is out of range. Other scales test the node together with its parents.
    if (scales.length > 0) {
      for (double scale : scales) {
        if (scale < 0
            || baseLayerNode.isVisibleAtScale(scale, NodeFlag.THIS_NODE_AND_PARENT_NODES)) {
          return true;
        }
      }
    } else {
      return true;
    }

    return false;
  }

  /**
   * Linear search returning the first node whose id equals the given one (two nulls count as
   * equal); null or empty input and no match give null.
   */
  public static UserTocNode<?> findNodeById(Collection<UserTocNode<?>> nodes, String id) {
    if (CollectionUtils.isEmpty(nodes)) {
      return null;
    }

    for (UserTocNode<?> current : nodes) {
      if (StringUtils.equals(current.getId(), id)) {
        return current;
      }
    }

    return null;
  }

  /**
   * Same first-match search as findNodeById, over group nodes.
   */
  public static TocGroup<?, ?> findBaseNodeById(Collection<TocGroup<?, ?>> nodes, String id) {
    if (CollectionUtils.isEmpty(nodes)) {
      return null;
    }

    for (TocGroup<?, ?> current : nodes) {
      if (StringUtils.equals(current.getId(), id)) {
        return current;
      }
    }

    return null;
  }

  /**
   * Wraps the range in a Displayable: NO_LIMIT is visible at every scale, any other range checks
   * containment; the range object is captured by reference.
   */
  public static Displayable createScaleVisibility(final ScaleRange<Double> scaleRange) {
    return new Displayable() {
      @Override
      public boolean isVisible(double currentScale) {
        if (ScaleRange.NO_LIMIT.equals(scaleRange)) {
          return true;
        } else {
          return scaleRange.contains(currentScale);
        }
      }

      @Override
      public ScaleRange<Double> getScaleRange() {
        return scaleRange;
      }
    };
  }

  /**
   * Only a full map service reference carries the legend flag; WMS references, other types and
   * null give false.
   */
  public static boolean isLegendVisible(Mapservice_Reference_Base mapServiceReference) {
    if (mapServiceReference instanceof MAPSERVICE_REFERENCE_Config) {
      return ((MAPSERVICE_REFERENCE_Config) mapServiceReference).isLegend_Visible();
    }
    return false;
  }

  public static LAYERGROUPING_Config getLayerGrouping(
      Mapservice_Reference_Base mapServiceReference) {
    // Layer grouping exists only on full map service references; anything else, including null,
    // gives null.
    if (mapServiceReference instanceof MAPSERVICE_REFERENCE_Config) {
      return ((MAPSERVICE_REFERENCE_Config) mapServiceReference).getLAYERGROUPING();
    }
    return null;
  }

  /**
   * For a group, each child is checked against a fresh group-local set, so duplicates are found
   * only inside that group and the caller's set is left untouched. Any other config must be a map
   * service reference, or the cast throws ClassCastException, and is checked against the caller's
   * set.
   */
  public static void collectServiceIds(ConditionConfig conf, Set<String> registered) {
    if (conf instanceof MAPSERVICE_GROUP_Config) {
      Set<String> groupLevelRegister = new HashSet<>();
      for (Mapservice_Reference_Base child : ((MAPSERVICE_GROUP_Config) conf)
          .getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS()) {
        registerUniqueService(child, groupLevelRegister);
      }
    } else {
      registerUniqueService((Mapservice_Reference_Base) conf, registered);
    }
  }

  /**
   * Only BetaBaseKind services need special handling; for them a layer name repeated within the
   * node's subtree is made unique by prefixing the alias, e.g. alias "n1" and config id "c9" give
   * "n1::c9". The layer must occur among the node's descendants: otherwise the search returns null
   * and Validate throws.
   */
  public static String buildUniqueLayerId(UserTocMapServiceRootNode node, BaseLayer<?> lyr) {
    Validate.notNull(node);
    Validate.notNull(lyr);
    Validate.notBlank(lyr.getConfigID());
    if (!node.getMapServiceLayer().getServiceKind()
        .equals(ServiceKinds.BaseKind.BetaBaseKind.class)) {
      return lyr.getConfigID();
    }
    final Boolean hasUniqueName = checkUniqueLayerName(node, lyr, null);
    Validate.notNull(hasUniqueName);
    if (hasUniqueName) {
      return lyr.getConfigID();
    }
    // Without an alias the plain config id is kept despite the clash, and a warning is logged.
    if (StringUtils.isBlank(lyr.getAlias())) {
      Logs.UTIL.warn(String.format("SAVE STATE :: non-unique layer name '%s' found "
          + "AND no native layer name available to ensure uniqueness :: restore for this layer "
          + "might fail!", lyr.getName()));
      return lyr.getConfigID();
    }
    return lyr.getAlias() + "::" + lyr.getConfigID();
  }

  /**
   * Reverses buildUniqueLayerId: "n1::c9" gives (n1, c9), "c9" gives (null, c9); with more
   * separators only the first two parts are kept, so "a::b::c" gives (a, b).
   */
  public static Pair<String, String> splitLayerId(String layerId) {
    Validate.notBlank(layerId);
    String[] split = layerId.split("::");
    if (split.length == 1) {
      return Pair.of(null, split[0]);
    }
    return Pair.of(split[0], split[1]);
  }

  /**
   * The custom name found in the view tree is set via a cast to AUserTocBasegroup, so the layer
   * node must also be of that type; nothing changes when no match is found.
   */
  public static void restoreCustomName(Optional<TocViewNode> viewNode,
      AUserTocBaselayer<?, ?> layerNode) {
    Validate.notNull(viewNode);
    Validate.notNull(layerNode);
    final Optional<Lyname_Config> lynameConfig = findCustomLynameConfig(viewNode, layerNode);
    if (lynameConfig.isPresent()) {
      Logs.NET.debug("37757 :: RESTORE :: custom name: "
          + TextUtil.getI18nString(lynameConfig.get(), null));
      ((AUserTocBasegroup) layerNode)
          .setCustomName(TextUtil.getI18nString(lynameConfig.get(), null));
    }
  }

  /**
   * Returns empty when there is no view or the layer node has no layer. If the layer's parent lies
   * in a group, its group root is passed on so that only service nodes under that group match. Top
   * nodes are searched in order and the first match wins.
   */
  private static Optional<Lyname_Config> findCustomLynameConfig(
      Optional<TocViewNode> viewNode, AUserTocBaselayer<?, ?> layerNode) {
    Validate.notNull(viewNode);
    Validate.notNull(layerNode);
    if (!viewNode.isPresent() || layerNode.getLayer() == null) {
      return Optional.empty();
    }
    Optional<UserTocMapServiceGroupRootNode> group = Optional.empty();
    if (layerNode.getParentNode() != null && layerNode.getParentNode().isInGroup()) {
      group = Optional.of(
          (UserTocMapServiceGroupRootNode) layerNode.getParentNode().getGroupRoot());
    }
    TocItem resultNode = null;
    for (TocItem node : viewNode.get().getTopNodes()) {
      resultNode = findMatchingLayerNode(node, Optional.empty(), group, layerNode);
      if (null != resultNode) {
        break;
      }
    }
    if (null == resultNode) {
      return Optional.empty();
    }
    return resultNode.getCustomName();
  }

  /**
   * Depth-first search for the service node whose config name equals the layer's name. Layer and
   * legend nodes end the branch. Service nodes that do not match are still descended into.
   */
  private static TocItem findMatchingLayerNode(final TocItem tocNode,
      Optional<TocItem> parent, Optional<UserTocMapServiceGroupRootNode> group,
      AUserTocBaselayer<?, ?> layerNode) {
    Validate.notNull(tocNode);
    Validate.notNull(parent);
    Validate.notNull(group);
    Validate.notNull(layerNode);
    if (tocNode instanceof TocLayerNode || tocNode instanceof TocLegendNode) {
      return null;
    }

    if (tocNode instanceof TocServiceNode || tocNode instanceof TocMapServiceNode) {
      // Null means no group constraint applies; this happens whenever no enclosing group node is
      // known yet, so top-level service nodes match by name alone.
      Boolean partOfGroup = null;
      if (parent.isPresent() && group.isPresent()) {
        partOfGroup = StringUtils.equals(parent.get().getNodeId(),
            group.get().getId());
      }
      if ((partOfGroup == null || partOfGroup)
          && StringUtils.equals(((ServiceTocNode) tocNode).getServiceConfig().getName(),
              layerNode.getLayer().getName())) {
        return tocNode;
      }
    }

    TocItem resultNode = null;
    // Group nodes pass themselves as parent to their members, while other nodes pass the current
    // parent through, so group membership holds across nested non-group levels.
    if (tocNode.isGroupNode()) {
      for (TocItem child : tocNode.getGroupMembers()) {
        resultNode = findMatchingLayerNode(child, Optional.of(tocNode), group,
            layerNode);
        if (null != resultNode) {
          break;
        }
      }
    } else {
      for (TocItem child : tocNode.getChildNodes()) {
        resultNode = findMatchingLayerNode(child, parent, group, layerNode);
        if (null != resultNode) {
          break;
        }
      }
    }
    return resultNode;
  }

  /**
   * Tri-state count of layers with the given name in the subtree: null means none seen, true one,
   * false two or more. For children named A, B, A, the first A sets true and the second returns
   * false; a false from a subtree stops the loop, and null at the end means the name is absent.
   */
  private static Boolean checkUniqueLayerName(UserTocNode<?> rootNode, BaseLayer<?> lyr,
      Boolean isUnique) {
    for (UserTocNode<?> child : rootNode.getChildren()) {
      if (child instanceof AUserTocBaselayer<?, ?>
          && StringUtils.equals(((AUserTocBaselayer<?, ?>) child).getLayer().getName(),
              lyr.getName())) {
        if (isUnique != null) {
          return false;
        } else {
          isUnique = true;
        }
      }
      isUnique = checkUniqueLayerName(child, lyr, isUnique);
      if (isUnique != null && !isUnique) {
        break;
      }
    }
    return isUnique;
  }

  private static void registerUniqueService(Mapservice_Reference_Base serviceReference,
      Set<String> registeredServices) {
    // resolve the referenced service
    LayerSource<?> referencedService = null;
    // A resolver failure is logged and treated like an unresolved reference rather than aborting
    // the whole check.
    try {
      referencedService = MapServiceResolver.getMapServiceFromReference(serviceReference);
    } catch (UncheckedException e) {
      ErrorLogger.log((Throwable) e);
    }
    // Feature service references that the resolver cannot handle are built directly from their
    // config.
    if (referencedService == null
        && serviceReference.getRef_Mapservice() instanceof AGS_FEATURE_SERVICE_Config) {
      referencedService = FeatureServiceFactory
          .create((AGS_FEATURE_SERVICE_Config) serviceReference.getRef_Mapservice());
    }
    // Unresolved references are neither registered nor disabled.
    if (referencedService == null) {
      return;
    }

    String uniqueId = referencedService.getIdentifier();
    if (!registeredServices.contains(uniqueId)) {
      registeredServices.add(uniqueId);
    } else {
      // Duplicated services are tolerated if
      // - it is a WMS service and
      // - it is referenced by a WMS or map service reference
      if ((referencedService instanceof WmsLayerOptions)
          && (serviceReference instanceof MAPSERVICE_REFERENCE_WMS_Config
              || serviceReference instanceof MAPSERVICE_REFERENCE_Config)) {
        // Do not disable the similar wms service and the corresponding layers!
      } else {
        serviceReference.disable(String
            .format("WARN :: remove mapservice reference :: multiple service references are "
                + "not allowed for service type with ID: %s", uniqueId),
            null, LOG_ERROR_CODE.INVALID_CONFIG);
      }
    }
  }

  // ##############
  // INNER CLASSES
  // ##############

  public static class LayerKeys {
    /**
     * Joins the service and geo layer identifiers, e.g. "roads" and "streets" give
     * "roads_streets".
     */
    public static String layerKey(AUserLayerImpl<?> lyr) {
      return joinIds(lyr.getMapService().getIdentifier(),
          lyr.getGeoLayer().getIdentifier());
    }

    /**
     * With no root node not even the plain key is returned; otherwise the plain key comes first,
     * followed by the group-scoped keys.
     */
    public static Stream<String> layerKeys(AbstractQueryLayer queryLayer,
        TocViewNode rootNode) {
      if (rootNode == null) return Stream.empty();

      return Stream.concat(Stream.of(layerKey(queryLayer)), groupLayerKeys(queryLayer, rootNode));
    }

    private static Stream<String> groupLayerKeys(AbstractQueryLayer queryLayer,
        TocViewNode rootNode) {
      if (rootNode == null) return Stream.empty();

      // Under a TOC root with a TOC config, only groups whose references include this layer's
      // service yield a key, and the repmodel lookup below is not reached.
      if (rootNode instanceof TocRootNode) {
        final Optional<TOC_CONFIG_Config> tocConfig = findTocConfig(queryLayer);
        if (tocConfig.isPresent()) {
          return tocConfig.get().getMapservice_Reference_Element().stream()
              .filter(it -> it instanceof MAPSERVICE_GROUP_Config)
              .map(MAPSERVICE_GROUP_Config.class::cast)
              .map(groupConfig -> groupLayerKey(queryLayer, groupConfig))
              // drop services that are not part of the group
              .flatMap(OptionalStreams::stream);
        }
      }

      // Otherwise the repmodel whose id equals the root node's identifier is used, and each of its
      // groups yields a scoped key without checking that the group contains the service. For
      // example, group 7, service "roads" and layer "streets" give "group_hc7_roads_streets".
      final Optional<REPMODELS_Config> repModelsConfig = findRepModels(queryLayer);
      if (repModelsConfig.isPresent()) {
        REPMODEL_Config repModelConfig = null;
        for (REPMODEL_Config cnf : repModelsConfig.get().getREPMODELS()) {
          if (Objects.equals(cnf.getId_Repmodel(), rootNode.getIdentifier())) {
            repModelConfig = cnf;
            break;
          }
        }
        if (repModelConfig != null) {
          return repModelConfig.getMapservice_Reference_Element().stream()
              .filter(it -> it instanceof MAPSERVICE_GROUP_Config)
              .map(MAPSERVICE_GROUP_Config.class::cast)
              .map(groupConfig -> scopedLayerKey(queryLayer, groupConfig));
        }
      }

      return Stream.empty();
    }

    private static Optional<String> groupLayerKey(AbstractQueryLayer queryLayer,
        MAPSERVICE_GROUP_Config groupConfig) {
      // The key is built only when the group references this layer's service; otherwise the result
      // is empty.
      return findMatchingService(queryLayer.getMapService(), groupConfig)
          .map(service -> scopedLayerKey(queryLayer, groupConfig));
    }


    private static Optional<Service> findMatchingService(LayerSource<?> lyr,
        MAPSERVICE_GROUP_Config groupConfig) {
      // Every reference target is cast to Service and compared by identifier; the first match in
      // reference order wins.
      return groupConfig.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS().stream()
          // ensure that a proper service is selected that matches the current layers service
          .map(reference -> (Service) reference.getRef_Mapservice())
          .filter(service -> StringUtils.equals(service.getIdentifier(), lyr.getIdentifier()))
          .findFirst();
    }

    /**
     * Group-prefixed service key joined with the geo layer id, as in "group_hc7_roads_streets".
     */
    private static String scopedLayerKey(AbstractQueryLayer queryLayer,
        MAPSERVICE_GROUP_Config groupConfig) {
      return joinIds(groupServiceKey(groupConfig, queryLayer.getMapService()),
          queryLayer.getGeoLayer().getIdentifier());
    }

    private static Optional<TOC_CONFIG_Config> findTocConfig(AbstractQueryLayer queryLayer) {
      // WMS query layers read the project-wide TOC config from the current group project session.
      // Other layers walk up their config: the parent must be a layer list whose parent is a layer
      // config, otherwise the result is empty. A missing TOC config also gives empty.
      if (queryLayer instanceof WmsQueryLayer) {
        return Optional.ofNullable(GroupProjectSession.requireGroupProject().getProjectConfig()
            .getConfigParameter(TOC_CONFIG_Config.class));
      } else {
        return Optional.ofNullable(queryLayer)
            .map(AUserLayerImpl::getConfig)
            .map(ConfigParameter::getParent)
            .filter(LAYERLIST_Config.class::isInstance)
            .map(ConfigParameter::getParent)
            .filter(LAYERCONFIG_Config.class::isInstance)
            .map(LAYERCONFIG_Config.class::cast)
            .map(LAYERCONFIG_Config::getTOC_CONFIG);
      }
    }

    private static Optional<REPMODELS_Config> findRepModels(AbstractQueryLayer queryLayer) {
      // Same lookup path as findTocConfig, returning the repmodels config instead.
      if (queryLayer instanceof WmsQueryLayer) {
        return Optional.ofNullable(GroupProjectSession.requireGroupProject().getProjectConfig()
            .getConfigParameter(REPMODELS_Config.class));
      } else {
        return Optional.ofNullable(queryLayer)
            .map(AUserLayerImpl::getConfig)
            .map(ConfigParameter::getParent)
            .filter(LAYERLIST_Config.class::isInstance)
            .map(ConfigParameter::getParent)
            .filter(LAYERCONFIG_Config.class::isInstance)
            .map(LAYERCONFIG_Config.class::cast)
            .map(LAYERCONFIG_Config::getREPMODELS);
      }
    }

  }

}
