/*
 * Wraps a single REST map service. doLoad fetches the service description once through an executed
 * MapValuesOperation. It copies extents, scale range, image-size limits, dpi, name, tile access,
 * capability entries, spatial info, layers and image formats into fields, then marks the service
 * available. Nearly all query, geometry, edit, thematic, legend and print methods build an
 * operation or delegate bound to this instance, execute it and return its result, so they depend
 * on the state doLoad filled in. Optional features such as on-premise export, dynamic layers,
 * extended infos and the extract, ePaper and plot tools are enabled through capability lookups.
 * renderImage, getStatistics, snapToFeatures and resolveSpatialReferences carry their own fallback
 * and error handling.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.application.lifecycle.restart.RestartPolicy;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.data.cursor.ResultCursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ExceptionLog;
import com.tormerel.core.util.IMapImage;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.MapImageResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressMonitor;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.EConnector;
import com.tormerel.core.util.net.connection.ETimeout;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.BinaryResponse;
import com.tormerel.core.util.versions.VersionConstants;
import com.tormerel.functions.controller.dynamiclayer.upload.UploadRequest;
import com.tormerel.functions.controller.dynamiclayer.upload.UploadResponse;
import com.tormerel.functions.data.binary.BinaryLayer;
import com.tormerel.functions.data.extent.ExternalExtent;
import com.tormerel.functions.data.layer.user.UserDataLayer;
import com.tormerel.functions.geoserver.ExtentValidation;
import com.tormerel.functions.geoserver.IAttachmentProvider;
import com.tormerel.functions.geoserver.IColumn;
import com.tormerel.functions.geoserver.IDynamicLayer;
import com.tormerel.functions.geoserver.IFeature;
import com.tormerel.functions.geoserver.IFeatureQueryHelper;
import com.tormerel.functions.geoserver.ILayer;
import com.tormerel.functions.geoserver.ILayerSource;
import com.tormerel.functions.geoserver.IMapDescription;
import com.tormerel.functions.geoserver.IMapService;
import com.tormerel.functions.geoserver.IQueryLayer;
import com.tormerel.functions.geoserver.agsrest.map.LayerInfo;
import com.tormerel.functions.geoserver.ServiceAuthorizer;
import com.tormerel.functions.geoserver.agsrest.AGpService;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.RestServiceConfig;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;
import com.tormerel.functions.geoserver.agsrest.service.ServiceLimits;
import com.tormerel.functions.geoserver.agsrest.admin.operation.MapServiceUpdateOperation;
import com.tormerel.functions.geoserver.agsrest.capability.ECapability;
import com.tormerel.functions.geoserver.agsrest.capability.EpaperCapability;
import com.tormerel.functions.geoserver.agsrest.capability.ExtractCapability;
import com.tormerel.functions.geoserver.agsrest.capability.PlotCapability;
import com.tormerel.functions.geoserver.agsrest.capability.RestCapability;
import com.tormerel.functions.geoserver.agsrest.edit.EditBatchProcessor;
import com.tormerel.functions.geoserver.agsrest.edit.FeatureEditApplier;
import com.tormerel.functions.geoserver.agsrest.edit.FeatureEditService;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceConfig;
import com.tormerel.functions.geoserver.agsrest.field.RestColumn;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.capability.MapCapabilityBuilder;
import com.tormerel.functions.geoserver.agsrest.map.delegate.AttachmentProviders;
import com.tormerel.functions.geoserver.agsrest.map.delegate.FeatureQueryHelpers;
import com.tormerel.functions.geoserver.agsrest.map.delegate.LegendDelegate;
import com.tormerel.functions.geoserver.agsrest.map.delegate.PrintJobDelegate;
import com.tormerel.functions.geoserver.agsrest.map.delegate.ThematicDelegate;
import com.tormerel.functions.geoserver.agsrest.map.support.ThematicStyleLoader;
import com.tormerel.functions.geoserver.agsrest.map.delegate.geometry.FeatureFlashDelegate;
import com.tormerel.functions.geoserver.agsrest.map.delegate.geometry.FlashProvider;
import com.tormerel.functions.geoserver.agsrest.map.delegate.geometry.GeometryDelegate;
import com.tormerel.functions.geoserver.agsrest.map.delegate.query.QueryDelegate;
import com.tormerel.functions.geoserver.agsrest.map.descriptor.loading.LayerDescriptorApplier;
import com.tormerel.functions.geoserver.agsrest.map.descriptor.loading.LayerDescriptorLoader;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.LayerInfoApplier;
import com.tormerel.functions.geoserver.agsrest.map.operation.ExportMapOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.ExtendedInfosOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.LayerInfosOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.LayerMappingOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.MapSpecLoadOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.MapSpecOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.MapValuesOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.SpatialReferenceLookupOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.epaper.EpaperExtentsOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.epaper.EpaperJobOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.print.PrintJobOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.print.PrintableExtentOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.query.cursor.ResultQuery;
import com.tormerel.functions.geoserver.agsrest.map.operation.query.feature.CountQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.geoserver.agsrest.map.query.task.SortOrder;
import com.tormerel.functions.geoserver.agsrest.map.operation.query.feature.ValueQuery;
import com.tormerel.functions.geoserver.agsrest.map.statistics.FieldStatisticsOperation;
import com.tormerel.functions.geoserver.agsrest.map.printing.MapSpec;
import com.tormerel.functions.geoserver.agsrest.map.printing.PrintOutput;
import com.tormerel.functions.geoserver.agsrest.map.printing.plot.PlotTool;
import com.tormerel.functions.geoserver.agsrest.map.printing.templates.PrintTemplates;
import com.tormerel.functions.geoserver.agsrest.map.printing.tool.PrintToolBuilder;
import com.tormerel.functions.geoserver.agsrest.operation.failure.RestOperationException;
import com.tormerel.functions.geoserver.agsrest.product.EServerProduct;
import com.tormerel.functions.geoserver.agsrest.result.FeatureResult;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.agsrest.tilecache.AgsRestTileCache;
import com.tormerel.functions.geoserver.printing.IMapSpec;
import com.tormerel.functions.geoserver.printing.IPrintJob;
import com.tormerel.functions.geoserver.printing.IPrintResult;
import com.tormerel.functions.geoserver.printing.epaper.IEpaperResult;
import com.tormerel.functions.geoserver.printing.epaper.IEpaperTool;
import com.tormerel.functions.geoserver.printing.extract.ExtractRequest;
import com.tormerel.functions.geoserver.printing.extract.IExtractResult;
import com.tormerel.functions.geoserver.printing.extract.IExtractTool;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.service.EditResult;
import com.tormerel.functions.geoserver.service.IEditService;
import com.tormerel.functions.geoserver.service.IGeoService;
import com.tormerel.functions.geoserver.service.IPrintService;
import com.tormerel.functions.geoserver.service.IQueryService;
import com.tormerel.functions.geoserver.types.ServerTypes;
import com.tormerel.functions.impl.AFeatureQuery;
import com.tormerel.functions.impl.AGeometryQuery;
import com.tormerel.functions.impl.CursorQuery;
import com.tormerel.functions.impl.LayerQuery;
import com.tormerel.functions.impl.LayerRequest;
import com.tormerel.functions.impl.analysis.ThemeAnalysis;
import com.tormerel.functions.impl.editing.edit.EditCollection;
import com.tormerel.functions.impl.editing.edit.FeatureEdit;
import com.tormerel.functions.impl.editing.result.EditResultEntry;
import com.tormerel.functions.impl.legend.Legend;
import com.tormerel.functions.impl.meta.EditMeta;
import com.tormerel.functions.impl.print.APrintRequest;
import com.tormerel.functions.impl.print.BasePlotRequest;
import com.tormerel.functions.impl.print.PrintType;
import com.tormerel.functions.impl.print.epaper.EpaperRequest;
import com.tormerel.functions.impl.print.job.PrintRequest;
import com.tormerel.functions.impl.print.plot.APlotRequest;
import com.tormerel.functions.impl.querying.AQuery;
import com.tormerel.functions.impl.querying.batch.QueryBatch;
import com.tormerel.functions.impl.querying.user.layer.UserLayer;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.impl.search.SearchParameter;
import com.tormerel.functions.impl.search.SearchResult;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.mapping.export.EExportType;
import com.tormerel.functions.mapping.view.AreaOfInterest;
import com.tormerel.functions.mapping.view.MapExtent;
import com.tormerel.functions.mapping.view.MapView;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Level;

/**
 * ags-rest Map Service representation.
 */
