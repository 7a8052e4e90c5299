/*
 * Answers a cluster data request in three stages. First it groups the current user's spatially
 * selectable query layers that carry a clustering config by their map service. Then it asks each
 * available map service for the cluster points of its layers. Finally it turns each layer's
 * points, clustering settings and display style into a client bean. Layers with no points, or
 * whose user layer is not a QueryLayer, get no bean and their clustering config is cleared, which
 * also drops them from later grouping and from getClusterState. getClusterState separately
 * reports, for each displayable clustered layer, whether it is visible in the table of contents
 * and inside its cluster scale range at the current map scale.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CLUSTER_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.CLUSTER_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Cluster_Layer;
import com.tormerel.comm.beans.wocomm_cs.Cluster_Points;
import com.tormerel.comm.beans.wocomm_cs.GET_CLUSTER_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.CLUSTERING_Config;
import com.tormerel.core.config.project.CLUSTER_DISPLAY_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.common.color.ColorParser;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.clustering.ClusterItem;
import com.tormerel.functions.impl.clustering.ClusterItemsBuilder;
import com.tormerel.functions.impl.clustering.ClusterQueryItem;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.functions.impl.toc.util.TocUtils.LayerKeys;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * {@link AbstractRequestController} for GET_CLUSTER_DATA request.
 */
public class ClusterDataController extends AbstractRequestController implements TocUserAware {
	
	private static final long serialVersionUID = 8117801870569957274L;
	
	private static final Logger logger = Logs.GEOSERVER;
	
	/**
	 * Passed unchanged to every ClusterQueryItem built in groupLayersByService, so each layer
	 * query receives the same value of 10000.
	 */
	private static final BigInteger maxPoints = BigInteger.valueOf(10000);
	
	public ClusterDataController() {}
	
	public void handleClusterData(GET_CLUSTER_DATA_Client req, RES_Client res) {
		
		// Try-with-resources closes the progress log even when a step throws, so the log is
		// finished on both success and failure.
		try (ProgressLog progress = new ProgressLog("Handler_ClusterData, processing...", logger)) {
			
			progress.step("Getting query descriptions by service...");
			
			//get map services
			Map<LayerSource<?>, List<LayerResultQueryDesc>> selections = groupLayersByService();
			
			progress.step("Getting cluster data...");
			
			Map<LayerResultQueryDesc, List<ClusterItem>> result = collectClusterData(selections, progress);
			
			progress.step("Preparing cluster data client...");
			
			// The response always receives a bean; buildClusterClient returns an empty
			// CLUSTER_DATA_Client rather than null when there is no data.
			res.setCLUSTER_DATA(buildClusterClient(result, progress));
			
			progress.step("Done!");
		}	
	}
	
