/*
 * Builds the clustered-point data for the map client and reports which clustered layers can
 * currently be displayed. A cluster data request runs in three steps. queryClusterLayers picks the
 * user's configured query layers that have clustering and a REST source, grouped by source layer.
 * collectClusterData asks each REST map service to group its records per query. buildClusterData
 * turns each non-empty group into a Cluster_Points bean styled from the layer's cluster display
 * config and strips clustering from layers that yield no points. resolveUserMessage separately
 * builds a per-layer displayability state from the TOC session and the current map scale.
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
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.CLUSTERING_Config;
import com.tormerel.core.config.project.CLUSTER_DISPLAY_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cluster.ClusterDataBuilder;
import com.tormerel.functions.impl.cluster.ClusterPointRecord;
import com.tormerel.functions.impl.cluster.ClusterQuery;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.pixel.ColorConverter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementing UserTocServiceAccess supplies the getTocService that resolveUserMessage uses to
 * check layer visibility.
 */
public class ClusterDataController extends AbstractRequestHandler implements UserTocServiceAccess  {

    private static final long serialVersionUID88 = 8117801870569957274L;
    private static final Logger LOGGER = Logs.GEOSERVER;
    /**
     * Scale factor passed unchanged to every ClusterQuery created in queryClusterLayers.
     */
    private static final BigInteger MULTIPLIER = BigInteger.valueOf(10000);

    /**
     * The timer is opened in try-with-resources, so it is closed even when a step throws. Each
     * record call marks the start of the next phase. The steps must run in this order because each
     * one consumes the map built by the one before.
     */
    public void handleClusterData(GET_CLUSTER_DATA_Client request, RES_Client response) {
        try (TimedAction timer = new TimedAction("Handler_ClusterData, processing...", LOGGER)) {
            timer.record("Getting query descriptions by service...");
            Map<ServiceSource<?>, List<QueryDescQueryResults>> byService = queryClusterLayers();
            timer.record("Getting cluster data...");
            Map<QueryDescQueryResults, List<ClusterPointRecord>> byQueryDesc = collectClusterData(byService, timer);
            timer.record("Preparing cluster data client...");
            CLUSTER_DATA_Client data = buildClusterData(byQueryDesc, timer);
            response.setCLUSTER_DATA(data);
            timer.record("Done!");
        }
    }

    /**
     * Returns an empty CLUSTER_DATA_Client when the map is null or empty, so the response always
     * carries a bean. For each query it either adds one Cluster_Points entry or disables
     * clustering on that layer. Entries follow the map's iteration order, which is insertion order
     * when the map comes from collectClusterData.
     */
    private static CLUSTER_DATA_Client buildClusterData(Map<QueryDescQueryResults, List<ClusterPointRecord>> byQueryDesc, TimedAction timer) {
        CLUSTER_DATA_Client data = new CLUSTER_DATA_Client();

        if(Objects.isVoid(byQueryDesc))
            return data;

        // Read once, so the log text, which is built by string concatenation, is only assembled
        // when debug logging is on.
        boolean debug = LOGGER.isDebugEnabled();

        for(QueryDescQueryResults queryDesc : byQueryDesc.keySet()) {
            List<ClusterPointRecord> points = byQueryDesc.get(queryDesc);
            // A query with a null or empty point list has nothing to cluster, so its layer's
            // clustering is cleared instead of sending an empty entry.
            if(Objects.isVoid(points)) {
                if(debug)
                    timer.recordNested("No cluster points; disabling cluster display of layer "+(queryDesc.getContainer() != null ? queryDesc.getContainer().getName() : queryDesc.toString()));
                disableClusterDisplay(queryDesc);
                continue;
            }
            // Clustering settings live only on ConfiguredQueryLayer, so other user layer types
            // cannot be styled. They still go through disableClusterDisplay, which for them only
            // logs a warning.
            if(!(queryDesc.getUserLayer() instanceof ConfiguredQueryLayer)) {
                if(debug)
                    timer.recordNested("No user layer configured in the project; disabling cluster display of layer "+(queryDesc.getContainer() != null ? queryDesc.getContainer().getName() : queryDesc.toString()));
                disableClusterDisplay(queryDesc);
                continue;
            }

            if(debug)
                timer.recordNested("Building cluster points bean for layer "+(queryDesc.getContainer() != null ? queryDesc.getContainer().getName() : queryDesc.toString()));
            ConfiguredQueryLayer query = (ConfiguredQueryLayer) queryDesc.getUserLayer();
            CLUSTERING_Config clusterConfig = query.getClustering();

            Cluster_Points clusterClient = new Cluster_Points();
            // Uses the same layer key as resolveUserMessage, so the client can match these points
            // to the layer entries in the cluster state message.
            clusterClient.setJsxid(TocUtils.LayerKeys.getLayerKey((AUserLayer) query));
            clusterClient.setData(ClusterDataBuilder.build(points));
            // The maptip flag is true exactly when the layer has a layer category.
            clusterClient.setHas_Maptip(query.getLayerCategory() != null);
            clusterClient.setCluster_Tolerance(clusterConfig.getCluster_Tolerance());
            clusterClient.setCluster_Activate_Limit(clusterConfig.getCluster_Activate_Limit());
            if(debug)
                timer.recordNested("Applying styles to cluster points bean for layer "+(queryDesc.getContainer() != null ? queryDesc.getContainer().getName() : queryDesc.toString()));
            CLUSTER_DISPLAY_Config display = clusterConfig.getCLUSTER_DISPLAY();
            applyClusterDisplay(clusterClient, display);

            data.getCLUSTER_POINTS().add(clusterClient);
        }
        return data;
    }

