/*
 * Splits a pipe-separated client query string into name=value pairs, groups them into one
 * parameter list per request_id, and passes each list to RequestBuilder.buildRequest to fill the
 * request list of a SYN_CS_Client. A session_id pair is taken out of the stream and stored once on
 * the client object instead of in any request. The class also keeps the wire names of request
 * parameters as string constants. It has helpers that marshal a client or a single request to XML
 * through one shared XmlBinder and that debug-log a request. Every member is static and the
 * constructor is private, so the class is used only through its static methods.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Parses the incoming client query strings in terms of
 * {@link SYN_CS_Client}, {@link Request} and related bean classes.
 */
public class ClientRequestParser {
    /**
     * Request id given to the implicit request that collects pairs appearing before any request_id
     * pair in the query string.
     */
    private static final String defaultRequestId = "1";
    private static final Logger logger = Logs.CLIENT;
    /**
     * Built once at class load for the wocomm_cs bean package and shared by toXml, requestToXml
     * and logRequest.
     */
    private static final XmlBinder xmlContext = new XmlBinder(null, "com.tormerel.comm.beans.wocomm_cs");

    /* *********************************
     * BEGIN internal parameter names
     **********************************/

    protected static final String requestId = "request_id";
    /**
     * parseQuery does not add this pair to a request; its value becomes the client's session id.
     */
    public static final String sessionId = "session_id";
    protected static final String serverAction = "serveraction";
    protected static final String id = "id";
    protected static final String name = "name";

    protected static final String idMapservice = "id_mapservice";
    protected static final String idMetainfo = "id_metainfo";
    protected static final String idProfile = "id_profile";
    protected static final String idQueryresult = "id_queryresult";
    protected static final String idQueryresultSrc = "id_queryresult_src";
    protected static final String idQueryresultDst = "id_queryresult_dst";
    public  static final String idRepmodel = "id_repmodel";
    protected static final String idBasemapModel = "id_basemap_model";
    public  static final String idReport = "id_report";
    protected static final String idSwitchDestination = "id_switch_destination";
    public  static final String idProjection = "id_projection";
    protected static final String idTargetProjections = "id_target_projections";
    protected static final String idFilter = "id_filter";
    protected static final String idDomainvalue = "id_domainvalue";
    public  static final String idTool = "id_tool";
    protected static final String idStyle = "id_style";
    protected static final String idStateResolve = "id_state_resolve";

    // parameter ids
    public static final String dynfieldId = "dynfield_id";
    public static final String netdefId = "netdef_id";
    public static final String analysisId = "analysis_id";
    public static final String printpageId = "printpage_id";

    // client geometry
    public static final String indexGeometry = "index_geometry";

    public static final String indexSeamless = "index_seamless";
    public static final String overviewBorderColor = "overview_border_color";
    public static final String profileId = "profile_id";
    public static final String queryId = "query_id";
    protected static final String autoSubmit = "auto_submit";
    public static final String recordsetId = "recordset_id";
    protected static final String targetQueryresultId = "target_queryresult_id";
    protected static final String currentExtent = "currentextent";

    public static final String queryresultId = "queryresult_id";
    protected static final String extappId = "extapp_id";
    protected static final String serviceId = "service_id";
    protected static final String typeId = "type_id";
    protected static final String relateId = "relate_id";
    public static final String featureIdParam = "featureid";
    public static final String layerId = "layerid";
    public static final String fieldId = "fieldid";
    public static final String featureidMerge = "featureid_merge";
    public static final String copyfromLayerId = "copyfrom_layerid";
    public static final String neighbourLayerId = "neighbour_layerid";
    public static final String maxDistance = "max_distance";
    public static final String resultCount = "result_count";
    protected static final String active = "active";

    protected static final String agsServiceName = "ags_service_name";
    protected static final String agsServiceSourceUrl = "ags_service_source_url";
    protected static final String layersInvisible = "layers_invisible";
    protected static final String synBetween = "syn_between";

    protected static final String bufferDistance = "bufferdistance";
    protected static final String clearAll = "clear_all";
    protected static final String clientProfile = "client_profile";

    protected static final String dynamic = "dynamic";

    public static final String dynfieldValue = "dynfield_value";

    protected static final String expanded = "expanded";
    public static final String exportOutput = "exportoutput";

    public static final String fidset = "fidset";
    protected static final String forceUpdate = "force_update";
    public static final String forceSyncentroid = "force_syncentroid";

    public  static final String geometry = "geometry";
    public  static final String geometryType = "geometry_type";
    public  static final String latlon = "latlon";
    public  static final String getValues = "get_values";
    protected static final String heightPx = "height_px";
    protected static final String heightPxVisible = "height_px_visible";
    protected static final String widthPxVisible = "width_px_visible";
    protected static final String offsetXPxVisible = "offset_x_px_visible";
    protected static final String offsetYPxVisible = "offset_y_px_visible";

