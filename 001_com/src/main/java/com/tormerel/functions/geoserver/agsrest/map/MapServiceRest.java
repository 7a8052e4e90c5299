/*
 * Connects to a remote REST map service and exposes it through the platform's service, editing,
 * printing, spatial-reference and grouping interfaces. initialize runs one MapServerInfo request
 * and reuses its response to fill the extents, scale range, units, image size limits,
 * capabilities, layers, tables and default map description, then marks the service available. Most
 * public operations create a short-lived request or helper bound to this instance, execute it and
 * return its processed response. The capability entries recorded during initialize decide which
 * paths later calls take, including rendering, the query server type, dynamic layers and the
 * extract, ePaper and plot tools. Fields filled by initialize stay null until it succeeds, and
 * initExtendedInfos adds layer details later, guarded so that it runs once.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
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
import com.tormerel.comm.measure.Range;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.controller.upload.UploadResult;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.geoserver.AttachmentService;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.LayerStatisticsProvider;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.ManagedService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.GeoTransformation;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.cluster.ImageSizeLimits;
import com.tormerel.functions.geoserver.agsrest.admin.operations.AdminServiceEditRequest;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.capability.EpaperCapability;
import com.tormerel.functions.geoserver.agsrest.capability.ExtractCapability;
import com.tormerel.functions.geoserver.agsrest.capability.PlotCapability;
import com.tormerel.functions.geoserver.agsrest.editing.EditServiceRest;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.agsrest.tilecache.RestTileCache;
import com.tormerel.functions.geoserver.agsrest.map.capabilities.CapabilitiesBuilder;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.LayerFactory;
import com.tormerel.functions.geoserver.agsrest.map.layers.LayerInfoApplier;
import com.tormerel.functions.geoserver.agsrest.map.printing.EpaperResult;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.map.layout.LayoutTemplateCollection;
import com.tormerel.functions.geoserver.agsrest.map.extract.ExtractOperation;
import com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicLayoutList;
import com.tormerel.functions.geoserver.agsrest.map.query.AttachmentResolver;
import com.tormerel.functions.geoserver.agsrest.map.query.DynamicLayerBuilder;
import com.tormerel.functions.geoserver.agsrest.map.query.LayerItemMapper;
import com.tormerel.functions.geoserver.agsrest.map.query.MapTerrainService;
import com.tormerel.functions.geoserver.agsrest.map.query.RestQueryRunner;
import com.tormerel.functions.geoserver.agsrest.map.query.ThematicStyleService;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferOperation;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleExpander;
import com.tormerel.functions.geoserver.agsrest.map.proximity.NearestFeatureQuery;
import com.tormerel.functions.geoserver.agsrest.map.upload.LayerUploader;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExportImageOperation;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.GeotransformationInfoTask;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LayerInfoRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LayersFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LegendFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.MapAssembleRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.MapServerInfo;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.PrintAssembleRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.PrintExportRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.PrintablePrintableExtentRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SpatialReferenceRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper.EpaperExport;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper.EpaperExtents;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.CountQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.MinValueQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.SortOrder;
import com.tormerel.functions.geoserver.agsrest.map.features.FeatureQuery;
import com.tormerel.functions.geoserver.agsrest.map.statistics.StatisticsQuery;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.geoserver.response.FeatureGrouper;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.response.SpatialReferenceService;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskInfo;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskInfo;
import com.tormerel.functions.geoserver.tasks.extract.ProjectKey;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.QueryDescUserQuery;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.impl.cluster.ClusterPointRecord;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.extract.AbstractExtract;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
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
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Most interface methods delegate to per-call helpers that receive this instance, so the fields
 * below are the only state shared between calls.
 */
public class MapServiceRest extends AbstractMapService implements ManagedService<LocalServiceType>, FeatureEditor<LocalServiceType>, PrintService<LocalServiceType>, SpatialReferenceService<LocalServiceType>, FeatureGrouper<LocalServiceType> {

	public static final String SYN_SOE_GATEWAY_NAME = "SynSOEGateway";

	/**
	 * Map name reported by the service info request; getTypeName returns it.
	 */
	private String serviceName;

	/**
	 * Initial and full extents from the service info; getBounds and getFullExtent wrap them in
	 * Optional because they stay null until initialize reaches loadExtents.
	 */
	private EnvelopeSyn initialExtent;
	private EnvelopeSyn fullExtent;
	private Range<Double> scaleRange;
	private LengthUnit lengthUnit;
	/**
	 * Maximum record count reported by the service, or 0 when the response has none; getTotalCount
	 * returns this limit, not a counted number of features.
	 */
	private int maxRecords;
	/**
	 * Server-side image size limits, which can be null. updateMaxImageDimensions skips its update
	 * when either one is null, and refreshes both after it changes the server settings.
	 */
	private Integer maxImageWidth;
	private Integer maxImageHeight;

	/**
	 * Tile cache description, created only when the service reports a single fused map cache;
	 * isRenderable and getRendering depend on it.
	 */
	private RestTileCache extendedInfo;
	/**
	 * Default map built at the end of initialize from the spatial reference, initial extent and
	 * named layers; getSpatialReference and createView read it.
	 */
	private MapDescription defaultMapDescription;

	/**
	 * Image formats reported by the service, added during initialize.
	 */
	private final List<EImageFormat> supportedImageFormats = new ArrayList<>();
	/**
	 * Reference scale and labelling engine; both stay null until initExtendedInfos has run.
	 */
	private Double scaleFactor;
	private Type_Labelling_Engine labellingEngine;
	/**
	 * Document description returned by the loader's processResponse and exposed through
	 * getDocumentType.
	 */
	private MapDocumentType serviceConfig;
	/**
	 * Capability entries for this service. initialize clears and refills them, initExtendedInfos
	 * adds EXTENDED_INFOS, and getLayers returns them.
	 */
	private final ServerEntryList restCapabilities = new ServerEntryList();

	public MapServiceRest(MapServiceEndpoint e) {
		super(e);
	}

	@Override
	public void markNotAlive() {
		super.markNotAlive();
	}

	@Override
	public void markAvailable() {
		super.markAvailable();
	}

	@Override
	public Layer2<LocalServiceType> applyVersion(LayerMapping mapping) {
		return super.findLayerByMapping(mapping);
	}

	@Override
	public void load() {
		// Clears any error from an earlier attempt, so a repeated initialize starts without a
		// stale error; initialize calls this first.
		setInitError(null);
	}