    /**
     * Copies every display setting onto the bean, passing colour settings through toHexColor. The
     * display config, its text font and its text style must be non-null because their values are
     * read without checks. Only the text outline colour is optional; it is left unset when
     * missing.
     */
    private static void applyClusterDisplay(Cluster_Points clusterClient, CLUSTER_DISPLAY_Config display) {
        clusterClient.setCluster_Animation_Time(display.getCluster_Animation_Time());
        clusterClient.setCluster_Base_Size(display.getCluster_Base_Size());
        clusterClient.setCluster_Max_Size(display.getCluster_Max_Size());
        clusterClient.setCluster_Active_Color(toHexColor(display.getCluster_Active_Color()));
        clusterClient.setCluster_Active_Fillcolor(toHexColor(display.getCluster_Active_Fillcolor()));
        clusterClient.setCluster_Active_Filltransparency(display.getCluster_Active_Filltransparency());
        clusterClient.setCluster_Active_Transparency(display.getCluster_Active_Transparency());
        clusterClient.setCluster_Active_Width(display.getCluster_Active_Width());
        clusterClient.setCluster_Inactive_Color(toHexColor(display.getCluster_Inactive_Color()));
        clusterClient.setCluster_Inactive_Fillcolor(toHexColor(display.getCluster_Inactive_Fillcolor()));
        clusterClient.setCluster_Inactive_Filltransparency(display.getCluster_Inactive_Filltransparency());
        clusterClient.setCluster_Inactive_Transparency(display.getCluster_Inactive_Transparency());
        clusterClient.setCluster_Inactive_Width(display.getCluster_Inactive_Width());
        clusterClient.setCluster_Text_Color(toHexColor(display.getCluster_Text_Color()));
        clusterClient.setCluster_Text_Font(display.getCluster_Text_Font().value());
        clusterClient.setCluster_Text_Outline_Transparency(display.getCluster_Text_Outline_Transparency());
        if(display.getCluster_Text_Outlinecolor() != null)
            clusterClient.setCluster_Text_Outlinecolor(toHexColor(display.getCluster_Text_Outlinecolor()));
        clusterClient.setCluster_Text_Size(display.getCluster_Text_Size());
        clusterClient.setCluster_Text_Style(display.getCluster_Text_Style().value());
        clusterClient.setFeature_Cluster_Padding(display.getFeature_Cluster_Padding());
        clusterClient.setFeature_Color(toHexColor(display.getFeature_Color()));
        clusterClient.setFeature_Fillcolor(toHexColor(display.getFeature_Fillcolor()));
        clusterClient.setFeature_Filltransparency(display.getFeature_Filltransparency());
        clusterClient.setFeature_Remove_Padding(display.getFeature_Remove_Padding());
        clusterClient.setFeature_Size(display.getFeature_Size());
        clusterClient.setFeature_Transparency(display.getFeature_Transparency());
        clusterClient.setFeature_Width(display.getFeature_Width());
    }

    /**
     * Normalizes a configured colour string by parsing it with ColorConverter and writing it back
     * out in hex form.
     */
    private static String toHexColor(String value) {
        return ColorConverter.toHex(ColorConverter.parse(value));
    }

    /**
     * Clearing the clustering config changes the layer object itself, not just this response. For
     * any other user layer type nothing is changed, and a warning naming the layer and its class
     * goes to the config log.
     */
    private static void disableClusterDisplay(QueryDescQueryResults queryResult) {
        if(queryResult.getUserLayer() instanceof ConfiguredQueryLayer) {
            ThrowableUtil.logWarning(Logs.CONFIG, "disabling cluster display on layer (name: "+queryResult.getUserLayer().getDisplayName()+", becuase no results were evaluated. see separate cluster init log for more detail.", null);
            ((ConfiguredQueryLayer) queryResult.getUserLayer()).clearClustering();
        }
        else {
            ThrowableUtil.logWarning(Logs.CONFIG, "unexpected type of user layer (name: "+queryResult.getUserLayer().getDisplayName()+", type: "+queryResult.getUserLayer().getClass()+"), failed to disable cluster display config on that layer", null);
        }
    }

