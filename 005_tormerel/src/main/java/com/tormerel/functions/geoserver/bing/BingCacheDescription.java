package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.RenderResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.drawing.DrawPlan;
import com.tormerel.functions.geoserver.drawing.DrawPlans;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.functions.impl.plot.PlotContext;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.mapping.export.MapExportOptions;
import com.tormerel.functions.mapping.model.MapExtent;
import com.tormerel.functions.mapping.model.MapItem;
import com.tormerel.functions.mapping.model.MapView;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Layer backed by the Bing Maps tile cache.
 */
public class BingCacheDescription extends SpatialLayer implements RenderableLayer<ServiceKinds.AlphaKind> {
    /**
     * the wrapped bing cache description
     */
    private final BingTileCache             cacheDescription;

    /**
     * the wrapped bing map description
     */
    private final BingMapDescription        defaultMapDescription;

    /**
     * For NOT_CONNECTED or offline map types both wrapped descriptions stay null, so
     * getSpatialReference returns null and createMapDescription and findLayer must not be called
     * on such a layer.
     */
    public BingCacheDescription(BingMapType mapType) {
        super(mapType);

        if (mapType == BingMapType.NOT_CONNECTED || mapType.isOffline()) {
            this.cacheDescription = null;
            this.defaultMapDescription = null;
        } else {
            this.cacheDescription = new BingTileCache(mapType);
            this.defaultMapDescription = new BingMapDescription(this.cacheDescription);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayerValidity.ValidityState validate(final MapExtent ctx) {
        // Reports VALID for every extent; this layer does no extent-based check.
        return LayerValidity.ValidityState.VALID;
    }

    /**
     * {@inheritDoc}
     * 
     * Specifies the native spatial reference of this {@link BingCacheDescription} {@link Layer2}
     */
    @Override
    public ISpatialReference getSpatialReference() {
        // Null when the layer was built for a not-connected or offline map type.
        if (defaultMapDescription != null) {
            return defaultMapDescription.getSpatialReference();
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Contains the native spatial reference of this {@link BingCacheDescription} {@link Layer2}, if known
     */
    @Override
    public List<ISpatialReference> getSpatialReferences() {
        // Holds at most one entry, the native reference, and is empty when that is unknown.
        List<ISpatialReference> result = new ArrayList<ISpatialReference>();
        final ISpatialReference sr = getSpatialReference();
        if (sr != null) {
            result.add(sr);
        }
        return result;
    }

    /**
     * Renders the map image through the raster factory of the layer's source.
     * Fails if there is no raster factory or it cannot export reprojected images.
     * 
     * {@inheritDoc}
     */
    @Override
    public RenderResult renderImage(MapView dataFrame, Layer2<ServiceKinds.AlphaKind> serviceLayer, MapExportOptions exportOptions, final EImageFormat format) {
        // The raster factory comes from the layer source, not from this description; rendering
        // needs one that can reproject.
        final LayerSource layerSource = serviceLayer.getLayerSource();
        RasterFactory<?> rasterFactory = layerSource.getDataSource();

        if (rasterFactory != null) {
            if (rasterFactory.isReprojectionCapable()) {
                return rasterFactory.renderImage(dataFrame, exportOptions, format);
            } else {
                // The display name of the configured service name is preferred in the message,
                // falling back to the source name.
                String serviceName;
                if (layerSource.getServiceName() != null) {
                    serviceName = layerSource.getServiceName().getDisplayName();
                } else {
                    serviceName = layerSource.getName();
                }
                throw ThrowableUtil.unchecked(
                        String.format("the MS Bing map service configuration (%s) did provide a raster factory, but that raster factory is not capable of exporting reprojected map images, this can happen due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. please ensure that the bing-mapservice configuration "
                                + "is pointing to a running, SOE-enabled, rest-mapservice", serviceName), null);
            }
        } else {
            String serviceName;
            if (layerSource.getServiceName() != null) {
                serviceName = layerSource.getServiceName().getDisplayName();
            } else {
                serviceName = layerSource.getName();
            }
            // With no raster factory at all, rendering fails with an unchecked exception rather
            // than returning an empty result.
            throw ThrowableUtil.unchecked(String.format("the MS Bing map service configuration (%s) did not provide a raster factory", serviceName), null);
        }
    }

    @Override
    public LengthUnit getLengthUnit() {
        return LengthUnit.METER;
    }

    @Override
    public Optional<EnvelopeSyn> getExtent() {
        // No extent is known for this layer, so both extent queries return empty.
        return Optional.empty();
    }

    @Override
    public Optional<EnvelopeSyn> getFullExtent() {
        return Optional.empty();
    }

    /**
     * Creates a map description for the given layer source from {@link #defaultMapDescription}.
     */
    public BingMapDescription createMapDescription(LayerSource<ServiceKinds.AlphaKind> mapService) {
        // Throws a NullPointerException for a not-connected or offline map type, where
        // defaultMapDescription is null.
        return defaultMapDescription.createMapDescription(mapService);
    }

    /**
     * This layer is always tileable.
     * 
     * {@inheritDoc}
     * 
     * @see #supportsSpatialReference(ISpatialReference)
     */
    @Override
    public boolean isTileable() {
        return true;
    }

    /**
     * Confirms whether the given {@link ISpatialReference} is supported, which is the case
     * for projected Mercator references.
     * 
     * {@inheritDoc}
     * 
     * @param ref
     *            the {@link ISpatialReference} to check
     * @return whether the given {@link ISpatialReference} is supported
     * @see #isTileable()
     */
    @Override
    public boolean supportsSpatialReference(ISpatialReference ref) {
        // Tileability is constant, so drawing depends on this check alone; only projected Mercator
        // references pass.
        return SpatialReferenceCompatibilityUtil.isProjectedMercator(ref);
    }

    public BingTileCache getCacheDescription() {
        return cacheDescription;
    }

    @Override
    public List<DrawPlan<?>> createDrawPlans(final PrintServiceType printService, final PlotContext printContext, final List<MapItem> mapItems, final Layer2<ServiceKinds.AlphaKind> serviceLayer,
            final List<SelectionDescriptor> selections, final ProgressLog log) {
        List<DrawPlan<?>> plans = new ArrayList<>();
        // Selections and the print service are not used; plans are built from map items, layer and
        // context only.
        plans.addAll(DrawPlans.create(mapItems, serviceLayer, printContext, log));
        return plans;
    }

    @Override
    public String getServiceName() {
        // The multi-line toString output doubles as the service name.
        return toString();
    }

    @Override
    public String toString() {

        final ToStringBuilder bld = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        bld.appendSuper(super.toString());
        bld.append("cacheDescription", cacheDescription);
        bld.append("defaultMapDescription", defaultMapDescription);

        return bld.toString();
    }

    /**
     * {@inheritDoc}
     * 
     * The {@link TileSource} instance related to this {@link BingCacheDescription} is
     * the cache description itself
     * 
     * @see #getCacheDescription()
     */
    @Override
    public TileSource getDrawingRules() {
        // Null for a not-connected or offline map type.
        return this.getCacheDescription();
    }

    /**
     * {@inheritDoc}
     * 
     * Returns the result of {@link #createMapDescription(LayerSource)}.
     */
    @Override
    public Layer2 findLayer(final LayerSource name) {
        // The layer source argument is passed on as the map service, so the same null rule as
        // createMapDescription applies.
        return this.createMapDescription(name);
    }
}
