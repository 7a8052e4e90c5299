/*
 * Holds the layer descriptions of one map service together with its extent, spatial reference and
 * render state. `loadLayerDescs` builds the descriptions from resource layers keyed by id. They
 * are kept in a `LinkedHashMap` whose insertion order is the layer order, and `setLayerOrder` and
 * `addLayer` replace that map with a rebuilt one. Copies share the resource layers, service
 * descriptor, spatial reference and extent. Each copy gets its own cloned layer map and its own
 * copy of the visibility state. Dirty tracking combines the `isInvalidated` flag, which is set by
 * construction and `reload` and cleared by `setDirty`, with the active-layer check from
 * `LayerTreeUtil`.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerTreeUtil;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.OpacityState;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.TransparentLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layertree.AnnotationLayerGroup;
import com.tormerel.functions.geoserver.agsrest.map.layertree.AnnotationSubLayer;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.map.layertree.FeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.layertree.GroupLayer;
import com.tormerel.functions.geoserver.agsrest.map.layertree.SimpleLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.AnnotationSubLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.query.DynamicLayerCollector;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapDescription implements MapDocument<LocalServiceType>
{
    private static final long serialVersionUID = -4582994874312238319L;

    /**
     * Null for descriptions made by the public constructor; only the copy constructor, used by
     * `withConfig` and `copyDescription`, sets it. `isTiled` calls it without a null check.
     */
    private final AbstractRestLayer mapServiceConfig;

    /**
     * Never null after construction; the same map object is shared by every copy.
     */
    private final Map<String, AResourceLayerRest> resourceLayers;

    /**
     * Iteration order is the layer order; `addLayer` and `setLayerOrder` swap in a new map, while
     * `findLayerGroup` and `refresh` change it in place.
     */
    private Map<String, BaseLayer> layerDescs;

    /**
     * spatial reference of map service
     */
    private final SpatialReferences serviceDescriptor;

    /**
     * Filled by `getSpatialReference` only when the lookup yields an `AbstractSpatialReference`.
     */
    private ISpatialReference spatialReference;

    private EnvelopeSyn initialExtent;

    /**
     * visibility status of the map (can be accessed from outside)
     */
    private OpacityState visibility;

    /**
     * Holds the value passed to `setOpacity` and returned by `getDrawOrder`; the public
     * constructor leaves it at 0.
     */
    private int timeout;

    /**
     * True after construction and after `reload`; `setDirty` clears it.
     */
    private boolean isInvalidated;

    protected MapDescription(MapDescription other, AbstractRestLayer mapServiceConfig)
    {
        this.mapServiceConfig = mapServiceConfig;
        this.resourceLayers = other.resourceLayers;
        // The layer map is cloned against the new config, while the resource layers above stay
        // shared.
        this.layerDescs = LayerTreeUtil.cloneLayerMap(other.layerDescs, this.mapServiceConfig);
        this.serviceDescriptor = other.serviceDescriptor;
        this.spatialReference = other.spatialReference;
        this.initialExtent = other.initialExtent;
        // Visibility is copied with `Copyable.deepCopy`, whereas the other state fields here are
        // shared by reference.
        this.visibility = Copyable.deepCopy(other.visibility);
        // Not copied from the source: it is reset from the new config's `getMaxRecords`, or from
        // the `EXTERNAL_SHORT` duration when there is no config.
        this.timeout = (this.mapServiceConfig != null) ? this.mapServiceConfig.getMaxRecords()
                : ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis();
        this.isInvalidated = other.isInvalidated;
    }

    public MapDescription(SpatialReferences serviceDescriptor, EnvelopeSyn initialExtent,
            Map<String, AResourceLayerRest> labelDescs)
    {
        this.mapServiceConfig = null;
        this.serviceDescriptor = serviceDescriptor;
        // A null or empty map is replaced by a new empty `LinkedHashMap`, so `loadLayerDescs` can
        // always iterate it.
        this.resourceLayers = (MapUtils.isEmpty(labelDescs)) ? new LinkedHashMap<String, AResourceLayerRest>() : labelDescs;

        // Must run after `resourceLayers` is assigned, because `loadLayerDescs` reads it.
        loadLayerDescs();
        this.initialExtent = initialExtent;
        this.visibility = new OpacityState();
        // A new description starts dirty until `setDirty` is called.
        this.isInvalidated = true;
    }

    public MapDescription withConfig(ServiceSource<LocalServiceType> mapServiceConfig)
    {
        // The service must be an `AbstractRestLayer`, or the cast throws.
        return new MapDescription(this, (AbstractRestLayer) mapServiceConfig);
    }

    public MapDescription copyDescription()
    {
        return new MapDescription(this, mapServiceConfig);
    }

    // ----------------------------------------------------------------
    // Layer Handling
    // ----------------------------------------------------------------

    /**
     * builds the layer descriptions from the resource layers.
     */
    private void loadLayerDescs()
    {
        // Mapping: composite feature → `AnnotationLayerGroup`; other composite → `GroupLayer`;
        // feature layer → `FeatureLayer` only if `isMap`; `AnnotationSubLayerRest` →
        // `AnnotationSubLayer`; anything else → `SimpleLayer`.
        this.layerDescs = new LinkedHashMap<String, BaseLayer>();

        for (String layerId : resourceLayers.keySet())
        {
            AResourceLayerRest layerConfig = resourceLayers.get(layerId);
            BaseLayer result = null;

            if (layerConfig.isComposite())
            {
                if (layerConfig.isFeatureLayer())
                {
                    result = new AnnotationLayerGroup((FeatureLayerRest) layerConfig,
                            TocNode.ServiceType.LAYER_CONFIG);
                }
                else
                {
                    result = new GroupLayer((GroupLayerRest) layerConfig);
                }
            }
            else if (layerConfig.isFeatureLayer())
            {
                FeatureLayerRest flayer = (FeatureLayerRest) layerConfig;
                // A feature layer that is not a map layer gets no entry, so `findLayer` returns
                // null for its id.
                if (flayer.isMap())
                {
                    result = new FeatureLayer(flayer, TocNode.ServiceType.LAYER_CONFIG);
                }
            }
            else if (layerConfig instanceof AnnotationSubLayerRest)
            {
                result = new AnnotationSubLayer(layerConfig, TocNode.ServiceType.LAYER_CONFIG);
            }
            else
            {
                result = new SimpleLayer(layerConfig, TocNode.ServiceType.LAYER_CONFIG);
            }

            // Entries left null are skipped, so the layer map can be smaller than
            // `resourceLayers`.
            if (result != null)
            {
                layerDescs.put(layerId, result);
            }
        }
        // link sublayers into hierarchy
        LayerTreeUtil.linkLayerHierarchy(this.layerDescs, resourceLayers.values());
    }

    @Override
    public EImageFormat getImageFormat()
    {
        if (mapServiceConfig != null)
        {
            return mapServiceConfig.getImageFormat();
        }
        else
        {
            return null;
        }
    }

    @Override
    public Iterator<BaseLayer> getLayerIterator()
    {
        // Only the root entries, as filtered by `LayerTreeUtil`.
        return LayerTreeUtil.filterRootLayers(layerDescs.values());
    }

    @Override
    public Iterator<BaseLayer> getTopLayerIterator()
    {
        // Every entry, sublayers included, in layer order.
        return layerDescs.values().iterator();
    }

    @Override
    public TocEntry<LocalServiceType> findLayer(String identifier)
    {
        // Null for unknown ids and for skipped feature layers.
        return layerDescs.get(identifier);
    }

    @Override
    public boolean isDirty()
    {
        if (isInvalidated)
        {
            return true;
        }
        // Even after `setDirty` has cleared the flag, active layers keep the description dirty.
        if (LayerTreeUtil.hasActiveLayers(visibility, layerDescs))
        {
            return true;
        }
        return false;
    }

    @Override
    public void setDirty(boolean dirty)
    {
        // Only `true` is pushed down to visibility, every layer's display info and each mutable
        // layer's state; `false` leaves them untouched.
        if (dirty)
        {
            visibility.setDirty(dirty);

            for (BaseLayer layerDesc : layerDescs.values())
            {
                layerDesc.getDisplayInfo().setDirty(dirty);
                if (layerDesc instanceof MutableTocLayer)
                {
                    ((MutableTocLayer) layerDesc).getLayerState().setDirty(dirty);
                }
            }
        }
        // Cleared for both `true` and `false`.
        isInvalidated = false;
    }

    @Override
    public void reload()
    {
        this.isInvalidated = true;
    }

    @Override
    public EnvelopeSyn getEnvelope()
    {
        return initialExtent;
    }

    @Override
    public ServiceSource<LocalServiceType> getService()
    {
        return mapServiceConfig;
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        if (spatialReference != null)
        {
            return spatialReference;
        }
        // Only an `AbstractSpatialReference` result is cached; any other result makes every call
        // repeat the lookup and return the descriptor itself.
        ISpatialReference knownSpatialRef = SpatialReferences.find(serviceDescriptor);
        if (knownSpatialRef != null && knownSpatialRef instanceof AbstractSpatialReference)
        {
            spatialReference = knownSpatialRef;
            return spatialReference;
        }
        return serviceDescriptor;
    }

    @Override
    public TransparentLayer getRenderOptions()
    {
        return visibility;
    }

    // ----------------------------------------------------------------
    // UI handling
    // ----------------------------------------------------------------

    @Override
    public void setOpacity(int opacity)
    {
        // Stored in the same field that `getDrawOrder` returns.
        this.timeout = opacity;
    }

    @Override
    public int getDrawOrder()
    {
        return this.timeout;
    }

    @Override
    public HierarchicalLayer<LocalServiceType> addLayer(ServiceLayer2<LocalServiceType> layer)
    {
        // Added entries go first and existing ones after. Since `putAll` keeps the first position
        // of a repeated key but takes the later value, added `{a,b}` plus existing `{x,a}` gives
        // the order a, b, x, with a's value from the existing map.
        LinkedHashMap<String, HierarchicalLayer<LocalServiceType>> addedLayerDescs = collectLayers(layer);
        LinkedHashMap ownCopy = new LinkedHashMap<>();
        ownCopy.putAll(addedLayerDescs);
        ownCopy.putAll(layerDescs);
        layerDescs = ownCopy;

        // Null when no collected entry carries the layer's own identifier.
        HierarchicalLayer<LocalServiceType> result = addedLayerDescs.get(layer.getIdentifier());
        return (HierarchicalLayer) result;
    }

    private LinkedHashMap<String, HierarchicalLayer<LocalServiceType>> collectLayers(ServiceLayer2<LocalServiceType> sourceLayer)
    {
        // The source must be an `AbstractMapLayer`, or the cast throws.
        AbstractMapLayer layerDesc = (AbstractMapLayer) sourceLayer;
        LinkedHashMap<String, HierarchicalLayer<LocalServiceType>> addedLayerDescs = new LinkedHashMap<String, HierarchicalLayer<LocalServiceType>>();

        for (AbstractMapLayer subLayer : layerDesc.getSubLayers2())
        {
            // Each sublayer supplies its own description for this document through `findGroupFor`.
            HierarchicalLayer subLayerDesc = subLayer.findGroupFor(this);
            addedLayerDescs.put(subLayerDesc.getIdentifier(), (HierarchicalLayer<LocalServiceType>) subLayerDesc);
        }

        // link sublayers into hierarchy
        LayerTreeUtil.linkLayerHierarchy(addedLayerDescs, layerDesc.getSubLayers2());
        return addedLayerDescs;
    }

    /**
     * moves the top level layer with the given ID to the given position; its sublayers follow it.
     */
    @Override
    public void setLayerOrder(String layerId, int newPos)
    {
        // Example, with top-level layers A, B, C, D and the call `setLayerOrder("C", 1)`. A makes
        // count 1 and goes to the first part. B makes count 2 and goes to the last part. C is the
        // selected layer. D goes to the last part. The result is A, C, B, D, with `newPos`
        // counting top-level slots from 0.
        LinkedHashMap<String, BaseLayer> reorderedMap = new LinkedHashMap<String, BaseLayer>();
        LinkedHashMap<String, BaseLayer> firstPart = new LinkedHashMap<String, BaseLayer>();
        LinkedHashMap<String, BaseLayer> selectedLayer = new LinkedHashMap<String, BaseLayer>();
        LinkedHashMap<String, BaseLayer> lastPart = new LinkedHashMap<String, BaseLayer>();

        int count = 0;
        boolean layerFound = false;
        for (String id : layerDescs.keySet())
        {
            BaseLayer layerDesc = layerDescs.get(id);
            // Only entries without a parent container count as top-level layers. Entries with a
            // parent take the bucket of the last top-level layer before them, so sublayers move
            // with their parent.
            if (layerDesc.getSource() == null)
            {
                // Recomputed at each top-level entry, so the selected bucket ends at the next
                // top-level layer. An id that is unknown or not top-level leaves the order
                // unchanged.
                layerFound = layerDesc.getIdentifier().equals(layerId);
                if (!layerFound)
                {
                    count++;
                }
            }

            if (layerFound)
            {
                selectedLayer.put(id, layerDesc);
            }
            else if (count <= newPos)
            {
                firstPart.put(id, layerDesc);
            }
            else
            {
                lastPart.put(id, layerDesc);
            }
        }

        reorderedMap.putAll(firstPart);
        reorderedMap.putAll(selectedLayer);
        reorderedMap.putAll(lastPart);

        layerDescs = reorderedMap;
    }

    @Override
    public HierarchicalLayer<LocalServiceType> findLayerGroup(String layerId)
    {
        // Removes the entry and, for containers, first removes its children recursively by the
        // same method.
        BaseLayer toRemove = layerDescs.get(layerId);
        if (toRemove != null)
        {
            if (toRemove instanceof HierarchicalLayer)
            {
                HierarchicalLayer group = (HierarchicalLayer) toRemove;
                if (group instanceof TocContainer)
                {
                    for (TocEntry child : (List<TocEntry>) ((TocContainer) group).getChildren())
                    {
                        // A child id missing from the map makes this recursive call throw, after
                        // any earlier children have already been removed.
                        findLayerGroup(child.getIdentifier());
                    }
                }
                layerDescs.remove(layerId);
                return group;
            }
            else
            {
                // Thrown for entries that are not `HierarchicalLayer` instances; nothing is
                // removed in that case.
                throw ThrowableUtil.create("failed to remove layer description (ID: " + layerId + //
                        ", name: " + toRemove.getResourceLayer().getName() + ") because it is not a temporary layer description");
            }
        }
        else
        {
            throw ThrowableUtil.create("failed to remove layer description (ID: " + layerId + ")" + //
                    " because it was not found in map description (" + toString() + ")");
        }
    }

    @Override
    public void reset()
    {
        // Only layers that `getLayers` returns, those with renderer info, get a refreshed
        // renderer; the description is then marked invalidated.
        for (MutableTocLayer v : getLayers())
        {
            v.refreshRenderer();
        }
        reload();
    }

    @Override
    public List<MutableTocLayer<LocalServiceType>> getLayers()
    {
        // Raw list; it holds only `MutableTocLayer` entries whose renderer info is not null.
        List list = new ArrayList<MutableTocLayer>();

        for (BaseLayer layerDesc : layerDescs.values())
        {
            if (layerDesc instanceof MutableTocLayer)
            {
                MutableTocLayer v = (MutableTocLayer) layerDesc;
                if (v.getRendererInfo() != null)
                {
                    list.add(v);
                }
            }
        }

        return list;
    }

    @Override
    public int getLayerCount()
    {
        // Counts every entry, sublayers included.
        return layerDescs.size();
    }

    @Override
    public boolean isEmpty()
    {
        // Fixed result, even when the layer map is empty.
        return false;
    }

    @Override
    public boolean isInScale(double scale)
    {
        return true;
    }

    @Override
    public double getScale()
    {
        return 0;
    }

    @Override
    public boolean isTiled()
    {
        // Needs a description created with a config, because `mapServiceConfig` is dereferenced
        // here.
        return mapServiceConfig.isQueryable();
    }

    @Override
    public void refresh()
    {
        // Clears the map in place; `resourceLayers` stay, but the descriptions are not rebuilt
        // here.
        layerDescs.clear();
    }

    @Override
    public boolean isCompatible(List<? extends PolygonFeature> functions)
    {
        // A dirty render state returns true without building the collector; otherwise the answer
        // is whether the collector finds layers for the given functions.
        return (getRenderOptions().isDirty() || DynamicLayerCollector.create(this)
                .addFunctions(functions).hasLayers());
    }

    // ----------------------------------------------------------------
    // Common Methods
    // ----------------------------------------------------------------

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("mapServiceConfig", mapServiceConfig);
        builder.append("resourceLayers", resourceLayers);
        builder.append("layerDescs", layerDescs);
        builder.append("spatialReference", spatialReference);
        builder.append("initialExtent", initialExtent);
        builder.append("visibility", visibility);
        builder.append("timeout", timeout);
        builder.append("isInvalidated", isInvalidated);
        return builder.toString();
    }

    @Override
    public MapDocument copy()
    {
        // `copy`, `withService` and `asDocument` all go through the copy constructor.
        return copyDescription();
    }

    @Override
    public MapDocument withService(ServiceSource service)
    {
        return withConfig(service);
    }

    @Override
    public Copyable asDocument()
    {
        return copyDescription();
    }

}
