/*
 * Parses a WMTS capabilities document into tile cache descriptions keyed by EPSG code, then serves
 * layers and rendered images from them. getInstance resolves a service for a layer config. It
 * returns a cached service, or registers a stub that carries any lookup error. parseCapabilities
 * picks the configured layer (the service URL's layer parameter, or else the first layer) and
 * derives its style, image format and a tile URL template. It then builds one WmtsCacheDescription
 * per linked tile matrix set with a known EPSG code, and sets the default map description and
 * length unit. Later lookups choose a cache description by spatial reference and fall back to
 * whichever entry the map yields first.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.HostCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RenderResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.common.UrlHelper;
import com.tormerel.core.util.net.worker.HttpImageSource;
import com.tormerel.core.util.net.worker.UrlWorkerFactory;
import com.tormerel.functions.mapping.view.MapExtent;
import com.tormerel.functions.mapping.view.MapLayerItem;
import com.tormerel.functions.mapping.view.MapView;
import com.tormerel.functions.mapping.export.MapExportOptions;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.service.FieldSettings;
import com.tormerel.functions.geoserver.service.OgcService;
import com.tormerel.functions.geoserver.service.ServiceRef;
import com.tormerel.functions.geoserver.service.TileServiceRef;
import com.tormerel.functions.geoserver.service.LayerInfo;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.service.request.RequestParameter;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.drawing.DrawPlan;
import com.tormerel.functions.geoserver.drawing.DrawPlanner;
import com.tormerel.functions.geoserver.kinds.ServiceKindTypes.GammaKind.GammaBaseKind;
import com.tormerel.functions.geoserver.ows.ServiceUrlProvider;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.functions.geoserver.wms.LayerStyle;
import com.tormerel.functions.geoserver.wms.WmsLayerInfo;
import com.tormerel.functions.geoserver.wmts.request.TileRequestType;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.functions.geoserver.wmts.config.ContentsType;
import com.tormerel.functions.geoserver.wmts.config.Dimension;
import com.tormerel.functions.geoserver.wmts.config.LayerType;
import com.tormerel.functions.geoserver.wmts.config.StyleType;
import com.tormerel.functions.geoserver.wmts.config.TileMatrixSetLinkType;
import com.tormerel.functions.geoserver.wmts.config.TileMatrixSetType;
import com.tormerel.functions.geoserver.wmts.config.URLTemplateType;
import com.tormerel.functions.geoserver.wmts.stub.WmtsStubService;
import com.tormerel.functions.geoserver.wmts.cache.WmtsCacheDescription;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.impl.plot.PrintOptions;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.opengis.ows._1.BoundingBoxType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public abstract class WmtsService extends OgcService<Capabilities, GammaBaseKind> implements RenderableLayer<GammaBaseKind>
{
	/**
	 * Key-value GetTile URL. parseCapabilities fills ServiceUrl, Layer, Style and Format, and
	 * leaves TileMatrixSet, TileMatrix, TileRow and TileCol as placeholders in the template passed
	 * to each cache description.
	 */
	private static final String	TILE_URL_TEMPLATE	= "{ServiceUrl}?service=WMTS&request=GetTile&version=1.0.0&Layer={Layer}&Style={Style}&format={Format}&TileMatrixSet={TileMatrixSet}&TileMatrix={TileMatrix}&TileRow={TileRow}&TileCol={TileCol}";


	public static WmtsService getInstance(final BaseWmtsLayer mapServiceConfig)
	{
		// A new reference is made on every call and released once the service has been resolved.
		final TileServiceRef<GammaBaseKind> serviceRef = new TileServiceRef<>(mapServiceConfig);

		WmtsService wmtsService;
		synchronized (serviceRef)
		{
			wmtsService = resolveService(serviceRef);
		}
		serviceRef.release();
		return wmtsService;
	}


	private static WmtsService resolveService(final TileServiceRef<GammaBaseKind> serviceRef)
	{
		UncheckedException error = null;

		try
		{
			// A cached service is returned at once. If the lookup throws, the error is logged and
			// kept for the stub.
			if (serviceRef.getCachedService() != null)
			{
				return (WmtsService) serviceRef.getCachedService();
			}
		}
		catch (final UncheckedException e)
		{
			final String message = "FAILED :: get version for " + serviceRef;
			ThrowableUtil.unchecked(message, e).log();
			error = e;
		}

		// With no cached service and no error, the stub gets a null error. Either way, the stub is
		// registered in the reference's service registry before it is returned.
		final WmtsStubService wmtsService = new WmtsStubService(serviceRef, error);
		serviceRef.getServiceRegistry().register(wmtsService);
		return wmtsService;
	}


	/**
	 * Null until parseCapabilities stores at least one cache description; then it is taken from
	 * one of them.
	 */
	private LengthUnit															lengthUnit;
	/**
	 * Assigned only by parseCapabilities, so createLayer depends on capabilities having been
	 * parsed first.
	 */
	private WmtsMapDescription													defaultMapDescription;
	/** <code>key</code> = srs */
	private Map<Integer, TileSource>	availableCacheDescriptions;
	/**
	 * Value of the layer parameter in the service URL. It may be blank, in which case the first
	 * capabilities layer is used.
	 */
	private final String														configuredLayer;
	/**
	 * Title of the selected layer, set during parsing and used as the layer descriptor name.
	 */
	private String																layername;


	protected WmtsService(final TileServiceRef<GammaBaseKind> serviceRef)
	{
		super(serviceRef);

		final String serviceUrl = serviceRef.getParameter(EndpointParam.SERVICE_URL);

		configuredLayer = UrlWorkerFactory.INSTANCE.create(serviceUrl).getParameter("layer", false);

		availableCacheDescriptions = new HashMap();
	}


	/**
	 * Every map extent is reported as valid.
	 */
	@Override
	public LayerValidity.ValidityState validate(final MapExtent mapExtent)
	{
		return LayerValidity.ValidityState.VALID;
	}


	public WmsLayerInfo getFirstLayer()
	{
		// Returns the first non-null layer that the subclass loads for the configured layer, or
		// null if it loads nothing.
		final LayerStyle layerStyle = loadCapabilities(configuredLayer);
		if (layerStyle == null)
		{
			return null;
		}

		for (final WmsLayerInfo layer : layerStyle.getLayers())
		{
			if (layer != null)
			{
				return layer;
			}
		}
		return null;
	}


	protected abstract LayerStyle loadCapabilities(String layerName);


	@Override
	protected void parseCapabilities(final ProgressLog pl)
	{
		final ContentsType contents = getCapabilities().getContents();

		// failNoLayers throws, so the code below only runs with at least one layer.
		if (CollectionUtils.isEmpty(contents.getLayer()))
		{
			failNoLayers(pl);
		}

		final Optional<LayerType> optionalLayer = findConfiguredLayer(contents, pl);

		// The error supplier runs only when no layer matched, so the failure is logged only in
		// that case.
		final LayerType layerType = optionalLayer.orElseThrow(layerNotFoundError(pl));


		// Takes the first title and the first style. A layer with no title or no style makes
		// get(0) throw.
		layername = layerType.getTitle().get(0).getValue();
		pl.log(String.format("CAPABILITY PARSE :: layer - name: %s", layername));

		final String layerStyle = layerType.getStyle().get(0).getIdentifier().getValue();
		// A blank style is logged as n/a but is still substituted unchanged into the templates.
		pl.log(String.format("CAPABILITY PARSE :: layer style: %s", StringUtils.isNotBlank(layerStyle) ? layerStyle : "n/a"));

		// Resource URLs present mean RESOURCE_ORIENTED; none mean KVP_ORIENTED.
		final TileRequestType tileRequestType = getTileRequestType(layerType);
		pl.log(String.format("CAPABILITY PARSE :: tile request type: %s", tileRequestType));

		final EImageFormat imageFormat = parseImageFormat(layerType.getFormat());
		pl.log(String.format("CAPABILITY PARSE :: tile image format: %s", imageFormat));

		final Pair<Cache_Pattern_List, String> typeUrlPair;
		final List<String> tileUrlHosts;

		switch (tileRequestType)
		{
			case RESOURCE_ORIENTED:

				final List<String> templateHosts = new ArrayList<>();

				// Hosts are gathered from every resource template, but the URL template itself
				// comes from the first one only. Each worker must be an HttpImageSource, or the
				// cast throws.
				for (final URLTemplateType templ : layerType.getResourceURL())
				{
					final HttpImageSource imageWorker = (HttpImageSource) UrlWorkerFactory.INSTANCE.create(templ.getTemplate());
					templateHosts.add(imageWorker.getHost());
					pl.log(String.format("CAPABILITY PARSE :: layer template host added: %s", imageWorker.getHost()));
				}
				tileUrlHosts = HostCollector.of(templateHosts).getList();

				// Example: a template ending in /{Style}/{TileMatrix}/{TileRow}/{TileCol}.png with
				// style default becomes /default/{TileMatrix}/{TileRow}/{TileCol}.png.
				String layerTemplateUrl = layerType.getResourceURL().get(0).getTemplate().replace("{Style}", layerStyle);

				if (CollectionUtils.isNotEmpty(layerType.getDimension()))
				{
					for (final Dimension dim : layerType.getDimension())
					{
						// Only the first Time dimension with a non-blank default replaces {Time}.
						// Other dimensions stay unfilled.
						if (StringUtils.equals(dim.getIdentifier().getValue(), "Time") && StringUtils.isNotBlank(dim.getDefault()))
						{
							layerTemplateUrl = layerTemplateUrl.replace("{Time}", dim.getDefault());
							break;
						}
					}
				}

				typeUrlPair = Pair.of(Cache_Pattern_List.WMTS, layerTemplateUrl);
				break;

			case KVP_ORIENTED:

				// KVP tiles have no template hosts, so an empty list is passed on.
				tileUrlHosts = new ArrayList<>(0);

				// Example: base URL B, layer roads, style default and a PNG format give
				// B?service=WMTS...&Layer=roads&Style=default&format=<PNG
				// mimetype>&TileMatrixSet={TileMatrixSet}..., with the matrix and tile
				// placeholders left open.
				final String urlTemplate = TILE_URL_TEMPLATE.replace("{ServiceUrl}", UrlHelper.toBaseUrl(getTileServiceRef().getParameter(EndpointParam.SERVICE_URL))) //
						.replace("{Layer}", layerType.getIdentifier().getValue()) //
						.replace("{Style}", layerStyle) //
						.replace("{Format}", imageFormat.getMimetype());

				typeUrlPair = Pair.of(Cache_Pattern_List.WMTS___KVP, urlTemplate);
				break;

			default:
				// getTileRequestType returns only the two cases above, so this branch is not
				// reached.
				throw new AssertionError("tileRequestType");
		}

		pl.log(String.format("CAPABILITY PARSE :: layer URL template: %s", typeUrlPair.getRight()));

		final List<TileMatrixSetType> tileMatrixSets = contents.getTileMatrixSet();

		if (CollectionUtils.isEmpty(layerType.getTileMatrixSetLink()))
		{
			pl.log("CAPABILITY PARSE :: WARN :: not tile matrix set links found");
		}
		else
		{
			for (final TileMatrixSetLinkType tixMatSetLinkType : layerType.getTileMatrixSetLink())
			{
				// A link whose matrix set is missing from the contents is skipped without a log
				// entry.
				final TileMatrixSetType tileMatrixSet = findTileMatrixSet(tixMatSetLinkType.getTileMatrixSet(), tileMatrixSets);

				if (tileMatrixSet == null)
				{
					continue;
				}

				// When a matrix set has no bounding box, it borrows the selected layer's box. This
				// changes the parsed capabilities object.
				if(tileMatrixSet.getBoundingBox() == null && layerType.getBoundingBox() != null) {
					final BoundingBoxType box = layerType.getBoundingBox();
					pl.log(String.format("CAPABILITY PARSE :: layer bounding box CRS: %s", box.getCrs()));
					tileMatrixSet.setBoundingBox(box);
				}

				final int epsgCode = SpatialReferences.getEpsgCode(tileMatrixSet.getSupportedCRS());

				pl.log(String.format("CAPABILITY PARSE :: layer EPSG code: %s", epsgCode));

				// An unknown EPSG code throws and ends the parse, after earlier links have already
				// been stored.
				if (!EpsgUtil.isUnknown(epsgCode))
				{
					final TileSource cacheDescription = new WmtsCacheDescription(this, tileMatrixSet, typeUrlPair, tileUrlHosts);
					// The map is keyed by EPSG code, so two links with the same code keep only the
					// later description.
					availableCacheDescriptions.put(epsgCode, cacheDescription);
					// Each stored matrix set also registers its CRS as field settings.
					addFieldSettings(new FieldSettings(tileMatrixSet.getSupportedCRS()));
					pl.log(String.format("CAPABILITY PARSE :: SR added: %s", epsgCode));
				}
				else
				{
					failUnsupportedSrs(epsgCode, pl);
				}
			}
		}

		pl.log("CAPABILITY PARSE :: create default map description ...");
		// Created even when no cache description was stored.
		defaultMapDescription = new WmtsMapDescription(imageFormat);

		if (hasCacheDescriptions())
		{
			// HashMap iteration order, not link order, decides which description supplies the
			// unit.
			lengthUnit = availableCacheDescriptions.values().iterator().next().getLengthUnit();
			pl.log(String.format("CAPABILITY PARSE :: length unit from the first cache description selected: %s", lengthUnit));
		}
	}


	/**
	 * Logs to the progress log and throws with SRS_NOT_SUPPORTED as the client error code.
	 */
	private static void failUnsupportedSrs(final int epsgCode, final ProgressLog pl)
	{
		final String message = String.format("CAPABILITY PARSE :: FAILED :: EPSG code not supported: %s", epsgCode);
		pl.log(message);
		throw ThrowableUtil.unchecked(message, null, CLIENT_ERROR_CODE.SRS_NOT_SUPPORTED);
	}


	/**
	 * Logs to the progress log, then throws without an error code.
	 */
	private static void failNoLayers(final ProgressLog pl)
	{
		final String message = "CAPABILITY PARSE :: FAILED :: no layers found";
		pl.log(message);
		throw ThrowableUtil.unchecked(message, null);
	}


	/**
	 * Builds the exception lazily for orElseThrow, tagged with LAYER_NOT_FOUND.
	 */
	private Supplier<? extends UncheckedException> layerNotFoundError(final ProgressLog pl)
	{
		return () -> {
			final String message = String.format("CAPABILITY PARSE :: FAILED :: configured layer %s not found", configuredLayer);
			pl.log(message);
			return ThrowableUtil.unchecked(message, null, LOG_ERROR_CODE.LAYER_NOT_FOUND);
		};
	}


	@Override
	public ISpatialReference getSpatialReference()
	{
		return null;
	}


	@Override
	public List<DrawPlan<?>> createDrawPlans(final PrintServiceType pst, final PrintOptions printOptions, //
			final List<MapLayerItem> mapLayerItems, final Layer2<GammaBaseKind> layer, final List<SelectionDescriptor> selections, final ProgressLog pl)
	{
		// Copies the planner's result into a new mutable list.
		final List<DrawPlan<?>> drawPlans = new ArrayList<>();
		drawPlans.addAll(DrawPlanner.plan(mapLayerItems, layer, printOptions, pl));
		return drawPlans;
	}


	@Override
	public RenderResult renderImage(final MapView mapView, final Layer2<GammaBaseKind> mapDescription, final MapExportOptions printOptions, final EImageFormat outputFormat)
	{
		final LayerSource<GammaBaseKind> config = mapDescription.getMapService();

		// Rendering is delegated to the layer source's raster factory. A missing or non-capable
		// factory throws with a message naming the service's display name.
		final RasterFactory wmtsFactory = config.getDataSource();

		if (wmtsFactory != null)
		{
			if (wmtsFactory.isCapable())
			{
				return wmtsFactory.render(mapView, printOptions, outputFormat);
			}
			throw ThrowableUtil.unchecked(String.format(//
					"the WMTS map service configuration (%s) did provide a raster factory, but that raster factory is not capable of exporting reprojected map images, this can happend due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. Please ensure that the WMTS map service configuration is pointing to a running, SOE-enabled, rest-mapservice", //
					config.getServiceName().getDisplayName()), null);
		}
		throw ThrowableUtil.unchecked(String.format(//
				"the WMTS map service (%s) did not provide a raster factory.", //
				config.getServiceName().getDisplayName()), null);
	}


	@Override
	public Layer2<GammaBaseKind> createLayer(final LayerSource<GammaBaseKind> layerConfig)
	{
		// Binds a copy of the default description to the given source; the copy constructor sets
		// its timeout.
		return defaultMapDescription.withMapService(layerConfig);
	}


	@Override
	public LengthUnit getLengthUnit()
	{
		return lengthUnit;
	}


	@Override
	public ServiceKinds getServiceType()
	{
		return ServiceKinds.WMTS;
	}


	@Override
	public boolean hasCacheDescriptions()
	{
		// True only when parsing stored at least one cache description.
		return MapUtils.isNotEmpty(availableCacheDescriptions);
	}


	@Override
	public boolean supportsSpatialReference(final ISpatialReference srs)
	{
		// True if any of this service's spatial references is compatible with srs.
		for (final ISpatialReference spatialReference : getSpatialReferences())
		{
			if (SpatialReferences.isCompatible(spatialReference, srs))
			{
				return true;
			}
		}
		return false;
	}


	@Override
	public TileSource getDefaultCacheDescription()
	{
		// Uses the spatial reference of the current map context.
		return selectCacheDescription(MapContext.current().getSpatialReference());
	}


	public TileSource getCacheDescription(final ISpatialReference spatialReference)
	{
		return selectCacheDescription(spatialReference);
	}


	@Override
	public RequestParameter getRequestParameter()
	{
		// getRequestParameter, getServiceRef and getUrlProviders always throw the exception built
		// by UncheckedException.ni().
		throw UncheckedException.ni();
	}


	@Override
	public Optional<EnvelopeSyn> getExtent()
	{
		// No extent is reported; both extent getters return empty.
		return Optional.empty();
	}


	@Override
	public Optional<EnvelopeSyn> getFullExtent()
	{
		return Optional.empty();
	}


	@Override
	public ServiceRef getServiceRef()
	{
		throw UncheckedException.ni();
	}


	@Override
	public List<? extends ServiceUrlProvider> getUrlProviders()
	{
		throw UncheckedException.ni();
	}


	protected LayerInfo createLayerDescriptor()
	{
		// Before parsing, layername is null, so the descriptor carries a null name.
		return new LayerInfo(layername);
	}


	private static TileMatrixSetType findTileMatrixSet(final String identifier, final List<TileMatrixSetType> tileMatrixSets)
	{
		// Matches identifiers case-insensitively and skips sets without an identifier. Returns
		// null when nothing matches.
		for (final TileMatrixSetType tileMatrixSet : tileMatrixSets)
		{
			if ((tileMatrixSet.getIdentifier() != null) && tileMatrixSet.getIdentifier().getValue().equalsIgnoreCase(identifier))
			{
				return tileMatrixSet;
			}
		}
		return null;
	}


	private Optional<LayerType> findConfiguredLayer(final ContentsType contents, final ProgressLog pl)
	{
		// A blank configured layer selects the first layer. A non-blank one with no
		// case-insensitive match is logged as a warning and yields empty.
		if (StringUtils.isNotBlank(configuredLayer))
		{
			pl.log(String.format("CAPABILITY PARSE :: configured layer: %s", configuredLayer));
			for (final LayerType layer : contents.getLayer())
			{
				if (layer.getIdentifier().getValue().equalsIgnoreCase(configuredLayer))
				{
					pl.log(String.format("CAPABILITY PARSE :: configured layer found: %s", layer.getIdentifier().getValue()));
					return Optional.of(layer);
				}

			}
			final String message = String.format("CAPABILITY PARSE :: WARN :: configured layer %s not found", configuredLayer);
			pl.log(message);
			ThrowableUtil.logWarning(Logs.CONFIG, message, null);
			return Optional.empty();
		}
		return Optional.of(contents.getLayer().get(0));
	}


	private static EImageFormat parseImageFormat(final List<String> list)
	{
		// Returns the first format, in capabilities order, that maps to a known image format. A
		// null, empty or unmatched list logs a warning and falls back to JPEG.
		if (CollectionUtils.isNotEmpty(list))
		{
			for (final String format : list)
			{
				final EImageFormat imf = EImageFormat.fromMimetype(format);
				if (imf != null)
				{
					return imf;
				}
			}
		}

		final String message = String.format("non of the image formats received from WMTS service capabilities are supported: %s, using JPEG as default", list);
		ThrowableUtil.logWarning(Logs.GEOSERVER, message, null);

		return EImageFormat.JPEG;
	}


	private static TileRequestType getTileRequestType(final LayerType layerType)
	{
		return CollectionUtils.isEmpty(layerType.getResourceURL()) ? TileRequestType.KVP_ORIENTED : TileRequestType.RESOURCE_ORIENTED;
	}


	private TileSource selectCacheDescription(final ISpatialReference spatialReference)
	{
		// Null when parsing stored nothing.
		if (MapUtils.isEmpty(availableCacheDescriptions))
		{
			return null;
		}

		// For a supported reference, the first compatible EPSG entry wins. Example: a map in EPSG
		// 3857 picks the description stored under 3857, if there is one.
		if (supportsSpatialReference(spatialReference))
		{
			for (final Map.Entry<Integer, TileSource> cacheDescriptionEntry : availableCacheDescriptions.entrySet())
			{
				if (SpatialReferences.isCompatible(spatialReference, SpatialReferences.byWkid(cacheDescriptionEntry.getKey())))
				{
					return cacheDescriptionEntry.getValue();
				}
			}
		}

		// Unsupported references, and supported ones with no compatible key, get whichever
		// description the map iterates first.
		return availableCacheDescriptions.values().iterator().next();
	}


	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("layername", layername);
		builder.append("configuredLayer", configuredLayer);
		builder.append("lengthUnit", lengthUnit);
		builder.append("defaultMapDescription", defaultMapDescription);
		builder.append("availableCacheDescriptions", availableCacheDescriptions);
		return builder.toString();
	}
}
