package com.tormerel.functions.controller.customcall;

import com.tormerel.comm.beans.wocomm_cs.CT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.CT_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.CUSTOMTOOL_IDENTIFY_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOMTOOL_IDENTIFY_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_IDENTIFY_Config;
import com.tormerel.core.config.project.EXTERNALAPPS_Config;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.Queryresult_Restriction_Type_List;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.QueryRecordSet;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;
import com.tormerel.functions.impl.externalapp.ExternalappParameterized;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Class responsible for the handling of the request for retrieving all data which is displayable by means of custom tool identify.
 *
 */
public class CustomToolIdentify extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long identify = -4412999130728690549L;

    /**
     * Entry point for a custom tool identify request. Validation runs in a fixed order: geometry,
     * tool configs, tool id, tool match. Each failure throws, so the response is only touched once
     * a tool has been resolved.
     */
    public void handleIdentify(GET_CUSTOMTOOL_IDENTIFY_Client request, RES_Client response) {
        if (request.getGEOMETRY() == null) {
            throw ThrowableUtil.create("no geometry specified in client request", null);
        }

        // A null array means the project has no custom tool configuration at all. That is treated
        // as a client error, not as an empty result.
        Tool_Web_Integration_Customtool_[] customTools = ProjectSession.getCurrent().getProject().getEnabledParameters(Tool_Web_Integration_Customtool_.class);
        if (customTools == null) {
            throw ThrowableUtil.create("customtool results called even though no custom tools are configured", null);
        }

        String toolId = request.getId_Tool();
        if (StringUtils.isBlank(toolId)) {
            throw ThrowableUtil.create("no id_tool specified in client request", null);
        }

        // Matching is by exact id. If several tools share the id, the first one in config order
        // wins.
        Tool_Web_Integration_Customtool_ tool = findCustomTool(toolId, customTools)
            .orElseThrow(() -> ThrowableUtil.create("specified id_tool (" + toolId + ") could not be matched to a custom tool configuration", null));

        Map<ServiceSource<?>, List<QueryDescQueryResults>> layers = queryLayersForTool(tool);
        // An empty map is returned when scale filtering removed every layer. In that case a user
        // message has already been set and no CUSTOMTOOL_IDENTIFY element is added to the
        // response.
        if (layers.isEmpty()) {
            return;
        }

        response.setCUSTOMTOOL_IDENTIFY(buildIdentifyResponse(request, layers));
    }

    /**
     * Find the specified custom tool in the custom tool config list.
     *
     * @param toolId      the id to look for.
     * @param customTools the array of tools to look in.
     * @return optional indicating either success or failure to find the tool.
     */
    private static Optional<Tool_Web_Integration_Customtool_> findCustomTool(String toolId, Tool_Web_Integration_Customtool_[] customTools) {
        // tool.getId_Tool_Base() is the receiver of equals, so a config entry without an id would
        // throw here rather than be skipped.
        return Arrays.stream(customTools).filter(tool -> tool.getId_Tool_Base().equals(toolId)).findFirst();
    }

    /**
     * Build the custom tool identify layer structure, which is to be sent to the client.
     *
     * @param request            the current request.
     * @param queryResultsByLayerName map between service sources and their respective queries.
     * @return the resulting structure.
     */
    private static CUSTOMTOOL_IDENTIFY_Client buildIdentifyResponse(
        GET_CUSTOMTOOL_IDENTIFY_Client request,
        Map<ServiceSource<?>, List<QueryDescQueryResults>> queryResultsByLayerName
    ) {
        CUSTOMTOOL_IDENTIFY_Client clientResp = new CUSTOMTOOL_IDENTIFY_Client();
        clientResp.setId_Tool(request.getId_Tool());

        // A single counter is shared by layers and features across all services, so every Id_Ct in
        // one response is distinct. For example, a layer with two mobile features gets 1, its
        // features 2 and 3, and the next layer gets 4.
        int idTool = 0; //used for identifying layers etc.
        for (Map.Entry<ServiceSource<?>, List<QueryDescQueryResults>> entry : queryResultsByLayerName.entrySet()) {
            GeoService mapService = ServiceDispatcher.INSTANCE.getService(entry.getKey());
            // Sources whose service cannot run queries are skipped silently. Their layers never
            // appear in the response.
            if (!(mapService instanceof ServiceQueries)) {
                continue;
            }

            ServiceQueries queries = (ServiceQueries) mapService;
            // The client geometry is parsed against the primary spatial reference for each
            // service, so every service receives the same selection shape.
            ISpatialReference spatialReference = MapServiceContext.getCurrent().getPrimarySpatialReference();

            IPointColl geometry = PointColl.parseCommGeometry(
                request.getGEOMETRY(),
                spatialReference,
                RestContext.getInstance()
            );

            SpatialQuery query = AAQuery.ofList(entry.getValue());
            query.setSelectionGeometry(geometry);

            // The cursor map is iterated in whatever order the query returns it. That order
            // decides which layers get the lower ids.
            Map<QueryDescQueryResults, Cursor> cursors = queries.queryFeatures(query);
            int totalQueryFeatures = 0;
            for (Map.Entry<QueryDescQueryResults, Cursor> cursorEntry : cursors.entrySet()) {
                AbstractQueryResult resultDesc = cursorEntry.getKey().getResultFieldsQuery();
                Cursor cursor = cursorEntry.getValue();

                DataSet table = cursor.getTable();
                // When the cursor carries no table, the result description itself serves as the
                // DataSet that supplies the generated identifier.
                if (table == null) {
                    table = resultDesc;
                }

                String layerName = resultDesc.getLayerName();

                QueryRecordSet qrs = new QueryRecordSet(
                    entry.getKey(),
                    KeyType.QUERY,
                    table.getNewGenIdentifier(),
                    layerName,
                    resultDesc,
                    cursorEntry.getKey().getContainer().getConfig4(),
                    cursorEntry.getKey().findEsriOptions()
                );
                // Applying NEW and then marking everything selected makes the record set's
                // selected features exactly the rows the cursor returned.
                qrs.applySelection(Selection_Type_List.NEW, cursor);
                qrs.setAllSelected(true);

                Set<ClientRecordSet> selectedFeatures = qrs.getSelectedFeatures();
                // The total includes empty layers (they add zero). It is checked after the loop to
                // decide whether result-limit messages should be cleared.
                totalQueryFeatures += selectedFeatures.size();

                if (CollectionUtils.isNotEmpty(selectedFeatures)) {
                    // The layer id is taken before any of its features, so a layer always numbers
                    // lower than its own features.
                    idTool++;

                    // groupByLayer only kept query descriptions that have an identify external
                    // app, so extApp is expected to be non-null here.
                    ExternalAppBase<?, RESULTFIELD_Config> extApp = findIdentifyLayer(resultDesc);
                    CT_LAYER_Client clientLayer = createLayerClient(extApp, idTool);

                    // Mobile mode yields one feature entry per selected record, each with a URL
                    // built for that record alone. Popup mode yields a single entry whose URL
                    // covers all selected records. If neither is enabled, the layer is sent with
                    // no features.
                    if (extApp.isMobileEnabled()) {
                        for (ClientRecordSet selectedFeature : selectedFeatures) {
                            idTool++;
                            CT_FEATURE_Client clientFeature = createFeatureClient(
                                idTool,
                                selectedFeature.getFormattedValue(),
                                resolveLayerUrl(resultDesc, extApp, Collections.singleton(selectedFeature))
                            );
                            clientLayer.getCT_FEATURES().add(clientFeature);
                        }
                    } else if (extApp.isPopupEnabled()) {
                        idTool++;
                        CT_FEATURE_Client clientFeature = createFeatureClient(idTool, extApp.getLabel(), resolveLayerUrl(resultDesc, extApp, selectedFeatures));
                        clientLayer.getCT_FEATURES().add(clientFeature);
                    }

                    clientResp.getCT_LAYERS().add(clientLayer);
                }
            }
            // Only when something was actually found are the "too many features/data" status codes
            // cleared, so the client does not see a limit warning next to results. Other status
            // codes are left as they are.
            if (totalQueryFeatures > 0) {
                StatusTracker st = StatusTracker.getInstanceFromSession();
                ErrorCode errorCode = st.getCode();

                if (CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND.equals(errorCode) || CLIENT_ERROR_CODE.TOO_MANY_DATA_FOUND.equals(errorCode)) {
                    st.clearUserMessage();
                }
            }
        }
        return clientResp;
    }

    /**
     * Resolve URL which will be assigned to the {@code FEATURE} objects in the client response.
     *
     * @param queryResult the respective queryresult element, which is used for resolving the layer URL.
     * @param extApp      externalapps configuration.
     * @param features    the selected features for which to create the URL.
     * @return result URL (if available, may be empty) to assign to the layer.
     */
    private static String resolveLayerUrl(AbstractQueryResult queryResult, ExternalAppBase<?, RESULTFIELD_Config> extApp, Set<ClientRecordSet> features) {
        // The empty string is the fallback when the external app builds no URL.
        String url = "";
        Url urlObj = extApp.createRequest(queryResult, features);
        // applyUrlOptions runs before the null check, so it receives urlObj even when it is null.
        applyUrlOptions(extApp, urlObj);

        if (urlObj != null) {
            url = urlObj.toUrlString();
        }

        return url;
    }

    /**
     * Create a {@code LAYER} structure for the client response.
     *
     * @param extApp the external app responsible for the client response object.
     * @param idTool the running index (used for uniquely identifying layers).
     * @return the {@code LAYER} instance obtained from the specified {@code extApp}.
     */
    private static CT_LAYER_Client createLayerClient(ExternalAppBase<?, RESULTFIELD_Config> extApp, int idTool) {
        CT_LAYER_Client clientLayer = new CT_LAYER_Client();
        clientLayer.setPopupwidth(extApp.getPopupWidth());
        clientLayer.setPopupheight(extApp.getPopupHeight());
        clientLayer.setMethod(extApp.getCallMethod().value());
        clientLayer.setTitle(extApp.getLabel());
        clientLayer.setDisplay_Mode(extApp.getDisplayMode().getLabel());
        clientLayer.setPopup_Options(extApp.getTarget());
        clientLayer.setProvide_Usercontext(extApp.isMovable());
        clientLayer.setTarget_Out(extApp.getUrl());
        // The id is sent as text even though it comes from the shared running counter.
        clientLayer.setId_Ct(String.valueOf(idTool));
        return clientLayer;
    }

    /**
     * Create a {@code FEATURE} client object (which contains identify information for a specific feature).
     *
     * @param idTool the index of the feature (used for uniquely identifying features).
     * @param title  the title (label) of the feature.
     * @param url    the link associated with the feature.
     * @return the {@code FEATURE} instance built from the specified values.
     */
    private static CT_FEATURE_Client createFeatureClient(int idTool, String title, String url) {
        CT_FEATURE_Client clientFeature = new CT_FEATURE_Client();
        clientFeature.setTitle(title);
        clientFeature.setUrl(url);
        clientFeature.setId_Ct(String.valueOf(idTool));
        return clientFeature;
    }

    /**
     * Retrieve all externalapps (layer-based configuration) from the specified tool configuration.
     * Externalapps retrieved from this method are only those which are identify enabled, lie within the current scale range
     * and are of the specified externalapp subtype.
     *
     * @param tool the tool from which to retrieve the externalapps (layers).
     * @return a map of service sources to the query descriptions fulfilling the aforementioned criteria.
     */
    private Map<ServiceSource<?>, List<QueryDescQueryResults>> queryLayersForTool(Tool_Web_Integration_Customtool_ tool) {
        // Only layers the current user may IDENTIFY are candidates. getCurrentUserOrThrow fails
        // the request when no user is bound to the session.
        Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> lookup = matchQueryResultsToLayers(
            getToolQueryResults(tool),
            SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.IDENTIFY)
        );

        // An empty match here is treated as a configuration or permission error and thrown. An
        // empty result after the scale filter, by contrast, only sets a user message.
        if (lookup.isEmpty()) {
            throw ThrowableUtil.create("none of the configured layers in the tool could be matched to identifiable layers", null);
        }

        UserTocSession toc = getTocService().getSession();
        DisplayManager display = DisplayManager.getInstance();
        lookup = filterByScale(lookup, toc, display);

        if (lookup.isEmpty()) {
            // ALL_LAYERS_EXCLUDED tells the client why no identify result follows.
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ALL_LAYERS_EXCLUDED);
            return Collections.emptyMap();
        }

        return groupByLayer(lookup);
    }

    /**
     * Retrieve the list of queryresults from the tool configuration.
     *
     * @param tool the tool from which to retrieve the query result configuration elements.
     * @return the list retrieved from the specified {@code tool}.
     */
    private static List<QUERYRESULT_Config> getToolQueryResults(Tool_Web_Integration_Customtool_ tool) {
        CUSTOMTOOL_LEVEL_IDENTIFY_Config identifyLevel = tool.getCUSTOMTOOL_LEVEL_IDENTIFY();
        if (identifyLevel == null) {
            throw ThrowableUtil.create("no CUSTOMTOOL_LEVEL_IDENTIFY_Config found on tool (" + tool.getId_Tool_Base() + ")", null);
        }

        List<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config> list = identifyLevel.getCUSTOMTOOL_IDENTIFY_QUERYRESULTS();
        // A missing list is not handled; only an empty one gets this specific message.
        if (list.isEmpty()) {
            throw ThrowableUtil.create("no referred queryresults in CUSTOMTOOL_LEVEL_IDENTIFY_Config (0)", null);
        }

        List<QUERYRESULT_Config> extracted = extractQueryResults(list);
        // Each query result must both be restricted to the custom tool and carry a parameterized
        // or hyperlink external app, otherwise it is dropped.
        if (extracted.isEmpty()) {
            throw ThrowableUtil.create("all queryresults were excluded due to invalid restrictions or invalid extapps", null);
        }

        return extracted;
    }

    /**
     * Group the query descriptions by their service source.
     * Only query descriptions for which an identify external app is available are kept.
     *
     * @param lookup the valid lookup map of query result - user layer pairs.
     * @return the query descriptions grouped by service source.
     */
    private static Map<ServiceSource<?>, List<QueryDescQueryResults>> groupByLayer(Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> lookup) {
        Map<ServiceSource<?>, List<QueryDescQueryResults>> groupMap = new HashMap<>();

        for (Map.Entry<QUERYRESULT_Config, ConfiguredQueryLayer<?>> entry : lookup.entrySet()) {
            ConfiguredQueryLayer<?> userLayer = entry.getValue();
            ServiceSource<?> source = userLayer.getSource();
            QueryDescQueryResults queryResults = createQueryResultEntry(userLayer, entry.getKey());

            // A query result whose external apps resolve to neither a hyperlink nor a
            // parameterized app is dropped here, so it never reaches buildIdentifyResponse.
            ExternalAppBase<?, RESULTFIELD_Config> extApp = findIdentifyLayer(queryResults.getResultFieldsQuery());
            if (extApp != null) {
                groupMap.computeIfAbsent(source, new Function<ServiceSource<?>, List<QueryDescQueryResults>>() {
                    @Override
                    public List<QueryDescQueryResults> apply(ServiceSource<?> owner) {
                        return new ArrayList<>();
                    }
                }).add(queryResults);
            }
        }

        return groupMap;
    }

    /**
     * Filter the query table by layer scale. Only layers visible in the current scale are kept.
     *
     * @param queryTable the query layer lookup map.
     * @param toc        the current UserTocSession instance.
     * @param display    the current DisplayManager instance.
     * @return the filtered lookup map.
     */
    private static Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> filterByScale(
        Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> queryTable,
        UserTocSession toc,
        DisplayManager display
    ) {
        // Collectors.toMap is safe here because the keys are already unique in the source map.
        return queryTable.entrySet().stream()
            .filter(entry -> toc.isVisible(
                entry.getValue().getSource(), entry.getValue().getLayerObject(), display.getCurrentCenter().getScale()
            )).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Match query result configuration objects and their user layer counterparts.
     *
     * @param queryResults the list of query results obtained from the tool config.
     * @param allUserLayers the user layers the current user may identify.
     * @return a map of query result - user layer pairs.
     */
    private static Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> matchQueryResultsToLayers(
        List<QUERYRESULT_Config> queryResults,
        List<UserQueryLayer> allUserLayers
    ) {
        Map<QUERYRESULT_Config, ConfiguredQueryLayer<?>> lookup = new HashMap<>();
        for (QUERYRESULT_Config qr : queryResults) {
            // This assumes the query result sits three parent levels below its LAYER_Config. Any
            // other nesting fails the cast.
            LAYER_Config layer = (LAYER_Config) qr.getParent().getParent().getParent();
            for (UserQueryLayer userLayer : allUserLayers) {
                // If several user layers share the same config, the last one in the list wins,
                // because put overwrites the earlier match.
                if (userLayer.getConfig4() != null && userLayer.getConfig4().equals(layer)) {
                    lookup.put(qr, (ConfiguredQueryLayer<?>) userLayer);
                }
            }
        }
        return lookup;
    }

    /**
     * Extract query results from a list {@link QUERYRESULT_Config} is referred by a {@link CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config},
     * which contains a valid externalapps attachment (where externalapps can be either {@link EXTERNALAPP_PARAMETERIZED_Config} or
     * {@link EXTERNALAPP_HYPERLINK_Config}).
     * <p>
     * Note: clientside externalapps are completely irrelevant here.
     *
     * @param rawList the raw (unprocessed) query result list (obtained from the config).
     * @return the query results fulfilling the aforementioned criteria.
     */
    private static List<QUERYRESULT_Config> extractQueryResults(List<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config> rawList) {
        List<QUERYRESULT_Config> result = new ArrayList<>();
        for (CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config queryResult : rawList) {
            QUERYRESULT_Config queryResultConfig = (QUERYRESULT_Config) queryResult.getRef_Queryresult();
            if (isRestrictedForCustomTool(queryResultConfig) && hasExternalApps(queryResultConfig)) {
                result.add(queryResultConfig);
            }
        }
        return result;
    }

    /**
     * Check whether a query result has a valid parameterized or hyperlink external app attachment.
     *
     * @param queryResultConfig the query result configuration to check.
     * @return {@code true} if a valid externalapp could be found, {@code false} otherwise.
     */
    private static boolean hasExternalApps(QUERYRESULT_Config queryResultConfig) {
        EXTERNALAPPS_Config externalApps = queryResultConfig.getEXTERNALAPPS();
        if (externalApps != null && !externalApps.getExternalApps().isEmpty()) {
            return externalApps.getExternalApps().stream()
                .anyMatch(
                    extApp -> extApp instanceof EXTERNALAPP_PARAMETERIZED_Config || extApp instanceof EXTERNALAPP_HYPERLINK_Config
                );
        }
        return false;
    }

    /**
     * Determine whether the specified queryresult is restricted (or allowed) for use in the custom tool module.
     *
     * @param queryResultConfig the query result configuration element (to check).
     * @return {@code true} if it is being restricted, {@code false} otherwise.
     */
    private static boolean isRestrictedForCustomTool(
        QUERYRESULT_Config queryResultConfig
    ) {
        // The null check is redundant with the identity comparison, but it keeps the intent
        // explicit.
        return queryResultConfig.getRestricted_For() != null &&
               queryResultConfig.getRestricted_For() == Queryresult_Restriction_Type_List.CUSTOM___TOOL;
    }

    /**
     * Apply URL options such as language and client parameters.
     *
     * @param externalApp the externalapp configuration element, from which
     *                    the URL options are retrieved.
     * @param url         the URL object, for which to append the URL options.
     */
    private static void applyUrlOptions(ExternalAppBase<?, RESULTFIELD_Config> externalApp, Url url) {
        if (externalApp.isAddLanguageParam()) {
            UrlFactory.addLanguage(url);
        }
        if (externalApp.isAddClientParam()) {
            UrlFactory.addClient(url);
        }
    }

    // Builds the identify query description for a configured layer and its query result.
    private static QueryDescQueryResults createQueryResultEntry(ConfiguredQueryLayer<?> configuredQueryLayer, QUERYRESULT_Config qrConfig) {
        return new QueryDescQueryResults(configuredQueryLayer, qrConfig, DisplayTarget.IDENTIFY);
    }

    // Hyperlink external apps take precedence over parameterized ones.
    @SuppressWarnings("unchecked")
    private static ExternalAppBase<?, RESULTFIELD_Config> findIdentifyLayer(AbstractQueryResult queryResult) {
        // The cached external apps are keyed by the query result object.
        List<ExternalAppBase<?, RESULTFIELD_Config>> externalApps = ProjectSession.getCurrent().getAuthorizedResultFields(queryResult);

        for (ExternalAppBase<?, RESULTFIELD_Config> obj : externalApps) {
            if (obj instanceof ExternalappHyperlink) {
                return obj;
            }
        }

        for (ExternalAppBase<?, RESULTFIELD_Config> externalApp : externalApps) {
            if (externalApp instanceof ExternalappParameterized) {
                return externalApp;
            }
        }

        // A null return means no identify-capable external app. groupByLayer relies on this to
        // exclude the entry.
        return null;
    }

    @Override
    public void process(Request wocRequest, RES_Client response) {
        handleIdentify((GET_CUSTOMTOOL_IDENTIFY_Client) wocRequest, response);
    }

}
