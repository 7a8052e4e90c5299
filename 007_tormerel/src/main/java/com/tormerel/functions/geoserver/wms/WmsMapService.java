/*
 * Keeps per-layer wrappers of one WMS service in a LinkedHashMap keyed by layer identifier, whose
 * iteration order is the layer order. Alongside the map it holds the root service layer and the
 * selected service configuration. The public constructor wraps every layer that has a parent and
 * lets LayerMapUtil link the wrappers. copy and withMapServiceConfig go through the private copy
 * constructor, which copies the wrappers, attaches the configuration to each one and derives the
 * timeout. reorderLayers rebuilds the map in a new order. getQueryableLayers picks visible leaf
 * layers, or the root layer when no wrappers exist and the service is visible.
 */
package com.tormerel.functions.geoserver.wms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.google.inject.Key;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.inject.ServiceSingleton;
import com.tormerel.core.util.net.timeout.TimeoutPreset;
import com.tormerel.functions.filter.criteria.FilterCriteria;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.MapCopy;
import com.tormerel.functions.geoserver.LayerMapUtil;
import com.tormerel.functions.geoserver.TreeChild;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.ogc.OgcMapService;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

/**
 * Holds the layer descriptions of a WMS service and provides methods for accessing them, for changing their state and
 * order, as well as for accessing their state in a unified manner.
 * <p>
 * It also keeps the WMS service configuration the layers have been built for.
 */
public class WmsMapService extends OgcMapService<GisServerType.Layer.Item> {

    private static final long serialVersionUID = -7471184348359730904L;

    /** reference to the original service layer on which this service info is based on - useful for querying when no layer states are given */
    private final AResourceLayerWms<?, ?> rootServiceLayer;

    /** the states and order of the layers managed by this service info */
    private Map<String, WmsLayerWrapper> layerDescriptions;
    /** the currently selected service configuration for this service info */
    private AbstractWmsService mapServiceConfig;

    /**
     * Layers with a null parent are not wrapped, so the root never appears in layerDescriptions. A
     * repeated identifier replaces the earlier wrapper, but LinkedHashMap keeps that key's first
     * position.
     */
    public WmsMapService(AResourceLayerWms<?, ?> rootServiceLayer, List<? extends AResourceLayerWms<?, ?>> serviceLayers) {
        super();

        this.rootServiceLayer = rootServiceLayer;
        this.layerDescriptions = new LinkedHashMap<String, WmsLayerWrapper>();
        for (AResourceLayerWms<?, ?> serviceLayer : serviceLayers) {
            if (serviceLayer.getParent() != null) {
                this.layerDescriptions.put(serviceLayer.getIdentifier(), new WmsLayerWrapper(serviceLayer));
            }
        }
        // Linking runs only after every wrapper is in the map. It receives all service layers,
        // including the unwrapped root.
        LayerMapUtil.linkLayers(this.layerDescriptions, serviceLayers);
    }

    private WmsMapService(WmsMapService wmsMapService, AbstractWmsService mapServiceConfig) {
        super(wmsMapService);

        this.mapServiceConfig = mapServiceConfig;
        // Wrapper copies do not carry the config link, so it is reattached below. Without it,
        // getUserLayer on a copied wrapper throws.
        this.layerDescriptions = LayerMapUtil.copyLayers(wmsMapService.layerDescriptions, this.mapServiceConfig);
        if (this.mapServiceConfig != null) {
            this.setTimeout(this.mapServiceConfig.getTimeout());
            for (WmsLayerWrapper layerDescription : this.layerDescriptions.values()) {
                layerDescription.setMapServiceConfig(this.mapServiceConfig);
            }
        }
        else {
            // Without a configuration, the timeout falls back to the EXTERNAL_SHORT preset.
            this.setTimeout(TimeoutPreset.EXTERNAL_SHORT.getValue());
        }
        this.rootServiceLayer = wmsMapService.rootServiceLayer;
    }

    public WmsMapService withMapServiceConfig(GisServiceConfig<GisServerType.Layer.Item> gisServiceConfig) {
        // A config that is not an AbstractWmsService fails this cast with a ClassCastException.
        return new WmsMapService(this, (AbstractWmsService) gisServiceConfig);
    }