	@Override
	public void initialize() {
		// The order of steps matters: the loader runs once and every load step reads from it,
		// loadDefaultMap needs initialExtent from loadExtents and the named layers from
		// loadLayers, and markAvailable is reached only when no step throws.
		try {
			load();
			checkMapServerIdentifier();
			// Entries are cleared before capabilities are added again, so a repeated initialize
			// does not keep the previous run's entries.
			restCapabilities.clearEntries();

			MapServerInfo loader = createLoader();
			readVersion(loader);

			loadExtents(loader);
			loadScaleAndUnit(loader);

			loadMaxImageSize(loader);

			loadMaxRecords(loader);
			loadName(loader);

			loadExtendedInfo(loader);
			addCapabilities(loader);

			loadServiceConfig(loader);
			loadLayers(loader);
			loadDefaultMap(loader);
			loadImageFormats(loader);
			initLayerRelationships();

			markAvailable();
		} catch (AgsRestException e) {
			// REST errors are ignored during a pending restart or an interruption; only if shouldIgnoreFailure
			// declines do they go through the generic failure path.
			if (!shouldIgnoreFailure(e))
				handleInitFailure(e);
		} catch (Exception e) {
			// Any other exception, including the misconfiguration error thrown by
			// checkMapServerIdentifier, goes straight to the failure handling.
			handleInitFailure(e);
		}
	}

	private void loadName(MapServerInfo loader) {
		serviceName = loader.getMapName();
	}

	private void loadMaxRecords(MapServerInfo loader) {
		Integer count = loader.getMaxRecordCount();
		// A missing count becomes 0 instead of leaving the primitive field at its previous value.
		maxRecords = count != null ? count.intValue() : 0;
	}

	/**
	 * Executes the info request right away, so the returned loader already holds the parsed
	 * response; updateMaxImageDimensions also uses it to reload the limits.
	 */
	private MapServerInfo createLoader() {
		MapServerInfo loader = new MapServerInfo(this);
		loader.execute();
		return loader;
	}

	private void loadScaleAndUnit(MapServerInfo loader) {
		scaleRange = loader.getScaleRange();
		lengthUnit = loader.getLengthUnit();
	}

	private void loadExtendedInfo(MapServerInfo loader) {
		// Without a single fused map cache no tile cache is built here, and isRenderable depends
		// on that cache.
		if (!loader.hasSingleFusedMapCache()) {
			return;
		}
		extendedInfo = new RestTileCache(this, loader.getTileInfo(), loader.getSpatialReference(), loader.getTileServers());
	}

	private void addCapabilities(MapServerInfo loader) {
		// CapabilitiesBuilder derives the entries from the same loader response, and they are
		// appended to the list that initialize cleared.
		restCapabilities.addAll(new CapabilitiesBuilder(this).buildCapabilities(loader).getEntries());
	}

	private void loadServiceConfig(MapServerInfo loader) {
		serviceConfig = loader.processResponse();
	}

	private void loadImageFormats(MapServerInfo loader) {
		supportedImageFormats.addAll(loader.getImageFormats());
	}

	private void loadDefaultMap(MapServerInfo loader) {
		// Uses the initialExtent and named layers set by the earlier steps, so this must run after
		// loadExtents and loadLayers.
		defaultMapDescription = new MapDescription(loader.getSpatialReference(), initialExtent, getNamedLayers());
	}

	private void loadMaxImageSize(MapServerInfo loader) {
		maxImageWidth = loader.getMaxImageWidth();
		maxImageHeight = loader.getMaxImageHeight();
	}

	private void loadExtents(MapServerInfo loader) {
		initialExtent = loader.getInitialExtent();
		fullExtent = loader.getFullExtent();
	}

	/**
	 * Merges three sources: layer resources and tables from LayersFetcher, legends from
	 * loadLegends, and the configured layers from the loader. Fetch failures are only logged, so
	 * layers are still created from the configuration, with null resource info and no legend. The
	 * LinkedHashMap keeps configuration order, and a repeated identifier replaces the earlier
	 * layer under that key.
	 */
	private void loadLayers(MapServerInfo loader) {
		List<Layer_Mapserver> resourceInfo = new ArrayList<>();
		List<Table> tables = new ArrayList<>();
		try {
			LayersFetcher fetcher = new LayersFetcher(this, null);
			fetcher.execute();
			resourceInfo.addAll(fetcher.processResponse());
			// Tables come from the fetcher's findTokenAuthority result and are registered
			// separately from the named layers.
			tables.addAll(fetcher.findTokenAuthority());
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to load layers (service: " + getServer() + ")", e);
		}

		Map<Integer, Type_Layer_Legend> legend = loadLegends();

		List<ServiceLayerInfo> configInfo = loader.getLayers();

		Map<String, AResourceLayerRest> layerMap = new LinkedHashMap<>();
		for (ServiceLayerInfo item : configInfo) {
			// Matching is by the string form of the numeric id. When nothing matches, current is
			// null, and findLegend then also returns null for this layer.
			Layer_Mapserver current = findLayerById(item.getId(), resourceInfo);
			AResourceLayerRest newLayer = LayerFactory.createLayer(item, current, findLegend(legend, current), this);
			layerMap.put(newLayer.getIdentifier(), newLayer);
		}
		// Linking runs only after every layer is in the map, because a parent or root may appear
		// after its child in configuration order.
		linkLayers(layerMap);
		registerTables(tables);
	}

	/**
	 * Returns null when the layer has no resource info or no legends were loaded; otherwise it
	 * looks up the legend by the resource layer's numeric id.
	 */
	private static Type_Layer_Legend findLegend(Map<Integer, Type_Layer_Legend> legend, Layer_Mapserver mapserver) {
		if (mapserver == null) {
			return null;
		}
		if (MapUtils.isEmpty(legend)) {
			return null;
		}
		return legend.get(mapserver.getId());
	}

	/**
	 * Parent and root references are set before the layers are registered, so registered layers
	 * already carry their links.
	 */
	private void linkLayers(Map<String, AResourceLayerRest> layerMap) {
		linkParentLayers(layerMap);
		linkRootLayers(layerMap);
		registerLayers(layerMap);
	}

	private static void linkParentLayers(Map<String, AResourceLayerRest> layerMap) {
		for (AResourceLayerRest current : layerMap.values()) {
			if (current.getParentLayerID() != null) {
				// A parent id with no matching layer leaves the parent set to null.
				current.setParentLayer(layerMap.get(current.getParentLayerID()));
			}
		}
	}

	private static void linkRootLayers(Map<String, AResourceLayerRest> layerMap) {
		for (AResourceLayerRest current : layerMap.values()) {
			// Every layer gets a root, which is null when its root id matches no entry.
			current.setRootLayer(layerMap.get(current.getRootLayerID()));
		}
	}

	private void registerLayers(Map<String, AResourceLayerRest> layerMap) {
		for (Map.Entry<String, AResourceLayerRest> current : layerMap.entrySet()) {
			addNamedLayer(current.getKey(), current.getValue());
		}
	}

