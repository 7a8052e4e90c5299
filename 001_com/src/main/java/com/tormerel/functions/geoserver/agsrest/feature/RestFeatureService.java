/*
 * Represents a remote feature service. initialize reads the service description, then registers
 * one layer per entry it lists and one table layer per table, then derives QUERY and EDITING
 * capability records from the advertised capabilities. Edit requests are passed to a new
 * EditServiceRest bound to this service. Map drawing, querying to export formats, views and units
 * are not supported and throw. The static open method finds or creates a cached instance for a
 * configured URL, trying several candidate hosts when the URL contains the tiles path.
 */
package com.tormerel.functions.geoserver.agsrest.feature;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.editing.EditServiceRest;
import com.tormerel.functions.geoserver.agsrest.resource.FeatureServiceResource;
import com.tormerel.functions.geoserver.agsrest.resource.LayerResource;
import com.tormerel.functions.geoserver.agsrest.resource.TableResource;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRestFactory;
import com.tormerel.functions.geoserver.agsrest.map.layers.ResourceLayerType;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings("serial")
public class RestFeatureService extends AbstractMapService implements ServiceLayers<LocalServiceType>, FeatureEditor<LocalServiceType> {
    
	/**
	 * A URL containing this path is expanded by expandTilesHosts into several candidate hosts.
	 */
	private static final String TILES_PATH = "tiles.arcgis.com/tiles";
	
    /**
     * The capability list from the service description. It stays null until initialize gets past
     * the first processResponse, and getHostType returns it.
     */
    private List<Enum_Capability> capabilities;
    /**
     * Final and rebuilt in place on each initialize. getLayers returns this live list, not a copy.
     */
    private final List<CapabilityInfo> capabilityList = new ArrayList<CapabilityInfo>();
    /**
     * Null before a successful description read. getSpatialReferences then returns an empty list,
     * and getSpatialReference returns null.
     */
    private SpatialReferences spatialRef;
    /**
     * Controls only whether onInitFailure logs its error. open turns it off just for start and
     * then sets it back to true.
     */
    private boolean logErrors = true;

    public RestFeatureService(FeatureServerConfig service) {
        super(service);
    }

    @Override
    public String getIdentifier() {
        return getConfig().getIdentifier();
    }

	@Override
	public void initialize() {
		// The order matters. The service description comes first because the layer ids, table ids,
		// spatial reference and capabilities all come from it. Layer relationships are built only
		// after the layers and tables are registered. The init error is cleared and the service
		// marked available only if every step before them succeeds.
		try {
            FeatureServiceResource fsDescResource = new FeatureServiceResource(this);
            
            fsDescResource.execute();
            capabilities = fsDescResource.processResponse();
            spatialRef = fsDescResource.getSpatialReference();
            readVersion(fsDescResource);

            // Each key of findTokenAuthority is treated as a layer id. A failure on any layer
            // aborts the whole initialize, because there is no per-layer catch as there is for
            // tables.
            for (String layerId : fsDescResource.findTokenAuthority().keySet()) {
                LayerResource appItemResource = new LayerResource(this, layerId);
                appItemResource.execute();
                Layer_Featureserver appData = appItemResource.processResponse();
                FeatureLayerRest layerInfo = FeatureLayerRestFactory.createFromFeatureServer(this, appData, ResourceLayerType.FEATURE_EN);
                // The layer is registered under the id from the layer response, not under the key
                // used to fetch it.
                addNamedLayer(appData.getId().toString(), layerInfo);
            }

            loadTables(fsDescResource);

            List<Enum_Capability> capabilities = new ArrayList<Enum_Capability>();

            List<Enum_Capability> capList = fsDescResource.processResponse();
            if (CollectionUtils.isNotEmpty(capList)) {
                capabilities.addAll(capList);
            }

            // Cleared first so that a repeated initialize does not add duplicate entries. If the
            // service advertises both QUERY and EDITING, the list ends up with a QUERY entry
            // followed by an EDITING entry, both of server type FEATURE_SERVER.
            capabilityList.clear();
            if (capabilities.contains(Enum_Capability.QUERY)) {
                CapabilityInfo info = new CapabilityInfo(CapabilityType.QUERY, getVersion(), getConfig().getServer2(), Enum_Server.FEATURE_SERVER);
                capabilityList.add(info);
            }
            if (capabilities.contains(Enum_Capability.EDITING)) {
                CapabilityInfo info = new CapabilityInfo(CapabilityType.EDITING, getVersion(), getConfig().getServer2(), Enum_Server.FEATURE_SERVER);
                capabilityList.add(info);
            }

            initLayerRelationships();

            // no error, then it did work - if we have set an init error, then the default can now be removed
            setInitError((UncheckedException)null);
            markAvailable();
        }
        catch (AgsRestException reason) {
            // An AgsRestException not ignored by shouldIgnoreFailure records the error and marks
            // the service not alive. Other exceptions go only to handleInitFailure.
            if (!shouldIgnoreFailure(reason)) {
                onInitFailure(reason);
            }
        }
        catch (Exception e) {
            // Exceptions other than AgsRestException skip onInitFailure and go only to the
            // inherited handleInitFailure.
            handleInitFailure(e);
        }
    }