    public WmsMapService copy() {
        // Keeps the current configuration, so the copy gets the same timeout and wrapper links.
        return new WmsMapService(this, this.mapServiceConfig);
    }

    @Override
    public int layerCount() {
        return this.layerDescriptions.size();
    }

    public void markLayerIdentifiable(String identifier) {
        // An unknown identifier yields a null wrapper, and this call then throws a
        // NullPointerException.
        this.getLayerDescription(identifier).markIdentifiable();
    }

    @Override
    public GisServiceConfig<GisServerType.Layer.Item> getMapServiceConfig() {
        return this.mapServiceConfig;
    }

    @Override
    public EImageFormat getImageFormat() {
        EImageFormat imageFormat = null;
        // Needs a non-null mapServiceConfig. A new service object is built on each call, and its
        // image format list is asked for the supported format that matches the configured one.
        BaseWmsService<?, ?> gisService = ApplicationContext.getInjector().getInstance(Key.get(WmsLayerFactory.class, ServiceSingleton.class)).createLayer(this.mapServiceConfig);
        imageFormat = gisService.getImageFormats().getSupportedFormat(this.mapServiceConfig.getImageFormat());
        return imageFormat;
    }

    public WmsLayerWrapper getLayerDescription(String layerIdentifier) {
        // Returns null for unknown identifiers and for the root layer, which is never wrapped.
        return this.layerDescriptions.get(layerIdentifier);
    }

    @Override
    public Iterator<WmsLayerWrapper> getLayerDescriptionIterator() {
        // Iteration order is decided by LayerMapUtil; getLayerValuesIterator below gives plain map
        // order.
        return LayerMapUtil.layerIterator(this.layerDescriptions.values());
    }

    @Override
    public Iterator<WmsLayerWrapper> getLayerValuesIterator() {
        return this.layerDescriptions.values().iterator();
    }

    @Override
    public void reorderLayers(String layerIdentifier, int toIndexAsDelta) {
        Map<String, WmsLayerWrapper> reorderedMap = new LinkedHashMap<String, WmsLayerWrapper>();
        Map<String, WmsLayerWrapper> layersBeforeMovedLayer = new LinkedHashMap<String, WmsLayerWrapper>();
        Map<String, WmsLayerWrapper> layersAfterMovedLayer = new LinkedHashMap<String, WmsLayerWrapper>();
        Map<String, WmsLayerWrapper> elementTransportMap = new LinkedHashMap<String, WmsLayerWrapper>();

        {
            int provisionalTargetIndex = 0;
            boolean movedLayerLocated = false;
            // Only top-level layers advance the counter or change movedLayerLocated, so each
            // sublayer lands in the same bucket as the top-level layer before it in map order.
            // Example with top-level A, B, C, moving A to 1: A goes to transport, B gets counter 1
            // (1<=1, before), C gets counter 2 (after), giving B, A, C. Moving C to 0 puts A and B
            // after and gives C, A, B. An unknown identifier leaves the order unchanged.
            for (Map.Entry<String, WmsLayerWrapper> elementToReorder : this.layerDescriptions.entrySet()) {
                WmsLayerWrapper currentLayer = elementToReorder.getValue();
                /* provisional target index is increased by one for each outer member layer between beginning and the desired indexed position */
                if (currentLayer.getParentLayer() == null) { // a top-level layer
                    movedLayerLocated = currentLayer.getIdentifier().equals(layerIdentifier);
                    if (!movedLayerLocated) {
                        provisionalTargetIndex++;
                    }
                }
                if (movedLayerLocated) {
                    elementTransportMap.put(elementToReorder.getKey(), currentLayer);
                }
                else {
                    if (provisionalTargetIndex <= toIndexAsDelta) {
                        layersBeforeMovedLayer.put(elementToReorder.getKey(), currentLayer);
                    }
                    else {
                        layersAfterMovedLayer.put(elementToReorder.getKey(), currentLayer);
                    }
                }
            }
        }
        // Concatenating before, moved and after preserves the relative order within each group.
        reorderedMap.putAll(layersBeforeMovedLayer);
        reorderedMap.putAll(elementTransportMap);
        reorderedMap.putAll(layersAfterMovedLayer);

        // The map is replaced rather than changed in place, so iterators obtained earlier still
        // walk the old order.
        this.layerDescriptions = reorderedMap;
    }

