/*
 * Wraps a connected WMS service and turns its capabilities into layers, map requests and feature
 * queries. create wraps a configuration in a ServiceConnection and negotiates a version; a failed
 * negotiation registers a WmsVersionStub that carries the failure. parseCapabilities then builds,
 * in order, map support, feature-info support, the root layer and its flattened layer map, service
 * info, image size limits and the default map description. All layer lookups search that flattened
 * map, and createView copies the default description, so capabilities must be parsed before views
 * are made. render issues GetMap and may retry once without URL escaping. queryFeatures issues
 * GetFeatureInfo, trying XML, then HTML, then plain text.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.LayerValidator.ValidationStatus;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.ows.VendorCapabilityProvider;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.FilterOperators;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ogc.request.ServiceExceptionResponse;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest.InfoFormat;
import com.tormerel.functions.geoserver.wms.request.GetMapRequest;
import com.tormerel.functions.geoserver.wms.stub.WmsVersionStub;
import com.tormerel.functions.impl.AuthenticationEntry;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.wms.WmsQueryDesc;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class WmsService<C extends ConfigNode, L extends ConfigNode> extends OgcService<C, HostedServiceType> implements ServiceLayers<HostedServiceType> {

	protected final static String 
		rootLayerName = "WMS_ROOT_LYR";
	
	private MapRequestBase
		mapSupport;
	private InfoFormatSupport
		featureInfoSupport;

	/**
	 * Maps layer keys to layers and starts empty; parseCapabilities replaces it with the root
	 * layer's map. getLayerByName2, getLayerByConfigId, findLayerByName and iterateLayers all
	 * search it, so it stays empty when no root layer was created.
	 */
	private HashMap<String, AResourceLayerWms<C, L>> 
		sublayersFlattened = new HashMap<>(0);
	private AResourceLayerWms<C, L>
		rootLayer;
	/**
	 * Built at the end of parseCapabilities; createView copies it for each service source and
	 * would fail with a NullPointerException if capabilities were never parsed.
	 */
	private WmsMapService 
		defaultMapDescription;

	private IdHolder
		serviceInfo;
	/**
	 * Set only once, by the first createView whose description has a spatial reference; until then
	 * getUnits returns null.
	 */
	private LengthUnit 
		lengthUnit;
	/**
	 * Read from the capabilities; render enforces them only when both are nonzero, so a zero in
	 * either one disables the size check.
	 */
	private int 
		maxImageWidth,
		maxImageHeight;

	/**
	 * Passed to every GetMapRequest; render clears it after an escaped request fails and then
	 * retries once, so the service never goes back to escaped URLs.
	 */
	private boolean 
		isEscapable = false;


	protected WmsService( ServiceConnection<HostedServiceType> conn) {
		super( conn);
		
	}


    /**
     * Builds a fresh ServiceConnection, negotiates a version on it and, if the session is valid,
     * takes the application held by the connection's service holder instead. A stored error on
     * that application is thrown inside the try, so the catch below only logs it and the result is
     * still returned. The method throws only when no service object was obtained at all.
     */
    public static WmsService<?,?> create( WmsMapServiceBase mapserviceConfig) {

        ServiceConnection<HostedServiceType> sc = new ServiceConnection<HostedServiceType>( mapserviceConfig);
        
        WmsService<?, ?> res = null;
        
        synchronized ( sc) {
            res = negotiateVersion(sc);
        }

        if ( sc.isSessionValid())
            try {
            	// Replaces the negotiated result, which may be a WmsVersionStub, with whatever
            	// application the service holder now keeps.
            	res = ((WmsService<?, ?>) ((sc.getServiceHolder())).getApplication());
            	
                if ( res != null && res.getError() != null)
                    throw res.getError();
            } catch ( Exception ex ) {
                ThrowableUtil.create( ex).log();
            }

        // Reached when negotiation and the holder both produced nothing; the exception names the
        // configuration identifier.
        if ( res == null)
            throw ThrowableUtil.create( String.format( "unable to initialize WMS service '%s'", mapserviceConfig.getIdentifier()));

        return res;
    }
    
    /**
     * Checks the current display against this service. The display's primary EPSG code must appear
     * in the service's spatial references, and the map rectangle must not be rotated. For example,
     * a display in EPSG 3857 that the service lists and has offset 0 gives VALID, and a nonzero
     * offset gives INVALID_ROTATION. An unlisted code logs a warning and gives INVALID_PROJECTION.
     */
    @Override
    public ValidationStatus validate( MapExtent displayMapRect) {   
        
        int displayEpsgReference = MapServiceContext.getCurrent().getPrimarySpatialReference().getEPSGCode();

        // The identifier is passed through PasswordMasker before it reaches the debug log.
        Logs.GEOSERVER.debug( String.format( "checking compatibility of %s EPSG Codes (%s) with display EPSG Code (%s).", 
        		PasswordMasker.maskPasswords( getIdentifier()), this.getSpatialReferences(), displayEpsgReference));

        EpsgReference resource = findSpatialReference( displayEpsgReference);

        
        if ( resource != null) {
            
            if ( displayMapRect.getOffset() != 0)
                return ValidationStatus.INVALID_ROTATION;
            else
                return ValidationStatus.VALID;
        
        } else {
            String message = String.format( "%s not compatible with primary EPSG Code (%s).", getIdentifier(), displayEpsgReference);
            
            ThrowableUtil.logWarning( Logs.GEOSERVER, message, null);
            
            return ValidationStatus.INVALID_PROJECTION;
        }
    }
    
    @Override
    public ISpatialReference getSpatialReference() {
        // No single reference is reported; compatibility is decided from the list of supported
        // references, as validate does.
        return null;
    }

    //abstract methods -----
    protected abstract AResourceLayerWms<C, L> createLayer( C resourceRoot);

    protected abstract MapRequestBase createMapSupport( 
    		WmsService<C, L> parent, C  resource);

    protected abstract InfoFormatSupport createFeatureInfoSupport( 
    		WmsService<C, L> parent, C  resource);

    protected abstract IdHolder createServiceInfo( C wms);

    protected abstract int readMaxImageWidth( C wms);
    protected abstract int readMaxImageHeight( C wms);

    public abstract ECoordRefSystem getCoordRefSystem( int srid);
	public abstract OgcParameter getRequestContext();
	public abstract OgcParameter getFeatureRequestContext();
	@Override
	abstract public OgcParameter getCapabilitiesType();
    
    
    /**
     * Returns the resolved service when resolveService yields one; resolveService is called a
     * second time to obtain the returned value. A null result, or an UncheckedException, produces
     * a WmsVersionStub. The stub holds the failure, or null when there was none, and is registered
     * with the connection's service holder so create can find it there.
     */
    private static WmsService<?,?> negotiateVersion( ServiceConnection<HostedServiceType> connection) {

        UncheckedException failure = null;
        
        try {
            if ( connection.resolveService() != null)
                return ((WmsService<?,?>) connection.resolveService());

        } catch ( UncheckedException ex ) {
            ThrowableUtil.create( "FAILED :: negotiate a version for " + connection.toString(), ex).log();

            failure = ex;
        }
        
        WmsVersionStub ret = new WmsVersionStub( connection, failure);
        connection.getServiceHolder().register(ret);
        return ret;
    }
    
    /**
     * Resolves a layer of the configured service from a host ID by dropping everything up to and
     * including the first underscore. For example, "12_roads" looks up "roads"; an ID with no
     * underscore gives indexOf -1 plus 1, which is 0, so the whole string is used.
     */
    public static WmsFormatUrl resolveLayer( WmsMapServiceBase mapServiceConf, String layerHostId) {

        if ( mapServiceConf == null)
            throw new NullPointerException("mapServiceConf");
        // A null, empty or whitespace-only ID is rejected with a NullPointerException, as is a
        // null configuration.
        if ( StringUtils.isBlank( layerHostId))
            throw new NullPointerException("jsxId");

        AResourceLayerWms<?, ?> layer = WmsService.create( mapServiceConf)
                .getLayerByName2( layerHostId.substring( layerHostId.indexOf( "_")+ 1));
        
        if ( layer != null)
            return layer.findFeature();
        else
            return null;
    }

    /**
     * Fills all parsed state from the service descriptor, in a fixed order, and records each step
     * on the timed action. Map support and feature-info support come first, then the root layer
     * and its flattened map, then the service info and the size limits. The default map
     * description is built last because it needs the root layer and the flattened layers.
     */
    @Override
	protected void parseCapabilities( TimedAction timedAction) {
    	
    	ConfigNode desc = getDescriptor();
    	
        // The descriptor is cast unchecked to C, and the same object is handed to every factory
        // method below.
        this.mapSupport = createMapSupport( this, (C) desc);
        
        timedAction.recordNested( String.format( 
        		"CAPABILITY PARSE :: map support: %s", 
        		(this.mapSupport != null) ?
        			PasswordMasker.maskPasswords(this.mapSupport.getServiceUrl()) : "n/a"));

        this.featureInfoSupport = createFeatureInfoSupport( this, (C) desc);
        timedAction.recordNested( String.format( 
        		"CAPABILITY PARSE :: feature info support - resource: %s", 
        		(this.featureInfoSupport != null) ?
        			PasswordMasker.maskPasswords(this.featureInfoSupport.getServiceUrl()) : "n/a"));

        // Logs each supported info format, or a single line when feature-info support is missing
        // or lists no formats.
        if (this.featureInfoSupport != null && CollectionUtils.isNotEmpty( this.featureInfoSupport.getSupportedInfoFormats()))
        	for ( InfoFormat format : this.featureInfoSupport.getSupportedInfoFormats())
        		timedAction.recordNested( String.format( 
        				"CAPABILITY PARSE :: feature info support - supported format: %s", 
        				format));
        else
        	timedAction.recordNested( "CAPABILITY PARSE :: no feature formats found");

        
        // The subclass builds the whole layer tree from the descriptor; a null result leaves the
        // flattened map as it was, which is empty on a first parse.
        this.rootLayer = createLayer((C) desc);
        
        if ( this.rootLayer != null) {
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - type: %s", (this.rootLayer.getType() != null ? this.rootLayer.getType() : "n/a")));
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - ID: %s", 
        			(StringUtils.isNotBlank(this.rootLayer.getIdentifier()) ? this.rootLayer.getIdentifier() : "n/a")));
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - name: %s", 
        			(StringUtils.isNotBlank(this.rootLayer.getName()) ? this.rootLayer.getName() : "n/a")));
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - native name: %s", 
        			(StringUtils.isNotBlank(this.rootLayer.getNativeName()) ? this.rootLayer.getNativeName() : "n/a")));
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - description: %s", 
        			(StringUtils.isNotBlank(this.rootLayer.getDescription()) ? this.rootLayer.getDescription() : "n/a")));
	    	timedAction.recordNested( String.format(
        			"CAPABILITY PARSE :: root layer - geographic bounding box: %s", 
        			(this.rootLayer.getBoundingPolyline() != null ? this.rootLayer.getBoundingPolyline() : "n/a")));
	    	
	    	if ( this.rootLayer != null) {
	    		for ( EpsgReference sr : this.rootLayer.getItems())
	    			timedAction.recordNested( String.format(
	    					"CAPABILITY PARSE :: root layer - SR: %s | %s", sr.getEPSGCode(), sr.getName()));
	    		for ( StyleInfo style : this.rootLayer.collectStyles()) 
	    			timedAction.recordNested( String.format(
	    					"CAPABILITY PARSE :: root layer - style: %s | %s", style.getName(), style.getTitle()));
	    	}
	    	
	    	// From here on, every name-based and config-ID lookup uses the root layer's own map.
	    	this.sublayersFlattened = this.rootLayer.getLayerMap();
        } else
        	timedAction.recordNested( "CAPABILITY PARSE :: FAILED :: no root layer available");
        
        this.serviceInfo = createServiceInfo((C) desc);
        timedAction.recordNested( String.format( 
        		"CAPABILITY PARSE :: service info - name: %s", 
        		(this.serviceInfo != null ? this.serviceInfo.getValue() : "n/a")));

        // A value of 0 from either reader disables the size check in render.
        this.maxImageWidth = readMaxImageWidth( (C) desc);
        this.maxImageHeight = readMaxImageHeight( (C) desc);
        

        // The flattened layers are copied into a separate list, so the map description gets its
        // own list rather than a view of the map.
        List<AResourceLayerWms<C, L>> layers = new ArrayList<>( this.sublayersFlattened.size());
         
        Collection<AResourceLayerWms<C, L>> list = this.sublayersFlattened.values();
        for (AResourceLayerWms<C, L> wmsLayerSocket : list) 
        	layers.add( wmsLayerSocket);

        timedAction.recordNested( "CAPABILITY PARSE :: create default map description ...");
        // Runs even when there is no root layer; the description is then built with a null root
        // and an empty layer list.
        this.initMapDescription( this.rootLayer, layers);
        
        // Writes a nativeName, name and configId table with one row per flattened layer, framed by
        // the two toggleTab calls.
        if ( CollectionUtils.isNotEmpty( layers)) {
        	timedAction.recordNested( "CAPABILITY PARSE :: layers ...");
        	timedAction.toggleTab();
        	timedAction.addEntry( "nativeName", "name", "configId");
        	for ( String name : this.sublayersFlattened.keySet()) {
        		AResourceLayerWms<C, L> layer = this.sublayersFlattened.get( name);
        		timedAction.addEntry( layer.getNativeName(), layer.getName(), layer.getConfigID());
        	}
        	timedAction.toggleTab();
          }
    }
    
    /**
     * For each query, tries GetFeatureInfo in XML, then HTML, then plain text. Each format is
     * attempted only if the service supports it and no earlier format succeeded. The returned map
     * holds only the queries that succeeded, and all queries share the same click point and
     * display extent. A query description that is not a WmsQueryDesc throws and aborts the whole
     * loop.
     */
    @Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures( SpatialQuery< Q> spatialQuery) {

        
        List< Q> queryDescriptions = spatialQuery.getQueryDescriptions();
        
        // The selection geometry must be a single point; any other geometry fails this cast.
        IPointCollSinglepoint clickPoint = (IPointCollSinglepoint) spatialQuery.getSelectionGeometry();
        
        Map< Q, Cursor> queryResults = new HashMap<>();
        
        // Without feature-info support no request is made and an empty map is returned.
        if ( this.featureInfoSupport == null) {
            Logs.GEOSERVER.warn( String.format( "no feature info support available for WMS service: %s", getIdentifier()));
            return queryResults;
        }
        
        MapExtent display = DisplayManager.getInstance().getCurrentMapContent();

        for ( Q queryDesc : queryDescriptions) {

            if ( !(queryDesc instanceof WmsQueryDesc) )
                throw ThrowableUtil.create( "invalid type of query description (" + queryDesc.getClass() + ")", null);

            WmsQueryDesc wmsQueryDesc = (WmsQueryDesc)queryDesc;

            AResourceLayerWms<?, ?> layer = wmsQueryDesc.getLayer();

            boolean isSuccess = false;

            InfoFormat format = InfoFormat.XML;
            if ( this.featureInfoSupport.supportsInfoFormat( format)) {
                try {

                    AUrlResponse response = 
                    		getResponseForFormat( 
                    				createFeatureInfoRequest( display, clickPoint, layer, wmsQueryDesc.getGeometryGroup() , format));

                    // The XML request asks only for a DOM response, so a response without a
                    // request error can be cast to DomResponse.
                    if ( !hasRequestError( response)) {

                        DomResponse domResponse = ((DomResponse) response);

                        // A root element in the WFS namespace is parsed as feature members, and
                        // any other document is parsed as a vendor dialect. Both branches store
                        // the parsed feature type as the query's result fields.
                        if ( domResponse.getDocument() != null
                        		&& domResponse.getDocument().getFirstChild() != null
                          		&& KnownNamespace.WFS.getUri().equals(domResponse.getDocument().getFirstChild().getNamespaceURI())) {
                           	
                       		WmsFeatureInfoResponse wfsFlatFeatureSet = WmsFeatureInfoResponse.parseFeatureMembers( 
                       				wmsQueryDesc.getLayer().getIdentifier(),
                       				wmsQueryDesc.getLayer().getName(), 
                       				domResponse);

                       		wmsQueryDesc.setResultFields( wfsFlatFeatureSet.getFeatureType());
                       		queryResults.put( queryDesc, wfsFlatFeatureSet);

                           	isSuccess = true;

                        } else {

                       		WmsFeatureInfoResponse wfsFlatFeatureSet = WmsFeatureInfoResponse.parseDialectResponse( 
                       				wmsQueryDesc.getLayer().getIdentifier(),
                       				wmsQueryDesc.getLayer().getName(), 
                       				domResponse);

                       		wmsQueryDesc.setResultFields( wfsFlatFeatureSet.getFeatureType());
                       		queryResults.put( queryDesc, wfsFlatFeatureSet);
                            	
                            isSuccess = true;
                          }
                      }
                  } catch ( UncheckedException ex) {
                      // The failure is only logged, so the HTML attempt below still runs.
                      ThrowableUtil.logWarning( Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + format, ex);
                  }
             }

            format = InfoFormat.HTML;

            if ( !isSuccess && this.featureInfoSupport.supportsInfoFormat( format)) {
                try {

                	GetFeatureInfoRequest request = 
                			createFeatureInfoRequest( display, clickPoint, layer, wmsQueryDesc.getGeometryGroup(), format);

                	AUrlResponse response = getResponseForFormat( request);
                    // The HTML request also accepts DOM, so an XML reply such as an exception
                    // report is not counted as success. A successful result keeps only the layer
                    // name and the request's URL worker, not parsed content.
                    if ( response.getResponseType() == AUrlResponse.RESPONSE_TYPE.HTML) {

                    	AuthenticationEntry htmlFeatureSet = new AuthenticationEntry( 
                    			wmsQueryDesc.getLayer().getName(), request.getUrlWorker());
                     
                        queryResults.put( queryDesc, htmlFeatureSet);
                        isSuccess = true;
                    }
                    
                } catch ( UncheckedException ex) {
                    ThrowableUtil.logWarning( Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + format, ex);
                }
            }

            format = InfoFormat.PLAIN;
            if ( !isSuccess && this.featureInfoSupport.supportsInfoFormat( format)) {

                try {


                	GetFeatureInfoRequest request = 
                			createFeatureInfoRequest( display, clickPoint, layer, wmsQueryDesc.getGeometryGroup(), format);

                	AUrlResponse response = getResponseForFormat( request);
                    // As with HTML, only a TXT response counts as success; a DOM reply leaves the
                    // query unanswered.
                    if ( response.getResponseType() == AUrlResponse.RESPONSE_TYPE.TXT) {

                    	AuthenticationEntry flatFeatureSet = new AuthenticationEntry( 
                    			wmsQueryDesc.getLayer().getName(), request.getUrlWorker());
                     
                        queryResults.put( queryDesc, flatFeatureSet);
                        
                        isSuccess = true;
                   }
                } catch ( UncheckedException ex) {
                    ThrowableUtil.logWarning( Logs.GEOSERVER, "failed to query WMS Feature Info for format: " + format, ex);
                }
            }

            // When all three formats fail, the query is left out of the result map and only a
            // warning is logged.
            if ( !isSuccess)
                ThrowableUtil.logWarning( Logs.GEOSERVER, "failed to query WMS Feature Info!", null);
        }

        return queryResults;
	}
	
	/**
	 * Renders one map image through a GetMapRequest that accepts an image or a DOM response. An
	 * image is decoded and returned as a file URL or in memory, depending on returnType. A DOM
	 * reply is turned into the service exception it reports, or into a generic error. While
	 * escaping is enabled, a decode failure or a DOM reply clears the flag and triggers one more
	 * render.
	 */
	@Override
	public ImageData render( 
			PolygonFeature displayMapRect,
    		MapDocument<HostedServiceType> mapDescription,
    	    OutputFormat2 returnType,
    	    EImageFormat outputFormat) {

        if ( displayMapRect == null)
            throw new NullPointerException( "mapView");
        if ( mapDescription == null)
            throw new NullPointerException( "mapDescription");
        
        WmsMapService wmsMapDescription = ((WmsMapService)mapDescription);

        //limits exists and rendering exceeds?
        if ( 
        		this.maxImageWidth != 0 && this.maxImageHeight != 0
        		&& (displayMapRect.getWidth2() > this.maxImageWidth || displayMapRect.getHeight2() > this.maxImageHeight)) {
            
        	// Reached only when both limits are set and either side exceeds its limit. For
        	// example, with limits of 2048 x 2048, a request of 3000 x 1500 fails on the width
        	// alone. The exception carries INSUFFICIENT_IMAGE_SIZE_CONFIG.
        	String serviceId = 
        			mapDescription.getService().getIdentifier();
        	
        	int imgW = displayMapRect.getWidth2();
        	int imgH = displayMapRect.getHeight2();
        	
        	String msg = String.format( 
        			"WMS service (%s): requested map export image size (%s x %s) exceeds max. (%s x %s). Try to increase or remove the 'MaxWidth' and 'MaxHeight' value on the WMS server if you have the possibilities to do so.",
        			serviceId, imgW, imgH, this.maxImageWidth, this.maxImageHeight);
        	throw new UncheckedException( msg, null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
        }

        GetMapRequest getImg = new GetMapRequest( this, displayMapRect, wmsMapDescription);
        getImg.setEscapable( this.isEscapable);
        AUrlResponse response = getImg.fetchResponse(
        		AUrlResponse.RESPONSE_TYPE.IMG, AUrlResponse.RESPONSE_TYPE.DOM);

        if ( response instanceof ImageUrlResponse) {

            ImageUrlResponse imgResponse = (ImageUrlResponse) response;
            ImageCanvas image = null;

            try { 
				image = new ImageCanvas( imgResponse.getImageBytes(), displayMapRect.getResolution(),
							Optional.of( this.getClass().getSimpleName() + ":" + getImg.getUrlWorker().getUrl()));
			} 
            catch ( Exception ex) {
                
            	// A decode failure on an escaped URL is treated as a reason to retry without
            	// escaping rather than as a final error.
            	if ( this.isEscapable) {
	                ThrowableUtil.logWarning( Logs.GEOSERVER, 
	                    "FAILED :: get image from wms server (" + getServiceConnection() 
	                    + "), having another try with a non escaped url", 
	                    ex);
	
	                // Clearing the flag before the call means the retry cannot take this branch
	                // again, so the recursion is at most one level deep.
	                this.isEscapable = false;
	                
	                //'recursive' call of method
	                // fails again, will raise exception
	                return render(
	                      displayMapRect, mapDescription, returnType, outputFormat);
            	} else {
                    // The received bytes are logged as text to show what the server sent instead
                    // of an image, and then the original exception is rethrown.
                    ThrowableUtil.logAt( Logs.GEOSERVER, 
                            "FAILED :: get image from wms server (" + getServiceConnection() 
                            + "), received:\n\n" + new String( imgResponse.getImageBytes()), 
                            ex, ELogLevel.ERROR);
                    throw ex;
            	}
            }

            // An empty canvas is replaced by a 1 x 1 transparent placeholder, so callers always
            // receive an image.
            if ( !image.hasImage()) 
            	image = new ImageCanvas( 1, 1, Resolution.LOW, ArgbColor.TRANSPARENT_WHITE);
            
            switch ( returnType) {

                case URL:
                {
                    // The configured JPEG quality is a percentage and is scaled to a fraction; for
                    // example, 85 becomes 0.85.
                    float qfJpg = 
                    	ApplicationContext2.getInstance()
                    		.getConfigParameter(IMAGE_BLENDING.class)
                    		.getJpg_Quality() / 100f;
                    
                    // The image is written to the OUTPUT folder with the fixed value 3600000, and
                    // the URL of the written file is returned along with the canvas size and the
                    // display resolution.
                    return new RemoteImage( image.getWidth2(), image.getHeight2(), OutputManager.getUrl( OutputManager.createImage( image, outputFormat, qfJpg, 
                    		3600000l, OutputFolder.OUTPUT)), displayMapRect.getResolution());
                }

                case MIME:
                    
                    // Returns the decoded canvas itself, without writing a file.
                    return new RemoteImage( image, displayMapRect.getResolution());
                
                default:
                {
                    // Any return type other than URL or MIME is logged and thrown as a failure.
                    throw ThrowableUtil.logWarning( 
                            Logs.GEOSERVER, "FAILED :: invalid image return type for WMS service: " + returnType, null);
                }
            }
        } else if ( response instanceof DomResponse) {
            
            // A DOM reply to an escaped request gets one unescaped retry before being treated as
            // an error.
            if ( this.isEscapable) {
                
                this.isEscapable = false;

                //'recursive' call of method
                // fails again, will raise exception
                return render( displayMapRect, mapDescription, returnType, outputFormat);
            }

            DomResponse domResponse = (DomResponse) response;
            // A valid service exception report is thrown as that exception; any other XML ends in
            // a generic error.
            ServiceExceptionResponse serviceExceptionResponse = new ServiceExceptionResponse( response.getResponseCode(), domResponse, getIdentifier());
            
            if ( serviceExceptionResponse.isServiceException())
                throw serviceExceptionResponse.getServiceException();
            else
                throw ThrowableUtil.create( 
                        "wms image export failed, received an xml response instead, but the xml is not schema conformant", null);
             
        } else
            throw ThrowableUtil.create( 
                    "unexpected response in wms image export (" + response.getClass() + "), expected response types were either IMG or DOM", null);
    }
    
    @Override
	public List<LabelledFragment<?>> query(
    		ExportFormat imageExportType, 
    		OutputKind outputKind, 
    		List<SelectablePointColl> mapGeometry,
    		MapDocument<HostedServiceType> mapDescription,
    		List<SelectionTarget> selectionTargets,
    		TimedAction context) {

    	// Builds only raster fragments from the map geometry, description, output kind and
    	// context; the result is a new mutable list.
    	List<LabelledFragment<?>> queryResults = new ArrayList<>();
    	queryResults.addAll(
    			MapImageExporter.createRasterFragments(mapGeometry, mapDescription, outputKind, context));
		return queryResults;
    }
	

    
    @Override
	public MapDocument<HostedServiceType> createView( ServiceSource<HostedServiceType> serviceSource) {
    	// Each view is a copy of the default description bound to the given source.
    	MapDocument<HostedServiceType> mapDescription = this.defaultMapDescription.copyWith( serviceSource);

        // Only the first description that has a spatial reference sets the length unit; later ones
        // leave it unchanged.
        if ( mapDescription.getSpatialReference() != null)
        	this.initLengthUnit(mapDescription.getSpatialReference());
        
        return mapDescription;
    }

    /**
     * Fetches the WMS layer by its name.
     * @param name
     * */
	public AResourceLayerWms<C, L> getLayerByName2(String name) {
		
        // Exact key lookup in the flattened map; unlike getLayerByConfigId, a missing key throws
        // instead of returning null.
        if ( this.sublayersFlattened.containsKey( name))
            return sublayersFlattened.get( name);
        
        throw ThrowableUtil.create( "the layer (" + name + ") could not be retrieved from the service", null);
	}

	@Override
	public final Layer2<HostedServiceType> applyVersion( 
			LayerMapping layerMapping) {
        // State validation
        layerMapping.check();

        // Holds any lookup exception, so the failure thrown below can carry it as its cause.
        Exception internalException = null;
        String configId = layerMapping.getLayerIdentifier();
        
        try { 
            AResourceLayerWms<C, L> layer = this.getLayerByConfigId(configId);
            
            // A found layer is returned directly; a null result or an exception falls through,
            // disables the mapping and throws what disable returns, with LAYER_NOT_FOUND.
            if ( layer != null)
                return layer;
        } catch ( Exception ex ) {
            internalException = ex;
        }

        throw layerMapping.disable(
        	"Failed to resolve the layer mapping '" + layerMapping.getLayerIdentifier() + "' on the map service '" + this.getIdentifier() + "'",
        	internalException,
        	LOG_ERROR_CODE.LAYER_NOT_FOUND);
	}

	/**
	 * Fetches the WMS layer by its configuration ID.
	 * @param configId
	 * */
	public AResourceLayerWms<C, L> getLayerByConfigId( String configId) {

	    // Linear scan over the flattened layers that returns the first one whose config ID equals
	    // the argument, or null when none does.
	    Iterator<? extends AResourceLayerWms<C, L>> iter = this.sublayersFlattened.values().iterator();
	    while ( iter.hasNext()) {
	        AResourceLayerWms<C, L> layerSocket = iter.next();
	        
            if (layerSocket.getConfigID().equals(configId))
                return layerSocket;
	    }
	    return null;
	}
	
	@Override
	public Iterator<Layer2<HostedServiceType>> iterateLayers() {
		// Copies the layers into a new list, so replacing the flattened map later does not affect
		// an iterator already handed out.
		List<Layer2<HostedServiceType>> list = new ArrayList<>();
        if (this.sublayersFlattened != null)
        	this.sublayersFlattened.values().forEach(list::add);
        
        return list.iterator();
	}
	

    @Override
	public final LengthUnit getUnits() {
        return this.lengthUnit;
    }
    

	@Override
	public final ServiceType getType() {
		return ServiceType.WMS;
	}

	@Override
	public FilterOperators getFilterOperators() {
		throw UncheckedException.ni();
	}

	@Override
	public List<? extends VendorCapabilityProvider> getOperations() {
		throw UncheckedException.ni();
	}

	@Override
	public final Optional<EnvelopeSyn> getBounds() {
		// No envelope is derived from the capabilities, so callers always get an empty Optional
		// here and from getFullExtent.
		return Optional.empty();
	}

	@Override
	public final Optional<EnvelopeSyn> getFullExtent() {
		return Optional.empty();
	}

    /**
     * Get the WMS layer by the layer internal name.
     * @param name
     * */
    public AResourceLayerWms<?,?> findLayerByName( String name) {
    	// Compares against each layer's native name, not against the map keys. A null name skips
    	// the scan; no match logs a warning and returns null.
    	if ( name != null)
	        for ( AResourceLayerWms<?,?> layer : sublayersFlattened.values())
	            if ( name.equals( layer.getNativeName()))
	                return layer;
	                
        Logs.GEOSERVER.warn( String.format( "WMS layer with name '%s' not found for WMS service: %s", name, getIdentifier()));
        return null;
	}

    /**
     * Checks if the given layer is the root layer of the WMS service.
     * @param layer
     * */
	public final boolean isRootLayer( AResourceLayerWms<C, L> layer) {
		// Compares by reference, so only the root layer instance itself matches, not an equal
		// copy.
		return layer == rootLayer;
	}
	
	protected AResourceLayerWms<C, L> getRootLayer() {
		return this.rootLayer;
	}

    /**
     * Creates the map description based on the given parameters.
     * @param wholeServiceLayer
     * @param layerTree
     * */
	protected final void initMapDescription( AResourceLayerWms<C, L> wholeServiceLayer, List<AResourceLayerWms<C, L>> layerTree) {
    	// Each call replaces the previous default description, which affects every later
    	// createView.
    	this.defaultMapDescription = 
    			new WmsMapService( wholeServiceLayer, layerTree);
	}


    /**
     * Returns the WMS map support description.
     * */
    public MapRequestBase getMapSupport() {
        return mapSupport;
    }

    /**
     * Returns the WMS feature info support description.
     * */
	public InfoFormatSupport getFeatureInfoSupport() {
		return this.featureInfoSupport;
	}
	
	/**
     * Returns the WMS service property as description.
     * */
	/**
	 * Whether requests to this service may be sent with escaped URLs (cleared after a failed escaped
	 * request).
	 */
	public boolean isEscapable() {
		return this.isEscapable;
	}

	public IdHolder getServiceInfo() {
		return serviceInfo;
	}
	
	@Override
	public final boolean getInitError() {
		return false;
	}

	private void initLengthUnit( ISpatialReference sr) {
		// set unit as long it is not initialized at all
		if ( this.lengthUnit == null) {
			// The first spatial reference wins; the unit is never recomputed afterwards.
			this.lengthUnit =
					ProjectionResolver.lengthUnitOf(sr);
		}
	}

	private GetFeatureInfoRequest createFeatureInfoRequest( MapExtent display, IPointCollSinglepoint clickPoint,
			AResourceLayerWms<?, ?> layer, ServiceSource<?> geometryGroup, InfoFormat format) {
		
		// Every feature-info request is built against this service, with the same display, point,
		// layer and geometry group for each format.
		return new GetFeatureInfoRequest( this, display, clickPoint, layer, geometryGroup, format);
	}
	
	private static AUrlResponse getResponseForFormat( final GetFeatureInfoRequest request) {

		AUrlResponse ret = null;
		
		// XML accepts only DOM, while HTML and plain text also accept DOM so that an XML exception
		// report can come back. Any other format leaves the result null.
		switch ( request.getInfoFormat()) {
			case XML:
				ret = request.fetchResponse( AUrlResponse.RESPONSE_TYPE.DOM);
				break;
			case HTML:
				ret = request.fetchResponse( 
						AUrlResponse.RESPONSE_TYPE.HTML, 
						AUrlResponse.RESPONSE_TYPE.DOM);
				break;
			case PLAIN:
				ret = request.fetchResponse( 
						AUrlResponse.RESPONSE_TYPE.TXT, 
						AUrlResponse.RESPONSE_TYPE.DOM);
				break;
		}
		
		return ret;
	}
	

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append( "maxImageWidth", this.maxImageWidth);
        builder.append( "maxImageHeight", this.maxImageHeight);
        builder.append( "isEscapable", this.isEscapable);
        builder.append( "serviceInfo", this.serviceInfo);
        builder.append( "lengthUnit", this.lengthUnit);
        builder.append( "defaultMapDescription", this.defaultMapDescription);
        builder.append( "mapSupport", this.mapSupport);
        builder.append( "featureInfoSupport", this.featureInfoSupport);
        builder.append( "sublayersFlattened", this.sublayersFlattened);
        builder.append( "rootLayer", this.rootLayer);
        return builder.toString();
    }

	@Override
	public Layer2<HostedServiceType> getLayerByName(String id) {
		// Delegates to getLayerByConfigId, so the argument is matched against config IDs and a
		// miss returns null.
		return getLayerByConfigId( id);
	}

	@Override
	public Layer2<HostedServiceType> findLayerById(String id) {
		// Delegates to getLayerByName2, so the argument must be a key of the flattened map, and a
		// miss throws.
		return getLayerByName2( id);
	}
}
