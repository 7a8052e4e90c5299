/*
 * Handles a request that spatially selects features on the layer configured for a custom tool and
 * returns the values of one configured field to the client, joined with semicolons. handleResults
 * finds the enabled tool by id and reads its settings through the type-dispatching helpers, which
 * accept only Tool_Web_Integration_Customtool_ and Tool_Baral_ and throw for any other tool class.
 * It parses the request geometry in the primary spatial reference and passes it to
 * queryFieldValues, which runs the query. When the tool's call mode maps to HTTP, it also builds a
 * URL from the tool's external URL that carries the joined values and the current language code.
 * Each missing input or configuration element raises an exception instead of a partial response.
 */
package com.tormerel.functions.controller.customcall;

import com.tormerel.comm.beans.wocomm_cs.CUSTOMTOOL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOMTOOL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_ADVANCED_Config;
import com.tormerel.core.config.project.Custom_Tool_Callmode_List;
import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.externalapp.CallMode;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui.toolconfig.ToolWebIntegrationMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Corresponds to a special request type where features from a given layer need to be retrieved
 * and sent to an external program, via means of a text value.
 *
 */
public class CustomToolResults extends AbstractRequestHandler {

    private static final long serialVersionUID = 554392281613125089L;

    /**
     * Returns whatever the tool holds, which may be null; handleResults turns a null into a "no
     * CUSTOMTOOL_LEVEL_ADVANCED_Config" exception.
     */
    private static CUSTOMTOOL_LEVEL_ADVANCED_Config getAdvancedConfig(Tool_Base tool) {
        if (tool instanceof Tool_Web_Integration_Customtool_) {
            return ((Tool_Web_Integration_Customtool_) tool).getCUSTOMTOOL_LEVEL_ADVANCED();
        } else if (tool instanceof Tool_Baral_) {
            return ((Tool_Baral_) tool).getCUSTOMTOOL_LEVEL_ADVANCED();
        } else {
            throw ThrowableUtil.create("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" +
                tool.getClass().getSimpleName() + ")", null);
        }
    }

    /**
     * May return null; handleResults checks for null only when the call mode is HTTP, where null
     * is an error.
     */
    private static String getExternalUrl(Tool_Base tool) {
        if (tool instanceof Tool_Web_Integration_Customtool_) {
            return ((Tool_Web_Integration_Customtool_) tool).getExternappurl_Communication();
        } else if (tool instanceof Tool_Baral_) {
            return ((Tool_Baral_) tool).getExternappurl_Communication();
        } else {
            throw ThrowableUtil.create("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" +
                tool.getClass().getSimpleName() + ")", null);
        }
    }

    /**
     * The result is mapped through CallMode.fromConfig, and only CallMode.HTTP changes the
     * response.
     */
    private static Custom_Tool_Callmode_List getCallMode(Tool_Base tool) {
        if (tool instanceof Tool_Web_Integration_Customtool_) {
            return ((Tool_Web_Integration_Customtool_) tool).getTool_Callmode();
        } else if (tool instanceof Tool_Baral_) {
            return ((Tool_Baral_) tool).getTool_Callmode();
        } else {
            throw ThrowableUtil.create("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" +
                tool.getClass().getSimpleName() + ")", null);
        }
    }

    /**
     * Used only to build the error message for a missing external URL, so the two tool types
     * identify themselves differently there: an escaped name or the tool id.
     */
    private static String getToolName(Tool_Base tool) {
        if (tool instanceof Tool_Web_Integration_Customtool_) {
            return TextUtil2.escape(((Tool_Web_Integration_Customtool_) tool).getCustom_Tool_Name());
        } else if (tool instanceof Tool_Baral_) {
            return String.valueOf(((Tool_Baral_) tool).getId_Tool_Base());
        } else {
            throw ThrowableUtil.create("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" +
                tool.getClass().getSimpleName() + ")", null);
        }
    }