    public static final String hiresOptionChecked = "hires_option_checked";

    public static final String legend = "legend";
    public static final String dynamicLegend = "dynamic_legend";


    public static final String minimalLegend = "minimal_legend";

    protected static final String isAsc = "is_asc";

    public static final String keyname = "keyname";
    public static final String keyvalue = "keyvalue";
    protected static final String maptipIndex = "maptip_index";
    protected static final String metadataShortinfo = "metadata_shortinfo";
    protected static final String metadataTarget = "metadata_target";

    protected static final String multilayerSelect = "multilayer_select";
    protected static final String ismultilayer = "ismultilayer";
    protected static final String isFts = "is_fts";
    protected static final String synNegate = "syn_negate";

    public static final String pParam = "p";

    public static final String plotRotation = "plot_rotation";

    public static final String printOutput = "printoutput";
    public static final String extractOutput = "extractoutput";
    protected static final String query = "query";
    public static final String scale = "scale";
    protected static final String rotation = "rotation";
    protected static final String overlap = "overlap";

    protected static final String centerpointsX = "centerpoints_x";
    protected static final String centerpointsY = "centerpoints_y";
    protected static final String centerpointsRotation = "centerpoints_rotation";

    protected static final String searchTerm = "search_term";
    protected static final String showBuffer = "show_buffer";
    protected static final String sortColumn = "sort_column";
    protected static final String selectionType = "selection_type";
    protected static final String spatialRel = "spatial_rel";
    protected static final String timeout = "timeout";
    protected static final String transparency = "transparency";
    protected static final String transparentBackground = "transparent_background";
    public static final String type = "type";


    protected static final String useCurrentExtent = "use_current_extent";
    protected static final String widthPx = "width_px";
    protected static final String wmsServiceName = "wms_service_name";
    protected static final String wmsServiceSourceUrl = "wms_service_source_url";
    protected static final String visibility = "visibility";

    public static final String xParam = "x";
    protected static final String xIndex = "x_index";

    protected static final String xmax = "xmax";
    protected static final String xmin = "xmin";
    public static final String yParam = "y";
    protected static final String yIndex = "y_index";
    protected static final String ymax = "ymax";
    protected static final String ymin = "ymin";

    protected static final String status = "status";
    protected static final String debugOn = "debug_on";

    public static final String uploadName = "upload_name";
    public static final String extractName = "extract_name";

    protected static final String column = "column";
    protected static final String value = "value";
    protected static final String separator = "separator";

    protected static final String xField = "x_field";
    protected static final String yField = "y_field";

    protected static final String username = "username";
    protected static final String url = "url";

    // user
    protected static final String user = "user";

    protected static final String password = "password";

    protected static final String newValue = "new";
    protected static final String oldValue = "old";
    protected static final String function = "function";
    protected static final String operator = "operator";
    protected static final String select = "select";

    public static final String documentDisplay = "document_display";

    // map history
    protected static final String resolution = "resolution";

    // hyperlinks
    protected static final String returnkey = "returnkey";

    // measure
    protected static final String mFrom = "m_from";
    protected static final String mTo = "m_to";
    protected static final String mSegmentation = "m_segmentation";

    protected static final String handlerId = "handler_id";

    // map
    protected static final String lat = "lat";
    protected static final String lon = "lon";

    // raster georeferencing
    protected static final String geoTf = "geo_tf";

    // filter records
    protected static final String filter = "filter";
    protected static final String queryFiltered = "query_filtered";
    protected static final String resetfilter = "resetfilter";

    protected static final String processing = "processing";

    protected static final String subindexNames = "subindex_names";
    protected static final String subindexId = "subindex_id";

    public static final String sourceLayerId = "source_layerid";
    public static final String sourceObjectId = "source_objectid";
    public static final String targetLayerId = "target_layerid";
    public static final String targetObjectId = "target_objectid";

    protected static final String stateAlias = "state_alias";

    protected static final String address = "address";

    // export common
    protected static final String useRelateFidsetAsResultKey = "isUseRelateFidsetAsResult";

    // routes
    protected static final String stops = "stops";
    protected static final String stopLabels = "stop_labels";

    protected static final String routingProfile = "routing_profile";
    protected static final String routingField = "routing_field";
    protected static final String routingValue = "routing_value";

    // tracks
    protected static final String trackviewType = "trackview_type";

    // document service
    protected static final String docServiceRequestUrl = "doc_service_request_url";
    protected static final String docServiceRequestFilterMaingroups = "doc_service_request_filter_maingroups";
    protected static final String docServicePage = "doc_service_page";
    protected static final String docServicePageSize = "doc_service_page_size";

