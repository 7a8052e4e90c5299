/*
 * Map document for one WMS service: it holds a description per sublayer, keyed by layer identifier
 * in insertion order, plus the service's root layer. The public constructor builds the
 * descriptions and links their hierarchy without any service configuration; copies made through
 * copyWith or copy7 clone the descriptions and hand the configuration to each, which the image
 * format and user layers need. The layer flags then decide which layers are queried for feature
 * info and whether the document counts as dirty.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.geoserver.LayerTreeUtil;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.AbstractLayer2;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsMapService extends AbstractLayer2<HostedServiceType>
{
    private static final long serialVersionUID = -7471184348359730904L;
    private Map<String, WmsLayerDescription> layerDescriptions;
    private WmsMapServiceBase mapServiceConfig;
    private final AResourceLayerWms<?, ?> rootServiceLayer;

    public WmsMapService(AResourceLayerWms<?, ?> rootLayer, List<? extends AResourceLayerWms<?, ?>> layers)
    {
        this.rootServiceLayer = rootLayer;
        this.layerDescriptions = new LinkedHashMap<>();
        // Layers without a parent get no description, so the root layer is kept only in
        // rootServiceLayer; a repeated identifier keeps its first position but holds the later
        // layer's description.
        for (AResourceLayerWms<?, ?> layer : layers)
        {
            if (layer.getParent() != null)
            {
                layerDescriptions.put(layer.getIdentifier(), new WmsLayerDescription(layer));
            }
        }

        LayerTreeUtil.linkLayerHierarchy(layerDescriptions, layers);
    }

    /**
     * Shared by copyWith and copy7; the other document's description map is cloned while the root
     * layer is shared.
     */
    private WmsMapService(WmsMapService other, WmsMapServiceBase config)
    {
        super(other);

        mapServiceConfig = config;
        layerDescriptions = LayerTreeUtil.cloneLayerMap(other.layerDescriptions, mapServiceConfig);
        // Each cloned description receives the configuration so its getUserLayer works; with a
        // null configuration they are left without one.
        if (mapServiceConfig != null)
        {
            setOpacity(mapServiceConfig.getMaxRecords());
            for (WmsLayerDescription layerDescription : layerDescriptions.values())
            {
                layerDescription.setMapServiceConfig(mapServiceConfig);
            }
        }
        else
        {
            setOpacity(ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis());
        }

        this.rootServiceLayer = other.rootServiceLayer;
    }

    public WmsMapService copyWith(ServiceSource<HostedServiceType> config)
    {
        // The cast throws ClassCastException for a source that is not a WmsMapServiceBase.
        return new WmsMapService(this, (WmsMapServiceBase) config);
    }

    /**
     * Keeps the current configuration, which is null for an instance from the public constructor.
     */
    public WmsMapService copy7()
    {
        return new WmsMapService(this, mapServiceConfig);
    }

    @Override
    public int getLayerCount()
    {
        return layerDescriptions.size();
    }

    public void hideLayer(String identifier)
    {
        getLayerDescription(identifier).markIdentifiable();
    }

    @Override
    public ServiceSource<HostedServiceType> getService()
    {
        return mapServiceConfig;
    }

    @Override
    public EImageFormat getImageFormat()
    {
        // Requires a configuration: on an instance built by the public constructor
        // mapServiceConfig is null and this line throws NullPointerException. The configured
        // format is handed to the service's map support, whose selectFormat result is returned.
        EImageFormat configFormat = this.mapServiceConfig.getImageFormat();
        return WmsService.create(mapServiceConfig).getMapSupport().selectFormat(configFormat);
    }

    public WmsLayerDescription getLayerDescription(String identifier)
    {
        return layerDescriptions.get(identifier);
    }

    @Override
    public Iterator<WmsLayerDescription> getLayerIterator()
    {
        return LayerTreeUtil.filterRootLayers(layerDescriptions.values());
    }

    @Override
    public Iterator<WmsLayerDescription> getTopLayerIterator()
    {
        return layerDescriptions.values().iterator();
    }

    /**
     * Collects descriptions whose identifiable flag is set, in map order.
     */
    public List<WmsLayerDescription> getVisibleLayerDescriptions()
    {
        List<WmsLayerDescription> visibleLayers = new ArrayList<>();
        for (WmsLayerDescription layerDescription : layerDescriptions.values())
        {
            if (layerDescription.isIdentifiable())
            {
                visibleLayers.add(layerDescription);
            }
        }

        return visibleLayers;
    }

    public List<AResourceLayerWms<?, ?>> getQueryableLayers()
    {
        List<AResourceLayerWms<?, ?>> layerIdentifiers = new ArrayList<>();

        // Only leaf descriptions are queried: one qualifies when its own visibility holds through
        // the hierarchy and its parent, if any, is visible. A visible leaf under a hidden group is
        // skipped, and a visible group itself never counts because it has children.
        if (MapUtils.isNotEmpty(layerDescriptions))
        {
            for (WmsLayerDescription layerDescription : layerDescriptions.values())
            {
                if (CollectionUtils.isEmpty(layerDescription.getChildren()))
                {
                    if (layerDescription.getVisibility().isVisibleInHierarchy(true) && (layerDescription.getSource() == null || layerDescription.getSource().getDisplayInfo().isVisible()))
                    {
                        AResourceLayerWms<?, ?> layerInfo = (AResourceLayerWms<?, ?>) layerDescription.getLayerInfo();
                        layerIdentifiers.add(layerInfo);
                    }
                }
            }
        }
        else
        {
            // if no layerDescriptions exist at all, send GetFeatureInfo request to the root layer,
            // but only as long as the root layer is flagged as active
            if (getRenderOptions().isVisible())
            {
                layerIdentifiers.add(rootServiceLayer);
            }
        }

        return layerIdentifiers;
    }

    @Override
    public boolean isDirty()
    {
        // Dirty when invalidated or when LayerTreeUtil reports active layers among the render
        // options and descriptions.
        if (isInvalidated())
        {
            return true;
        }
        else if (LayerTreeUtil.hasActiveLayers(getRenderOptions(), layerDescriptions))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void setDirty(boolean b)
    {
        // Only true is propagated, to the render options and each description's visibility; false
        // leaves those flags as they are. Both cases end in markValid.
        if (b)
        {

            getRenderOptions().setDirty(b);
            for (WmsLayerDescription layerDescription : layerDescriptions.values())
            {
                layerDescription.getVisibility().setDirty(b);
            }
        }

        markValid();
    }

    @Override
    public boolean isEmpty()
    {
        // True when there are no sublayer descriptions, even though the root layer alone can still
        // be queried.
        return MapUtils.isEmpty(layerDescriptions);
    }

    @Override
    public boolean isInScale(double d)
    {
        return true;
    }

    @Override
    public double getScale()
    {
        return 0;
    }

    @Override
    public void refresh()
    {
        throw UncheckedException.ni();
    }

    @Override
    public boolean isCompatible(List<? extends PolygonFeature> features)
    {
        // The features are not inspected; the document is compatible whenever at least one layer
        // would be queried.
        return CollectionUtils.isNotEmpty(getQueryableLayers());
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("layerDescriptions", layerDescriptions);
        builder.append("mapServiceConfig", mapServiceConfig);
        builder.append("rootServiceLayer", rootServiceLayer);
        return builder.toString();
    }

    /**
     * copyAsState and copy both return copy7, keeping the same configuration.
     */
    public Copyable copyAsState()
    {
        return copy7();
    }

    @Override
    public MapDocument copy()
    {
        return copy7();
    }

    /**
     * Same as copyWith, so the given service must be a WmsMapServiceBase.
     */
    @Override
    public MapDocument withService(ServiceSource service)
    {
        return copyWith(service);
    }

    @Override
    public TocEntry findLayer(String layerId)
    {
        return getLayerDescription(layerId);
    }

}
