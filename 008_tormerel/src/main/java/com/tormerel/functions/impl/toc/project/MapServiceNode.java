/*
 * Builds the table-of-contents node for one map service and fills it with one child node per layer
 * that the service describes. The constructors first work out the title, visibility,
 * switchability, expansion, transparency and scale range, using the optional service reference
 * where there is one and defaults where there is not. They then load the children from the service
 * definition. The mapServiceId field is set only after a load finishes, and loadChildren and
 * ensureLoaded check it so that children are not added twice. Base layers from a layer grouping
 * are matched against the service's layers. Failed matches are logged, and NodeRegistry.markLogged
 * suppresses a summary it has already seen.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.application.Application;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigParameter;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.LAYERGROUPING_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.license.LicenseFiles;
import com.tormerel.core.util.logging.LogLevels;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.Layer;
import com.tormerel.functions.geoserver.LayerDescription;
import com.tormerel.functions.geoserver.LayerProvider;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.RenderabilityChecker;
import com.tormerel.functions.geoserver.ServiceRef;
import com.tormerel.functions.geoserver.ServiceRegistry;
import com.tormerel.functions.geoserver.TiledMapLayer;
import com.tormerel.functions.geoserver.TransparencyStyle;
import com.tormerel.functions.geoserver.source.FeatureSource;
import com.tormerel.functions.geoserver.wms.WmsServiceConfig;
import com.tormerel.measure.ScaleRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Level;

public class MapServiceNode extends TocParentNode<com.tormerel.functions.impl.toc.project.TocNode<?>> {
  private static final long serialVersionUID = 8941235850894375654L;

  /**
   * Holds the service parameters. The same object is cast to ServiceRef so that
   * ServiceRegistry.INSTANCE can resolve either the runtime service or its definition.
   */
  private final MapDescriptionParams<?> service;
  /**
   * Elements of the layer grouping found for the reference. This stays null when there is no
   * reference or no grouping, and a null value makes addChildrenFrom skip base-layer matching.
   */
  private final List<Toc_Baselayer> baseLayers;

  /**
   * Stays null until addChildrenFrom finishes, so a non-null value means the children are loaded.
   * It then holds the resolved service's identifier.
   */
  private Object mapServiceId;
  private RESOURCE_BUNDLE name;
  private RESOURCE_BUNDLE baseUrl;
  private RESOURCE_BUNDLE shortInfo;
  private final boolean hasLegend;
  private final boolean mapVisible;
  private final boolean tocVisible;
  private final boolean tocSwitchable;
  /**
   * The only display flag that can change after construction, through setExpanded.
   */
  private boolean expanded;
  private final boolean expandable;
  private final boolean allowLegend;
  private final TransparencyStyle transparency;
  private final int timeoutSec;
  private final ScaleRange<Double> scaleRange;
  /**
   * Wrapped with Collections.synchronizedList, so each single add, get or size call is
   * synchronized.
   */
  private final List<com.tormerel.functions.impl.toc.project.TocNode<?>> childNodes;
  private final NodeRegistry registry;
  private NodeFactory nodeFactory;

  /**
   * Taken from the default of a newly built Toc_Baselayer. Only the constructor without a
   * reference uses it.
   */
  private static final boolean defaultAllowLegend = new Toc_Baselayer().isLegend_Visible();

  /**
   * Needs a non-null ref, because ref.getKey() is called directly for the visibility flags. The
   * title comes from the project, the group and the service.
   */
  MapServiceNode(ProjectConfigParameter p, MAPSERVICE_GROUP_Config group, MapDescriptionParams<?> d, Pair<Mapservice_Reference_Base, Boolean> ref, NodeFactory nodeFactory, NodeRegistry registry) {
    this(com.tormerel.functions.impl.toc.support.ServiceTitles.resolveTitle(p, group, d), d, ref, ((Mapservice_Reference_Base) ref.getKey()).getVisible(), ((Mapservice_Reference_Base) ref.getKey()).getToc_Visible(), ((Mapservice_Reference_Base) ref.getKey()).getToc_Switchable(), com.tormerel.functions.impl.toc.support.TocConfigs.tocSwitchableOf(ref.getKey()), nodeFactory, registry);
  }

  /**
   * Used when there is no service reference. The title is the service identifier, no grouping or
   * scale limit applies, and AUTO is passed for switchability.
   */
  MapServiceNode(MapDescriptionParams<?> d, Status_On_Off_List partVisible, Status_On_Off_List partTocVisible, NodeFactory nodeFactory, NodeRegistry registry) {
    this(d.getIdentifier(), d, null, partVisible, partTocVisible, Status_On_Off_List.AUTO, defaultAllowLegend, nodeFactory, registry);
  }

  private MapServiceNode(String title, MapDescriptionParams<?> d, Pair<Mapservice_Reference_Base, Boolean> ref, Status_On_Off_List partVisible, Status_On_Off_List partTocVisible, Status_On_Off_List tocSwitchable, boolean allowLegend, NodeFactory nodeFactory, NodeRegistry registry) {
    // The title goes through TocConfigs.decorateTitle with the reference key and flag. A null
    // reference passes a null key and false.
    super(formatTitle(title, ref));

    this.service = d;
    this.name = d.getNameBundle();
    this.baseUrl = (RESOURCE_BUNDLE) d.getBaseUrlBundle();
    this.hasLegend = d.isLegendAvailable();
    this.shortInfo = (RESOURCE_BUNDLE) d.getShortInfoBundle();

    // Defaults used when there is no reference: AUTO expansion, the application-wide
    // IMAGE_BLENDING transparency, and expandable.
    Status_On_Off_List isExpanded = Status_On_Off_List.AUTO;
    TransparencyStyle t = TransparencyStyle.of(Application.getInstance().getConfig(IMAGE_BLENDING.class).getTransparency());
    boolean expandable = true;
    Mapservice_Reference_Base ser_Ref = ref != null ? ref.getKey() : null;

    if (ser_Ref != null) {
      isExpanded = ser_Ref.getIsexpd();
      // The reference's transparency replaces the application value only when it is explicitly
      // set.
      if (ser_Ref.isSetTransparency()) {
        t = TransparencyStyle.of(ser_Ref.getTransparency());
      }
      expandable = ser_Ref.isExpandable();

      LAYERGROUPING_Config baseLayerGroup = com.tormerel.functions.impl.toc.support.TocConfigs.findLayerGrouping(ser_Ref, nodeFactory);
      baseLayers = baseLayerGroup != null ? baseLayerGroup.getElements() : null;
      scaleRange = com.tormerel.functions.impl.scale.ScaleRanges.of(ser_Ref);
    } else {
      // Without a reference the node has no scale limit.
      scaleRange = ScaleRange.NO_LIMIT;

      baseLayers = null;
    }
    this.allowLegend = allowLegend;

    // The reference's expansion status is resolved with the service config's default as the
    // fallback. Without a reference the status is AUTO.
    this.expanded = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(isExpanded, com.tormerel.functions.impl.toc.support.TocConfigs.isExpandedByDefault((ConfigParameter) d.getConfigParameter()));
    this.expandable = expandable;
    // Each flag is resolved with true as its fallback value.
    this.mapVisible = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(partVisible, true);
    this.tocVisible = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(partTocVisible, true);
    this.tocSwitchable = com.tormerel.functions.impl.toc.support.TocConfigs.resolve(tocSwitchable, true);

    this.transparency = t;
    this.timeoutSec = d.getTimeout();
    this.childNodes = Collections.synchronizedList(new ArrayList<>());
    this.nodeFactory = nodeFactory;
    this.registry = registry;

    // Loading runs last because addChildrenFrom reads baseLayers, registry, nodeFactory and
    // service, which are all assigned above. It uses the service definition. An invalid definition
    // leaves the node empty and mapServiceId null, so loadChildren can try again later.
    RenderabilityChecker<?> svc = resolveServiceDefinition();
    if (svc.getState().isValid()) {
      if (mapServiceId == null) {
        addChildrenFrom(svc);
      }
    }
  }

  

  /**
   * Takes over the name, base URL and short info from o. Each of this node's children copies its
   * state from an equal child of o. Children without a match keep their own state, and children
   * that exist only in o are not added.
   */
  public void copyFrom(MapServiceNode o) {
    setName(o.getName());
    setBaseUrl(o.getBaseUrl());
    setShortInfo(o.getShortInfo());

    this.forEach((co) -> {
      // Searches o's children for one equal to co, so matching depends on TocNode.equals.
      Optional<com.tormerel.functions.impl.toc.project.TocNode<?>> match = o.childNodes.stream().filter((oco) -> {
        return oco.equals(co);
      }).findAny();
      if (match.isPresent()) {
        co.copyStateFrom(match.get());
      }
    });
  }

  public void setName(RESOURCE_BUNDLE newName) {
    this.name = newName;
  }

  public void setBaseUrl(RESOURCE_BUNDLE newUrl) {
    this.baseUrl = newUrl;
  }

  public void setShortInfo(RESOURCE_BUNDLE newShortinfo) {
    this.shortInfo = newShortinfo;

  }

  /**
   * Returns a new one-element list holding only this node, not its children.
   */
  @Override
  public List<MapServiceNode> toList() {
    List<MapServiceNode> l = new ArrayList<>();
    l.add(this);
    return l;
  }

  /**
   * @return the name
   */
  public RESOURCE_BUNDLE getName() {
    return name;
  }

  /**
   * Uses the default translation of the name bundle when it is not blank. For example, a bundle
   * whose default translation is "Roads" shows "Roads". A null name or a blank translation falls
   * back to the service title.
   */
  @Override
  public String getDisplayName() {
    if (name != null) {
      String defaultTrans = com.tormerel.core.util.i18n.TranslationFacade.findDefaultTranslation(name);
      if (StringUtils.isNotBlank(defaultTrans)) {
        return defaultTrans;
      }
    }
    return service.getTitle();
  }

  /**
   * @return the baseUrl
   */
  public RESOURCE_BUNDLE getBaseUrl() {
    return baseUrl;
  }

  /**
   * @return the hasLegend
   */
  @Override
  public boolean hasLegend() {
    return hasLegend;
  }

  /**
   * @return the shortInfo
   */
  public RESOURCE_BUNDLE getShortInfo() {
    return shortInfo;
  }

  @Override
  public boolean isExpandable() {
    return expandable;
  }

  /**
   * @return the expanded
   */
  @Override
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * @param expanded the expanded to set
   */
  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  void onShown() {
   
  }

  @Override
  public boolean isLeafNode() {
    return false;
  }

  @Override
  public boolean isMapVisible() {
    return mapVisible;
  }

  @Override
  public boolean isTocVisible() {
    return tocVisible;
  }

  @Override
  public boolean isTocSwitchable() {
    return tocSwitchable;
  }

  /**
   * @return the allowLegend
   */
  @Override
  public boolean isAllowLegend() {
    return allowLegend;
  }

  @Override
  public Iterator<com.tormerel.functions.impl.toc.project.TocNode<?>> iterator() {
    return childNodes.iterator();
  }

  /**
   * The child's onShown is called only when this service is currently rendered, so children added
   * to a hidden node are not notified.
   */
  @Override
  void addChild(com.tormerel.functions.impl.toc.project.TocNode<?> n) {
    childNodes.add(n);
    if (isRendered()) {
      n.onShown();
    }
  }

  public int childCount() {
    return childNodes.size();
  }

  public TransparencyStyle getTransparency2() {
    return transparency;
  }

  public int getTimeoutSec() {
    return timeoutSec;
  }

  /**
   * Returns false for a disabled service and for a resolved service that is not a TiledMapLayer.
   * Otherwise it returns that layer's displayed state.
   */
  public boolean isRendered() {
    if (service.isDisabled()) {
      return false;
    }
    RenderabilityChecker<?> svc = resolveService();
    if (svc instanceof TiledMapLayer) {
      return ((TiledMapLayer) svc).isDisplayed();
    }
    return false;
  }

  public MapDescriptionParams<?> getService() {
    return this.service;
  }

  public ScaleRange<Double> getScaleRange() {
    return scaleRange;
  }

  public Object getMapServiceId() {
    return mapServiceId;
  }

  /**
   * Compares the string form of the searched id with each child's service identifier. For example,
   * the Integer 7 matches "7", and a null id becomes the string "null". Returns -1 when no child
   * matches.
   */
  public int indexOfService(Object searchedId) {
    final String searchedIdString = String.valueOf(searchedId);

    for (int i = 0; i < childNodes.size(); i++) {
      com.tormerel.functions.impl.toc.project.TocNode<?> child = childNodes.get(i);
      if (child.getLayer().getMapService().getIdentifier().equals(searchedIdString)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Delegates to the runtime service from resolveService, not to the definition used by the
   * constructor.
   */
  public UncheckedException getLoadError() {
    return resolveService().getLoadFailure();
  }

  public UncheckedException getValidationError() {
    return resolveService().getValidationFailure();
  }

  /**
   * 
   * @return true if successfull
   */
  public boolean loadChildren() {
    RenderabilityChecker<?> svc = resolveService();
    boolean isValid = svc.getState().isValid();
    if (isValid) {
      if (mapServiceId == null) {
        addChildrenFrom(svc);
      }
    }
    return isValid;
  }

  /**
   * Describes the service, matches base layers when a grouping exists and the service is a
   * LayerProvider, and adds one child for each described layer in iterator order. Each child is
   * passed through addChild, so it may receive onShown.
   */
  private <T extends FeatureSource> void addChildrenFrom(final RenderabilityChecker<T> svc) {
    // Unchecked cast that ties the service parameters to the checker's feature-source type T.
    MapDescription<T> mapDescription = svc.describe((MapDescriptionParams<T>) service);

    Iterator<LayerDescription<?>> pIterator = mapDescription.layerIterator();

    final Map<LayerDescription<?>, Toc_Baselayer> baseLayerWithConfig = new HashMap<>();
    if ((baseLayers != null) && (svc instanceof LayerProvider)) {
      baseLayerWithConfig.putAll(MapServiceNode.buildBaseLayerMap((LayerProvider) svc, mapDescription, baseLayers, service, registry));
    }
    while (pIterator.hasNext()) {
      LayerDescription<?> p = pIterator.next();
      boolean isWmsChild = (service instanceof WmsServiceConfig);
      addChild(createChildNode(registry, svc, p, baseLayerWithConfig, isWmsChild, nodeFactory));
    }
    // Set only after every child is added. If describe or child creation throws, mapServiceId
    // stays null and a later load runs again.
    mapServiceId = svc.getIdentifier();
  }

  /**
   * 
   * @return true if children have been loaded
   */
  public boolean ensureLoaded() {
    if (mapServiceId == null) {
      loadChildren();
      return mapServiceId != null;
    }
    return false;
  }

  private RenderabilityChecker<?> resolveService() {
    return (RenderabilityChecker<?>) ServiceRegistry.INSTANCE.resolve((ServiceRef) service);
  }

  private RenderabilityChecker<?> resolveServiceDefinition() {
    return (RenderabilityChecker<?>) ServiceRegistry.INSTANCE.resolveDefinition((ServiceRef) service);
  }

  /**
   * Produces the same decorated title as the first constructor, without building a node.
   */
  static String buildTitle(ProjectConfigParameter parameter, MAPSERVICE_GROUP_Config group, MapDescriptionParams<?> service, Pair<Mapservice_Reference_Base, Boolean> reference) {
    return formatTitle(com.tormerel.functions.impl.toc.support.ServiceTitles.resolveTitle(parameter, group, service), reference);
  }

  private static String formatTitle(String baseTitle, Pair<Mapservice_Reference_Base, Boolean> reference) {
    return com.tormerel.functions.impl.toc.support.TocConfigs.decorateTitle(baseTitle, reference != null ? reference.getKey() : null, reference != null ? reference.getValue() : false);
  }

  /**
   * Collects the base-layer configs. The missing ones are logged only when at least one failed.
   */
  private static Map<LayerDescription<?>, Toc_Baselayer> buildBaseLayerMap(final LayerProvider<?> svc, final MapDescription<?> md, final List<Toc_Baselayer> file, final MapDescriptionParams<?> reference, final NodeRegistry registry) {
    final Map<String, UncheckedException> hasError = new HashMap<>();
    final Map<LayerDescription<?>, Toc_Baselayer> baseLayerWithConfig = collectBaseLayers(svc, md, file, hasError);
    if (!hasError.isEmpty()) {
      logIncomplete(describeService(reference, svc), hasError, registry);
    }
    return baseLayerWithConfig;
  }

  /**
   * Walks the configs and recurses into LAYERGROUP_Config elements with the same hasError map. A
   * failing config is recorded and the loop goes on with the next one. A later failure under the
   * same mapping name replaces the earlier one.
   */
  private static Map<LayerDescription<?>, Toc_Baselayer> collectBaseLayers(final LayerProvider<?> svc, final MapDescription<?> md, final List<Toc_Baselayer> file, final Map<String, UncheckedException> hasError) {
    final Map<LayerDescription<?>, Toc_Baselayer> baseLayerWithConfig = new HashMap<>();

    for (final Toc_Baselayer baseConfig : file) {
      LayerMapping mapping = null;
      try {
        // layers excluded as base layers are skipped
        if (com.tormerel.functions.impl.toc.support.TocConfigs.isSkippedAsBaseLayer(baseConfig)) {
          continue;
        }
        mapping = LayerMappingFactory.create(baseConfig);
        Layer<?> baseLayer = svc.findLayer(mapping);
        requireResource(baseLayer, mapping);

        // The key is the map description's entry for the found layer's identifier. A group config
        // is stored under its own layer before its elements are added, and nested entries with the
        // same key overwrite it.
        baseLayerWithConfig.put(md.getLayerDescription(baseLayer.getIdentifier()), baseConfig);

        if (baseConfig instanceof LAYERGROUP_Config) {
          baseLayerWithConfig.putAll(collectBaseLayers(svc, md, ((LAYERGROUP_Config) baseConfig).getElements(), hasError));
        }
      } catch (UncheckedException e) {
        // An UncheckedException is written at WARN unless it was already logged. Any other
        // exception is wrapped and logged through its own log method.
        if (!e.isAlreadyLogged()) {
          if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
            Logs.CONFIG.warn(e.getMessage());
          }
        }
        // If LayerMappingFactory.create failed, mapping is still null and nothing is recorded for
        // this config.
        recordFailure(mapping, e, hasError);
      } catch (Exception e) {
        final UncheckedException wrapped = ThrowableUtil.toUnchecked(e);
        wrapped.log();
        recordFailure(mapping, wrapped, hasError);
      }
    }
    return baseLayerWithConfig;
  }

  /**
   * Does nothing when the TOC_INCOMPLETE logger is disabled at its configured level. With a
   * non-null registry, a summary that was already marked is skipped, so the same set of missing
   * layers for a service is logged once per registry. For example, "'12' :: roads | water" is
   * logged the first time and skipped on the second call. A null registry always logs.
   */
  private static void logIncomplete(final String serviceName, final Map<String, UncheckedException> hasError, final NodeRegistry registry) {
    if (!isIncompleteLogEnabled()) {
      return;
    }
    String summary = buildIncompleteSummary(serviceName, hasError);
    if ((registry != null ? !registry.markLogged(summary) : false)) {
      return;
    }
    ThrowableUtil.createWithCode(buildIgnoreMessage(serviceName, hasError), null, LOG_ERROR_CODE.TOC_INCOMPLETE).log();
  }

  /**
   * With code "ROADS" and runtime id 12 the result is "ROADS ('12')". A blank code, or the code
   * "12", gives "'12'".
   */
  static String describeService(final MapDescriptionParams<?> reference, final RenderabilityChecker<?> svc) {
    String code = reference != null ? reference.getCode() : null;
    String runtimeId = String.valueOf(svc.getIdentifier());
    return (StringUtils.isBlank(code) || code.equals(runtimeId)) ? String.format("'%s'", runtimeId) : String.format("%s ('%s')", code, runtimeId);
  }

  /**
   * Adds one line per failed mapping name, in sorted order, with the exception formatted through
   * %s.
   */
  static String buildIgnoreMessage(final String serviceName, final Map<String, UncheckedException> hasError) {
    StringBuilder errorString = new StringBuilder().append("IGNORE configured TOC layer :: map service ");
    errorString.append(serviceName);
    for (String key : sortedKeys(hasError)) {
      errorString.append(String.format("%s - name: %s (%s)", LicenseFiles.LINE_SEPARATOR, key, hasError.get(key)));
    }
    return errorString.toString();
  }

  /**
   * For example, failures for "water" and "roads" on service "'12'" give "'12' :: roads | water".
   * This string is the deduplication key for markLogged.
   */
  static String buildIncompleteSummary(final String serviceName, final Map<String, UncheckedException> hasError) {
    return serviceName + " :: " + String.join(" | ", sortedKeys(hasError));
  }

  /**
   * Sorting makes the message and the summary independent of HashMap order, so equal failure sets
   * produce equal summary keys.
   */
  private static String[] sortedKeys(final Map<String, UncheckedException> hasError) {
    final String[] keys = hasError.keySet().toArray(new String[0]);
    Arrays.sort(keys);
    return keys;
  }

  private static boolean isIncompleteLogEnabled() {
    return LOG_ERROR_CODE.TOC_INCOMPLETE.getLogger().isEnabledFor(LogLevels.toLevel(LOG_ERROR_CODE.TOC_INCOMPLETE.getLevel()));
  }

  private static void recordFailure(final LayerMapping mapping, final UncheckedException error, final Map<String, UncheckedException> hasError) {
    if (mapping != null) {
      hasError.put(mapping.getName(), error);
    }
  }

  /**
   * The message uses "N/A" when the mapping is null.
   */
  private static void requireResource(final Layer<?> baseLayer, final LayerMapping mapping) {
    if (baseLayer == null) {
      throw ThrowableUtil.create(String.format("Layer resource '%s' is not available", mapping != null ? mapping.getName() : "N/A"));
    }
  }

  /**
   * Reports the number of children rather than the children themselves.
   */
  @Override
  public String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("name", name);
    builder.append("tocVisible", tocVisible);
    builder.append("tocSwitchable", tocSwitchable);
    builder.append("mapVisible", mapVisible);
    builder.append("expandable", expandable);
    builder.append("expanded", expanded);
    builder.append("baseUrl", baseUrl);
    builder.append("shortInfo", shortInfo);
    builder.append("allowLegend", allowLegend);
    builder.append("mapServiceId", mapServiceId);
    builder.append("timeoutSec", timeoutSec);
    builder.append("transparency", transparency);
    builder.append("childNodes", childNodes.size());
    builder.append("scaleRange", scaleRange);
    return builder.toString();
  }

  @Override
  public Object getShortInfoValue() {
    return this.getShortInfo();
  }

  @Override
  public Object getBaseUrlValue() {
    return this.getBaseUrl();
  }
}