    /**
     * A failing request or response parse for a table propagates to initialize and aborts it. Only
     * failures in building the TableLayer, parsing the id or adding the layer are logged and
     * skipped. For example, table id "3" is added at index 3, while a non-numeric id throws
     * NumberFormatException, which is logged, and loading continues with the next table.
     */
    private void loadTables(FeatureServiceResource fsDescResource) {
        for (String tableId : fsDescResource.getTableNames().keySet()) {
            TableResource appItemResource = new TableResource(this, tableId);
            appItemResource.execute();
            Table tableInfo = appItemResource.processResponse();
            try {
                TableLayer tableLayer = new TableLayer(this, tableInfo, tableInfo.getFields());
                addLayer(Integer.parseInt(tableId), tableLayer);
            }
            catch (Exception e) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("Failed to load table '%s' for service '%s'", tableInfo.getName(), getConfig().getIdentifier()), e);
            }
        }
    }

    /**
     * Wraps the cause with the config in its message, stores it as the init error and marks the
     * service not alive. It logs only when logErrors is set.
     */
    protected void onInitFailure(Exception reason) {
        UncheckedException error = ThrowableUtil.create(String.format("Failed to initialize service '%s'", getConfig()), reason);
        setInitError(error);
        markNotAlive();
        if (logErrors) {
            error.log();
        }
    }

    @Override
    public LayerValidator.ValidationStatus validate(MapExtent visibleRegion) {
        throw UncheckedException.ns();
    }

    /**
     * The query is bound to this service and run synchronously. execute must come before
     * getQueryResult.
     */
    public ResultSet2 queryEditFeatures(EditDimensionQuery query) {
        FeaturesQuery q = new QueryBuilder().setService(this).setDescription(query).build();
        q.execute();
        return q.getQueryResult();
    }
    
    /**
     * Returns the layer registered under layerId by addNamedLayer, or null if there is none.
     */
    @Override
    public Layer2<LocalServiceType> findLayerById(String layerId) {
        return getNamedLayer(layerId)==null ? null : getNamedLayer(layerId);
    }
    
	@Override
	public Iterator<Layer2<LocalServiceType>> iterateLayers() {
		return getLayerIterator();
	}

    /**
     * Returns capability records, not map layers: zero, one or two entries built by initialize.
     */
    @Override
    public List<CapabilityInfo> getLayers() {
        return capabilityList;
    }

    public List<Enum_Capability> getHostType() {
        return capabilities;
    }

    /**
     * getService, getCapability and getServiceConfig all hand back this same cast object.
     */
    public FeatureServerConfig getConfig() {
        return (FeatureServerConfig) super.getService();
    }

    public SpatialReferences getSpatialRef() {
        return spatialRef;
    }

    /**
     * Returns a new list with zero or one element, depending on whether a spatial reference was
     * read.
     */
    @Override
    public List<ISpatialReference> getSpatialReferences() {
        List<ISpatialReference> spatialRefs = new ArrayList<ISpatialReference>();
        SpatialReferences spatialRef = getSpatialRef();
        
        if (spatialRef != null) {
            spatialRefs.add(spatialRef);
        }
        return spatialRefs;
    }
    
    /**
     * Resolves the layer through the inherited mapping lookup.
     */
    @Override
    public Layer2<LocalServiceType> applyVersion(LayerMapping layerMapping) {
        return super.findLayerByMapping(layerMapping);
    }

	/**
	 * The name is matched as a configuration id, not as a display name.
	 */
	@Override
	public Layer2<LocalServiceType> getLayerByName(String layerName) {
		return findLayerByConfigId(layerName);
	}

	@Override
	public String getTypeName() {
		throw UncheckedException.ns();
	}

	@Override
	public List<LabelledFragment<?>> query(ExportFormat exportFormat,
			OutputKind outputKind, List<SelectablePointColl> results,
			MapDocument<LocalServiceType> viewReference,
			List<SelectionTarget> layersToQuery, TimedAction timedAction) {
		throw UncheckedException.ns();
	}

	@Override
	public ImageData render(PolygonFeature bbox, MapDocument<LocalServiceType> viewReference, OutputFormat2 outputFormat, EImageFormat imageType) {
		throw UncheckedException.ns();
	}
	
    /**
     * A feature service reports no bounds here, so this and getFullExtent are always empty.
     */
    @Override
    public Optional<EnvelopeSyn> getBounds() {
    	return Optional.empty();
    }

	@Override
	public Optional<EnvelopeSyn> getFullExtent() {
		return Optional.empty();
	}

	@Override
	public MapDocument<LocalServiceType> createView(ServiceSource mapSource) {
		throw UncheckedException.ns();
	}

	@Override
	public LengthUnit getUnits() {
		throw UncheckedException.ns();
	}

    /**
     * This and each edit method below create a new EditServiceRest for the call, so no edit state
     * is kept on this service between calls.
     */
    @Override
    public void applyChanges(List<EditDimensionQuery> changes) {
        new EditServiceRest(this).applyEditsGroupedByService(changes);
    }

	@Override
	public List<com.tormerel.functions.impl.editing.action.EditItem> queryFeatures(
			UserLayerEditQuery<EditDimensionQuery> request, ExternalappEditingFunction editProgress) {
		// Despite the method name, this is passed to updateFeatures.
		return new EditServiceRest(this).updateFeatures(request, editProgress);
	}

	@Override
	public List<com.tormerel.functions.impl.editing.action.EditItem> queryFeaturesLegacy(
			UserLayerEditQuery<EditDimensionQuery> legayEdit, ExternalappEditingFunction editProgress) {
		// Passed to createFeatures.
		return new EditServiceRest(this).createFeatures(legayEdit, editProgress);
	}
	
	@Override
	public List<com.tormerel.functions.impl.editing.action.EditItem> queryFeaturesByExtent(
			UserLayerEditQuery<EditDimensionQuery> editRequest, ExternalappEditingFunction editProgress) {
		// Passed to applyCreate.
		return new EditServiceRest(this).applyCreate(editRequest, editProgress);
	}
	
	@Override
	public List<com.tormerel.functions.impl.editing.action.EditItem> queryFeaturesByGeometry(
			UserLayerEditQuery<EditDimensionQuery> editRequest, ExternalappEditingFunction editProgress) {
		// Passed to deleteFeatures.
		return new EditServiceRest(this).deleteFeatures(editRequest, editProgress);
	}

	@Override
	public EditBatch mergeFeatures(
			UserLayerEditQuery<EditDimensionQuery> sourceLayerRefLayer,
			UserLayerEditQuery<EditDimensionQuery> targetLayerRef,
			UserLayerEditQuery<EditDimensionQuery> polyMergerLayer,
			ExternalappEditingFunction editProgress, boolean hasGeoObjectSets) {
		
		// All three layer references and the flag are passed unchanged to applyEdits.
		return new EditServiceRest(this).applyEdits(sourceLayerRefLayer, targetLayerRef, polyMergerLayer, editProgress, hasGeoObjectSets);
	}
    
    /**
     * Tries each candidate URL in order. A cached service of another type is warned about and
     * skipped. A cached RestFeatureService is returned if its request builder is available and
     * skipped otherwise, without building a replacement. A new instance is registered in the cache
     * before start, so a failed start still leaves it cached for later lookups. The service
     * reference is added only to an instance that is available after start. Returns null when no
     * candidate yields an available service.
     */
    public static RestFeatureService open(AbstractRestService config, boolean logErrors) {
        List<String> tileIds = expandTilesHosts(config.getUrl());
        for (String tileId : tileIds) {
            FeatureServerConfig service = new FeatureServerConfig(config, tileId);
            ManagedReference<GisService> serviceRef = service.getCache();
            GisService gisService = serviceRef.getApplication();
            if (null != gisService && !(gisService instanceof RestFeatureService)) {
                Logs.GEOSERVER.warn("There is some misconfiguration in the project. Configured and real service type doesn't match (service: "+service.getIdentifier()+"). Please check your project's configuration.");
                continue;
            }
            if (null != gisService) {
                if (((RestFeatureService)gisService).getRequestBuilder().isAvailable()) {
                    return (RestFeatureService)gisService;
                }
                continue;
            }
            RestFeatureService instance = new RestFeatureService(service);
            // Start-up failures are logged according to the caller's choice. Afterwards logErrors
            // is set to true, not to its previous value.
            instance.setLogErrors(logErrors);
            serviceRef.register(instance);
            instance.start();
            instance.setLogErrors(true);
            
            if (instance.getRequestBuilder().isAvailable()) {
                instance.getServiceSettings().addReference(config.getServiceInfo().getRoot());
                return instance;
            }
        }
        return null;
        
    }

    /**
     * String.replace substitutes every occurrence of the path, giving five candidate URLs in the
     * order listed. Any other URL becomes a single-element immutable list.
     */
    private static List<String> expandTilesHosts(String url) {
    	if(url.contains(TILES_PATH)) {
            List<String> r = new ArrayList<>();
    		
            r.add(url.replace(TILES_PATH, "services.arcgis.com"));
            r.add(url.replace(TILES_PATH, "services1.arcgis.com"));
            r.add(url.replace(TILES_PATH, "services2.arcgis.com"));
            r.add(url.replace(TILES_PATH, "services3.arcgis.com"));
            r.add(url.replace(TILES_PATH, "services4.arcgis.com"));
    		
    		return r;
    	}
    	return Collections.singletonList(url);
    }

	@Override
	public com.tormerel.functions.geoserver.agsrest.ArcGisService<? extends AEndpointEsriService> getServiceConfig() {
		// Returns null if no QUERY capability is found. If its server type is not FEATURE_SERVER,
		// it logs a warning and also returns null.
		CapabilityInfo query = findCapability(CapabilityType.QUERY);
		if(query == null){
			return null;
		}
		if(query.getServerType() != Enum_Server.FEATURE_SERVER){
			ThrowableUtil.logWarning(Logs.GEOSERVER, "invalid server type in query capabilites ("+query.getServerType()+"), expected "+Enum_Server.FEATURE_SERVER, null);
			return null;
		}
		return this.getConfig();
	}

    @Override
    public String toString() {
        // The multi-line output adds the version to the parent's description.
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("version", getVersion());
        return b.toString();
    }

    /**
     * Reports the current logging flag, which open sets to true after start.
     */
    public boolean isLogErrors() {
        return logErrors;
    }
    
    public void setLogErrors(boolean logErrors) {
        this.logErrors = logErrors;
    }

    @Override
    public ServiceSettings getCapability() {
        return getConfig();
    }

    @Override
    public ArcGisService getService() {
        return getConfig();
    }

    /**
     * Same value as getSpatialRef, so it is null until initialize reads a spatial reference.
     */
    @Override
    public ISpatialReference getSpatialReference() {
        return getSpatialRef();
    }

}