public class MapService extends AgsRestMapService
    implements IMapService<ServerTypes.AgsRest>, IQueryService<ServerTypes.AgsRest>, IGeoService<ServerTypes.AgsRest>,
    IEditService<ServerTypes.AgsRest>, IPrintService<ServerTypes.AgsRest>
{
    /**
     * Service name as reported by the fetched service values. It is returned by getServiceName and
     * shown by describe and toString.
     */
    private String name;
    /**
     * Initial extent from the service values. It is also passed into the default map description,
     * so loadExtents must run before loadDefaultMap. It is null until loaded, which getExtent
     * turns into an empty Optional.
     */
    private EnvelopeSyn initialExtent;
    private EnvelopeSyn fullExtent;
    /**
     * Scale range and length unit are read together by loadScaleRange from the same fetched
     * values.
     */
    private ScaleRange<Double> scaleRange;
    private LengthUnit lengthUnit;
    /**
     * Dots per inch, 0 when the service reports none.
     */
    private int dpi;

    /**
     * Server image-size limits; either may be null, and then updateMaxImageSize leaves the server
     * untouched. After a successful server update these two fields are fetched again.
     */
    private Integer maxImageWidth;
    private Integer maxImageHeight;

    /**
     * Tile cache for the service. It is only created when the fetched values report layer access,
     * and isTileable is true exactly when it is non-null.
     */
    private AgsRestTileCache layerAccess;
    /**
     * Default map description, built near the end of doLoad. It is null before that point, which
     * the spatial reference getters check but findLayer does not.
     */
    private MapDescription defaultMapDescription;
    /**
     * Supported export formats, appended from the fetched values during doLoad.
     */
    private final List<EImageFormat> imageFormats = new ArrayList<>();
    /**
     * Map scale and labelling engine are only set by loadExtendedInfos and stay null until it has
     * run on this instance.
     */
    private Double mapScale;
    private Type_Labelling_Engine labellingEngine;
    /**
     * Spatial information from the fetched values, exposed unchanged by getSpatialInfo.
     */
    private SpatialInfo spatialInfo;
    /**
     * Capability registry. It is cleared at the start of each load, receives the map capability
     * entry in loadDefaultDescription and the extended-infos entry in loadExtendedInfos, and
     * getResources exposes its entries.
     */
    private final ServiceRegistry capabilities = new ServiceRegistry();

    /**
     * Only hands the configuration to the superclass. No remote call happens here; the service
     * state is filled in by doLoad.
     */
    public MapService(MapServiceConfig esriConfig)
    {
        super(esriConfig);
    }

    /**
     * Forwards to the superclass without adding behaviour, like the two overrides that follow.
     */
    @Override
    public void markNotAlive()
    {
        super.markNotAlive();
    }

    @Override
    public void markAvailable()
    {
        super.markAvailable();
    }

    /**
     * Layer loading from a binary layer is left entirely to the superclass.
     */
    @Override
    public ILayer<ServerTypes.AgsRest> loadLayer(BinaryLayer binaryLayer)
    {
        return super.loadLayer(binaryLayer);
    }

    /**
     * Calls the inherited failure handler with a null exception. doLoad runs this right after the
     * superclass load, before any remote values are fetched.
     */
    @Override
    public void initialize()
    {
        handleInitFailure((UncheckedException) null);
    }

    /**
     * initialize, load layer and layer descriptors.
     */
    @Override
    public void doLoad()
    {
        // Load order matters. The superclass load and the service-type check come first, and every
        // loader then reads the same executed MapValuesOperation. Layer descriptors must be
        // applied before the default map is built from the layers by name, and markAvailable is
        // reached only when every step succeeded. Any exception skips markAvailable and goes to
        // the catch blocks.
        try
        {
            super.doLoad();
            initialize();
            // Throws, after disabling the configuration, when the identifier does not name a map
            // service, so no values are fetched for a wrong endpoint.
            checkServiceType();
            // Empties the registry so a reload does not keep capability entries from an earlier
            // load.
            capabilities.clear();

            // One remote fetch serves all of the loaders that follow, so they see one consistent
            // set of service values.
            final MapValuesOperation mapValuesOp = createBuilder();

            loadServiceInfo(mapValuesOp);
            // Must precede loadDefaultMap, which reads initialExtent.
            loadExtents(mapValuesOp);
            loadScaleRange(mapValuesOp);
            loadMaxImageSize(mapValuesOp);
            loadDpi(mapValuesOp);
            loadName(mapValuesOp);
            loadLayerAccess(mapValuesOp);
            loadDefaultDescription(mapValuesOp);
            loadSpatialInfo(mapValuesOp);

            // The loader fetches the layer descriptors, and the applier attaches them to this
            // service using the shared values. loadDefaultMap reads getLayersByName afterwards, so
            // this step has to come first.
            final LayerDescriptorApplier layerHandler = new LayerDescriptorApplier(this);
            final LayerDescriptorLoader descriptorOp = new LayerDescriptorLoader(this);
            layerHandler.apply(mapValuesOp, descriptorOp.load());

            // Builds the default map description from layer data, the initial extent and the
            // layers applied just above.
            loadDefaultMap(mapValuesOp);
            loadImageFormats(mapValuesOp);

            // Relationships are set up and the service is announced only after everything above
            // has loaded without an exception.
            initRelationships2();
            markAvailable();
        }
        catch (final RestOperationException _e)
        {
            // A REST failure that the restart policy wants retried is swallowed here without
            // calling the failure handler. Every other REST failure is reported.
            if (!RestartPolicy.shouldRestart(_e))
            {
                handleInitFailure((Exception) _e);
            }
        }
        catch (final Exception _e)
        {
            // Any exception that is not a RestOperationException is reported to the failure
            // handler unconditionally.
            handleInitFailure(_e);
        }
    }

    private void loadName(final MapValuesOperation _mapValuesOp)
    {
        name = _mapValuesOp.getName();
    }

    private void loadDpi(final MapValuesOperation _mapValuesOp)
    {
        // A missing dpi becomes 0 rather than null, since the field is a primitive int; a present
        // value is converted with intValue.
        dpi = _mapValuesOp.getDpi() != null ? _mapValuesOp.getDpi().intValue() : 0;
    }

    private MapValuesOperation createBuilder()
    {
        // The operation is executed before being returned, so callers receive already-fetched
        // values. updateMaxImageSize also calls this to fetch the limits again after changing the
        // server.
        final MapValuesOperation mapValuesOp = new MapValuesOperation(this);
        mapValuesOp.execute();
        return mapValuesOp;
    }

    private void loadScaleRange(final MapValuesOperation _mapValuesOp)
    {
        scaleRange = _mapValuesOp.getScaleRange();
        lengthUnit = _mapValuesOp.getLengthUnit();
    }

    private void loadLayerAccess(final MapValuesOperation _mapValuesOp)
    {
        // Without layer access no tile cache is built and layerAccess keeps its current value.
        if (!_mapValuesOp.hasLayerAccess())
        {
            return;
        }

        // The tile cache is built from the access spec, layer data and tile scale of the same
        // fetch.
        layerAccess = new AgsRestTileCache(
            this,
            _mapValuesOp.getAccessSpec(),
            _mapValuesOp.getLayerData(),
            _mapValuesOp.getTileScale());
    }

    private void loadDefaultDescription(final MapValuesOperation _mapValuesOp)
    {
        // Builds the map capability entry from the fetched values and registers it in the registry
        // cleared at the start of doLoad.
        capabilities.addEntry(new MapCapabilityBuilder(this).build(_mapValuesOp).create());
    }

    private void loadSpatialInfo(final MapValuesOperation _mapValuesOp)
    {
        spatialInfo = _mapValuesOp.getSpatialInfo();
    }

    private void loadImageFormats(final MapValuesOperation _mapValuesOp)
    {
        // Appends to the final list instead of replacing it.
        imageFormats.addAll(_mapValuesOp.getImageFormats());
    }

    private void loadDefaultMap(final MapValuesOperation _mapValuesOp)
    {
        // Relies on initialExtent and on the layers applied earlier in doLoad; a null initial
        // extent is passed through as it is.
        defaultMapDescription = new MapDescription(_mapValuesOp.getLayerData(), initialExtent, getLayersByName());
    }

    private void loadMaxImageSize(final MapValuesOperation _mapValuesOp)
    {
        maxImageWidth = _mapValuesOp.getMaxImageWidth();
        maxImageHeight = _mapValuesOp.getMaxImageHeight();
    }

    private void loadExtents(final MapValuesOperation _mapValuesOp)
    {
        initialExtent = _mapValuesOp.getInitialExtent();
        fullExtent = _mapValuesOp.getFullExtent();
    }

    @Override public ExtentValidation.Result validate(final MapExtent _mapExtent)
    {
        // Every extent is accepted; this service performs no extent checks of its own.
        return ExtentValidation.Result.VALID;
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        // Null when the load did not get as far as building the default map description.
        if (defaultMapDescription != null)
        {
            return defaultMapDescription.getSpatialReference();
        }
        else
        {
            return null;
        }
    }

    @Override
    public ISpatialReference getSpatialReference3()
    {
        // Returns the description's initial spatial reference rather than its current one, and
        // null before the description exists.
        if (defaultMapDescription != null)
        {
            return defaultMapDescription.getInitialSpatialReference();
        }
        else
        {
            return null;
        }
    }

    public SpatialInfo getSpatialInfo()
    {
        return spatialInfo;
    }

    @Override
    public List<ISpatialReference> getSpatialReferences()
    {
        // The list holds at most one entry, the default map description's spatial reference, and
        // is empty when none is known.
        final List<ISpatialReference> projs = new ArrayList<>();
        final ISpatialReference proj = getSpatialReference();
        if (proj != null)
        {
            projs.add(proj);
        }

        return projs;
    }

    @Override
    public List<RestCapability> getResources()
    {
        // Exposes the capability entries collected during the last load.
        return capabilities.getEntries();
    }

    @Override
    public RestServiceConfig< ? extends AEndpointEsriService> getEndpoint()
    {
        // The endpoint follows the server type of the query capability. Without a query capability
        // the method returns null.
        final RestCapability queryService = getService(ECapability.QUERY);
        if (queryService != null)
        {
            // A map-server query capability means queries go to this service's own configuration.
            if (queryService.getServerType() == Enum_Server.MAP_SERVER)
            {
                return getRestService();
            }
            else if (queryService.getServerType() == Enum_Server.FEATURE_SERVER)
            {
                // A feature-server query capability derives a feature service configuration from
                // this service's configuration. When that cannot be created, the endpoint is null.
                final FeatureServiceConfig config =
                    FeatureServiceConfig.create(getRestService().getConfig3());
                if (null != config)
                {
                    return config.getConfig3();
                }
                else
                {
                    return null;
                }
            }
            else
            {
                // Any other server type in the query capability is treated as a configuration
                // error and throws.
                throw ThrowableUtil.create(
                    "invalid server type in query capabilites (" + queryService.getServerType() +
                    "), expected " + Enum_Server.MAP_SERVER + " or " + Enum_Server.FEATURE_SERVER,
                    null);
            }
        }
        return null;
    }

    @Override
    public MapServiceConfig getRestService()
    {
        return (MapServiceConfig) super.getRestService();
    }

    @Override
    public String getServiceName()
    {
        return name;
    }

    @Override
    public String getIdentifier()
    {
        return getRestService().getIdentifier();
    }

    @Override
    public boolean isTileable()
    {
        // Tiling is only offered when loadLayerAccess built a tile cache.
        return layerAccess != null;
    }

    @Override
    public boolean supportsSpatialReference(final ISpatialReference _proj)
    {
        // Short-circuits on a service that cannot be tiled, so the compatibility check against the
        // default map description's spatial reference runs only when a tile cache exists.
        return isTileable() &&
               SpatialReferences.isCompatible(defaultMapDescription.getSpatialReference(), _proj);
    }

    @Override
    public AgsRestTileCache getLayerAccess()
    {
        return layerAccess;
    }

    @Override
    public ScaleRange<Double> getScaleRange()
    {
        return scaleRange;
    }

    @Override
    public Integer getMaxImageHeight()
    {
        return maxImageHeight;
    }

    @Override
    public Integer getMaxImageWidth()
    {
        return maxImageWidth;
    }

    @Override
    public IMapImage renderImage(
        final MapView mapView,
        final IMapDescription<ServerTypes.AgsRest> _layer,
        final EExportType outputType,
        final EImageFormat _format)
    {
        // Export takes one of two routes. A service that is not on-premise and runs in reproject
        // mode exports directly through the raster factory. Every other case runs an
        // ExportMapOperation and then returns either the image URL or its downloaded bytes.
        final ILayerSource layerSource = _layer.getSource();
        final RasterFactory rasterFactory = layerSource.getRasterFactory();
        // A layer source without a raster factory cannot be rendered at all, so this fails before
        // any export starts.
        if (rasterFactory == null)
        {
            throw ThrowableUtil.create(
                String.format(
                    "the map service configuration (%s) did not provide a raster factory",
                    layerSource.getServiceConfig().getDisplayName()),
                null);
        }
        // The on-premise case is recognised only by the presence of the on-premise map capability.
        final boolean isOnPremise = getService(ECapability.MAP_ONPREMISE) != null;
        if (!isOnPremise && rasterFactory.isReprojectMode())
        {
            // Reprojected export returns at once and skips both ExportMapOperation and the
            // output-type switch below.
            if (rasterFactory.canExportReprojected())
            {
                // invoke reproject mode
                return rasterFactory.exportImage(mapView, outputType, _format);
            }
            else
            {
                // For the error message the configuration's display name is preferred, and the
                // layer source name is the fallback when the source has no configuration.
                final String serviceDisplayName;
                if (layerSource.getServiceConfig() != null)
                {
                    serviceDisplayName = layerSource.getServiceConfig().getDisplayName();
                }
                else
                {
                    serviceDisplayName = layerSource.getName();
                }
                throw ThrowableUtil.create(
                    String.format(
                        "the AGS map service configuration (%s) did provide a raster factory, "
                        + "but that raster factory is not capable of exporting reprojected map "
                        + "images, this can happen due to a missing rest-reprojection service "
                        + "config or due to an invalid rest-reprojection service. please ensure "
                        + "that the AGS mapservice configuration is pointing to a running, "
                        + "SOE-enabled, rest-mapservice",
                        serviceDisplayName),
                    null);
            }
        }
        else if (isOnPremise)
        {
            // For an on-premise GP output source, the server's image-size limits may be raised to
            // fit this map view before exporting.
            if (layerSource instanceof GpOutputSource)
            {
                updateMaxImageSize(mapView, (GpOutputSource) layerSource);
            }
        }

        // The description must be this package's MapDescription or the cast fails; the layer
        // selection is taken from the same object.
        final ExportMapOperation exportTask =
            new ExportMapOperation(this, mapView, (MapDescription) _layer, _layer.getLayerSelection());
        exportTask.execute();
        final MapImageResult image = exportTask.getResult();

        // MIME fetches the rendered image from the returned URL and wraps the bytes, URL hands
        // back the export result unchanged, and any other type throws.
        switch (outputType)
        {
            case MIME:
                // The download uses a GET connector with the short internal timeout. The new
                // result keeps the export's width, height and format together with the downloaded
                // bytes.
                final BinaryResponse mime =
                    (BinaryResponse) new UrlRequest(image.getUrl(), AUrlResponse.RESPONSE_TYPE.IMG)
                    {
                        @Override
                        public ConnectionConfig getConnectionConfig()
                        {
                            return ConnectionConfig.create(
                                EConnector.CONNECTOR_GET,
                                ETimeout.INTERNAL_SHORT);
                        }
                    }.execute();
                return new MapImageResult(image.getWidth(), image.getHeight(), mime.getData(), image.getFormat());
            case URL:
                return image;
            default:
                throw ThrowableUtil.create(
                    "invalid image export type in MapServiceRest (" + outputType + ")",
                    null);
        }
    }

    @Override
    public <Q extends AQuery< ? >> Map<Q, Integer> countByQuery(
        final QueryBatch<Q> _queries) {
        // This method and the other query entry points below pass their arguments to a
        // QueryDelegate created for this service and return its result unchanged.
        return QueryDelegate.create(this).countByQuery(_queries);
    }

    @Deprecated
    @Override
    public <Q extends AQuery< ? >> Map<Q, Integer> countFeatures(
        final List<Q> _queries, final IPointColl _selectionArea, final Spatial_Rel_List _type) {
        return QueryDelegate.create(this).countFeatures(_queries, _selectionArea, _type);
    }

    @Override
    public <Q extends AQuery< ? >> Map<Q, ResultCursor> queryByQuery(
        final QueryBatch<Q> _queries) {
        return QueryDelegate.create(this).queryByQuery(_queries);
    }

    @Deprecated
    @Override
    public <Q extends AQuery< ? >>
        Map<Q, ResultCursor> getNearbyResults(final List<Q> _queries,
                                              final IPointColl _point,
                                              final Distance _distance,
                                              final Spatial_Rel_List _type) {
        return QueryDelegate.create(this).getNearbyResults(_queries, _point, _distance, _type, true);
    }

    @Override
    public List<Long> getObjectIds(final AQuery< ? > _baseQuery,
                                   final IPointColl _selectionArea,
                                   final Spatial_Rel_List _type) {
        return QueryDelegate.create(this).getObjectIds(_baseQuery, _selectionArea, _type);
    }

    @Override
    public Enum_Server getServerType()
    {
        // Always reports a map server, even when getEndpoint routes queries to a feature server
        // configuration.
        return Enum_Server.MAP_SERVER;
    }

    @Override
    public Optional<EnvelopeSyn> getExtent()
    {
        // Empty before loading, or when the service reported no initial extent.
        return Optional.ofNullable(initialExtent);
    }

    @Override
    public Optional<EnvelopeSyn> getFullExtent()
    {
        return Optional.ofNullable(fullExtent);
    }

    @Override
    public long getDpi()
    {
        // Widens the stored int, so an unreported dpi reads as 0.
        return dpi;
    }

    @Override
    public IMapDescription<ServerTypes.AgsRest> findLayer(final ILayerSource<ServerTypes.AgsRest> source)
    {
        // Dereferences the default map description without a null check, so this needs a completed
        // load.
        return defaultMapDescription.findLayer(source);
    }

    @Override
    public ILayer<ServerTypes.AgsRest> getLayerByName(final String layerName)
    {
        // The layer name is first turned into a layer uid by IdentifierFactory, and the lookup
        // then goes by uid.
        final String uid = IdentifierFactory.parseLayer(layerName);
        return getLayerByUid(uid);
    }

    @Override
    public ILayer<ServerTypes.AgsRest> getLayerByUid(final String layerId)
    {
        return getLayerByUidInternal(layerId);
    }

    @Override
    public Iterator<ILayer<ServerTypes.AgsRest>> layerIterator()
    {
        return layerIterator2();
    }

    @Override
    public LengthUnit getLengthUnit()
    {
        return lengthUnit;
    }

    public Double getMapScale()
    {
        return mapScale;
    }

    public Type_Labelling_Engine getLabellingEngine()
    {
        return labellingEngine;
    }

    @Override
    public <Q extends AQuery< ? >> EnvelopeSyn extentOfFeatures(final List<Q> _request)
    {
        return QueryDelegate.create(this).extentOfFeatures(_request);
    }

    @Override
    public int countForLayer(final UserLayer _layer)
    {
        // Counts through a single CountQuery built on the layer's primary column, with the same
        // null and false arguments that getFallbackStatistics uses for its count.
        final LayerQuery request = new LayerQuery(_layer, null, _layer.getPrimaryColumn());
        final CountQuery countQuery = new CountQuery(this, request, null, null, false);
        countQuery.execute();
        return countQuery.getFeatureCount();
    }

    @Override
    public Map<Enum_Statistic_Function, Long> getStatistics(final UserDataLayer layer)
    {
        // The layer must be a FeatureLayerRest, otherwise the cast fails before any request. Its
        // primary column is the field that all statistics are computed on.
        final RestColumn primaryColumn =
            ((FeatureLayerRest) layer.getLayer()).getPrimaryColumn();
        try
        {
            // COUNT, MIN and MAX are requested together in one statistics operation.
            final Enum_Statistic_Function[] functions =
                new Enum_Statistic_Function[] {Enum_Statistic_Function.COUNT,
                                                Enum_Statistic_Function.MIN,
                                                Enum_Statistic_Function.MAX};
            final FieldStatisticsOperation op =
                new FieldStatisticsOperation(this, primaryColumn, null, functions);
            op.execute();
            final Map<Enum_Statistic_Function, Object> rawStats = op.getStatistics();
            final Map<Enum_Statistic_Function, Long> stats = new EnumMap<>(Enum_Statistic_Function.class);
            // Each raw value is converted by entryToLong, so a statistic the server returned as
            // null ends up as 0.
            for (final Map.Entry<Enum_Statistic_Function, Object> rawStat : rawStats.entrySet())
            {
                stats.put(rawStat.getKey(), entryToLong(rawStat));
            }

            return stats;
        }
        catch (final UncheckedException e)
        {
            // Only the unsupported-statistics error code triggers the query-based fallback; any
            // other unchecked failure propagates to the caller.
            if (e.getCode() == LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS)
            {
                return getFallbackStatistics(primaryColumn, layer);
            }
            else
            {
                throw e;
            }
        }
    }

    private static long entryToLong(
                                     final Map.Entry<Enum_Statistic_Function, Object> rawStat)
    {
        // Null becomes 0. Any other value must already be a Long, because it is cast, not parsed.
        // For example, a null MIN becomes 0 and a Long 17 stays 17.
        final long result;
        if (rawStat.getValue() == null)
        {
            result = 0;
        }
        else
            result = (Long) rawStat.getValue();
        return result;
    }

    protected Map<Enum_Statistic_Function, Long> getFallbackStatistics(
                                                                        final RestColumn _primaryField,
                                                                        final UserDataLayer _layer)
    {
        // Rebuilds the statistics with ordinary queries. MIN is the first primary-field value in
        // ascending order, MAX the first in descending order, and COUNT comes from a count query.
        // A MIN or MAX that cannot be parsed is left out, so the map may hold only COUNT.
        final Map<Enum_Statistic_Function, Long> fallbackStatistics =
            new EnumMap<>(Enum_Statistic_Function.class);
        collectStatistic(fallbackStatistics, _primaryField, SortOrder.ASC, Enum_Statistic_Function.MIN);
        collectStatistic(fallbackStatistics, _primaryField, SortOrder.DESC, Enum_Statistic_Function.MAX);

        final LayerQuery request =
            new LayerQuery(_layer, null, _layer.getPrimaryColumn());
        final CountQuery countQuery = new CountQuery(this, request, null, null, false);
        countQuery.execute();
        // The int count is boxed into a Long to match the map's value type.
        fallbackStatistics.put(Enum_Statistic_Function.COUNT, new Long(countQuery.getFeatureCount()));

        return fallbackStatistics;
    }

    private void collectStatistic(final Map<Enum_Statistic_Function, Long> _statistics,
                                  final RestColumn _primaryField,
                                  final SortOrder _order,
                                  final Enum_Statistic_Function _statistic) {
        // The value query returns the first value of the primary field in the given sort order as
        // a string. The same code serves MIN with ascending order and MAX with descending order.
        final ValueQuery minimum = new ValueQuery(this, _primaryField, null, _order);
        minimum.execute();
        Long longValue = null;
        try
        {
            if (minimum.getResult() != null)
            {
                // For example, '42' becomes 42, while '4.5' or non-numeric text throws
                // NumberFormatException, which is ignored and leaves the value null.
                longValue = Long.parseLong(minimum.getResult());
            }
        }
        catch (final NumberFormatException _e)
        {
            ExceptionLog.ignore(_e);
        }
        // A null or unparsable value is only logged at debug level, and the statistic is left out
        // of the map instead of failing the call.
        if (longValue == null)
        {
            final String errorMsg =
                String.format(
                    "The %s value '%s' of the layer '%s' could not be parsed.",
                    _statistic,
                    minimum.getResult(),
                    _primaryField.getLayer().getName());
            ThrowableUtil.log(Logs.FTS_INDEX, errorMsg, null, ELogLevel.DEBUG);
        }
        else
        {
            _statistics.put(_statistic, longValue);
        }
    }

    @Override
    public ResultCursor queryCursor(
        final CursorQuery _query,
        final boolean _fillShapeData)
    {
        // The flag decides whether shape data is filled into the returned cursor; the query is
        // executed before its cursor is read.
        final ResultQuery resultQuery =
            new ResultQuery(this, _query, _fillShapeData);
        resultQuery.execute();
        return resultQuery.getCursor();
    }

    @Override
    public Map<LayerRequest, List<IPointColl>> snapToFeatures(
        final MapExtent _mapExtent, final List<LayerRequest> snapQueries)
    {
        // Snapping tolerates partial failure. The two flags record whether any request succeeded
        // and whether any request failed for too many features.
        boolean anySuccessfull = false;
        boolean tooManyResults = false;
        final Map<LayerRequest, List<IPointColl>> ret =
            new HashMap<>(snapQueries.size());
        for (final LayerRequest query : snapQueries)
        {
            try
            {
                // Each request gets its own snapshot query over the given map extent, built with
                // its flag set to true.
                final MapSnapshotBuilder snapshotBuilder = new MapSnapshotBuilder();
                final FeaturesQuery snapshot =
                    snapshotBuilder.withService(this).withLayer(query).withExtent(_mapExtent).withFlag(true).build();
                snapshot.execute();
                final FeatureResult result = snapshot.getResult();
                final List<IPointColl> snapGeometries = new ArrayList<>(result.size());
                result.forEach(feature -> {
                    snapGeometries.add(feature.getGeometry());
                });
                // Features without geometry are dropped, so each result list holds only real
                // geometries.
                final List<IPointColl> filteredGeometries = snapGeometries.stream().filter(Objects::nonNull).collect(Collectors.toList());
                ret.put(query, filteredGeometries);
                anySuccessfull = true;
            }
            catch (final Exception _e)
            {
                // With more than one request, a failure is logged and the loop moves on. With a
                // single request, the failure is rethrown at once, wrapped.
                if (snapQueries.size() > 1)
                {
                    if (_e instanceof UncheckedException &&
                        ((UncheckedException) _e).isCode(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND))
                    {
                        ThrowableUtil.logWarning(
                            Logs.GEOSERVER,
                            "Too many snap features found (limit for layer exceeded - consider adjusting" +
                            " the max result setting on the layer).",
                            _e);
                        // Remembers the too-many-features case so the final error can carry the
                        // matching snap error code.
                        tooManyResults |= ((UncheckedException) _e).isCode(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
                    }
                    else
                    {
                        ThrowableUtil.logWarning(
                            Logs.GEOSERVER,
                            "failed to process REST query, continuing with more queries to be handled",
                            _e);
                    }
                }
                else
                {
                    throw ThrowableUtil.wrap(_e);
                }
            }
        }

        // One success is enough to return the map, which then holds entries only for the requests
        // that succeeded. For example, three requests with one success give a map with one entry.
        if (anySuccessfull)
        {
            return ret;
        }
        else
        {
            // When everything failed, a too-many-features failure wins over the generic message.
            // An empty request list also ends here and throws the generic message with a count of
            // 0.
            if (tooManyResults)
                throw ThrowableUtil.create(
                    "Too many snap features found, all queries have failed.",
                    null,
                    CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND);
            else
                throw ThrowableUtil.create(
                    "all REST queries (count: " + snapQueries.size() + ") have failed", null);
        }
    }

    @Override
    public <Q extends AQuery< ? >> Map<Q, ResultCursor> queryFeatures(
        final int index,
        final int count,
        final String objectIdField,
        final List<Q> currentQueries)
    {
        return QueryDelegate.create(this).queryFeatures(
            index, count, objectIdField, currentQueries);
    }

    @Override
    public SearchResult executeRequest(
        final List<String> choices,
        final SearchParameter param)
    {
        return QueryDelegate.create(this).executeRequest(choices, param);
    }

    @Override
    public SearchResult executeAt(
        final MapExtent _mapExtent,
        final IPointCollSinglepoint searchLocation,
        final List<SearchParameter> params)
    {
        return QueryDelegate.create(this).executeAt(
            _mapExtent, searchLocation, params);
    }

    @Override
    public <Q extends AFeatureQuery< ? , ? , ? , ? >> Optional<IFeature> findFeature(
        final Q _featureQuery,
        final FlashProvider _flashProvider)
    {
        // A single feature is found through a FeatureFlashDelegate. The geometry and distance
        // methods below use GeometryDelegate instead of QueryDelegate.
        return FeatureFlashDelegate.create(this).findFeature(
            _featureQuery, _flashProvider);
    }

    @Override public <Q extends AGeometryQuery< ? >> List<IPointColl> getGeometries(
        final Q _query)
    {
        return GeometryDelegate.create(this).getGeometries(_query);
    }

    @Override public <Q extends AQuery< ? >> Map<String, Distance> measureDistances(
        final Q _query,
        final IPointColl _point)
    {
        return GeometryDelegate.create(this).measureDistances(_query, _point);
    }

    @Override public Map<String, Distance> measureDistancesFrom(
        final ResultCursor result, final IPointColl _point) {
        // Static call: distances are measured from an existing cursor, so no state of this service
        // is used.
        return GeometryDelegate.measureDistancesFrom(result, _point);
    }

    @Override
    public <V extends Comparable<V>> V minValueOf(
        final IQueryLayer<ServerTypes.AgsRest> layer,
        final IColumn<ServerTypes.AgsRest> column,
        final V currentValue)
    {
        // The layer argument is not handed on. The column must be a RestColumn, otherwise the cast
        // fails.
        return QueryDelegate.create(this).minValueOf(
            (RestColumn) column, currentValue);
    }

    @Override
    public <V extends Comparable<V>> V maxValueOf(
        final IQueryLayer<ServerTypes.AgsRest> layer,
        final IColumn<ServerTypes.AgsRest> column,
        final V currentValue)
    {
        return QueryDelegate.create(this)
            .maxValueOf((RestColumn) column, currentValue);
    }

    @Override
    public void applyGroupedEdits(final List<FeatureEdit> _groupedEdits)
    {
        // Each edit entry point creates a new helper bound to this service and returns its result;
        // no helper is kept between calls.
        final FeatureEditApplier editApplier =
            new FeatureEditApplier(this);
        editApplier.applyGroupedEdits(_groupedEdits);
    }

    @Override
    public List<EditResultEntry> updateFeatures(
        final EditCollection<FeatureEdit> _edits,
        final EditMeta _meta)
    {
        final FeatureEditService editService =
            new FeatureEditService(this);
        return editService.updateFeatures(_edits, _meta);
    }

    @Override
    public List<EditResultEntry> createFeatures(
        final EditCollection<FeatureEdit> _edits,
        final EditMeta _meta)
    {
        final FeatureEditService editService =
            new FeatureEditService(this);
        return editService.createFeatures(_edits, _meta);
    }

    @Override
    public List<EditResultEntry> addFeatures(
        final EditCollection<FeatureEdit> _edits,
        final EditMeta _meta)
    {
        final FeatureEditService editService =
            new FeatureEditService(this);
        return editService.addFeatures(_edits, _meta);
    }

    @Override
    public List<EditResultEntry> replaceFeatures(
        final EditCollection<FeatureEdit> _edits,
        final EditMeta _meta)
    {
        final FeatureEditService editService =
            new FeatureEditService(this);
        return editService.replaceFeatures(_edits, _meta);
    }

    @Override
    public EditResult applyEdits(
        final EditCollection<FeatureEdit> _addEdits,
        final EditCollection<FeatureEdit> _updateEdits,
        final EditCollection<FeatureEdit> _deleteEdits,
        final EditMeta _meta,
        final boolean _isRollbackOnFailure)
    {
        // The add, update and delete collections go to one batch processor together, with the
        // rollback flag passed through.
        final EditBatchProcessor applyEdits =
            new EditBatchProcessor(this);
        return applyEdits.applyEdits(
            _addEdits, _updateEdits, _deleteEdits, _meta, _isRollbackOnFailure);
    }

    @Override
    public IDynamicLayer<ServerTypes.AgsRest> createDynamicLayer(
        final ThemeAnalysis< ? > _themeAnalysis,
        final ISpatialReference _sr,
        final String[] _keys,
        final List<ANALYSIS_STYLE_Config> _styles)
    {
        // Dynamic layers and uploads are handled by a ThematicStyleLoader created for this service
        // on every call.
        return ThematicStyleLoader.create(this)
            .createDynamicLayer(_themeAnalysis, _sr, _keys, _styles);
    }

    @Override
    public IDynamicLayer<ServerTypes.AgsRest> createDynamicLayer(
        final Type_Layer_Info_Syn _syntheticLayer,
        final List<Type_Dynamic_Layer_Syn> _syntheticStyles,
        final List<ANALYSIS_STYLE_Config> _updatedAnalysis,
        final WorkspaceProvider _workspaceProvider)
    {
        return ThematicStyleLoader.create(this)
            .createDynamicLayer(
                _syntheticLayer,
                _syntheticStyles,
                _updatedAnalysis,
                _workspaceProvider);
    }

    @Override
    public UploadResponse upload(final UploadRequest _request)
    {
        return ThematicStyleLoader.create(this).upload(
            _request);
    }

    @Override
    public UploadResponse uploadChunked(
        final UploadRequest _request)
    {
        return ThematicStyleLoader.create(this)
            .uploadChunked(_request);
    }

    @Override
    public UploadResponse uploadBatch(final UploadRequest _request)
    {
        return ThematicStyleLoader.create(this).uploadBatch(
            _request);
    }

    public MapService getAuthorizedCopy()
    {
        // Authorization runs against the group project of the current AuthorizationContext, so the
        // result depends on the calling context.
        return ServiceAuthorizer.authorize(
            this,
            AuthorizationContext.current().getGroupProject());
    }

    public boolean isSameService(final MapService other)
    {
        // Two services match when their service keys are equal. A null other yields false, and
        // this service's key must not be null.
        return other != null &&
               getRestService().getServiceKey().equals(other.getRestService().getServiceKey());
    }

    @Override
    public void prepareQueries(final List<AQuery< ? >> _queries)
    {
        QueryDelegate.create(this).prepareQueries(_queries);
    }

    @Override
    public IFeatureQueryHelper<ServerTypes.AgsRest> getFeatureQueryHelper()
    {
        return FeatureQueryHelpers.create(this);
    }

    @Override
    public IAttachmentProvider getAttachmentProvider()
    {
        return AttachmentProviders.create(this);
    }

    @Override
    public boolean isDynamic()
    {
        // Dynamic layer support is signalled only by the presence of the dynamic-layers
        // capability.
        return getService(
            ECapability.DYNAMIC_LAYERS) != null;
    }

    @Override
    public List<ThematicStyle<ServerTypes.AgsRest>> loadThematicStyles(
        final ILayer<ServerTypes.AgsRest> layer,
        final List<ThematicStyle<ServerTypes.AgsRest>> thematicLabels)
    {
        return ThematicDelegate.create(this).loadThematicStyles(layer, thematicLabels);
    }

    @Override
    public IQueryLayer<ServerTypes.AgsRest> getDynamicLayer(final String layerHash)
    {
        throw UncheckedException.notImplemented();
    }

    @Override
    public Map<ISpatialReference, ISpatialReference> resolveSpatialReferences(
        final List<ISpatialReference> spatialReferences)
    {
        // First pass: gather the spatial references the registry cannot find. A reference with a
        // positive EPSG code and a standard replacement for its legacy code is looked up by the
        // standard code instead, and that lookup is queued only if the standard code is also
        // unregistered. References without a replacement or without a positive code are queued as
        // they are.
        final List<ISpatialReference> projectionsWithoutCode = new ArrayList<>();
        for (final ISpatialReference projection : spatialReferences)
        {
            if (SpatialReferences.find(projection) == null)
            {
                if (projection.getEPSGCode() > 0)
                {
                    final Integer standardCode =
                        SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(projection.getEPSGCode());
                    if (standardCode != null)
                    {
                        final ISpatialReference lookup = new UnknownSpatialReference(standardCode.intValue());
                        if (SpatialReferences.find(lookup) == null)
                        {
                            projectionsWithoutCode.add(lookup);
                        }
                    }
                    else
                    {
                        projectionsWithoutCode.add(projection);
                    }
                }
                else
                {
                    projectionsWithoutCode.add(projection);
                }
            }
        }
        final Map<ISpatialReference, ISpatialReference> result = new HashMap<>();
        // A remote lookup happens only when something is missing. It needs SOE core support on the
        // service, and without it the call throws before any request.
        if (CollectionUtils.isNotEmpty(projectionsWithoutCode))
        {
            if (!SoeCoreSupport.isSoeCoreAvailable(this))
            {
                throw ThrowableUtil.create(
                    "can not query full spatial reference(s) due to missing " +
                    ECapability.SYN_SOE_AO_CORE + " capability on rest service (" +
                    getRestService() + ")");
            }

            final Map<ISpatialReference, ISpatialReference> lookupProjs = new HashMap<>();
            final SpatialReferenceLookupOperation op = new SpatialReferenceLookupOperation(this, projectionsWithoutCode);
            op.execute();
            // Every spatial reference returned by the lookup is registered, so the second pass and
            // later calls find it locally; the keys of the lookup map are not used.
            lookupProjs.putAll(op.getResult());
            for (final ISpatialReference registerProjection : lookupProjs.values())
            {
                SpatialReferences.register(registerProjection);
            }
        }
        // Second pass: map each input to its registered form, directly or through its standard
        // code, and leave inputs that are still unknown out of the result. For example, an input
        // whose legacy code maps to a standard code the lookup has just registered ends up mapped
        // to that registered reference.
        for (final ISpatialReference projection : spatialReferences)
        {
            final ISpatialReference registeredProjection = SpatialReferences.find(projection);
            if (registeredProjection != null)
            {
                result.put(projection, registeredProjection);
            }
            else
            {
                if (projection.getEPSGCode() > 0)
                {
                    final Integer standardCode =
                        SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(projection.getEPSGCode());
                    if (standardCode != null)
                    {
                        final ISpatialReference registeredByEpsg =
                            SpatialReferences.find(new UnknownSpatialReference(standardCode.intValue()));
                        if (registeredByEpsg != null)
                        {
                            result.put(projection, registeredByEpsg);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public List<LayerInfo> getLayerInfos()
    {
        final LayerInfosOperation layers = new LayerInfosOperation(this);
        layers.execute();
        return layers.getLayerDescs();
    }

    @Override
    public Map<LayerInfo, LayerInfo> getLayerMapping(
        final List<LayerInfo> wmsLayers)
    {
        // The operation compares the given layers with this service's layers and returns matches
        // keyed by input layer.
        final LayerMappingOperation compareLayers = new LayerMappingOperation(this, wmsLayers);
        compareLayers.execute();
        final Map<LayerInfo, LayerInfo> compareResult = compareLayers.getResult();
        // The result keeps the order of the input list and contains only input layers that found a
        // match; a layer listed twice appears once.
        final Map<LayerInfo, LayerInfo> result = new LinkedHashMap<>();
        for (final LayerInfo sourceLayer : wmsLayers)
        {
            if (compareResult.containsKey(sourceLayer))
            {
                result.put(sourceLayer, compareResult.get(sourceLayer));
            }
        }

        return result;
    }

    @Override
    public IExtractTool< ? extends IExtractResult> getExtractTool(
        final ExtractRequest key)
    {
        // Only an ExtractCapability can create the tool. A missing capability also fails the
        // instanceof check and throws.
        final RestCapability service =
            getService(ECapability.SYN_WEBOFFICE_EXTRACT);

        if (service instanceof ExtractCapability)
        {
            return ((ExtractCapability) service).createTool(key);
        }
        else
        {
            throw ThrowableUtil.create(
                "a service (" + getRestService() + ") which is not  " +
                ECapability.SYN_SOE_AO_CORE +
                " enabled has been queried for a extract Tool.", null);
        }
    }

    @Override
    public IEpaperTool< ? extends IEpaperResult> getEpaperTool()
    {
        final RestCapability service =
            getService(ECapability.SYN_WEBOFFICE_EPAPER);

        // The ePaper tool comes from the capability object in the same way; any other capability,
        // or none, throws.
        if (service instanceof EpaperCapability)
        {
            return ((EpaperCapability) service).getTool();
        }
        else
        {
            throw ThrowableUtil.create(
                "a service (" + getRestService() + ") which is not  " +
                ECapability.SYN_SOE_AO_CORE +
                " enabled has been queried for a ePaper Tool.", null);
        }
    }

    @Override
    public synchronized PlotTool getPlotTool()
    {
        // Synchronized on this service, so concurrent callers obtain the plot tool one at a time.
        final RestCapability service =
            getService(ECapability.SYN_WEBOFFICE_PLOT);
        if (service instanceof PlotCapability)
        {
            return ((PlotCapability) service).getTool();
        }
        else
        {
            throw ThrowableUtil.create(
                "a service (" + getRestService() + ") which is not  " +
                ECapability.SYN_SOE_AO_CORE +
                " enabled has been queried for a Print Tool.", null);
        }
    }

    @Override
    public synchronized PrintTemplates getPrintTemplates()
    {
        // Map services never supply print templates, so this always throws.
        throw UncheckedException.notImplemented(
            "The esri-print templates can be retrieved from a GP service, but not from a Map Service.");
    }

    @Override
    public IPrintResult<ServerTypes.AgsRest> createPrintTool(
        final APlotRequest< ? , ? > plotRequest,
        final IMapSpec<ServerTypes.AgsRest> spec)
    {
        return new PrintToolBuilder(this, plotRequest, spec).build();
    }

    @Override
    public PrintOutput runPrintJob(
        final PrintRequest printRequest,
        final IMapSpec<ServerTypes.AgsRest> spec)
    {
        // The spec must be a MapSpec because it is cast. The operation runs before its output is
        // returned, as in the ePaper and extent operations below.
        final PrintJobOperation runner = new PrintJobOperation(this, printRequest, (MapSpec) spec);
        runner.execute();
        return runner.getOutput();
    }

    @Override
    public EXPORT_EPAPER_EXTENTS getEpaperExtents(final EpaperRequest epaperRequest,
                                                  final IMapSpec<ServerTypes.AgsRest> createSpec)
    {
        final EpaperExtentsOperation op = new EpaperExtentsOperation(this, epaperRequest, (MapSpec) createSpec);
        op.execute();
        return op.getOutput();
    }

    @Override
    public PRINTABLE_EXTENT getPrintableExtent(final GET_PRINTABLE_EXTENT _extent,
                                               final MapSpec _spec,
                                               final int _rotation) {
        final PrintableExtentOperation op = new PrintableExtentOperation(this, _extent, _spec, _rotation);
        op.execute();
        return op.getResult();
    }

    @Override
    public MapSpec createMapSpec(final ISpatialReference spatitalReference)
    {
        // Builds a map specification for the given spatial reference through a dedicated
        // operation.
        final MapSpecOperation op = new MapSpecOperation(this, spatitalReference);
        op.execute();
        return op.getResult();
    }

    @Override
    public PrintOutput runEpaperJob(
        final EpaperRequest epaperRequest,
        final IMapSpec<ServerTypes.AgsRest> spec)
    {
        final EpaperJobOperation op = new EpaperJobOperation(this, epaperRequest, (MapSpec) spec);
        op.execute();
        return op.getOutput();
    }

    @Override
    public List<IPrintJob<?>> createPrintJobs(
        final PrintType printType,
        final BasePlotRequest basePlotRequest,
        final List<AreaOfInterest> _aois,
        final IMapDescription<ServerTypes.AgsRest> layer,
        final List<ExternalExtent> externalMapExtents,
        final ProgressMonitor progress)
    {
        return PrintJobDelegate.create(this).createPrintJobs(
            printType, basePlotRequest, _aois, layer, externalMapExtents, progress);
    }

    @Override
    public MapSpec loadMapSpec(
        final APrintRequest< ? , ? , ? , ? , ? > plotRequest)
    {
        final MapSpecLoadOperation op = new MapSpecLoadOperation(this, plotRequest);
        op.execute();
        return op.getResult();
    }

    @Override
    public boolean isVisibleByDefault()
    {
        // Without version information the service is not visible by default.
        if (getVersionInfo() == null)
        {
            return false;
        }
        // Visible by default only when the reference version compares as EQUAL to or LESS_THAN the
        // service version.
        final VersionNumberMisc referenceVersion = (VersionNumberMisc) VersionConstants.REFERENCE_VERSION;
        final EVersionComparison compare = referenceVersion.compareTo(getVersionInfo());
        return (compare == EVersionComparison.EQUAL ||
                compare == EVersionComparison.LESS_THAN);
    }

    @Override
    public Map<LayerRequest, List<Legend>> getLegends(
        final List<LayerRequest> _queries)
    {
        return LegendDelegate.create(this).loadLegends(_queries);
    }

    /**
     * fills in extended information from a basic mapserver version. target is the Extended Service.
     */
    public synchronized void loadExtendedInfos(final MapService parentService)
    {
        // Returns early when the extended-infos capability is already present. This method
        // registers that capability at its end, and the method is synchronized on this service.
        if (getService(
            ECapability.EXTENDED_INFOS) != null)
        {
            return;
        }

        // The operation receives the parent service and this service. Its layer info, map scale
        // and labelling engine are then applied to this service.
        final ExtendedInfosOperation op =
            new ExtendedInfosOperation(parentService, this);
        op.execute();

        // Layer infos are applied to this service with the flag false, before the scale and
        // labelling engine are stored.
        new LayerInfoApplier(op.getInfo()).applyAll(this, false);
        mapScale = op.getResult();
        labellingEngine = op.getLabellingEngine();
        // The capability is registered with an unknown version and marks the extended infos as
        // loaded.
        capabilities.addService(
            ECapability.EXTENDED_INFOS,
            VersionNumberMisc.UNKNOWN,
            EServerProduct.ARCGIS_SERVER);
    }

    /**
     * the layer ids are expected to be the numbers 0, 1, 2, ... in iteration order.
     */
    public boolean hasInvalidLayerIds()
    {
        // Walks the layers by name in iteration order and expects each key to be the decimal form
        // of its position. For example, keys '0', '1', '3' fail at the third layer, keys '0', 'a'
        // fail on the parse, and an empty map passes.
        int counter = 0;
        for (final Map.Entry< ? , ? > entry : getLayersByName().entrySet())
        {
            try
            {
                // Keys are cast to String, so the map must be keyed by strings.
                final int layerUid = Integer.parseInt((String) entry.getKey());
                if (counter != layerUid)
                {
                    return true;
                }
            }
            catch (final NumberFormatException _e)
            {
                ExceptionLog.ignore(_e);
                final String layerName =
                    entry.getValue() != null ? ((AResourceLayerRest) entry.getValue()).getName() : "<null>";
                // The level check avoids formatting the message when warnings are off for this
                // logger.
                if (Logs.CONTROLLER.isEnabledFor(Level.WARN))
                {
                    Logs.CONTROLLER.warn(
                        String.format(
                            "The id '%s' of the layer '%s' on the service %s is not a number. " +
                                        "This is unexpected and should be investigated.",
                            entry.getKey(),
                            layerName,
                            describe()));
                }
                return true;
            }
            counter++;
        }

        return false;
    }

    public String describe()
    {
        // Produces text such as 'name (identifier)' in single quotes, used in log messages.
        return String.format(
            "'%s (%s)'",
            getServiceName(),
            getIdentifier());
    }

    private static Layer_Mapserver findMapserverLayer(
        final String _layerId,
        final List<Layer_Mapserver> _mapserverLayers)
    {
        if (StringUtils.isBlank(_layerId))
        {
            return null;
        }
        for (final Layer_Mapserver layer : _mapserverLayers)
        {
            if (_layerId.equals(String.valueOf(layer.getId())))
            {
                return layer;
            }
        }
        return null;
    }

    private void updateMaxImageSize(
        final MapView _mapView,
        final GpOutputSource _layerSource)
    {
        // Without both current limits there is nothing to compare, so the method warns and
        // returns.
        if (maxImageWidth == null ||
            maxImageHeight == null)
        {
            Logs.CONFIG.warn(
                "AGS GP Output MapService Configuration :: max Image Dimension contains NULL values :: No GP " +
                "Output Service Dimension Update will be performed.");
            return;
        }

        final ServiceLimits limits =
            new ServiceLimits();
        // A dimension is raised only when the view is larger than its current limit; otherwise
        // that limit stays null, meaning no change. For example, with limits of 2048 by 2048 and a
        // view of 3000 by 1000, only the width is set, to 3000.
        final int requestID = _mapView.getWidth();
        if (maxImageWidth.intValue() < requestID)
        {
            limits.setMaxImageWidth(Integer.valueOf(requestID));
        }
        else
        {
            limits.setMaxImageWidth(null);
        }
        final int requestID2 = _mapView.getHeight();
        if (maxImageHeight.intValue() < requestID2)
        {
            limits.setMaxImageHeight(Integer.valueOf(requestID2));
        }
        else
        {
            limits.setMaxImageHeight(null);
        }
        // The update runs only when the limits report a set value, and since only larger values
        // are ever set, the limits are never lowered here.
        if (limits.isSet())
        {
            // The update goes through the GP upload service of the current project, which is cast
            // to AGpService when the operation is built.
            final IGeoService gpService =
                AuthorizationContext.current().getGroupProject().getProject().getServices().getGpUploadService();
            // Without that service the update is skipped with a warning, and the export continues
            // with the old limits.
            if (gpService == null)
            {
                ThrowableUtil.logWarning(
                    Logs.CONFIG,
                    "No GP Upload Service found :: No GP Output Service Dimension Update will be performed.",
                    null);
                return;
            }
            Logs.CONFIG.debug(
                String.format(
                    "Dynamically updating AGS GP Output Map Service '%s' :: update %s",
                    _layerSource.getServiceName(),
                    limits.describe()));

            final MapServiceUpdateOperation mapserviceConfiguration =
                new MapServiceUpdateOperation((AGpService) gpService, _layerSource, limits);
            try
            {
                // The operation runs only when it reports itself applicable. After it runs, the
                // service values are fetched again and only the max image width and height fields
                // are refreshed.
                if (mapserviceConfiguration.isApplicable())
                {
                    mapserviceConfiguration.execute();
                    loadMaxImageSize(createBuilder());
                    Logs.CONFIG.debug(
                        String.format(
                            "AGS GP Output Map Service '%s' :: UPDATED :: maxImageWidth: %s " +
                                        ":: maxImageHeight: %s",
                            _layerSource.getServiceName(), maxImageWidth, maxImageHeight));
                }
            }
            catch (final Exception _e)
            {
                // Any failure of the update or the refetch is rethrown wrapped, which aborts the
                // export in renderImage.
                throw ThrowableUtil.create("AGS GP Output Map Service Configuration Operation failed.", _e);
            }
        }
    }

    /**
     * Check if the type is a map service
     */
    private void checkServiceType()
    {
        // For example, an identifier ending in '/FeatureServer' fails this suffix check.
        if (!getRestService().getIdentifier().endsWith("/MapServer"))
        {
            final String errorMessage =
                "Misconfiguration. Wrong type of the map service: " + getRestService().getIdentifier() +
                ". A map service is expected (the identifier should end with '/MapServer').";
            final UncheckedException _e = ThrowableUtil.create(errorMessage);
            // The configuration status is disabled with the message and the INVALID_CONFIG code
            // before the exception leaves, so the failure is recorded even though doLoad only
            // passes the exception to its handler.
            getRestService().getConfig3().getStatus().disable(errorMessage, _e, LOG_ERROR_CODE.INVALID_CONFIG);
            throw _e;
        }
    }

    @Override
    public String toString()
    {
        // Gives a multi-line description of the loaded state; the tile cache, image formats, dpi,
        // map scale and spatial info are not included.
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.appendSuper(super.toString());
        toStringBuilder.append("name", name);
        toStringBuilder.append("version", getVersionInfo());
        toStringBuilder.append("restCapabilities", capabilities);
        toStringBuilder.append("defaultMapDescription", defaultMapDescription);
        toStringBuilder.append("initialExtent", initialExtent);
        toStringBuilder.append("fullExtent", fullExtent);
        toStringBuilder.append("scaleRange", scaleRange);
        toStringBuilder.append("lengthUnit", lengthUnit);
        toStringBuilder.append("maxImageWidth", maxImageWidth);
        toStringBuilder.append("maxImageHeight", maxImageHeight);
        return toStringBuilder.toString();
    }
}