    protected static final String clientId = "client_id";
    protected static final String userGroup = "user_group";
    protected static final String startTime = "start_time";
    protected static final String endTime = "end_time";
    protected static final String param1 = "param_1";
    protected static final String param2 = "param_2";
    protected static final String param3 = "param_3";
    protected static final String param4 = "param_4";

    // edit
    public static final String editaction = "editaction";
    public static final String editfields = "editfields";
    public static final String editvalues = "editvalues";
    public static final String editkeyfield = "editkeyfield";
    public static final String editkeyvalue = "editkeyvalue";
    public static final String editlayerid = "editlayerid";

    public static final String syndbvoid = "syndbvoid";
    public static final String nullvalue = "nullvalue";

    // highlight
    public static final String strokeColor = "stroke_color";
    public static final String strokeWidth = "stroke_width";
    public static final String strokeOpacity = "stroke_opacity";

    /**
     * The separator between the name-value pairs of the query string.
     */
    public static final String pipe = "|";
    /**
     * Stands for a literal pipe inside a name or value. parseQuery turns it back into "|" only
     * after splitting on real pipes, so "a=x&#124;y" yields name "a" and value "x|y" instead of
     * ending the pair early.
     */
    public static final String pipeEntity = "&#124;";
    public static final String pipeUrlEncoded = "%7C";
    /**
     * Compiled once and reused for every pair. None of the entity's characters are regex
     * metacharacters, so the pattern matches the entity text literally.
     */
    private static final Pattern pipeEntityPattern = Pattern.compile(ClientRequestParser.pipeEntity);

    public static final String action = "action";
    protected static final String format = "format";
    protected static final String callback = "callback";
    protected static final String metainfo = "metainfo";
    protected static final String projectinfo = "projectinfo";
    protected static final String snapProfileId = "snap_profile_id";

    protected static final String queryFtsMw = "query_fts_mw";
    protected static final String suggIdFtsMw = "suggId_fts_mw";
    protected static final String bmExtCallId = "bm_ext_call_id";
    protected static final String featureIdentifier = "feature_identifier";
    protected static final String featureIdValue = "feature_id";
    protected static final String attachmentId = "attachment_id";

    protected static final String outKeyname = "out_keyname";
    protected static final String outKeyvalue = "out_keyvalue";

    protected static final String resultsetJson = "resultset_json";

    // GP tool invoke
    protected static final String gpTool = "gp_tool";
    protected static final String gpParamName = "gp_param_name";
    protected static final String gpParamValue = "gp_param_value";
    protected static final String taskname = "taskname";

    /* *********************************
     * END internal parameter names
     **********************************/

    private ClientRequestParser() {
        // nothing to do
    }

    /**
     * A null, empty or whitespace-only string gives a fresh client with no session id and no
     * requests. Any other input is fully parsed, and malformed input ends in the exception raised
     * by parseQuery.
     */
    public static SYN_CS_Client parse(String queryString) {

        if (StringUtils.isBlank(queryString)) {
            return new SYN_CS_Client();
        }

        return parseQuery(queryString);
    }

    /**
     * The comparison ignores case, so a parameter named "Request_ID" passes a check against
     * "request_id". A mismatch throws IllegalArgumentException naming both the received and the
     * expected name.
     */
    public static void checkParamName(Parameter2 param, String expectedName) {
        if (!param.getName().equalsIgnoreCase(expectedName)) {
            throw new IllegalArgumentException(
                    String.format("Malformed Post parameter. Received: '%s'. Expected: '%s'.", param.getName(), expectedName)
            );
        }
    }

    /**
     * Marshals through the shared binder, the same one requestToXml uses for a single request.
     */
    public static String toXml(SYN_CS_Client client) {
        return xmlContext.marshal2(client);
    }

    public static String requestToXml(Request request) {
        return xmlContext.marshal2(request);
    }

    /**
     * The XML is only built when debug is enabled on the UTIL logger, so marshalling costs nothing
     * otherwise. Output goes to that logger, not to the CLIENT logger returned by getLogger.
     */
    public static void logRequest(Request request) {
        if (Logs.UTIL.isDebugEnabled()) {
            Logs.UTIL.debug("comm_internal: " + FileUtil.LINE_SEPARATOR + requestToXml(request));
        }
    }

    /**
     * Gives package classes access to the CLIENT logger that this parser uses.
     */
    protected static Logger getLogger() {
        return logger;
    }