    /**
     * Resolves each source through the ServiceDispatcher singleton; only services that are
     * MapServiceRest contribute, and others are skipped without a log entry. Per-service groupings
     * are merged with putAll into an insertion-ordered map, so if two services return the same
     * query key the later one wins.
     */
    private static Map<QueryDescQueryResults, List<ClusterPointRecord>> collectClusterData(Map<ServiceSource<?>, List<QueryDescQueryResults>> queries, TimedAction timer) {
        Map<QueryDescQueryResults, List<ClusterPointRecord>> results = new LinkedHashMap<>();
        boolean debug = LOGGER.isDebugEnabled();
        for(ServiceSource<?> sourceLayer : queries.keySet()) {
            GeoService service = ServiceDispatcher.INSTANCE.getService(sourceLayer);
            if(service instanceof MapServiceRest) {
                MapServiceRest mapService = (MapServiceRest) service;
                if(debug) {
                    timer.record("Getting cluster data for map service " + mapService.getIdentifier() + "...");
                }
                Map<QueryDescQueryResults, List<ClusterPointRecord>> byService = mapService.groupEntitiesByLayer(queries.get(sourceLayer));
                if(debug) {
                    logClusterCounts(byService, timer);
                }
                results.putAll(byService);
            }
        }
        return results;
    }

    /**
     * Writes one nested timer entry per query with its point count, e.g. "Count of cluster points
     * for layer Wells: 42". It is only called when debug logging is enabled.
     */
    private static void logClusterCounts
        (Map<QueryDescQueryResults, List<ClusterPointRecord>> byService, TimedAction timer) {
        for(Map.Entry<QueryDescQueryResults, List<ClusterPointRecord>> entry : byService.entrySet()) {
            timer.recordNested("Count of cluster points for layer "+entry.getKey().getContainer().getName()+": "+entry.getValue().size());
        }

    }

    /**
     * Considers only the user query layers the current user may use for SELECT_SPATIAL;
     * getCurrentUserOrThrow throws when there is no current user. A layer is kept only if it is a
     * ConfiguredQueryLayer with a non-null clustering config and an AbstractRestLayer source. Each
     * kept layer becomes a ClusterQuery.
     */
    private static Map<ServiceSource<?>, List<QueryDescQueryResults>> queryClusterLayers() {
        Map<ServiceSource<?>, List<QueryDescQueryResults>> result = new LinkedHashMap<>();

        //collect results
        for(UserQueryLayer userLayer : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class,
                EAuthorizableAction.SELECT_SPATIAL)) {
            if(!(userLayer instanceof ConfiguredQueryLayer))
                continue;
            ConfiguredQueryLayer query = (ConfiguredQueryLayer) userLayer;
            if(query.getClustering() == null)
                continue;

            if(!(query.getSource() instanceof AbstractRestLayer))
                continue;

            AbstractRestLayer layer = (AbstractRestLayer) query.getSource();
            QueryDescQueryResults queryDesc = new ClusterQuery(query, MULTIPLIER);

            // Groups queries under their source layer, so each source is handed to its map service
            // once with all its queries. LinkedHashMap keeps the order in which sources were first
            // met: three layers on sources A, B, A give {A: [q1, q3], B: [q2]}.
            if(!result.containsKey(layer))
                result.put(layer, new ArrayList<QueryDescQueryResults>());
            result.get(layer).add(queryDesc);
        }

        return result;
    }

    /**
     * The caller must pass a GET_CLUSTER_DATA_Client; any other request type fails the cast with a
     * ClassCastException.
     */
    @Override
    public void process(Request request, RES_Client response) {
        handleClusterData((GET_CLUSTER_DATA_Client) request, response);
    }

    /**
     * Returns null, not an empty message, when the project has no clustered user query or when no
     * layer qualifies. Unlike the data request, it lists the layers allowed for DISPLAY.
     */
    public CLUSTER_STATE_Client resolveUserMessage() {
        if(!ProjectSession.getCurrent().getProject().hasClusteredUserQuery())
            return null;

        CLUSTER_STATE_Client clientMsg = new CLUSTER_STATE_Client();
        List<UserQueryLayer> queries = SessionUserResolver.getCurrentUserOrThrow()
                .getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);

        UserTocSession tocSession = getTocService().getSession();
        for(UserQueryLayer query : queries) {
            if(!(query instanceof ConfiguredQueryLayer))
                continue;
            ConfiguredQueryLayer configured = (ConfiguredQueryLayer) query;
            if(configured.getClustering() == null)
                continue;

            String jsxid = TocUtils.LayerKeys.getLayerKey((AUserLayer) configured);

            Cluster_Layer msgLayer = new Cluster_Layer();
            msgLayer.setJsxid(jsxid);
            // Starts as not displayable and is switched on below only when both conditions hold,
            // so every clustered layer is reported either way.
            msgLayer.setDisplayable(false);

            // A layer is displayable when the TOC session shows its source layer and the current
            // display centre's scale lies inside the layer's cluster scale range, as checked by
            // TocUtils.scaleFilter.
            boolean displayable =
                tocSession.isVisibleFor(configured.getSource(), configured.getLayerObject())
                &&
                TocUtils.scaleFilter(configured.getClusterScaleRange()).isVisible(DisplayManager.getInstance().getCurrentCenter().getScale());

            if(displayable)
                msgLayer.setDisplayable(true);

            clientMsg.getCLUSTER_LAYERS().add(msgLayer);
        }

        return clientMsg.getCLUSTER_LAYERS().size() > 0 ? clientMsg : null;
    }
}