	/**
	 * Builds one Cluster_Points bean per layer that has points and a QueryLayer user layer, and
	 * disables clustering on every other layer in the map.
	 */
	private static CLUSTER_DATA_Client buildClusterClient(Map<LayerResultQueryDesc, List<ClusterItem>> data, ProgressLog progress) {
		
		CLUSTER_DATA_Client result = new CLUSTER_DATA_Client();
		
		// A void map yields the empty bean, so the client gets a container with no cluster points
		// rather than a missing element.
		if (Objects.isVoid(data)) {
			return result;
		}
		
		//log debug
		boolean doLog = logger.isDebugEnabled();
		
		// Walks the insertion order of the LinkedHashMap filled by collectClusterData, so beans
		// are added service by service.
		for (LayerResultQueryDesc resultDesc : data.keySet()) {
			
			List<ClusterItem> clusterData = data.get(resultDesc);
	
			//if no cluster points -> disable cluster display on the layer
			if (Objects.isVoid(clusterData)) {
				
				if (doLog)
					progress.debug("No cluster points; disabling cluster display of layer " + 
					(resultDesc.getLayer() != null ? resultDesc.getLayer().getName() : resultDesc.toString()));
				
				// Clearing the layer's clustering config makes groupLayersByService and
				// getClusterState skip this layer afterwards, because both drop layers whose
				// getClustering() is null.
				disableClusterDisplay(resultDesc);
				continue;
			}
			
			// For a non-QueryLayer user layer, disableClusterDisplay takes its else branch and
			// only logs, so nothing is cleared.
			if (!(resultDesc.getUserLayer() instanceof QueryLayer)) {
				
				if (doLog)
					progress.debug("No user layer configured in the project; disabling cluster display of layer " +
					(resultDesc.getLayer() != null ? resultDesc.getLayer().getName() : resultDesc.toString()));
				
				disableClusterDisplay(resultDesc);
				continue;
			}
			
			if (doLog)
				progress.debug("Building cluster points bean for layer " +
				(resultDesc.getLayer() != null ? resultDesc.getLayer().getName() : resultDesc.toString()));
			
			//prepare the client bean CLUSTER_POINTS
			QueryLayer qLayer = (QueryLayer) resultDesc.getUserLayer();
			// Non-null for layers queued by groupLayersByService, which skipped every QueryLayer
			// without a clustering config.
			CLUSTERING_Config clust = qLayer.getClustering();
			
			Cluster_Points clientClust = new Cluster_Points();
			// Uses the same LayerKeys.layerKey as getClusterState, so the client can match these
			// points to the matching Cluster_Layer entry.
			clientClust.setJsxid(LayerKeys.layerKey(qLayer));
			clientClust.setData(ClusterItemsBuilder.toClusterData(clusterData));
			// The maptip flag is derived only from whether the layer has a layer category
			// configured.
			clientClust.setHas_Maptip(qLayer.getLayerCategory() != null);
			clientClust.setCluster_Tolerance(clust.getCluster_Tolerance());
			clientClust.setCluster_Activate_Limit(clust.getCluster_Activate_Limit());
			
			if (doLog)
				progress.debug("Applying styles to cluster points bean for layer " +
				(resultDesc.getLayer() != null ? resultDesc.getLayer().getName() : resultDesc.toString()));
			
			applyDisplayStyle(clientClust, clust.getCLUSTER_DISPLAY());
			
			//add to client data container
			result.getCLUSTER_POINTS().add(clientClust);
		}
		
		return result;
	}
	
	/**
	 * Copies every CLUSTER_DISPLAY setting onto the bean. Colors are normalised through
	 * convertColor, and font and text style are sent as their value() strings. The text outline
	 * color is the only setting tested for null before use.
	 */
	private static void applyDisplayStyle(Cluster_Points points, CLUSTER_DISPLAY_Config style) {
		
		points.setCluster_Animation_Time(style.getCluster_Animation_Time());
		points.setCluster_Base_Size(style.getCluster_Base_Size());
		points.setCluster_Max_Size(style.getCluster_Max_Size());
		
		points.setCluster_Active_Color(convertColor(style.getCluster_Active_Color()));
		points.setCluster_Active_Fillcolor(convertColor(style.getCluster_Active_Fillcolor()));
		points.setCluster_Active_Filltransparency(style.getCluster_Active_Filltransparency());
		points.setCluster_Active_Transparency(style.getCluster_Active_Transparency());
		points.setCluster_Active_Width(style.getCluster_Active_Width());
		
		points.setCluster_Inactive_Color(convertColor(style.getCluster_Inactive_Color()));
		points.setCluster_Inactive_Fillcolor(convertColor(style.getCluster_Inactive_Fillcolor()));
		points.setCluster_Inactive_Filltransparency(style.getCluster_Inactive_Filltransparency());
		points.setCluster_Inactive_Transparency(style.getCluster_Inactive_Transparency());
		points.setCluster_Inactive_Width(style.getCluster_Inactive_Width());
		
		points.setCluster_Text_Color(convertColor(style.getCluster_Text_Color()));
		points.setCluster_Text_Font(style.getCluster_Text_Font().value());
		points.setCluster_Text_Outline_Transparency(style.getCluster_Text_Outline_Transparency());
		
		// When no outline color is configured, the bean keeps whatever default it already holds
		// instead of receiving a converted null.
		if (style.getCluster_Text_Outlinecolor() != null) {
			points.setCluster_Text_Outlinecolor(convertColor(style.getCluster_Text_Outlinecolor()));
		}		
		
		points.setCluster_Text_Size(style.getCluster_Text_Size());
		points.setCluster_Text_Style(style.getCluster_Text_Style().value());
		
		points.setFeature_Cluster_Padding(style.getFeature_Cluster_Padding());
		points.setFeature_Color(convertColor(style.getFeature_Color()));
		points.setFeature_Fillcolor(convertColor(style.getFeature_Fillcolor()));
		points.setFeature_Filltransparency(style.getFeature_Filltransparency());
		points.setFeature_Remove_Padding(style.getFeature_Remove_Padding());
		points.setFeature_Size(style.getFeature_Size());
		points.setFeature_Transparency(style.getFeature_Transparency());
		points.setFeature_Width(style.getFeature_Width());
	}
	