	private void registerTables(List<Table> list) {
		for (Table table : list) {
			TableLayer layer = new TableLayer(this, table, table.getFields());
			// Tables are added by their numeric id through addLayer, not as named layers, so
			// findLayerById does not return them.
			addLayer(table.getId().intValue(), layer);
		}
	}

	/**
	 * A failed legend request is logged and yields an empty map, so loading continues and every
	 * layer gets a null legend.
	 */
	private Map<Integer, Type_Layer_Legend> loadLegends() {
		Map<Integer, Type_Layer_Legend> result = new HashMap<>();
		try {
			LegendFetcher fetcher = LegendFetcher.create(this);
			result.putAll(fetcher.processResponse());
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("Failed to load legend for service: '%s'", getServer()), e);
		}
		return result;
	}

	@Override
	public LayerValidator.ValidationStatus validate(MapExtent region) {
		return LayerValidator.ValidationStatus.VALID;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		// null if service was not initialized
		return defaultMapDescription != null ? defaultMapDescription.getSpatialReference() : null;
	}

	public MapDocumentType getDocumentType() {
		return serviceConfig;
	}

	@Override
	public List<ISpatialReference> getSpatialReferences() {
		// The list holds zero or one element: the service's spatial reference, when it is known.
		final List<ISpatialReference> result = new ArrayList<>();

		ISpatialReference spatialReference = getSpatialReference();
		if (spatialReference != null) {
			result.add(spatialReference);
		}
		return result;
	}

	/**
	 * Returns the capability entries, not the map layers.
	 */
	@Override
	public List<CapabilityInfo> getLayers() {
		return restCapabilities.getEntries();
	}

	/**
	 * Picks the service that answers queries from the QUERY capability. A map server returns this
	 * endpoint, and a feature server opens a feature service on the same connection, giving null
	 * when that open returns null. Any other server type throws. Without a QUERY capability the
	 * result is null.
	 */
	@Override
	public ArcGisService<? extends AEndpointEsriService> getServiceConfig() {
		CapabilityInfo queryCapability = findCapability(CapabilityType.QUERY);
		if (queryCapability != null) {
			if (queryCapability.getServerType() == Enum_Server.MAP_SERVER) {
				return getServer();
			} else if (queryCapability.getServerType() == Enum_Server.FEATURE_SERVER) {
				RestFeatureService openService = RestFeatureService.open(getServer().getConnection(), true);

				if (null != openService) {
					return openService.getService();
				} else {
					return null;
				}
			} else {
				throw ThrowableUtil.create("invalid server type in query capabilites (" + queryCapability.getServerType()
						+ "), expected " + Enum_Server.MAP_SERVER + " or " + Enum_Server.FEATURE_SERVER, null);
			}
		} else {
			return null;
		}
	}

	public MapServiceEndpoint getServer() {
		// The inherited service is expected to be the MapServiceEndpoint passed to the
		// constructor, which this cast relies on.
		return (MapServiceEndpoint) super.getService();
	}

	@Override
	public String getTypeName() {
		return serviceName;
	}

	@Override
	public String getIdentifier() {
		return getServer().getIdentifier();
	}

	@Override
	public boolean isRenderable() {
		return extendedInfo != null;
	}

	@Override
	public boolean supports(ISpatialReference spatialReference) {
		// Needs both a tile cache and a spatial reference compatible with the default map. Because
		// of short-circuit evaluation the default description is read only when a tile cache
		// exists.
		return isRenderable() && SpatialReferences.isCompatible(defaultMapDescription.getSpatialReference(), spatialReference);
	}

	public RestTileCache getExtendedInfo() {
		return extendedInfo;
	}

	@Override
	public Range<Double> getScaleLimits() {
		return scaleRange;
	}

	/**
	 * Chooses among three paths. A tiled data source that is not on-premise returns a tile image
	 * when canTile holds and throws otherwise. In all other cases the map is exported through
	 * ExportImageOperation, and an on-premise RestUserService first gets its server image limits
	 * raised to the request size. For example, an on-premise tiled service skips the tile path and
	 * is exported.
	 */
	@Override
	public ImageData render(final PolygonFeature request, MapDocument<LocalServiceType> data, OutputFormat2 outputFormat, EImageFormat imageFormat) {
		ServiceSource dataSource = data.getService();

		final TiledService tiled = dataSource.getDataSource();

		// A data source without a raster factory cannot be rendered by either path, so the call
		// fails early with the source description.
		if (tiled == null) {
			throw ThrowableUtil.create(
					String.format("the map service configuration (%s) did not provide a raster factory", dataSource
							.getDescription()), null);
		}

		// The on-premise capability turns off the tiled path even for tiled data sources.
		final boolean isOnPremise = findCapability(CapabilityType.MAP_ONPREMISE) != null;
		if (!isOnPremise && tiled.isTiled()) {
			if (tiled.canTile()) {
				return tiled.getImage(request, outputFormat, imageFormat);
			} else {
				// The message uses the description when one exists, otherwise the identifier.
				String serviceIdentifier = dataSource.getDescription() != null ? dataSource.getDescription() : dataSource.getIdentifier();
				throw ThrowableUtil.create(
						String.format("the AGS map service configuration (%s) did provide a raster factory, "
								+ "but that raster factory is not capable of exporting reprojected map images, "
								+ "this can happen due to a missing rest-reprojection service config or due to an invalid "
								+ "rest-reprojection service. please ensure that the AGS mapservice configuration "
								+ "is pointing to a running, SOE-enabled, rest-mapservice", serviceIdentifier), null);
			}
		}

		if (isOnPremise) {
			if (dataSource instanceof RestUserService) {
				RestUserService restService = (RestUserService) dataSource;
				// Raises the server limits before the export, so a request larger than the current
				// limits can still succeed.
				updateMaxImageDimensions(request, restService);
			}
		}

		// data must be a MapDescription or this cast fails; the export uses the document's own
		// image format, not the imageFormat parameter.
		ExportImageOperation op = new ExportImageOperation(this, request, (MapDescription) data, data.getImageFormat());
		op.execute();

		RemoteImage image = op.processResponse();

		switch (outputFormat) {
		case MIME:
			// For MIME output the exported image URL is downloaded with a GET request and the
			// short internal timeout.
			AbstractUrlRequest imageRequest = new AbstractUrlRequest(image.getSource(), AUrlResponse.RESPONSE_TYPE.IMG) {
				@Override
				public ConnectionConfig getConnectionConfig() {
					return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
				}
			};
			ImageUrlResponse imageResponse = (ImageUrlResponse) imageRequest.execute();
			// Keeps the width, height and resolution from the export and adds the downloaded
			// bytes.
			return new RemoteImage(image.getWidth(), image.getHeight(), imageResponse.getImageBytes(), image.getResolution());
		case URL:
			// For URL output the remote image is returned as it is, without downloading it.
			return image;
		default:
			// Output formats other than MIME and URL are rejected.
			throw ThrowableUtil.create("invalid image export type in MapServiceRest (" + outputFormat + ")", null);
		}
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countByQuery(SpatialQuery<Q> query) {
		// The query methods below each create a new RestQueryRunner for this service per call, so
		// no query state is kept between calls.
		return RestQueryRunner.create(this).countFeatures(query);
	}

	@Override
	@Deprecated
	public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countByGeometry(List<Q> entities,
			IPointColl geometry, Spatial_Rel_List relation) {
		return RestQueryRunner.create(this).countFeatures(entities, geometry, relation);
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures(SpatialQuery<Q> query) {
		return RestQueryRunner.create(this).queryFeatures(query);
	}

	@Override
	@Deprecated
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryByDistance(List<Q> entities,
			IPointColl reference, Distance distance, Spatial_Rel_List relation) {
		return RestQueryRunner.create(this).queryFeaturesWithin(entities, reference, distance, relation, true);
	}

	@Override
	public List<Long> getMatchingIds(AbstractQueryFunction<?> query, IPointColl geometry, Spatial_Rel_List spatialRel) {
		return RestQueryRunner.create(this).queryObjectIds(query, geometry, spatialRel);
	}

	@Override
	public Enum_Server getServerType() {
		return Enum_Server.MAP_SERVER;
	}

	public ValueList queryFirstFeature(AbstractRestField restField, ResultDescription description, Filter2 filter) {
		return RestQueryRunner.create(this).queryFirstFeature(restField, description, filter);
	}

	@Override
	public Optional<EnvelopeSyn> getBounds() {
		return Optional.ofNullable(initialExtent);
	}

	@Override
	public Optional<EnvelopeSyn> getFullExtent() {
		return Optional.ofNullable(fullExtent);
	}

	@Override
	public long getTotalCount() {
		return maxRecords;
	}

	@Override
	public MapDocument<LocalServiceType> createView(ServiceSource<LocalServiceType> source) {
		return defaultMapDescription.withService(source);
	}

	@Override
	public Layer2<LocalServiceType> findLayerById(String id) {
		// Returns null when no named layer has this id; otherwise the named layer, looked up a
		// second time.
		if (getNamedLayer(id) == null) {
			return null;
		}
		return getNamedLayer(id);
	}

	@Override
	public Layer2<LocalServiceType> getLayerByName(String namedLayer) {
		// Looks up by configuration id through the inherited findLayerByConfigId, not by a display
		// name.
		return findLayerByConfigId(namedLayer);
	}

	@Override
	public Iterator<Layer2<LocalServiceType>> iterateLayers() {
		return getLayerIterator();
	}

	@Override
	public LengthUnit getUnits() {
		return lengthUnit;
	}

	public Double getScaleFactor() {
		return scaleFactor;
	}

	public Type_Labelling_Engine getLabellingEngine() {
		return labellingEngine;
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> EnvelopeSyn getCombinedExtent(List<Q> entities) {
		return RestQueryRunner.create(this).queryExtent(entities);
	}

	@Override
	public int countFeatures(UserQueryLayer layer) {
		// Counts through the layer's primary column with a CountQuery built with two null
		// arguments and false, and returns its getCount3 value.
		QueryDescUserQuery desc = new QueryDescUserQuery(layer, null, layer.getPrimaryColumn());
		CountQuery query = new CountQuery(this, desc, null, null, false);
		query.execute();
		return query.getCount3();
	}

	/**
	 * Requests COUNT, MIN and MAX in one statistics query on the primary column of the layer's
	 * feature layer, which must be a FeatureLayerRest. Null results become 0. When the layer
	 * reports REST_LAYER_DOES_NOT_SUPPORT_STATISTICS, the three values come from separate queries
	 * instead; any other error code is thrown again.
	 */
	@Override
	public Map<Enum_Statistic_Function, Long> getStatistics(UserQueryLayer layer) {
		AbstractRestField restField = ((FeatureLayerRest) layer.getFeatureLayer()).getPrimaryColumn();
		try {
			StatisticsQuery query = new StatisticsQuery(this, restField, null, new Enum_Statistic_Function[] { Enum_Statistic_Function.COUNT,
					Enum_Statistic_Function.MIN, Enum_Statistic_Function.MAX });
			query.execute();

			Map<Enum_Statistic_Function, Object> result = query.processResponse();
			EnumMap<Enum_Statistic_Function, Long> statistics = new EnumMap<>(Enum_Statistic_Function.class);
			for (Map.Entry<Enum_Statistic_Function, Object> current : result.entrySet()) {
				statistics.put(current.getKey(), toLong(current));
			}
			return statistics;

		} catch (UncheckedException e) {
			// fall back when calling statistic fails
			if (e.getCode() == LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS) {
				return queryStatisticsFallback(restField, layer);
			}
			throw e;
		}
	}

	private static long toLong(Map.Entry<Enum_Statistic_Function, Object> entry) {
		// A null value becomes 0; any other value must be a Long instance or the cast fails.
		return entry.getValue() == null ? 0L : (Long) entry.getValue();
	}

	/**
	 * Derives MIN and MAX from two sorted queries on the same field, taking the first value in
	 * ascending and then in descending order. For stored values 3, 7 and 12, the ascending query
	 * yields "3" and the descending one "12". Responses are parsed as long, so a non-integer value
	 * throws NumberFormatException. COUNT comes from the same CountQuery used by countFeatures.
	 */
	private Map<Enum_Statistic_Function, Long> queryStatisticsFallback(AbstractRestField restField, UserQueryLayer layer) {
		Map<Enum_Statistic_Function, Long> statistics = new EnumMap<>(Enum_Statistic_Function.class);
		MinValueQuery query;
		query = new MinValueQuery(this, restField, null, SortOrder.ASC);
		query.execute();
		statistics.put(Enum_Statistic_Function.MIN, Long.parseLong(query.processResponse()));

		query = new MinValueQuery(this, restField, null, SortOrder.DESC);
		query.execute();
		statistics.put(Enum_Statistic_Function.MAX, Long.parseLong(query.processResponse()));

		// query count from layer description
		QueryDescUserQuery desc = new QueryDescUserQuery(layer, null, layer.getPrimaryColumn());
		CountQuery countQuery = new CountQuery(this, desc, null, null, false);
		countQuery.execute();
		statistics.put(Enum_Statistic_Function.COUNT, new Long(countQuery.getCount3()));
		return statistics;
	}

	@Override
	public Cursor getLayerData(QueryDescNamedFields desc, boolean fillStatisticRowCountWhenZero) {
		// The flag is passed to FeatureQuery unchanged, and fetchResults is read only after
		// execute has run.
		FeatureQuery query = new FeatureQuery(this, desc, fillStatisticRowCountWhenZero);
		query.execute();
		return query.fetchResults();
	}

	/**
	 * Runs one features query per description inside the extent, with a margin, and keeps the
	 * non-null geometries. With one description any failure is thrown again. With more, failures
	 * are logged and skipped, and only successful descriptions appear in the result. For example,
	 * with three descriptions where two exceed the feature limit and one succeeds, the map has one
	 * entry. An empty list leaves allQueriesFailed true and throws the generic error with count 0.
	 */
	@Override
	public Map<QueryDescQueryResults, List<IPointColl>> groupGeometries(MapExtent extent, List<QueryDescQueryResults> descriptions) {
		boolean allQueriesFailed = true;
		boolean tooManySnapFeatures = false;
		Map<QueryDescQueryResults, List<IPointColl>> resultMap = new HashMap<>(descriptions.size());
		for (QueryDescQueryResults currentDescription : descriptions) {
			try {
				QueryBuilder builder = new QueryBuilder();
				FeaturesQuery query = builder.setService(this).setDescription(currentDescription).setGeometry(extent).setUseMargin(true).build();
				query.execute();
				ResultSet2 results = query.getQueryResult();
				List<IPointColl> itemGeometries = new ArrayList<>(results.size2());
				// Rows without a geometry add null here; the stream below removes those nulls
				// before storing the list.
				results.forEachRow(row -> {
					itemGeometries.add(row.getFeatureGeometry());
				});
				resultMap.put(currentDescription, itemGeometries
						.stream()
						.filter(Objects::nonNull)
						.collect(Collectors.toList()));
				allQueriesFailed = false;
			} catch (Exception e) {
				// only throw exception if only a single layer is queried
				if (descriptions.size() > 1) {
					if (e instanceof UncheckedException && ((UncheckedException) e).isCode(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND)) {
						ThrowableUtil.logWarning(Logs.GEOSERVER, "Too many snap features found (limit for layer exceeded - consider adjusting the max result setting on the layer).", e);
						// Records that at least one failure was caused by the feature limit, which
						// decides the error code used when all queries fail.
						tooManySnapFeatures |= ((UncheckedException) e).isCode(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
					} else {
						ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to process REST query, continuing with more queries to be handled", e);
					}
				} else {
					throw ThrowableUtil.create(e);
				}
			}
		}

		// A single success is enough to return, even if all other descriptions failed.
		if (!allQueriesFailed) {
			return resultMap;
		}

		// all queries failed and at least one found too many features: throw a special exception
		if (tooManySnapFeatures) {
			throw ThrowableUtil.create(
					"Too many snap features found, all queries have failed.",
					null,
					CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND);
		}
		throw ThrowableUtil.create("all REST queries (count: " + descriptions.size() + ") have failed", null);
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryRecords(int oid, int relClass, String visInfo, List<Q> functions) {
		return RestQueryRunner.create(this).queryRelatedRecords(oid, relClass, visInfo, functions);
	}

	@Override
	public EntryMap getLayerStats(List<String> ids, Maptip maptip) {
		return RestQueryRunner.create(this).queryByIds(ids, maptip);
	}

	@Override
	public EntryMap getPointStats(MapExtent extent, IPointCollSinglepoint singlePoint, List<Maptip> previousResults) {
		return RestQueryRunner.create(this).queryByGeometryType(extent, singlePoint, previousResults);
	}

	@Override
	public <Q extends AbstractSpatialQuery<?, ?, ?>> Optional<FeatureGeometryProvider> findFirstResult(Q spatial, CircleExpander circle) {
		// NearestFeatureQuery gets the circle expander together with the spatial query and returns
		// an empty Optional when it finds no feature.
		return NearestFeatureQuery.create(this).findNearest(spatial, circle);
	}

	@Override
	public <Q extends AbstractFilterQuery<?>> List<IPointColl> getBuffers(Q filterQuery, Distance buffer) {
		return BufferOperation.create(this).buffer(filterQuery, buffer);
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<String, Distance> getDistances(Q query, IPointColl refPoint) {
		return BufferOperation.create(this).distancesTo(query, refPoint);
	}

	@Override
	public Map<String, Distance> distancesByKey(Cursor cursor, IPointColl refPoint) {
		// Uses the static distancesTo on the given cursor, with no helper instance bound to this
		// service.
		return BufferOperation.distancesTo(cursor, refPoint);
	}

	@Override
	public <V extends Comparable<V>> V maxOf(MapLayer<LocalServiceType> layer, LayerField<LocalServiceType> field,
			V constraintValue) {
		return RestQueryRunner.create(this).queryMinValue(((AbstractRestField) field), constraintValue);
	}

	@Override
	public <V extends Comparable<V>> V minOf(MapLayer<LocalServiceType> layer, LayerField<LocalServiceType> field,
			V constraintValue) {
		return RestQueryRunner.create(this).queryMaxValue(((AbstractRestField) field), constraintValue);
	}

	@Override
	public void applyChanges(List<EditDimensionQuery> dimension) {
		// Each edit method below builds its own EditServiceRest for this service, so no edit state
		// is shared between calls.
		EditServiceRest request = new EditServiceRest(this);
		request.applyEditsGroupedByService(dimension);
	}

	@Override
	public List<EditItem> queryFeatures(final UserLayerEditQuery<EditDimensionQuery> description,
			final ExternalappEditingFunction forUpdate) {
		EditServiceRest request = new EditServiceRest(this);
		// Runs updateFeatures, and the other edit methods run createFeatures, deleteFeatures or
		// applyEdits, whatever their method names say.
		return request.updateFeatures(description, forUpdate);
	}

	@Override
	public List<EditItem> queryFeaturesLegacy(UserLayerEditQuery<EditDimensionQuery> description,
			ExternalappEditingFunction forUpdate) {
		EditServiceRest request = new EditServiceRest(this);
		return request.createFeatures(description, forUpdate);
	}

	@Override
	public List<EditItem> queryFeaturesByExtent(UserLayerEditQuery<EditDimensionQuery> description,
			ExternalappEditingFunction forUpdate) {
		EditServiceRest request = new EditServiceRest(this);
		return request.deleteFeatures(description, forUpdate);
	}

	@Override
	public List<EditItem> queryFeaturesByGeometry(UserLayerEditQuery<EditDimensionQuery> description,
			ExternalappEditingFunction forUpdate) {
		EditServiceRest request = new EditServiceRest(this);
		return request.deleteFeatures(description, forUpdate);
	}

	@Override
	public EditBatch mergeFeatures(UserLayerEditQuery<EditDimensionQuery> description,
			UserLayerEditQuery<EditDimensionQuery> targetLayer, UserLayerEditQuery<EditDimensionQuery> secondaryLayer,
			ExternalappEditingFunction forUpdate, boolean allowGeometryDifference) {
		EditServiceRest request = new EditServiceRest(this);
		return request.applyEdits(description, targetLayer, secondaryLayer, forUpdate, allowGeometryDifference);
	}

	@Override
	public DynamicLayer<LocalServiceType> createAnalysisLayer(
			GeoDataPackage<?> analysisRequest,
			ISpatialReference outSRS, String[] geoJsonArray,
			List<ANALYSIS_STYLE_Config> analysisStyles) {

		// The upload methods below each create a new LayerUploader bound to this service and
		// return its result directly.
		LayerUploader layerUploader = LayerUploader.create(this);
		return layerUploader.uploadLayer(analysisRequest, outSRS, geoJsonArray, analysisStyles);
	}

	@Override
	public DynamicLayer<LocalServiceType> createDynamicLayer(
			Type_Layer_Info_Syn layerInfo,
			List<Type_Dynamic_Layer_Syn> dynamicLayerInfos,
			List<ANALYSIS_STYLE_Config> analysisStyles,
			AbstractRestLayer mapResource) {
		LayerUploader layerUploader = LayerUploader.create(this);
		return layerUploader.buildLayer(layerInfo, dynamicLayerInfos, analysisStyles, mapResource);
	}

	@Override
	public UploadResult describeLayers(UploadEntryState state) {
		LayerUploader layerUploader = LayerUploader.create(this);
		return layerUploader.linkUpload(state);
	}

	@Override
	public UploadResult buildWorkflowResponse(UploadEntryState state) {
		LayerUploader layerUploader = LayerUploader.create(this);
		return layerUploader.queryUpload(state);
	}

	@Override
	public UploadResult buildWorkflowStatus(UploadEntryState state) {
		LayerUploader layerUploader = LayerUploader.create(this);
		return layerUploader.unlinkUpload(state);
	}

	public MapServiceRest getAuthorizedCopy() {
		// Resolves the matching service for the project of the current ProjectSession, so it needs
		// a current session.
		return MapServiceContext.resolveExtensionService(this, ProjectSession.getCurrent().getProject());
	}

	public boolean isSameService(MapServiceRest other) {
		// Compares only the endpoint hosts: two different services on the same host count as the
		// same, and a null other gives false.
		return other != null && getServer().getHost().equals(other.getServer().getHost());
	}

	@Override
	public void prefetch(List<AbstractQueryFunction<?>> functions) {
		RestQueryRunner runner = RestQueryRunner.create(this);
		// Runs the given functions through a new RestQueryRunner; results are not returned here.
		runner.runQuery(functions);
	}

	@Override
	public LayerStatisticsProvider<LocalServiceType> getStatisticsProvider() {
		return MapTerrainService.create(this);
	}

	@Override
	public AttachmentService getRenderer() {
		return AttachmentResolver.create(this);
	}

	@Override
	public boolean isReady() {
		// Ready means the service advertised the DYNAMIC_LAYERS capability during initialize.
		final CapabilityInfo dynamicLayerCapability = findCapability(CapabilityType.DYNAMIC_LAYERS);
		return dynamicLayerCapability != null;
	}

	@Override
	public List<ThematicStyle<LocalServiceType>> getLayerResults(
			Layer2<LocalServiceType> layer,
			List<ThematicStyle<LocalServiceType>> styles) {
		return ThematicStyleService.create(this).buildThematicStyles(layer, styles);
	}

	@Override
	public MapLayer<LocalServiceType> getTableByName(String alias) {
		throw UncheckedException.ni();
	}

	/**
	 * Works in three phases. First, references not already registered are queued: one with a
	 * positive EPSG code and a legacy-to-standard mapping queues a RestUnknownSystem for the
	 * standard code unless that code is already known, and any other reference queues itself.
	 * Second, queued references are resolved remotely and registered. Third, each input is mapped
	 * to its registered match, directly or through its standard code; inputs still unknown are
	 * left out of the result.
	 */
	@Override
	public Map<ISpatialReference, ISpatialReference> mapSpatialReferences(List<ISpatialReference> references) {
		// filter existing references
		List<ISpatialReference> toLoad = new ArrayList<>();
		for (ISpatialReference ref : references) {
			ISpatialReference found = SpatialReferences.find(ref);
			if (found == null) {
				if (ref.getEPSGCode() > 0) {
					Integer srid = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(ref.getEPSGCode());
					if (srid != null) {
						RestUnknownSystem loaded = new RestUnknownSystem(srid.intValue());
						found = SpatialReferences.find(loaded);
						if (found == null) {
							toLoad.add(loaded);
						}
					} else {
						toLoad.add(ref);
					}
				} else {
					toLoad.add(ref);
				}
			}
		}

		// query unknown refs (if any)
		if (CollectionUtils.isNotEmpty(toLoad)) {
			// Remote resolution needs the SYN_SOE_AO_CORE capability; without it nothing is looked
			// up and the call fails.
			if (!SoeCoreSupport.isSoeCoreEnabled(this)) {
				throw ThrowableUtil.create("can not query full spatial reference(s) due to missing "
						+ CapabilityType.SYN_SOE_AO_CORE + " capability on rest service (" + getServer() + ")");
			}
			Map<ISpatialReference, ISpatialReference> loaded = new HashMap<>();

			SpatialReferenceRequest request = new SpatialReferenceRequest(this, toLoad);
			request.execute();
			loaded.putAll(request.getResolvedReferences());
			for (ISpatialReference spatialReference : loaded.values()) {
				// register in spatial-reference manager
				SpatialReferences.register(spatialReference);
			}
		}

		// build result map
		Map<ISpatialReference, ISpatialReference> mapping = new HashMap<>();
		for (ISpatialReference ref : references) {
			ISpatialReference found = SpatialReferences.find(ref);
			if (found != null) {
				mapping.put(ref, found);
			} else {
				// A reference found neither directly nor through its standard code gets no entry
				// in the result.
				if (ref.getEPSGCode() > 0) {
					Integer srid = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(ref.getEPSGCode());
					if (srid != null) {
						found = SpatialReferences.find(new RestUnknownSystem(srid.intValue()));
						if (found != null) {
							mapping.put(ref, found);
						}
					}
				}
			}
		}
		return mapping;
	}

	@Override
	public Map<CoordinateTransform, CoordinateTransform> resolveLocations(List<CoordinateTransform> transforms) {
		GeotransformationInfoTask task = new GeotransformationInfoTask(this, transforms);
		task.execute();
		Map<CoordinateTransform, GeoTransformation> transformsMap = task.getResults();
		LinkedHashMap<CoordinateTransform, CoordinateTransform> resultMap = new LinkedHashMap<>();
		for (CoordinateTransform ct : transforms) {
			if (transformsMap.containsKey(ct)) {
				resultMap.put(ct, transformsMap.get(ct));
			}
		}
		return resultMap;
	}

	@Override
	public ExtractTaskFactory<? extends ExtractTaskInfo> createExport(final ProjectKey key) {
		// Only an ExtractCapability provides the template; a missing capability or one of another
		// type leads to the error below.
		CapabilityInfo capability = findCapability(CapabilityType.SYN_WEBOFFICE_EXTRACT);
		if (capability instanceof ExtractCapability) {
			ExtractCapability extractCapability = (ExtractCapability) capability;
			return extractCapability.getTemplate(key);
		}
		throw ThrowableUtil.create(
				"a service (" + getServer() + ") which is not  " + CapabilityType.SYN_SOE_AO_CORE
						+ " enabled has been queried for a extract Tool.",
				null);
	}

	@Override
	public EpaperTaskFactory<? extends EpaperTaskInfo> getEpaperTaskFactory() {
		CapabilityInfo capability = findCapability(CapabilityType.SYN_WEBOFFICE_EPAPER);
		if (capability instanceof EpaperCapability) {
			EpaperCapability esriePrintCapability = (EpaperCapability) capability;
			return esriePrintCapability.getRequestBuilder();
		}
		throw ThrowableUtil.create(
				"a service (" + getServer() + ") which is not  " + CapabilityType.SYN_SOE_AO_CORE
						+ " enabled has been queried for a ePaper Tool.",
				null);
	}

	/**
	 * Returns the plot capability's request builder; a missing capability or one of another type
	 * throws. getPrintTaskFactory calls this.
	 */
	public synchronized DynamicLayoutList getPlotTool() {
		CapabilityInfo capability = findCapability(CapabilityType.SYN_WEBOFFICE_PLOT);
		if (capability instanceof PlotCapability) {
			PlotCapability plotCapability = (PlotCapability) capability;
			DynamicLayoutList listBuilder = plotCapability.getRequestBuilder();
			return listBuilder;
		}
		throw ThrowableUtil.create(
				"a service (" + getServer() + ") which is not  " + CapabilityType.SYN_SOE_AO_CORE
						+ " enabled has been queried for a Print Tool.",
				null);
	}

	public synchronized LayoutTemplateCollection getEsriPrintTemplates() {
		throw UncheckedException.ni("The esri-print templates can be retrieved from a GP service, but not from a Map Service.");
	}

	@Override
	public IdentifiedSource<LocalServiceType> buildAnalysisTask(final AbstractExtract<?, ?> extract, final LayerInfoProvider<LocalServiceType> maps) {
		// ExtractOperation combines the extract with the layer infos and returns the identified
		// source produced by its execute.
		final ExtractOperation requestContext = new ExtractOperation(this, extract, maps);
		return requestContext.execute();
	}

	public EpaperResult runPrint(PlotPrintJob printJob, LayerInfoProvider<LocalServiceType> mapDescription) {
		// mapDescription must be a MapReferenceResult, for example one from assembleMapReference,
		// or the cast fails; buildPrintTask calls this.
		PrintExportRequest exportRequest = new PrintExportRequest(this, printJob, (MapReferenceResult) mapDescription);
		exportRequest.execute();
		EpaperResult result = exportRequest.processResponse();
		return result;
	}

	@Override
	public EXPORT_EPAPER_EXTENTS computeEpaperExtents(EpaperFunction request, LayerInfoProvider<LocalServiceType> mapDescription) {
		// Same cast rule as runPrint: the description must be a MapReferenceResult.
		final EpaperExtents extentRequest = new EpaperExtents(this, request, (MapReferenceResult) mapDescription);
		extentRequest.execute();
		return extentRequest.processResponse();
	}

	@Override
	public PRINTABLE_EXTENT computePrintableExtent(GET_PRINTABLE_EXTENT inputBean, MapReferenceResult mapDescription, int pageId) {
		// server side Printable-Extent query
		final PrintablePrintableExtentRequest requestContext = new PrintablePrintableExtentRequest(this, inputBean, mapDescription, pageId);
		// The page id is passed to the request, which computes the printable extent on the server
		// side.
		requestContext.execute();
		return requestContext.getPrintableExtent();
	}

	@Override
	public MapReferenceResult getMapLayerInfo(ISpatialReference spatialReference) {
		// Assembles the service's layer information for the given spatial reference in one request
		// and returns its map reference.
		final PrintAssembleRequest requestContext = new PrintAssembleRequest(this, spatialReference);
		requestContext.execute();
		return requestContext.getMapReference();
	}

	public EpaperResult runEpaperExport(EpaperFunction request, LayerInfoProvider<LocalServiceType> mapDescription) {
		// Used by buildExportTask; the same MapReferenceResult cast rule as runPrint applies.
		final EpaperExport requestContext = new EpaperExport(this, request, (MapReferenceResult) mapDescription);
		requestContext.execute();
		return requestContext.processResponse();
	}

	@Override
	public List<LabelledFragment<?>> query(ExportFormat exportFormat,
			OutputKind kind,
			List<SelectablePointColl> points,
			MapDocument<LocalServiceType> dataSource,
			List<SelectionTarget> selectionTargets,
			TimedAction timed) {

		DynamicLayerBuilder layerBuilder = DynamicLayerBuilder.create(this);
		// DynamicLayerBuilder builds the labelled fragments for the selected points and targets
		// and receives the timer to record its work.
		return layerBuilder.getContent(exportFormat, kind, points, dataSource, selectionTargets, timed);
	}

	public MapReferenceResult assembleMapReference(final OutputJob<?, ?, ?, ?, ?> description) {
		// createDataSource calls this, and its result is a valid input for runPrint and
		// runEpaperExport.
		MapAssembleRequest assemblyRequest = new MapAssembleRequest(this, description);
		assemblyRequest.execute();
		return assemblyRequest.getMapReference();
	}

	@Override
	public boolean isLoaded() {
		// Without a version read during initialize the service is never reported as loaded.
		if (getVersion() == null) {
			return false;
		}
		// True when the minimum version compares EQUAL or LESS_THAN to the service version, that
		// is when the service version is at least the minimum. For example, a minimum a and a
		// service version b with a lower than b gives LESS_THAN, so true.
		EVersionComparison result = ((VersionNumberMisc) KnownVersion.MIN_UNITS_VERSION).compareTo(getVersion());
		return result == EVersionComparison.EQUAL || result == EVersionComparison.LESS_THAN;
	}

	@Override
	public Map<QueryDescQueryResults, List<ClusterPointRecord>> groupEntitiesByLayer(List<QueryDescQueryResults> descriptions) {
		// LayerItemMapper groups the cluster point records per description for this service.
		return LayerItemMapper.create(this).mapLayerItems(descriptions);
	}

	/**
	 * The EXTENDED_INFOS entry guards against a second run. It is added only after the layer
	 * infos, reference scale and labelling engine are applied, so a failed request leaves it unset
	 * and a later call tries again. synchronized keeps concurrent callers from running the request
	 * twice.
	 */
	public synchronized void initExtendedInfos(MapServiceRest mapservice) {
		if (findCapability(CapabilityType.EXTENDED_INFOS) != null) {
			// already initialized
			return;
		}
		// The request receives the given mapservice together with this instance, and the infos it
		// returns are then applied to this instance's layers.
		LayerInfoRequest op = new LayerInfoRequest(mapservice, this);
		op.execute();
		new LayerInfoApplier(op.getLayerInfos()).apply(this);
		scaleFactor = op.getReferenceScale();
		labellingEngine = op.getLabellingEngine();

		restCapabilities.addServer(CapabilityType.EXTENDED_INFOS, VersionNumberMisc.UNKNOWN,
				ArcGisProduct.ARCGIS_SERVER);
	}

	/**
	 * Returns the first resource layer whose numeric id, as a string, equals id; a blank id or no
	 * match gives null.
	 */
	private static Layer_Mapserver findLayerById(String id, List<Layer_Mapserver> list) {
		if (StringUtils.isBlank(id)) {
			return null;
		}
		for (Layer_Mapserver current : list) {
			if (id.equals(String.valueOf(current.getId()))) {
				return current;
			}
		}
		return null;
	}

	/**
	 * Only raises the server limits: a dimension is set only when the request exceeds the current
	 * limit and stays null otherwise. For example, limits 4096 by 4096 and a request of 5000 by
	 * 3000 set only the width, to 5000. An edit happens only when some limit is set, an upload
	 * service exists and verify passes; afterwards the limits are read again from the server.
	 */
	private void updateMaxImageDimensions(PolygonFeature request, RestUserService restService) {
		if (maxImageWidth == null || maxImageHeight == null) {
			Logs.CONFIG.warn(
					"AGS GP Output MapService Configuration :: max Image Dimension contains NULL values :: No GP Output Service Dimension Update will be performed.");
		} else {
			ImageSizeLimits update = new ImageSizeLimits();

			int requestedWidth = request.getWidth2();
			update.setMaxImageWidth(maxImageWidth.intValue() < requestedWidth
					? Integer.valueOf(requestedWidth)
					: null);

			int requestedHeight = request.getHeight2();
			update.setMaxImageHeight(maxImageHeight.intValue() < requestedHeight
					? Integer.valueOf(requestedHeight)
					: null);

			if (update.hasAnyLimit()) {
				// The upload service comes from the current project session, so this runs only
				// inside a session.
				PrintService printService = ProjectSession.getCurrent().getProject().getMapServiceContext().getFeatureService().getUploadService();

				if (printService == null) {
					ThrowableUtil.logWarning(Logs.CONFIG, "No GP Upload Service found :: No GP Output Service Dimension Update will be performed.", null);
					return;
				}

				Logs.CONFIG.debug(String.format("Dynamically updating AGS GP Output Map Service '%s' :: update %s", restService.getName(), update.describe()));
				// The upload service is passed as a TokenServiceConnection, which the admin edit
				// request needs.
				AdminServiceEditRequest editRequest = new AdminServiceEditRequest((TokenServiceConnection) printService, restService, update);
				try {
					if (editRequest.verify()) {
						editRequest.execute();
						// reload service info bean
						MapServerInfo infoResponse = createLoader();
						loadMaxImageSize(infoResponse);
						Logs.CONFIG.debug(String.format("AGS GP Output Map Service '%s' :: UPDATED :: maxImageWidth: %s :: maxImageHeight: %s", restService.getName(),
								maxImageWidth, maxImageHeight));
					}
				} catch (Exception ex) {
					// Any failure during verify, edit or reload ends the render with this error,
					// which wraps the cause.
					throw ThrowableUtil.create("AGS GP Output Map Service Configuration Operation failed.", ex);
				}
			}
		}
	}

	private void checkMapServerIdentifier() {
		// In case of a misconfiguration, do not allow the service to be initialized and log the errors.
		if (!getServer().getIdentifier().endsWith("/MapServer")) {
			String message = "Misconfiguration. Wrong type of the map service: " + getServer().getIdentifier()
					+ ". A map service is expected (the identifier should end with '/MapServer').";
			UncheckedException ex = ThrowableUtil.create(message);
			getServer().getConnection().getServiceInfo().disable(message, ex,
					LOG_ERROR_CODE.INVALID_CONFIG);
			throw ex;
		}
	}

	@Override
	public String toString() {
		// Lists the inherited state and then the fields loaded by initialize, one per line.
		ToStringBuilder stringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		stringBuilder.appendSuper(super.toString());
		stringBuilder.append("name", serviceName);
		stringBuilder.append("version", getVersion());
		stringBuilder.append("restCapabilities", restCapabilities);
		stringBuilder.append("defaultMapDescription", defaultMapDescription);
		stringBuilder.append("initialExtent", initialExtent);
		stringBuilder.append("fullExtent", fullExtent);
		stringBuilder.append("scaleRange", scaleRange);
		stringBuilder.append("lengthUnit", lengthUnit);
		stringBuilder.append("maxImageWidth", maxImageWidth);
		stringBuilder.append("maxImageHeight", maxImageHeight);
		return stringBuilder.toString();
	}

	@Override
	public ServiceSettings getCapability() {
		return getServer();
	}

	@Override
	public ArcGisService getService() {
		return getServer();
	}

	@Override
	public TileCacheConfig getRendering() {
		return getExtendedInfo();
	}

	@Override
	public LayerInfoProvider createDataSource(OutputJob job) {
		// Builds the data source through a map assembly request, so the result can be passed to
		// the print and ePaper export methods.
		return assembleMapReference(job);
	}

	@Override
	public IdentifiedSource buildExportTask(EpaperFunction function,
			LayerInfoProvider layerInfoProvider) {
		return runEpaperExport(function, layerInfoProvider);
	}

	@Override
	public IdentifiedSource buildPrintTask(PlotPrintJob source,
			LayerInfoProvider layerInfoProvider) {
		return runPrint(source, layerInfoProvider);
	}

	@Override
	public EsriPrintTaskFactory getEsriPrintTaskFactory() {
		// Calls getEsriPrintTemplates, which throws for every map service.
		return getEsriPrintTemplates();
	}

	@Override
	public PrintTaskFactory getPrintTaskFactory() {
		// Returns the plot tool, so this inherits its synchronization and its error when the plot
		// capability is missing.
		return getPlotTool();
	}
}
