/*
 * Holds the layer state of one REST map service: the resource layers read from the service, an
 * ordered map of layer descriptions derived from them plus any added layers, the spatial reference
 * and extent, visibility and timeout. The public constructor builds descriptions from the resource
 * layers and starts invalidated, with no service config. withServiceConfig and copy make new
 * instances that share the resource layers but copy the description hierarchy and the visibility.
 * hasChanges reports true until applyVisibility clears the invalidated flag, and invalidate or
 * refreshTemporaryLayers set it again.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connection.ConnectionProfile;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.functions.geoserver.FilterableLayer;
import com.tormerel.functions.geoserver.GroupLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerDescription;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerUtils;
import com.tormerel.functions.geoserver.LayerVisibility;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.Visibility;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.support.DynamicLayerCollector;
import com.tormerel.functions.geoserver.agsrest.map.description.AnnotationLayerDescription;
import com.tormerel.functions.geoserver.agsrest.map.description.CompositeFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.description.EditLayer;
import com.tormerel.functions.geoserver.agsrest.map.description.GroupLayerDescription;
import com.tormerel.functions.geoserver.agsrest.map.description.RestLayerDescription;
import com.tormerel.functions.geoserver.agsrest.map.description.SpatialContainerLayer;
import com.tormerel.functions.geoserver.agsrest.map.dynamic.DynamicLayerDescriptor;
import com.tormerel.functions.geoserver.agsrest.map.dynamic.DynamicLayerSet;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.AnnotationSubLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.toc.project.TocNode.NodeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestMapDescription implements Layer2<PlainKind> {

    private static final long serialVersionUID = -4582994874312238319L;

    /**
     * Null for descriptions from the public constructor until withServiceConfig attaches a
     * service.
     */
    private final AbstractMapService serviceConfig;

    /**
     * Shared between a description and its copies rather than copied.
     */
    private final Map<String, AResourceLayerRest> resourceLayers;

    /**
     * Insertion order matters: reorderLayer rebuilds this map, and addLayer puts new layers ahead
     * of the existing ones.
     */
    private Map<String, EditLayer> layerDescs;

    private final ISpatialReference initialSpatialReference;

    /**
     * Caches the SpatialReferences lookup result, filled on the first getSpatialReference call
     * that finds an AbstractSpatialReference.
     */
    private ISpatialReference spatialReference;

    private EnvelopeSyn initialExtent;

    private LayerVisibility visibility;

    /**
     * Zero after the public constructor; the copy constructor sets it from the service config
     * default, or from the EXTERNAL_SHORT profile when no config is given.
     */
    private int timeout;

    /**
     * While this is true, hasChanges reports changes whatever the layer state, and only
     * applyVisibility clears it.
     */
    private boolean isInvalidated;

    protected RestMapDescription(RestMapDescription source, AbstractMapService config) {
        this.serviceConfig = config;
        this.resourceLayers = source.resourceLayers;
        // Descriptions go through LayerUtils.copyWithHierarchy with the new config, while resource
        // layers, spatial references and extent are shared as the same references.
        this.layerDescs = LayerUtils.copyWithHierarchy(source.layerDescs, this.serviceConfig);

        this.initialSpatialReference = source.initialSpatialReference;
        this.spatialReference = source.spatialReference;
        this.initialExtent = source.initialExtent;
        this.visibility = Copyable.copyOf(source.visibility);
        this.timeout = this.serviceConfig != null ? this.serviceConfig.getDefaultTimeout() : ConnectionProfile.EXTERNAL_SHORT.getValue();
        this.isInvalidated = source.isInvalidated;
    }

    public RestMapDescription(ISpatialReference initialSpatialReference, EnvelopeSyn initialExtent, Map<String, AResourceLayerRest> layerRestMap) {
        this.serviceConfig = null;

        this.initialSpatialReference = initialSpatialReference;
        // A null or empty map is replaced by a new LinkedHashMap, so resourceLayers is not null
        // and an empty map from the caller is not kept.
        this.resourceLayers = MapUtils.isEmpty(layerRestMap) ? new LinkedHashMap<String, AResourceLayerRest>() : layerRestMap;
        // createLayerDescs iterates resourceLayers, so it must run after that field is set.
        this.createLayerDescs();

        this.initialExtent = initialExtent;
        this.visibility = new LayerVisibility();

        // A new description starts invalidated, so its first hasChanges call returns true.
        this.isInvalidated = true;
    }

    public RestMapDescription withServiceConfig(LayerSource<PlainKind> serviceConfig) {
        return new RestMapDescription(this, (AbstractMapService) serviceConfig);
    }

    public RestMapDescription copy() {
        return new RestMapDescription(this, this.serviceConfig);
    }

    /**
     * Non-composite feature layers that are not spatial containers get no description and are
     * skipped. After the loop, LayerUtils.resolveLayerHierarchy links the descriptions using the
     * resource layers.
     */
    private void createLayerDescs() {
        this.layerDescs = new LinkedHashMap<String, EditLayer>();
        for (String id : this.resourceLayers.keySet()) {
            AResourceLayerRest layerRest = this.resourceLayers.get(id);
            EditLayer layerDesc = null;
            if (layerRest.isComposite()) {
                if (layerRest.isFeatureLayer()) {
                    layerDesc = new CompositeFeatureLayer((FeatureLayerRest) layerRest, NodeType.LAYER_CONFIG);
                } else {
                    layerDesc = new GroupLayerDescription((GroupLayerRest) layerRest);
                }
            } else {
                if (layerRest.isFeatureLayer()) {
                    FeatureLayerRest featureLayerRest = (FeatureLayerRest) layerRest;
                    if (featureLayerRest.isSpatialContainer()) {
                        layerDesc = new SpatialContainerLayer(featureLayerRest, NodeType.LAYER_CONFIG);
                    }
                } else if (layerRest instanceof AnnotationSubLayerRest) {
                    layerDesc = new AnnotationLayerDescription(layerRest, NodeType.LAYER_CONFIG);
                } else {
                    layerDesc = new RestLayerDescription(layerRest, NodeType.LAYER_CONFIG);
                }
            }

            if (layerDesc != null) {
                this.layerDescs.put(id, layerDesc);
            }
        }

        LayerUtils.resolveLayerHierarchy(this.layerDescs, this.resourceLayers.values());
    }

    @Override
    public EImageFormat getImageFormat() {
        if (this.serviceConfig != null) {
            return this.serviceConfig.getImageFormat();
        }

        return null;
    }

    @Override
    public Iterator<EditLayer> iterateLayerDescs() {
        // Iterates only the root layers, whereas layerDescIterator walks every description
        // including children.
        return LayerUtils.rootLayerIterator(this.layerDescs.values());
    }

    @Override
    public Iterator<EditLayer> layerDescIterator() {
        return this.layerDescs.values().iterator();
    }

    @Override
    public LayerDescription<PlainKind> getLayerDesc(String layerName) {
        return this.layerDescs.get(layerName);
    }

    @Override
    public boolean hasChanges() {
        if (this.isInvalidated) {
            return true;
        }

        if (LayerUtils.needsRefresh(this.visibility, this.layerDescs)) {
            return true;
        }

        return false;
    }

    @Override
    public void applyVisibility(boolean visible) {
        // With visible false nothing is pushed to the layers, but the invalidated flag is still
        // cleared, so hasChanges then depends only on needsRefresh.
        if (visible) {
            this.visibility.applyVisibility(visible);
            for (EditLayer layerDesc : this.layerDescs.values()) {
                layerDesc.getLayer().applyVisibility(visible);
                // A filterable layer also carries a filter, and that filter gets the same
                // visibility as the layer.
                if (layerDesc instanceof FilterableLayer) {
                    ((FilterableLayer) layerDesc).getFilter().applyVisibility(visible);
                }
            }
        }

        this.isInvalidated = false;
    }

    @Override
    public void invalidate() {
        this.isInvalidated = true;
    }

    @Override
    public EnvelopeSyn getInitialExtent() {
        return this.initialExtent;
    }

    @Override
    public LayerSource<PlainKind> getServiceConfig() {
        return this.serviceConfig;
    }

    @Override
    public ISpatialReference getSpatialReference() {
        // Tries the cached value first, then a SpatialReferences match that is an
        // AbstractSpatialReference, which gets cached. Otherwise it returns the initial reference
        // uncached, so the lookup repeats on later calls.
        if (this.spatialReference != null) {
            return this.spatialReference;
        }

        ISpatialReference available = SpatialReferences.find(this.initialSpatialReference);
        if (available != null) {
            if (available instanceof AbstractSpatialReference) {
                this.spatialReference = available;
                return this.spatialReference;
            }
        }

        return this.initialSpatialReference;
    }

    public ISpatialReference getInitialSpatialReference() {
        return this.initialSpatialReference;
    }

    @Override
    public Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public LayerRenderer<PlainKind> addLayer(ServiceLayer<PlainKind> layer) {
        // The new layer's descriptors come first in the rebuilt map and the existing ones follow.
        // A key present in both keeps its front position but takes the existing description,
        // because the second putAll overwrites values without reordering. The result is the
        // descriptor whose id equals the layer's own id, or null if no sub layer has that id.
        LinkedHashMap<String, DynamicLayerDescriptor> rendererHierarchy = this.buildLayers(layer);
        LinkedHashMap<String, EditLayer> updatedLayers = new LinkedHashMap<String, EditLayer>();
        updatedLayers.putAll(rendererHierarchy);
        updatedLayers.putAll(this.layerDescs);
        this.layerDescs = updatedLayers;

        return rendererHierarchy.get(layer.getIdentifier());
    }

    /**
     * Casts the layer to DynamicLayerSet, so any other layer type fails with ClassCastException.
     * Each sub layer set creates its renderer against this description, keyed by the renderer's
     * identifier, and then the hierarchy among them is resolved.
     */
    private LinkedHashMap<String, DynamicLayerDescriptor> buildLayers(ServiceLayer<PlainKind> layer) {
        DynamicLayerSet rootLayer = (DynamicLayerSet) layer;
        LinkedHashMap<String, DynamicLayerDescriptor> renderers = new LinkedHashMap<String, DynamicLayerDescriptor>();
        for (DynamicLayerSet subLayerSource : rootLayer.getSubLayers()) {
            LayerRenderer<?> subRenderer = subLayerSource.createLayer(this);
            renderers.put(subRenderer.getIdentifier(), (DynamicLayerDescriptor) subRenderer);
        }

        LayerUtils.resolveLayerHierarchy(renderers, rootLayer.getSubLayers());

        return renderers;
    }

    @Override
    public void reorderLayer(String layerName, int newPosition) {
        LinkedHashMap<String, EditLayer> newHierarchy = new LinkedHashMap<String, EditLayer>();
        LinkedHashMap<String, EditLayer> precedingHierarchy = new LinkedHashMap<String, EditLayer>();
        LinkedHashMap<String, EditLayer> newLayers = new LinkedHashMap<String, EditLayer>();
        LinkedHashMap<String, EditLayer> trailingHierarchy = new LinkedHashMap<String, EditLayer>();

        int index = 0;
        boolean collect = false;
        for (String name : this.layerDescs.keySet()) {
            EditLayer description = this.layerDescs.get(name);
            if (description.getParent() == null) {
                collect = description.getIdentifier().equals(layerName);

                if (!collect) {
                    index++;
                }
            }

            if (collect) {
                newLayers.put(name, description);
            } else {
                if (index <= newPosition) {
                    precedingHierarchy.put(name, description);
                } else {
                    trailingHierarchy.put(name, description);
                }
            }
        }

        newHierarchy.putAll(precedingHierarchy);
        newHierarchy.putAll(newLayers);
        newHierarchy.putAll(trailingHierarchy);
        this.layerDescs = newHierarchy;
    }

    @Override
    public LayerRenderer<PlainKind> removeLayer(String layerDescriptionName) {
        EditLayer desc = this.layerDescs.get(layerDescriptionName);
        if (desc != null) {
            // Only descriptions that are LayerRenderers can be removed, and a group layer first
            // removes its children recursively. Any other kind, or an unknown id, throws
            // IllegalStateException, including a child id missing from the map during the
            // recursion.
            if (desc instanceof LayerRenderer) {
                LayerRenderer<PlainKind> descriptor = (LayerRenderer<PlainKind>) desc;
                if (descriptor instanceof GroupLayer) {
                    GroupLayer groupLayer = (GroupLayer) descriptor;
                    for (LayerDescription subDesc : (List<LayerDescription>) groupLayer.getChildren()) {
                        this.removeLayer(subDesc.getIdentifier());
                    }
                }

                this.layerDescs.remove(layerDescriptionName);
                return descriptor;
            }

            throw ThrowableUtil.asIllegalState("failed to remove layer description (ID: " + layerDescriptionName + ", name: "
                + desc.getSource().getName() + ") because it is not a temporary layer description");
        }

        throw ThrowableUtil.asIllegalState("failed to remove layer description (ID: " + layerDescriptionName
            + ") because it was not found in map description (" + this.toString() + ")");
    }

    @Override
    public void refreshTemporaryLayers() {
        // Resets every filterable layer that has a filter expression, then invalidates the whole
        // description so hasChanges reports true.
        for (FilterableLayer<PlainKind> filterableLayer : this.getTemporaryLayers()) {
            filterableLayer.reset();
        }

        this.invalidate();
    }

    @Override
    public List<FilterableLayer<PlainKind>> getTemporaryLayers() {
        // A FilterableLayer description with a non-null filter expression counts as temporary, and
        // the list is rebuilt on every call.
        List<FilterableLayer<PlainKind>> layers = new ArrayList<FilterableLayer<PlainKind>>();
        for (EditLayer layerDesc : this.layerDescs.values()) {
            if (layerDesc instanceof FilterableLayer) {
                FilterableLayer<PlainKind> filterableLayer = (FilterableLayer<PlainKind>) layerDesc;
                if (filterableLayer.getFilterExpression() != null) {
                    layers.add(filterableLayer);
                }
            }
        }

        return layers;
    }

    @Override
    public int getLayerDescCount() {
        return this.layerDescs.size();
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public boolean isVisibleAtScale(double activeScale) {
        return true;
    }

    @Override
    public double getScaleFactor() {
        return 0;
    }

    @Override
    public void clearLayerDescs() {
        // Clears only the descriptions; the resource layers stay.
        this.layerDescs.clear();
    }

    @Override
    public boolean matchesFilters(List<? extends MapView> filter) {
        // Matches when all layers are visible, or when collecting renderers for the given views
        // finds at least one layer.
        return this.getVisibility().isAllVisible() || DynamicLayerCollector.create(this).addRenderers(filter).hasLayers();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("mapServiceConfig", this.serviceConfig);
        builder.append("resourceLayers", this.resourceLayers);
        builder.append("layerDescs", this.layerDescs);
        builder.append("spatialReference", this.spatialReference);
        builder.append("initialExtent", this.initialExtent);
        builder.append("visibility", this.visibility);
        builder.append("timeout", this.timeout);
        builder.append("isInvalidated", this.isInvalidated);
        return builder.toString();
    }

    @Override
    public boolean isExportable() {
        return this.serviceConfig.isExportableService();
    }

    @Override
    public Layer2<PlainKind> copyDescription() {
        return this.copy();
    }

    @Override
    public Layer2<PlainKind> applyServiceConfig(LayerSource layerSource) {
        return this.withServiceConfig(layerSource);
    }

    @Override
    public Copyable copyAsState() {
        // A state copy is a full copy that keeps the same service config.
        return this.copy();
    }

}