	/**
	 * Parses the configured color and formats it back, so every color reaches the client in the
	 * single format ColorParser.formatColor produces.
	 */
	private static String convertColor(String hex) {
		return ColorParser.formatColor(ColorParser.parseColor(hex));
	}
	
	/**
	 * Writes a message to the config log through ThrowableUtil.b and clears the clustering config
	 * of a QueryLayer. Any other user layer type is only logged.
	 */
	private static void disableClusterDisplay(LayerResultQueryDesc res) {
		
		if (res.getUserLayer() instanceof QueryLayer) {
			
			ThrowableUtil.b(Logs.CONFIG, 
				"disabling cluster display on layer (name: " + res.getUserLayer().getLayerName() +
				", because no results were evaluated. see separate cluster init log for more detail.", null);
			
			((QueryLayer) res.getUserLayer()).clearClustering();
		} else {
			
			// Reached from buildClusterClient when the user layer is not a QueryLayer; no config
			// is changed in this case.
			ThrowableUtil.b(Logs.CONFIG, 
				"unexpected type of user layer (name: " + res.getUserLayer().getLayerName() + ", type: " + res.getUserLayer().getClass() + 
				"), failed to disable cluster display config on that layer", null);
		}
	}
	
	/**
	 * Resolves each grouped service and merges the cluster points of every available MapService
	 * into one insertion-ordered map. Layers of skipped services are absent from the result, so
	 * buildClusterClient neither builds nor disables anything for them.
	 */
	private static Map<LayerResultQueryDesc, List<ClusterItem>> collectClusterData(Map<LayerSource<?>, List<LayerResultQueryDesc>> data, ProgressLog progress) {
		
		Map<LayerResultQueryDesc, List<ClusterItem>> result = new LinkedHashMap<>();
		
		boolean doLog = logger.isDebugEnabled();
			
		for (LayerSource<?> mapService : data.keySet()) {
			
			//check for availability and type of spatial layer
			SpatialLayer svc = ServiceResolver.INSTANCE.getAvailableService(mapService);
			
			// A service that is unavailable or is not a MapService fails this instanceof test and
			// is skipped without a log entry.
			if (svc instanceof MapService) {
				
				if (doLog)
					progress.step("Getting cluster data for map service " + svc.getIdentifier() + "...");
				
				//get cluster data for specific map service
				Map<LayerResultQueryDesc, List<ClusterItem>> serviceData =
					((MapService)svc).getClusterPoints(data.get(mapService));
				
				//log point counts
				if (doLog) {
					// Counts are only computed when debug logging is on, so normal runs skip
					// walking every layer's list.
					logPointCounts(serviceData, progress);
				}
				
				//put the result
				result.putAll(serviceData);
			}
		}
		
		return result;
	}
	
	/**
	 * Logs one debug line per layer with its point count, using the layer name or, when the layer
	 * is null, the descriptor's toString.
	 */
	private static void logPointCounts(Map<LayerResultQueryDesc, List<ClusterItem>> data, ProgressLog progress) {
		
		for (Map.Entry<LayerResultQueryDesc, List<ClusterItem>> e : data.entrySet()) {
		
			progress.debug("Count of cluster points for layer "
				+ (e.getKey().getLayer() != null ? e.getKey().getLayer().getName() : e.getKey().toString())
				+ ": " + e.getValue().size());
		}
	}
	
