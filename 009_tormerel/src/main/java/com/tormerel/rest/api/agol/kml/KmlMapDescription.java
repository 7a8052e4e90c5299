/*
 * Keeps the layer descriptions of a KML map in an insertion-ordered map keyed by layer identifier.
 * The map is filled only by addTemporaryLayer and emptied only by removeTemporaryLayer. Adding a
 * group registers one description for each child and one for the group itself, so an identifier
 * lookup can find either kind. Removing a container first removes its children recursively. Copies
 * and duplicates share only the description source and start with no layers and fresh default
 * options.
 */
package com.tormerel.rest.api.agol.kml;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.ContentDescriptor;
import com.tormerel.core.util.net.medium.NetworkMedium;
import com.tormerel.functions.parameter.model.FunctionParameter;
import com.tormerel.functions.geoserver.ContainerLayerDescription;
import com.tormerel.functions.geoserver.DefaultMapOptions;
import com.tormerel.functions.geoserver.DescriptionSource;
import com.tormerel.functions.geoserver.IteratorUtil;
import com.tormerel.functions.geoserver.LayerDefinition;
import com.tormerel.functions.geoserver.LayerDescription;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.MapOptions;
import com.tormerel.functions.geoserver.TemporaryLayerDescription;
import com.tormerel.functions.geoserver.agsrest.map.layer.RestMapLayer;
import com.tormerel.functions.geoserver.agsrest.map.description.RestLayerDescription;
import com.tormerel.functions.geoserver.agsrest.map.description.RestLayerEntry;
import com.tormerel.functions.geoserver.agsrest.map.description.RestLayerGroup;
import com.tormerel.functions.geoserver.agsrest.map.description.RestMapEntry;
import com.tormerel.functions.geoserver.layer.model.MapLayer;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.IAngle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KmlMapDescription implements MapDescription<MapLayer>
{
    private static final long serialVersionUID = 535236033453984768L;

    /**
     * Each instance has its own default options, which getMapOptions returns; copies and
     * duplicates do not carry them over.
     */
    private DefaultMapOptions options = new DefaultMapOptions();
    private DescriptionSource<MapLayer> source;
    /**
     * Keys are layer identifiers and the map keeps insertion order. A second put with an
     * identifier that is already present replaces the earlier description in place.
     */
    private Map<String, RestMapLayer<MapLayer>> layers;

    public KmlMapDescription(DescriptionSource<MapLayer> source)
    {
        this.source = source;
        this.layers = new LinkedHashMap<String, RestMapLayer<MapLayer>>();
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public void setDirty(boolean value)
    {
    }

    @Override
    public void reset()
    {
    }

    @Override
    public EnvelopeSyn getExtent()
    {
        return null;
    }

    @Override
    public DescriptionSource<MapLayer> getSource()
    {
        return source;
    }

    @Override
    public EImageFormat getImageFormat()
    {
        return null;
    }

    @Override
    public Iterator<? extends LayerDescription<MapLayer>> getLayerIterator()
    {
        return IteratorUtil.createIterator(layers.values());
    }

    @Override
    public Iterator<? extends LayerDescription<MapLayer>> getAllLayersIterator()
    {
        // Unlike getLayerIterator, this walks the map values directly, yielding children and
        // containers alike in insertion order.
        return layers.values().iterator();
    }

    @Override
    public LayerDescription<MapLayer> getLayerDescription(String id)
    {
        // Returns null for an identifier that was never added or has already been removed.
        return layers.get(id);
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        return null;
    }

    @Override
    public MapOptions getMapOptions()
    {
        return options;
    }

    @Override
    public void setMaxTimeoutSeconds(int newMaxTimeoutSeconds)
    {
    }

    @Override
    public int getMediumCode()
    {
        return NetworkMedium.EXTERNAL_MEDIUM.getCode();
    }

    @Override
    public MapDescription<MapLayer> copyWithSource(DescriptionSource<MapLayer> newSource)
    {
        // The new instance gets newSource, but none of this instance's layers or options.
        return new KmlMapDescription(newSource);
    }

    @Override
    public MapDescription<MapLayer> duplicate()
    {
        // The result shares this source but starts with an empty layer map, so temporary layers
        // added here are not visible in it.
        return new KmlMapDescription(source);
    }

    @Override
    public TemporaryLayerDescription<MapLayer> addTemporaryLayer(LayerDefinition<MapLayer> layerDefinition)
    {
        LayerDescription<MapLayer> mapLayerDescription;
        // The container description is created with this map description as its owner, before any
        // children are attached.
        TemporaryLayerDescription<MapLayer> layerDesc = layerDefinition.createDescription(KmlMapDescription.this);
        // The definition must be a RestLayerGroup and each child a RestLayerEntry; any other type
        // throws ClassCastException part way through, after some children may already be
        // registered.
        for (LayerDefinition<MapLayer> childLayerDefinition : (List<LayerDefinition<MapLayer>>) ((RestLayerGroup) layerDefinition).getChildDefinitions())
        {
            mapLayerDescription = new RestLayerDescription((RestLayerEntry) childLayerDefinition);
            ((ContainerLayerDescription<MapLayer>) layerDesc).addChild(mapLayerDescription);
            // Each child is registered under its own identifier before the group. For a group G
            // with children A and B, the map order becomes A, B, G.
            layers.put(mapLayerDescription.getIdentifier(), (RestMapEntry) mapLayerDescription);
        }
        layers.put(layerDesc.getIdentifier(), (RestMapEntry) layerDesc);
        return layerDesc;
    }

    @Override
    public TemporaryLayerDescription<MapLayer> removeTemporaryLayer(String layerId)
    {
        // A null result means the identifier is unknown, and an unchecked exception is thrown
        // naming this description via toString.
        TemporaryLayerDescription<MapLayer> layerDesc = (TemporaryLayerDescription<MapLayer>) layers.get(layerId);
        if (layerDesc == null)
        {
            throw ThrowableUtil.createUnchecked("failed to remove layer description (ID: " +
                                  layerId + ") because it was not found in " +
                                  "map description (" + toString() + ")");
        }
        else if (!(layerDesc instanceof TemporaryLayerDescription))
        {
            throw ThrowableUtil.createUnchecked("failed to remove layer description (ID: " +
                                  layerId + ", name: " +
                                  layerDesc.getLayer().getName() + ") because " +
                                  "it is not a temporary layer description");
        }
        else
        {
            // child descriptions are removed along with their container
            if (layerDesc instanceof ContainerLayerDescription)
            {
                ContainerLayerDescription<MapLayer> containerDesc;
                containerDesc = (ContainerLayerDescription<MapLayer>) layerDesc;
                // Each child is removed by identifier through a recursive call, so nested
                // containers are emptied depth-first. If a child's identifier is not registered,
                // that call throws before the container itself is removed.
                containerDesc.getChildren().forEach(child -> removeTemporaryLayer(child.getIdentifier()));
            }
    
            // The container is removed only after all its children have been removed successfully.
            layers.remove(layerId);
            return layerDesc;
        }
    }

    @Override
    public void setLayerTimeoutSeconds(String layerId, int timeoutSeconds)
    {
    }

    @Override
    public void update()
    {
    }

    @Override
    public List<? extends LayerDescription<MapLayer>> getLayerDescriptionList()
    {
        return null;
    }

    @Override
    public int getLayerCount()
    {
        return 0;
    }

    @Override
    public boolean isCached()
    {
        return false;
    }

    @Override
    public boolean acceptsMinX(double minX)
    {
        return false;
    }

    @Override
    public IAngle getRotation()
    {
        return null;
    }

    @Override
    public boolean acceptsParameters(List<? extends FunctionParameter> parameters)
    {
        return true;
    }

    @Override
    public ContentDescriptor copy()
    {
        // Behaves exactly like duplicate: same source, no layers.
        return duplicate();
    }
}