    public void handleResults(GET_CUSTOMTOOL_RESULTS_Client request, RES_Client response) {
        // The scan covers every enabled Tool_Base subtype, so an id can match a tool that the
        // helpers above then reject.
        Tool_Base[] tools = ProjectSession.getCurrent().getProject().getEnabledParameters(Tool_Base.class);

        String toolId = request.getId_Tool();
        if (toolId != null) {
            Tool_Base toolUniqueId = null;
            // The first tool with a matching id wins; later tools with the same id are never
            // considered.
            for (Tool_Base tool : tools) {
                if (tool.getId_Tool_Base().equals(toolId)) {
                    toolUniqueId = tool;
                    break;
                }
            }

            if (toolUniqueId != null) {
                // Throws here if the matched tool is neither of the two supported classes, before
                // any request checks run.
                CUSTOMTOOL_LEVEL_ADVANCED_Config advanced = getAdvancedConfig(toolUniqueId);
                if (advanced != null) {
                    // Both the selection and its geometry must be present; otherwise the else
                    // branch throws.
                    if (request.getSELECTION() != null && request.getSELECTION().getGEOMETRY() != null) {
                        ISpatialReference sr = MapServiceContext.getCurrent().getPrimarySpatialReference();
                        IPointColl geometry = PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), sr, RestContext.getInstance());

                        // The one layer mapping drives both the service lookup and the layer and
                        // field resolution inside queryFieldValues.
                        LayerMapping layerMapping = LayerMappingFactory.createMapping(advanced);
                        ServiceSource<?> source = MapServiceLookup.fromProjectConfig(layerMapping);
                        String searchField = advanced.getExternappsearchfield();
                        String externalAppKey = advanced.getExternappkey();

                        // Null when the query finds no features; the loop is then skipped and
                        // Values becomes an empty string.
                        List<String> foundFids = queryFieldValues(source, layerMapping, searchField, geometry);
                        StringBuilder concatFids = new StringBuilder();
                        if (foundFids != null) {
                            for (String fid : foundFids) {
                                // The separator goes only before the second and later values, so
                                // ["12", "7", "12"] gives "12;7;12"; duplicates and order are
                                // kept.
                                if (concatFids.length() > 0) {
                                    concatFids.append(";");
                                }
                                concatFids.append(fid);
                            }
                        }

                        CUSTOMTOOL_RESULTS_Client clientResults = new CUSTOMTOOL_RESULTS_Client();
                        clientResults.setExtern_Appkey(externalAppKey);
                        clientResults.setId_Tool(toolId);
                        clientResults.setValues(concatFids.toString());
                        // Echoes the request's own geometry back, not the parsed point collection.
                        clientResults.setGeometry(request.getSELECTION().getGEOMETRY().getGeometry());

                        // For any call mode other than HTTP the URL field is left unset and the
                        // client gets only key, tool id, values and geometry.
                        if (CallMode.fromConfig(getCallMode(toolUniqueId)) == CallMode.HTTP) {
                            String externalURL = getExternalUrl(toolUniqueId);
                            if (externalURL != null) {
                                Url url = UrlFactory.INSTANCE.parseUrl(externalURL);
                                // The parameter name is the configured external app key and its
                                // value is the whole joined string, e.g. key=12;7.
                                url.addParam(externalAppKey, concatFids.toString());
                                url.addParam(PARAM.language.name(), Language.getCurrent().getCode());
                                clientResults.setUrl(url.toUrlString());
                            } else {
                                throw ThrowableUtil.create(
                                    "a custom tool (" +
                                    toolUniqueId.getId_Tool_Base() +
                                    "/" +
                                    getToolName(toolUniqueId) +
                                    ") configured for call mode HTTP needs to have externappurl_communication configured as well",
                                    null
                                );
                            }
                        }

                        // Set only after every check has passed, so a thrown exception leaves the
                        // response without custom tool results.
                        response.setCUSTOMTOOL_RESULTS(clientResults);
                    } else {
                        throw ThrowableUtil.create("no geometry specified in client request", null);
                    }
                } else {
                    throw ThrowableUtil.create("no CUSTOMTOOL_LEVEL_ADVANCED_Config found on tool (" + toolId + ")", null);
                }
            } else {
                throw ThrowableUtil.create("specified id_tool (" + toolId + ") could not be matched to a custom tool configuration", null);
            }
        } else {
            throw ThrowableUtil.create("no id_tool specified in client request", null);
        }
    }

    /**
     * Query the values belonging to a particular search field.
     *
     * @param source      the service source obtained from the layer mapping object.
     * @param layerMapping mapping object pointing to a layer configuration object.
     * @param searchField the field for which to receive the values from.
     * @param geometry    the spatial selection geometry.
     * @return the resulting values of the search field, or {@code null} if nothing was found.
     */
    private static <T extends ServiceType> List<String> queryFieldValues(
        ServiceSource<T> source,
        LayerMapping layerMapping,
        String searchField,
        IPointColl geometry
    ) {
        // The source must resolve to a service that supports feature queries; a display-only
        // service throws.
        GeoService mapService = ServiceDispatcher.INSTANCE.getService(source);
        if (!(mapService instanceof ServiceQueries)) {
            throw ThrowableUtil.create("trying to get a feature layer from a non feature enabled mapService", null);
        }

        ServiceQueries queries = (ServiceQueries) mapService;
        // The layer is resolved through the service's version handling and cast to MapLayer, and
        // the search field must exist on it, otherwise the exception names both field and layer.
        MapLayer mapLayer = (MapLayer) queries.applyVersion(layerMapping);
        LayerField layerField = mapLayer.getColumn(searchField);
        if (layerField == null) {
            throw ThrowableUtil.create("cannot resolve field (" + searchField + ") on layer (" + mapLayer.getName() + ")", null);
        }

        // The description targets DisplayTarget.RESULTS with only the search field, so each
        // returned row is read for that one column.
        UserQueryLayer displayLayer = ToolWebIntegrationMapper.findDisplayableQuery(layerMapping);
        QueryDescQueryResults queryDescResults = new QueryDescQueryResults(displayLayer, false, DisplayTarget.RESULTS, layerField);
        SpatialQuery query = AAQuery.ofSingle(queryDescResults);

        query.setSelectionGeometry(geometry);

        //get results
        Map<QueryDescQueryResults, Cursor> result = queries.queryFeatures(query);
        // The cursor is looked up with the same description object that went into the query, so
        // the service must key its result map by that instance.
        Cursor cursor = result.get(queryDescResults);
        List<String> resultValues = new ArrayList<>();

        // An empty cursor yields null rather than an empty list. Otherwise reset followed by
        // do/while reads the current row before advancing, so the first row is included;
        // String.valueOf turns a null field value into "null".
        if (!cursor.isEmpty2()) {
            cursor.reset();
            do {
                resultValues.add(String.valueOf(cursor.getCurrent().getValue(layerField)));
            } while (cursor.next2());
        } else {
            resultValues = null;
        }

        return resultValues;
    }

    @Override
    public void process(Request wocRequest, RES_Client response) {
        // The request is cast without a check, so this handler must only be dispatched
        // GET_CUSTOMTOOL_RESULTS_Client requests.
        handleResults((GET_CUSTOMTOOL_RESULTS_Client) wocRequest, response);
    }

}