    /**
     * Makes one left-to-right pass over the string, with pos marking the start of the current pair
     * and pipeIndex its end. It then builds every collected parameter list in the order the lists
     * were created. Any failure on the way is rethrown wrapped, with the whole query string in the
     * message.
     */
    private static SYN_CS_Client parseQuery(String queryString) {
        try {
            // Parse the request parameters
            List<ParameterList> requests = new ArrayList<>();

            ParameterList currentRequest = null;
            int pipeIndex;
            int pos = 0;
            SYN_CS_Client synClientRequest = new SYN_CS_Client();

            // The loop stops after handling the segment that reaches the end of the string. A
            // trailing pipe in "a=1|" therefore gives one more empty segment, which is skipped,
            // before the loop ends.
            do {
                pipeIndex = queryString.indexOf(pipe, pos);
                // When no further pipe exists, the last pair runs to the end of the string.
                // Setting pipeIndex to the length is also what ends the loop.
                if (pipeIndex == -1) {
                    pipeIndex = queryString.length();
                }

                String nameValuePair = queryString.substring(pos, pipeIndex);
                // Skips the pipe itself. On the final segment pos goes one past the end, but it is
                // never read again.
                pos = pipeIndex + 1;

                // Blank segments, such as the one between "||" or after a trailing pipe, are
                // ignored rather than reported as malformed.
                if (!StringUtils.isBlank(nameValuePair)) {
                    // Only the first '=' splits the pair, so "a=b=c" gives name "a" and value
                    // "b=c", and "=x" gives an empty name.
                    final int nameValueSeparatorIndex = nameValuePair.indexOf("=");
                    if (nameValueSeparatorIndex == -1) {
                        // Thrown inside the try, so the outer catch wraps it once more with the
                        // failing query string.
                        throw new UncheckedException(
                                "Malformed client parameter."
                                        + " Missing name-value-separator '=' in name-value pair"
                                        + " '" + nameValuePair
                                        + "' when parsing the query string"
                                        + " '" + queryString + "'",
                                null,
                                LOG_ERROR_CODE.REQUEST_CAN_NOT_BE_PARSED
                        );
                    }

                    String paramName = nameValuePair.substring(0, nameValueSeparatorIndex);
                    String paramValue = nameValuePair.substring(nameValueSeparatorIndex + 1);

                    // Every request_id pair opens a new list even when the id repeats, and the
                    // pair is stored first in that list. Its name and value are not unescaped, and
                    // the name must match exactly in lower case.
                    if (paramName.equals(requestId)) {
                        currentRequest = new ParameterList();
                        currentRequest.add(new Parameter2(paramName, paramValue));
                        requests.add(currentRequest);
                    } else if (paramName.equals(sessionId)) {
                        // The first session_id wins. A later, different one is only checked by the
                        // assert, which runs only when assertions are enabled. In that case the
                        // AssertionError is caught below and wrapped like any other failure;
                        // otherwise the later value is silently ignored.
                        if (synClientRequest.getSession_Id() == null) {
                            synClientRequest.setSession_Id(paramValue);
                        } else {
                            assert (synClientRequest.getSession_Id().equals(paramValue))
                                    : ("Different session ids in the client request: " + queryString);
                        }
                    } else {
                        // Pairs that come before any request_id go into an implicit request with
                        // id "1". For example "action=x|request_id=2|y=z" yields two lists,
                        // [request_id=1, action=x] and [request_id=2, y=z].
                        if (currentRequest == null) {
                            currentRequest = new ParameterList();
                            requests.add(currentRequest);

                            currentRequest.add(new Parameter2(requestId, defaultRequestId));
                        }

                        // The pipe entity is replaced in both name and value after the split, so
                        // an escaped name can no longer collide with the request_id or session_id
                        // checks above.
                        currentRequest.add(new Parameter2(
                                        pipeEntityPattern.matcher(paramName).replaceAll(ClientRequestParser.pipe),
                                        pipeEntityPattern.matcher(paramValue).replaceAll(ClientRequestParser.pipe)
                                )
                        );
                    }
                }
            } while (pipeIndex != queryString.length());

            // build the requests
            for (ParameterList params : requests) {
                // Lists are built in creation order, so the client's request list follows the
                // order of request_id pairs in the string, with an implicit request (if any)
                // first.
                synClientRequest.getREQS().add(RequestBuilder.buildRequest(params));
            }

            return synClientRequest;

        } catch (Throwable t) {
            // Catches every Throwable, including Errors and assertion failures, and rethrows it
            // wrapped with the full query string in the message.
            throw ThrowableUtil.create("Failed to parse the request " + queryString,t);
        }
    }

    /**
     * Treats a null list the same as a list with no parameters.
     */
    public static boolean isEmpty(ParameterList parameters) {
        return (parameters == null) || parameters.isEmpty();
    }
}