    public List<WmsLayerWrapper> getIdentifiableLayers() {
        List<WmsLayerWrapper> identifiableLayers = new ArrayList<WmsLayerWrapper>();
        // Returned in map order; the list is new on every call.
        for (WmsLayerWrapper layerDesc : this.layerDescriptions.values()) {
            if (layerDesc.isIdentifiable()) {
                identifiableLayers.add(layerDesc);
            }
        }
        return identifiableLayers;
    }

    public List<AResourceLayerWms<?, ?>> getQueryableLayers() {
        List<AResourceLayerWms<?, ?>> queryableLayers = new ArrayList<AResourceLayerWms<?, ?>>();

        // The root layer is used only when no wrappers exist. A non-empty map in which no layer
        // qualifies yields an empty list.
        if (MapUtils.isNotEmpty(this.layerDescriptions)) {
            for (WmsLayerWrapper wmsLayerDesc : this.layerDescriptions.values()) {
                // check for being a bottom layer and for effective visibility
                if (CollectionUtils.isEmpty(wmsLayerDesc.getChildLayers()) && wmsLayerDesc.getVisibility().isEffectivelyVisible(true) && isRootOrVisible(wmsLayerDesc)) {
                    queryableLayers.add((AResourceLayerWms<?, ?>) wmsLayerDesc.getResourceLayer());
                }
            }
        }
        else if (isRootQueryable()) {
            queryableLayers.add(this.rootServiceLayer);
        }
        return queryableLayers;
    }

    private static boolean isRootOrVisible(WmsLayerWrapper wmsLayerDesc) {
        return wmsLayerDesc.getParentLayer() == null || wmsLayerDesc.getParentLayer().getVisibilityCopy().isVisible();
    }

    private boolean isRootQueryable() {
        // The root needs both a visible service and a non-null root layer.
        return this.getServiceVisibility().isVisible() && this.rootServiceLayer != null;
    }

    @Override
    public boolean hasQueryableLayers() {
        // True if the service itself is queryable or LayerMapUtil finds a visible layer under the
        // service visibility.
        return isServiceQueryable() || LayerMapUtil.hasVisibleLayer(this.getServiceVisibility(), this.layerDescriptions);
    }

    /**
     * Makes the service and all of its layers visible if {@code visible} is true.
     */
    @Override
    public void setRootVisibility(boolean visible) {
        // Passing false changes no visibility, but notifyChanged still runs.
        if (visible) {
            this.getServiceVisibility().validate(visible);

            for (WmsLayerWrapper wmsLayerDesc : this.layerDescriptions.values()) {
                wmsLayerDesc.getVisibility().validate(visible);
            }
        }
        notifyChanged();
    }

    @Override
    public boolean isLayerMapEmpty() {
        return MapUtils.isEmpty(this.layerDescriptions);
    }

    @Override
    public boolean isWithinScale(double scaledenom) {
        // Every scale counts as within range, and the angle is always zero.
        return true;
    }

    @Override
    public IAngle getAngle() {
        return Angles.zero();
    }

    @Override
    public void unsupportedOperation() {
        throw UncheckedException.ni();
    }

    @Override
    public boolean hasAnyQueryableLayer(List<? extends FilterCriteria> filterCriteria) {
        // The filter criteria are ignored; the answer only depends on whether getQueryableLayers
        // is non-empty.
        return CollectionUtils.isNotEmpty(getQueryableLayers());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("layerDescriptions", this.layerDescriptions);
        builder.append("mapServiceConfig", this.mapServiceConfig);
        builder.append("rootServiceLayer", this.rootServiceLayer);
        return builder.toString();
    }

    @Override
    public MapCopy createMapCopy() {
        return copy();
    }

    @Override
    public MapCopy createMapCopyFor(GisServiceConfig gisServiceConfig) {
        return withMapServiceConfig(gisServiceConfig);
    }

    @Override
    public TreeChild findLayer(String layerIdentifier) {
        // Returns null for unknown identifiers, as getLayerDescription does.
        return getLayerDescription(layerIdentifier);
    }

    @Override
    public Copyable copyAsVisibilityOwner() {
        return copy();
    }
}