	/**
	 * Filters the layers authorized for SELECT_SPATIAL down to QueryLayers that have a clustering
	 * config and an AbstractMapService source. For example, layers A and B on service S1 and layer
	 * C on S2 yield {S1: [A, B], S2: [C]}, in the order the layers were listed.
	 */
	private static Map<LayerSource<?>, List<LayerResultQueryDesc>> groupLayersByService() {
		
		Map<LayerSource<?>, List<LayerResultQueryDesc>> selections = new LinkedHashMap<>();
		
		//get all selectable layers from user instance
		List<AbstractQueryLayer> selectables = 
			SessionUserResolver.getCurrentUserOrThrow().getAuthorizedLayers(AbstractQueryLayer.class, EAuthorizableAction.SELECT_SPATIAL);
		
		for (AbstractQueryLayer selectable : selectables) {
			
			if (!(selectable instanceof QueryLayer)) {
				continue;
			}
			
			QueryLayer qLayer = (QueryLayer)selectable;
			
			if (qLayer.getClustering() == null) {
				continue;
			}
			
			//check for a map service
			LayerSource<?> source = qLayer.getMapService();
			
			if (!(source instanceof AbstractMapService)) {
				continue;
			}
			
			AbstractMapService service = (AbstractMapService)source;
			
			ClusterQueryItem queryRes = new ClusterQueryItem(qLayer, maxPoints);
			
			// Creates the list the first time a service is seen; grouping therefore relies on the
			// services' equals and hashCode.
			if (!selections.containsKey(service)) {
				selections.put(service, new ArrayList<LayerResultQueryDesc>());
			}
			
			selections.get(service).add(queryRes);
		}
		
		return selections;
	}
	
	/**
	 * Returns the currently computed display cluster state.
	 * 
	 * @return current display cluster state
	 */
	public CLUSTER_STATE_Client getClusterState() {
		
		//check if client is configured for cluster display
		if (!GroupProjectSession.requireGroupProject().getProject().hasQueryDisplay()) {
			// A project without query display gets no cluster state at all, rather than an empty
			// one.
			return null;
		}
		
		//if yes, construct a CLUSTER_STATE_Client
		CLUSTER_STATE_Client result = new CLUSTER_STATE_Client();
		
		// Uses the DISPLAY action rather than SELECT_SPATIAL, so the layer set can differ from the
		// one handleClusterData queries.
		List<AbstractQueryLayer> selectables = 
			SessionUserResolver.getCurrentUserOrThrow().getAuthorizedLayers(AbstractQueryLayer.class, EAuthorizableAction.DISPLAY);
		
		// The table of contents comes from the TocUserAware holder and decides per layer whether
		// the layer is currently shown.
		UserToc2 toc = getTocHolder().getToc();
		
		for (AbstractQueryLayer sel : selectables) {
			
			if (!(sel instanceof QueryLayer)) {
				continue;
			}
			
			QueryLayer qLayer = (QueryLayer)sel;
			
			if (qLayer.getClustering() == null) {
				continue;
			}
			
			String jsx = LayerKeys.layerKey(qLayer);
			
			Cluster_Layer layer = new Cluster_Layer();
			layer.setJsxid(jsx);
			// Starts false and becomes true only when the layer is visible in the table of
			// contents and the current map scale falls inside the range built from its cluster
			// scale.
			layer.setDisplayable(false);
			
			//check if layer is currently visible
			boolean isVisible = toc.isLayerVisible(qLayer.getMapService(), qLayer.getGeoLayer());
			
			//check if current scale of map > cluster scale of layer
			if (isVisible &&
				TocUtils.scaleRangeOf(qLayer.getClusterScale()).isVisible(MapContext.current().getMapView().getScale())) {
				
				//set layer as to be displayed
				layer.setDisplayable(true);
			}
			
			result.getCLUSTER_LAYERS().add(layer);
		}
		
		// Returns null instead of an empty bean when no layer has a clustering config.
		return result.getCLUSTER_LAYERS().size() > 0 ? result : null;
	}	
	
	@Override
	public void process(Request abstractReq, RES_Client res) {
		// The cast expects the dispatcher to route only GET_CLUSTER_DATA requests here; any other
		// request type throws ClassCastException.
		handleClusterData((GET_CLUSTER_DATA_Client)abstractReq, res);
	}
}
