package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authentication.secret.PasswordMasker;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageResult;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.MimeImageResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AUrlResponse.RESPONSE_TYPE;
import com.tormerel.core.util.net.response.DomUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.store.FileStore;
import com.tormerel.core.util.store.FileStoreLocation;
import com.tormerel.core.util.xml.XmlNamespaces;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity.State;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.draw.DrawPlan;
import com.tormerel.functions.geoserver.draw.DrawPlanFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.BaseKind;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.BaseKind.BetaBaseKind;
import com.tormerel.functions.geoserver.ogc.FieldSettings;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.ogc.ServiceCapabilities;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.geoserver.ogc.TileServiceRef;
import com.tormerel.functions.geoserver.ogc.request.CapabilitiesDocument;
import com.tormerel.functions.geoserver.ogc.request.RequestParameter;
import com.tormerel.functions.geoserver.ows.OwsUrlProvider;
import com.tormerel.functions.geoserver.wms.config.WmsConfig;
import com.tormerel.functions.geoserver.wms.fallback.FailedWmsService;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest.InfoFormat;
import com.tormerel.functions.geoserver.wms.request.GetMapRequest;
import com.tormerel.functions.impl.TextFeatureInfo;
import com.tormerel.functions.impl.imaging.ImagingContext;
import com.tormerel.functions.impl.plot.PlotOptions;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.projections.ProjectionResolver;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.wmsresult.QueryDescWms;
import com.tormerel.functions.map.export.ExportImage;
import com.tormerel.functions.map.export.MapExportOptions;
import com.tormerel.functions.map.image.ImageConstants;
import com.tormerel.functions.map.view.DrawableItem;
import com.tormerel.functions.map.view.MapExtent;
import com.tormerel.functions.map.view.MapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>Base class for WMS services from all different versions.</p>
 *
 * @param <C> A WMS configuration.
 * @param <L> The layer configuration of the server.
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class AbstractWmsService<C extends WmsConfig, L extends WmsConfig> extends OgcService<C, BaseKind.BetaBaseKind> implements LayerCollection<BaseKind.BetaBaseKind>
{

	/**
	 * <p>Default Id for the root layer.</p>
	 */
	protected static final String ROOT_LAYER_ID = "WMS_ROOT_LYR";

	/**
	 * <p>WMS capabilities for the image export for this resource.</p>
	 */
	private AbstractWmsMapRequest mapSupport;

	/**
	 * <p>WMS capabilities for the feature info requests for this resource.</p>
	 */
	private WmsInfoFormatSupport featureInfoSupport;

	/**
	 * <p>List of all sublayers (including grouping Layer) from this Service. Does not contain the root Resource.</p>
	 */
	private HashMap<String, AResourceLayerWms<C, L>> sublayers = new HashMap<String, AResourceLayerWms<C, L>>(0);

	/**
	 * <p>References to the root layer of this WMS.</p>
	 */
	private AResourceLayerWms<C, L> rootLayer;

	/**
	 * <p>Reference for all layers of this WMS Service (incl. root layer)</p>
	 */
	private MapRequestSpec defaultMapDescription;

	/**
	 * <p>Service info of this WMS service.</p>
	 */
	private ServiceInfo serviceInfo;

	/**
	 * <p>The units of the x-/y-axis of this WMS.</p>
	 */
	private LengthUnit lengthUnit;

	/**
	 * Maximum width for image requests.
	 */
	private int maxImageWidth;

	/**
	 * Maximum height for image requests.
	 */
	private int maxImageHeight;

	/**
	 * Whether the image request uses an escaped url; reset after a failed attempt.
	 */
	private boolean escapable = false;

	/**
	 * <p>Constructor.</p>
	 *
	 * @param serviceRef ServiceRef.
	 */
	protected AbstractWmsService(final TileServiceRef<BetaBaseKind> serviceRef)
	{
		super(serviceRef);
	}

	/**
	 * <p>Well we create a WMS service. Depends on which service version is actually supported by the WMS server.</p>
	 *
	 * @param mapServConf The map service config (ressource url etc.)
	 *
	 * @return AbstractWmsService for the found WMS version.
	 */
	public static AbstractWmsService<?, ?> create(final WmsLayerOptions mapServConf)
	{
		// find the map resource for the requested map service
		final TileServiceRef<BetaBaseKind> serviceRef = new TileServiceRef<BetaBaseKind>(mapServConf);
		AbstractWmsService<?, ?> wmsService;
		// Only version negotiation runs under the lock on the service reference; the cache lookup
		// below runs outside it, so two callers may negotiate concurrently for distinct reference
		// objects.
		synchronized (serviceRef)
		{
			wmsService = negotiateVersion(serviceRef);
		}

		// A cached service replaces the negotiated one. If it carries an init error, that error is
		// thrown, caught and only logged, so the cached instance is still returned despite the
		// failure.
		if (serviceRef.hasCachedService())
		{
			try
			{
				wmsService = (AbstractWmsService<?, ?>) serviceRef.getServiceCache().get();
				if (wmsService != null && wmsService.getInitError() != null)
				{
					throw wmsService.getInitError();
				}
			}
			catch (final Exception eex)
			{
				ThrowableUtil.wrap(eex).log();
			}
		}

		// Reached only when the cache held null; negotiateVersion itself never returns null, since
		// it falls back to a FailedWmsService.
		if (wmsService == null)
		{
			throw ThrowableUtil.create(String.format("unable to initialize WMS service '%s'", mapServConf.getIdentifier()));
		}

		return wmsService;
	}

	/**
	 * <p>Validates if the provided extent is valid for this WMS: the display EPSG code has to be supported and the
	 * extent must not be rotated.</p>
	 *
	 * @param mapExtent Current map extent.
	 *
	 * @return The state of validity.
	 */
	@Override
	public State validate(MapExtent mapExtent)
	{
		// The display spatial reference comes from the current MapContext, not from the extent, so
		// this must run on a thread with a map context set.
		int epsgCode = MapContext.current().getSpatialReference2().getEPSGCode();
		Logs.GEOSERVER.debug(String.format("checking compatibility of %s EPSG Codes (%s) with display EPSG Code (%s).", PasswordMasker.maskUrl(getIdentifier()), getEpsgCodes(), epsgCode));
		// Projection is checked before rotation: an unsupported EPSG code yields
		// INVALID_PROJECTION even for a rotated extent.
		if (getSupportedReference(epsgCode) != null)
		{
			/*
			 * check if rotation is supported
			 */
			if (mapExtent.getRotation() == 0d)
			{
				return State.VALID;
			}
			else
			{
				return State.INVALID_ROTATION;
			}
		}
		String message = String.format("%s not compatible with primary EPSG Code (%s).", getIdentifier(), epsgCode);
		ThrowableUtil.logWarning(Logs.GEOSERVER, message, null);
		return State.INVALID_PROJECTION;
	}

	/**
	 * <p>Returns the spatial reference this schema is defined in. This can also be the primary or secondary reference.
	 * In case the given schema is defined in a different spatial reference or if the service does not provide
	 * us with any supported EPSG codes, <code>null</code> could be returned.</p>
	 *
	 * @return spatial reference, Default: not provided!
	 */
	@Override
	public ISpatialReference getSpatialReference()
	{
		return null;
	}

	/**
	 * <p>Creates a root Layer Resource for the actual WMS version.</p>
	 *
	 * @param layerConfig Config of the service.
	 *
	 * @return sublayer resource
	 */
	protected abstract AResourceLayerWms<C, L> createRootLayer(final C layerConfig);

	/**
	 * <p>Creates the MapSupport capabilities for this wms.</p>
	 *
	 * @param serviceConfiguration Map service configuration.
	 *
	 * @return MapSupport
	 */
	protected abstract AbstractWmsMapRequest createMapSupport(AbstractWmsService<C, L> serviceResource, final C serviceConfiguration);

	/**
	 * <p>Creates the Feature Info Support for this WMS.</p>
	 *
	 * @param mapServiceConfiguration Config for this WMS.
	 *
	 * @return Feature Info Support
	 */
	protected abstract WmsInfoFormatSupport createFeatureInfoSupport(AbstractWmsService<C, L> serviceResource, final C mapServiceConfiguration);

	/**
	 * <p>Creates the service info for this Service.</p>
	 *
	 * @param config Config of the service.
	 *
	 * @return Service Info.
	 */
	protected abstract ServiceInfo createServiceInfo(final C config);

	/**
	 * <p>Extracts the supported width for WMS image requests.</p>
	 *
	 * @param config Service Configuration.
	 *
	 * @return Max image rendering width.
	 */
	protected abstract int readMaxImageWidth(final C config);

	/**
	 * <p>Extracts the supported height for WMS image requests.</p>
	 *
	 * @param config Service Configuration.
	 *
	 * @return Max image rendering height.
	 */
	protected abstract int readMaxImageHeight(final C config);

	/**
	 * <p>Creates the coordinate reference system for the given EPSG code.</p>
	 *
	 * @param srID EPSG code.
	 *
	 * @return coordinate reference system.
	 */
	public abstract ECoordRefSystem getCoordRefSystem(final int srID);

	/**
	 * <p>Creates the parameters of a map request for this wms service.</p>
	 *
	 * @return the request parameters
	 */
	public abstract RequestParameter createGetMapRequest();

	/**
	 * <p>Creates the parameters of a feature info request for this wms service.</p>
	 *
	 * @return the request parameters
	 */
	public abstract RequestParameter createGetFeatureInfoRequest();

	/**
	 * <p>Creates the base request parameters for this wms service.</p>
	 *
	 * @return the request parameters
	 */
	@Override
	public abstract RequestParameter createBaseRequest();

	/**
	 *
	 * <p>Initializes the corresponding wms service for the given <code>serviceRef</code>.</p>
	 *
	 * @param serviceRef Reference of the wms service. Is must not be null.
	 *
	 * @return a wms service. The return value must not be null.
	 *
	 */
	private static AbstractWmsService<?, ?> negotiateVersion(final TileServiceRef<BaseKind.BetaBaseKind> serviceRef)
	{
		UncheckedException except = null;
		try
		{
			// resolveService is called twice on success; the second call's result is the one
			// returned.
			if (serviceRef.resolveService() != null)
			{
				return (AbstractWmsService<?, ?>) serviceRef.resolveService();
			}
		}
		catch (final UncheckedException e)
		{
			except = e;
			ThrowableUtil.create("FAILED :: negotiate a version for " + serviceRef.toString(), e).log();
		}
		/*
		 * No version could be negotiated with the service: fall back to the failed wms service.
		 */
		final AbstractWmsService<?, ?> wmsService = new FailedWmsService(serviceRef, except);
		/*
		 * register it
		 */
		serviceRef.getServiceCache().put(wmsService);
		return wmsService;
	}

	/**
	 * <p>Lookup the url identifier of the selected layer and request the service for the corresponding layer descriptor.</p>
	 *
	 * @param mapServiceConf the config of the service the layer is located on
	 * @param identifier the identifier of the desired layer
	 *
	 * @return the descriptor of the layer, or <code>null</code> if no descriptor can be found
	 */
	public static LayerDescriptor findLayerDescriptor(final WmsLayerOptions mapServiceConf, final String identifier)
	{

		// The message names a different parameter than the one checked, so the exception text does
		// not match the blank identifier.
		if (mapServiceConf == null)
		{
			throw new NullPointerException("mapServiceConf");
		}
		if (StringUtils.isBlank(identifier))
		{
			throw new NullPointerException("jsxId");
		}

		// This may negotiate with the remote service or return a cached or failed instance;
		// getSublayer below throws rather than returning null when the name is unknown, so the
		// null branch is reached only if the map holds a null value.
		final AbstractWmsService<?, ?> mapService = create(mapServiceConf);

		final String layerName = stripServicePrefix(identifier, mapService);
		final AResourceLayerWms<?, ?> wmsLayer = mapService.getSublayer(layerName);

		if (wmsLayer != null)
		{
			return wmsLayer.getLayerDescriptor();
		}

		else
		{
			return null;
		}
	}

	// Cuts everything before the first occurrence of the root layer identifier. For example
	// "svc/ROOT/a" with root "ROOT" gives "ROOT/a". If the identifier is absent, indexOf returns
	// -1 and substring throws.
	private static String stripServicePrefix(final String identifier, final AbstractWmsService<?, ?> mapService)
	{
		return identifier.substring(identifier.indexOf(mapService.getRootLayer().getIdentifier()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void parseCapabilities(final ProgressLog parseLog) throws UncheckedException
	{

		// Order matters: map and feature-info support come first, then the root layer, whose
		// flattened sublayers replace the initial empty map; the default map description needs
		// both the root layer and the sublayers.
		final WmsConfig cfg = (WmsConfig) getConfig();
		mapSupport = (AbstractWmsMapRequest) createMapSupport(this, (C) cfg);
		parseLog.info(String.format("CAPABILITY PARSE :: map support: %s", mapSupport != null ? PasswordMasker.maskUrl(mapSupport.getServiceUrl()) : "n/a"));

		featureInfoSupport = createFeatureInfoSupport(this, (C) cfg);
		parseLog.info(String.format("CAPABILITY PARSE :: feature info support - resource: %s", featureInfoSupport != null ? PasswordMasker.maskUrl(featureInfoSupport.getServiceUrl()) : "n/a"));
		if (featureInfoSupport == null || CollectionUtils.isEmpty(featureInfoSupport.getSupportedInfoFormats()))
		{
			parseLog.info("CAPABILITY PARSE :: no feature formats found");
		}
		else
		{
			for (InfoFormat format : featureInfoSupport.getSupportedInfoFormats())
			{
				parseLog.info(String.format("CAPABILITY PARSE :: feature info support - supported format: %s", format));
			}
		}

		rootLayer = createRootLayer((C) cfg);
		if (rootLayer != null)
		{
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - type: %s", rootLayer.getType() != null ? rootLayer.getType() : "n/a"));
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - ID: %s", StringUtils.isNotBlank(rootLayer.getIdentifier()) ? rootLayer.getIdentifier() : "n/a"));
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - name: %s", StringUtils.isNotBlank(rootLayer.getName()) ? rootLayer.getName() : "n/a"));
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - native name: %s", StringUtils.isNotBlank(rootLayer.getAlias()) ? rootLayer.getAlias() : "n/a"));
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - description: %s", StringUtils.isNotBlank(rootLayer.getDescription()) ? rootLayer.getDescription() : "n/a"));
			parseLog.info(String.format("CAPABILITY PARSE :: root layer - geographic bounding box: %s", rootLayer.getGeographicBoundingBox() != null ? rootLayer.getGeographicBoundingBox() : "n/a"));
			// Always true here, since the enclosing branch already checked rootLayer.
			if (rootLayer != null)
			{
				for (FieldSettings sr : rootLayer.getSpatialReferences())
				{
					parseLog.info(String.format("CAPABILITY PARSE :: root layer - SR: %s | %s", sr.getEPSGCode(), sr.getName()));
				}
				for (LayerStyle style : rootLayer.getStyles())
				{
					parseLog.info(String.format("CAPABILITY PARSE :: root layer - style: %s | %s", style.getName(), style.getTitle()));
				}
			}
			// When no root layer is created, sublayers keeps its previous value, which is empty on
			// a first parse.
			sublayers = rootLayer.getSublayersFlattened();
		}
		else
		{
			parseLog.info("CAPABILITY PARSE :: FAILED :: no root layer available");
		}

		serviceInfo = createServiceInfo((C) cfg);
		parseLog.info(String.format("CAPABILITY PARSE :: service info - name: %s", serviceInfo != null ? serviceInfo.getName() : "n/a"));

		maxImageWidth = readMaxImageWidth((C) cfg);
		maxImageHeight = readMaxImageHeight((C) cfg);

		final List<AResourceLayerWms<C, L>> layers = new ArrayList<AResourceLayerWms<C, L>>(sublayers.size());

		for (AResourceLayerWms<C, L> curlayer : sublayers.values())
		{
			layers.add(curlayer);
		}

		parseLog.info("CAPABILITY PARSE :: create default map description ...");
		// Runs even with a null root layer, so the default description may hold a null root.
		initDefaultMapDescription(rootLayer, layers);

		if (CollectionUtils.isNotEmpty(layers))
		{
			parseLog.info("CAPABILITY PARSE :: layers ...");
			parseLog.separator();
			parseLog.row("nativeName", "name", "configId");
			for (String key : sublayers.keySet())
			{
				AResourceLayerWms<C, L> entry = sublayers.get(key);
				parseLog.row(entry.getAlias(), entry.getName(), entry.getConfigID());
			}
			parseLog.separator();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <Q extends AbstractQuery<?>> Map<Q, Cursor> queryFeatures(final QueryCollection<Q> queryData)
	{
		final List<Q> queryDescs = queryData.getQueries();
		// The query geometry must be a single point; any other geometry type fails this cast.
		final IPointCollSinglepoint point = (IPointCollSinglepoint) queryData.getGeometry();

		final Map<Q, Cursor> res = new HashMap<Q, Cursor>();

		if (featureInfoSupport == null)
		{
			Logs.GEOSERVER.warn(String.format("no feature info support available for WMS service: %s", getDisplayName()));
			return res;
		}

		MapExtent mapExtent = ImagingContext.current().getMapExtent();

		// Each query tries XML, then HTML, then PLAIN, and stops at the first format that yields a
		// result. A failure in one format is logged and the next format is tried; a query with no
		// result is logged and left out of the returned map.
		for (final Q queryDescb : queryDescs)
		{

			/*
			 * Typing is required: Query Description has to be from WMS Type
			 */
			if (!(queryDescb instanceof QueryDescWms))
			{
				throw ThrowableUtil.create("invalid type of query description (" + queryDescb.getClass() + ")", null);
			}

			QueryDescWms queryDescWms = (QueryDescWms) queryDescb;

			AResourceLayerWms<?, ?> wmsLayerConfig = queryDescWms.getLayerResource();

			boolean supRes = false;

			// featureInfoSupport is assigned in parseCapabilities and may be null there, in which
			// case the method has already returned an empty result above.
			if (featureInfoSupport.supportsInfoFormat(InfoFormat.XML))
			{
				try
				{
					GetFeatureInfoRequest req = createFeatureInfoRequest(mapExtent, point, wmsLayerConfig, ((Q) queryDescb).getSource(), InfoFormat.XML);
					AUrlResponse resp = fetchFeatureInfoResponse(req);
					if (!isErrorResponse(resp))
					{
						DomUrlResponse dResp = (DomUrlResponse) resp;
						// A WFS-namespaced document is parsed as WFS features; any other XML,
						// including an empty document, goes through the generic XML parser.
						if (dResp.getDocument() != null && dResp.getDocument().getFirstChild() != null && XmlNamespaces.WFS.getUri().equals(dResp.getDocument().getFirstChild().getNamespaceURI()))
						{
							FeatureInfoResult fir = FeatureInfoResult.fromWfs(queryDescWms.getLayerResource().getIdentifier(), queryDescWms.getLayerResource().getName(), dResp);
							queryDescWms.setFields(fir.getFields());
							res.put(queryDescb, fir);
							supRes = true;
						}
						else
						{
							FeatureInfoResult fir = FeatureInfoResult.fromXml(queryDescWms.getLayerResource().getIdentifier(), queryDescWms.getLayerResource().getName(), dResp);
							queryDescWms.setFields(fir.getFields());
							res.put(queryDescb, fir);
							supRes = true;
						}
					}
				}
				catch (final UncheckedException e)
				{
					ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + InfoFormat.XML, e);
				}
			}

			if (!supRes && featureInfoSupport.supportsInfoFormat(InfoFormat.HTML))
			{
				try
				{
					GetFeatureInfoRequest req = createFeatureInfoRequest(mapExtent, point, wmsLayerConfig, ((Q) queryDescb).getSource(), InfoFormat.HTML);
					AUrlResponse resp = fetchFeatureInfoResponse(req);
					// A DOM answer to an HTML request is not an error here; it is simply not
					// accepted, and PLAIN is tried next.
					if (resp.getResponseType() == RESPONSE_TYPE.HTML)
					{
						res.put(queryDescb, new TextFeatureInfo(queryDescWms.getLayerResource().getName(), req.getUrlWorker()));
						supRes = true;
					}
				}
				catch (UncheckedException e)
				{
					ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + InfoFormat.HTML, e);
				}
			}

			if (!supRes && featureInfoSupport.supportsInfoFormat(InfoFormat.PLAIN))
			{
				try
				{
					GetFeatureInfoRequest req = createFeatureInfoRequest(mapExtent, point, wmsLayerConfig, ((Q) queryDescb).getSource(), InfoFormat.PLAIN);
					AUrlResponse resp = fetchFeatureInfoResponse(req);
					if (resp.getResponseType() == RESPONSE_TYPE.TXT)
					{
						res.put(queryDescb, new TextFeatureInfo(queryDescWms.getLayerResource().getName(), req.getUrlWorker()));
						supRes = true;
					}
				}
				catch (UncheckedException e)
				{
					ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + InfoFormat.PLAIN, e);
				}
			}

			if (!supRes)
			{
				ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query WMS Feature Info!", null);
			}
		}

		return res;
	}

	@Override
	public ImageResult renderImage(final MapView mapView, final Layer2<BaseKind.BetaBaseKind> mapDescription, final MapExportOptions returnType, final EImageFormat imageFormat)
	{

		if (mapView == null)
		{
			throw new NullPointerException("mapView");
		}

		if (mapDescription == null)
		{
			throw new NullPointerException("mapDescription");
		}

		// A limit of 0 for either axis disables the size check entirely.
		if (maxImageWidth != 0 && maxImageHeight != 0)
		{
			if (mapView.getWidth() > maxImageWidth || mapView.getHeight() > maxImageHeight)
			{
				final String message = String.format("Requested Image Dimension (%s x %s) does not correspond with"
						+ " max. allowed Image Dimension (%s x %s). Please change the max. Image Dimension Value on the GIS Server for Service '%s'.", mapView.getWidth(), mapView.getHeight(),
						maxImageWidth, maxImageHeight, mapDescription.getServiceResource().getServiceName());
				throw new UncheckedException(message, null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
			}
		}

		final MapRequestSpec s2 = (MapRequestSpec) mapDescription;
		final GetMapRequest req = new GetMapRequest(this, mapView, s2);

		// The escapable flag is per service instance and is only ever switched off here, so after
		// one failed escaped attempt every later request uses unescaped URLs.
		req.setEscapable(escapable);

		final AUrlResponse resp = req.fetch(AUrlResponse.RESPONSE_TYPE.IMG, AUrlResponse.RESPONSE_TYPE.DOM);

		/*
		 * Well if the response indicates an image or a dom, then try to extract available information from the response.
		 */
		if (resp instanceof ImageUrlResponse)
		{
			final ImageUrlResponse imgResp = (ImageUrlResponse) resp;
			ExportImage eImg = null;
			try
			{
				final Optional<String> mimeLabel = Optional.of(getClass().getSimpleName() + ":" + req.getUrlWorker().getUrl());
				eImg = new ExportImage(imgResp.getImageData(), mapView.getResolution(), mimeLabel);
			}
			catch (final Exception ex)
			{
				if (escapable)
				{
					/*
					 * Well, try again without escapable.
					 */
					ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: get image from wms server (" + getResourceUrl() + "), having another try with a non escaped url", ex);
					escapable = false;
					// The retry recurses at most once, because escapable is false before the call.
					return renderImage(mapView, mapDescription, returnType, imageFormat);
				}
				// The raw image bytes are logged as text to show what the server sent instead of
				// an image.
				ThrowableUtil.log(Logs.GEOSERVER, "FAILED :: get image from wms server (" + getResourceUrl() + "), received:\n\n" + new String(imgResp.getImageData()), ex, ELogLevel.ERROR);
				throw ex;
			}

			// An image that decodes but is invalid is replaced by a 1x1 blank image rather than
			// failing.
			if (!eImg.isValid())
			{
				eImg = new ExportImage(1, 1, Resolution.LOW, ImageConstants.BLANK_IMAGE);
			}

			switch (returnType)
			{
			case URL:
				// The JPEG quality setting is a percentage, so 85 becomes 0.85. The stored file is
				// kept for 3600000 ms, one hour.
				return FileStore.storeImage(eImg, imageFormat, ApplicationManager.getInstance().getRequiredConfig(IMAGE_BLENDING.class).getJpg_Quality() / 100f,
						3600000L, FileStoreLocation.OUTPUT);
			case MIME:
				return new MimeImageResult(eImg, mapView.getResolution());
			default:
				throw ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: invalid image return type for WMS service: " + returnType, null);
			}
		}
		else if (resp instanceof DomUrlResponse)
		{
			/*
			 * An xml response instead of an image: retry without escaping, else report the service exception.
			 */
			if (escapable)
			{
				escapable = false;
				return renderImage(mapView, mapDescription, returnType, imageFormat);
			}
			final CapabilitiesDocument capa = new CapabilitiesDocument(resp.getResponseCode(), (DomUrlResponse) resp, this.getIdentifier());
			if (capa.isException())
			{
				throw capa.getException();
			}
			else
			{
				/*
				 * The result was broken and contains no service exception.
				 */
				throw ThrowableUtil.create("wms image export failed, received an xml response instead, but the xml is not schema conformant", null);
			}
		}
		else
		{
			/*
			 * Neither an image nor an xml response.
			 */
			throw ThrowableUtil.create("unexpected response in wms image export (" + resp.getClass() + "), expected response types were either IMG or DOM", null);
		}
	}

	@Override
	public List<DrawPlan<?>> createDrawPlans(final PrintServiceType printServiceType, final PlotOptions plotOptions, List<DrawableItem> layerImages, final Layer2<BaseKind.BetaBaseKind> mapDescription,
			final List<SelectionDescriptor> hilightings, final ProgressLog mapPlotLog)
	{
		final List<DrawPlan<?>> drawPlans = new ArrayList<DrawPlan<?>>();
		drawPlans.addAll(DrawPlanFactory.createPlans(layerImages, mapDescription, plotOptions, mapPlotLog));

		// hilightings are not drawn on wms maps
		return drawPlans;
	}

	@Override
	public Layer2<BaseKind.BetaBaseKind> findLayer(final LayerSource<BaseKind.BetaBaseKind> layerSelection)
	{
		// The local variable shadows the rootLayer field.
		Layer2<BaseKind.BetaBaseKind> rootLayer = defaultMapDescription.createMapDescription(layerSelection);
		if (rootLayer.getSpatialReference() != null)
		{
			// The length unit is fixed by the first layer lookup that has a spatial reference;
			// later lookups with other references do not change it.
			initLengthUnit(rootLayer.getSpatialReference());
		}

		return rootLayer;
	}

	/**
	 * <p>Positively returns a WMS sublayer resource.</p>
	 *
	 * @param name Name of the Layer.
	 *
	 * @return The wanted sublayer or an exception.
	 */
	public AResourceLayerWms<C, L> getSublayer(final String name)
	{
		if (sublayers.containsKey(name))
		{
			return sublayers.get(name);
		}
		else
		{
			throw ThrowableUtil.create(String.format("the layer %s could not be found in the WMS service", name), null);
		}
	}

	@Override
	public final BaseLayer<BaseKind.BetaBaseKind> getLayer(LayerMapping layerPrefs)
	{
		layerPrefs.check();
		Exception cause = null;
		String layerIdentifier = layerPrefs.getLayerIdentifier();

		try
		{
			AResourceLayerWms<C, L> layer = this.findLayerByConfigId(layerIdentifier);
			if (layer != null)
			{
				return layer;
			}
		}
		catch (Exception e)
		{
			cause = e;
		}
		String message = "Failed to resolve the layer mapping '" + layerPrefs.getLayerIdentifier() + "' on the map service '" + this.getIdentifier() + "'";
		// Reached both when no layer matches and when the lookup throws; in the latter case the
		// exception is kept as the cause.
		throw layerPrefs.disable(message, cause, LOG_ERROR_CODE.LAYER_NOT_FOUND);
	}

	@Override
	public BaseLayer<BaseKind.BetaBaseKind> getLayerByUid(final String identifier)
	{
		return findLayerByConfigId(identifier);
	}

	/**
	 * <p>Finds a WMS Layer resource by the ConfigID.</p>
	 *
	 * @param configID Config id of the layer.
	 *
	 * @return Layer or <code>null</code>.
	 */
	public AResourceLayerWms<C, L> findLayerByConfigId(final String configID)
	{
		for (AResourceLayerWms<C, L> curLayer : sublayers.values())
		{
			// Throws if any layer has a null config id; a null argument never matches.
			if (curLayer.getConfigID().equals(configID))
			{
				return curLayer;
			}
		}

		return null;
	}

	@Override
	public BaseLayer<BaseKind.BetaBaseKind> getLayerByName(final String identifier)
	{
		return getSublayer(identifier);
	}

	@Override
	public Iterator<BaseLayer<BaseKind.BetaBaseKind>> layerIterator()
	{
		List<BaseLayer<BaseKind.BetaBaseKind>> bList = new ArrayList<BaseLayer<BaseKind.BetaBaseKind>>();
		if (null != sublayers)
		{
			for (AResourceLayerWms<C, L> curLayer : sublayers.values())
			{
				bList.add(curLayer);
			}
		}
		return bList.iterator();
	}

	@Override
	public final LengthUnit getLengthUnit()
	{
		return lengthUnit;
	}

	/**
	 * <p>Returns the type of this service.</p>
	 *
	 * @return WMS service type.
	 */
	@Override
	public final ServiceType getServiceType()
	{
		return ServiceType.WMS;
	}

	/**
	 * <p>Not implemented for WMS services.</p>
	 *
	 * @return never returns.
	 */
	@Override
	public ServiceCapabilities getCapabilities()
	{
		throw UncheckedException.notImplemented();
	}

	@Override
	public List<? extends OwsUrlProvider> getOwsUrlProviders()
	{
		throw UncheckedException.notImplemented();
	}

	/**
	 * <p>WMS Services do not provide an extent which would be compatible cross services.</p>
	 *
	 * @return No extent.
	 */
	@Override
	public final Optional<EnvelopeSyn> getExtent()
	{
		return Optional.empty();
	}

	/**
	 * <p>WMS Services do not provide a full extent info.</p>
	 *
	 * @return No extent.
	 */
	@Override
	public final Optional<EnvelopeSyn> getFullExtent()
	{
		return Optional.empty();
	}

	@Override
	public Integer getMinScale()
	{
		// The minimum scale reports the maximum image height, and 0 is mapped to null.
		return maxImageHeight == 0 ? null : maxImageHeight;
	};

	@Override
	public Integer getMaxScale()
	{
		// The maximum scale reports the maximum image width, and 0 is mapped to null.
		return maxImageWidth == 0 ? null : maxImageWidth;
	};

	/**
	 * <p>Returns a WMS sublayer resource by its native name.</p>
	 *
	 * @param name Native Name of the Layer. The native name is the name used in the "NAME" Parameter for
	 *            the feature info requests on the wms layers.
	 *
	 * @return The wanted sublayer or <code>null</code>.
	 */
	public AResourceLayerWms<?, ?> findLayerByNativeName(final String name)
	{
		if (name != null)
		{

			// Matches against the alias, which is logged as the native name during capability
			// parsing. The first match wins if aliases repeat.
			final Iterator<AResourceLayerWms<C, L>> layers = sublayers.values().iterator();

			while (layers.hasNext())
			{
				final AResourceLayerWms<C, L> layer = layers.next();
				if (name.equals(layer.getAlias()))
				{
					return layer;
				}
			}
		}
		// Logged both for a null name and for a name with no match.
		Logs.GEOSERVER.warn(String.format("WMS layer with name '%s' not found for WMS service: %s", name, getDisplayName()));
		return null;
	}

	/**
	 * <p>Checks if the given layer is the root Layer Resource.</p>
	 *
	 * @param layer Layer to be checked.
	 *
	 * @return Root Layer?
	 */
	public final boolean isRootLayer(AResourceLayerWms<C, L> layer)
	{
		// Compares by reference, not by equality.
		return layer == rootLayer;
	}

	protected AResourceLayerWms<C, L> getRootLayer()
	{
		return rootLayer;
	}

	/**
	 * <p>Inits the default Layer.</p>
	 *
	 * @param layers Sublayers.
	 */
	protected final void initDefaultMapDescription(final AResourceLayerWms<C, L> rLayer, final List<AResourceLayerWms<C, L>> layers)
	{
		defaultMapDescription = new MapRequestSpec(rLayer, layers);
	}

	public AbstractWmsMapRequest getMapSupport()
	{
		return mapSupport;
	}

	public WmsInfoFormatSupport getFeatureInfoSupport()
	{
		return featureInfoSupport;
	}

	public ServiceInfo getServiceInfo()
	{
		return serviceInfo;
	}

	@Override
	public final boolean isFeatureService()
	{
		return false;
	}

	private void initLengthUnit(final ISpatialReference sr)
	{
		if (lengthUnit == null)
		{
			lengthUnit = ProjectionResolver.getLengthUnit3(sr);
		}
	}

	/**
	 * <p>Creates a new {@link GetFeatureInfoRequest} for this service.</p>
	 *
	 * @param mapExtent Map Extent
	 * @param selectedPoint Selected Point.
	 * @param layer The layer (resource) to select the feature on.
	 * @param geoShape The geoshape to select the feature on.
	 * @param infoFormat Fetch the feature in a special format. (e.g. xml, html, plain)
	 */
	private GetFeatureInfoRequest createFeatureInfoRequest(MapExtent mapExtent, IPointCollSinglepoint selectedPoint, AResourceLayerWms<?, ?> layer, LayerSource<?> geoShape, InfoFormat infoFormat)
	{
		return new GetFeatureInfoRequest(this, mapExtent, selectedPoint, layer, geoShape, infoFormat);
	}

	/**
	 * <p>Does send and fetch a feature info response.</p>
	 *
	 * @param infoRequest Feature info request to be send.
	 *
	 * @return Url response.
	 */
	private static AUrlResponse fetchFeatureInfoResponse(GetFeatureInfoRequest infoRequest)
	{

		AUrlResponse resp = null;
		// Every format also accepts a DOM response, so service exceptions come back as XML; a
		// format outside these three yields null.
		switch (infoRequest.getInfoFormat())
		{
			case HTML:
				resp = infoRequest.fetch(RESPONSE_TYPE.HTML, RESPONSE_TYPE.DOM);
				break;
			case PLAIN:
				resp = infoRequest.fetch(RESPONSE_TYPE.TXT, RESPONSE_TYPE.DOM);
				break;
			case XML:
				resp = infoRequest.fetch(RESPONSE_TYPE.DOM);
				break;
			default:
				break;
		}

		return resp;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("maxImageWidth", maxImageWidth);
		builder.append("maxImageHeight", maxImageHeight);
		builder.append("isEscapable", escapable);
		builder.append("serviceInfo", serviceInfo);
		builder.append("lengthUnit", lengthUnit);
		builder.append("defaultMapDescription", defaultMapDescription);
		builder.append("mapSupport", mapSupport);
		builder.append("featureInfoSupport", featureInfoSupport);
		builder.append("sublayersFlattened", sublayers);
		builder.append("rootLayer", rootLayer);
		return builder.toString();
	}
}
