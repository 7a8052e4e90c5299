/*
 * Produces a map printout by sending a web map description to an export-web-map geoprocessing task
 * and turning the single file URL it returns into a client print result. The protected overrides
 * each supply one piece. findPrintPage and resolveResolution choose the page and its resolution.
 * createDataSet merges records from three sessions. createExportRequest computes one print center
 * and wraps it in a PlotRequest with a single output. exportEsriPrint serializes the request's map
 * view, client settings, dynamic fields, user TOC and markup to JSON, runs the task, waits if the
 * task is asynchronous, and returns the output URL, which addPrintResult places into the response.
 */
package com.tormerel.functions.controller.esriprint;

import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Datafile;
import com.tormerel.comm.beans.esri.Type_Gp_Value_String;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.Export_Imageformat_List;
import com.tormerel.comm.beans.wocomm_cs.GET_ESRI_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.timeouts.ActionTimeouts;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.ftssubindex.ToolStateManager;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.Esriprint_Output_Filetype_List;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.geoprocessing.AsyncJobRunner;
import com.tormerel.functions.controller.print.AbstractPrintController;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.FtsSession;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.client.errors.RestException;
import com.tormerel.functions.geoserver.agsrest.gp.GpServiceDefinitionFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpTaskService;
import com.tormerel.functions.geoserver.agsrest.gp.errors.ServiceUnavailableMessages;
import com.tormerel.functions.geoserver.agsrest.map.print.PrintResultUrl;
import com.tormerel.functions.geoserver.output.ExportResult;
import com.tormerel.functions.geoserver.output.OutputSpec;
import com.tormerel.functions.geoserver.output.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.esriprint.EsriPrintOptions;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.gp.GpJobResult;
import com.tormerel.functions.impl.gp.GpOutputParam;
import com.tormerel.functions.impl.imaging.MapSession;
import com.tormerel.functions.impl.plot.PlotOutput;
import com.tormerel.functions.impl.plot.PlotOutputType;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.plot.postprocessing.PostProcessor;
import com.tormerel.functions.impl.plot.request.EscapingParam;
import com.tormerel.functions.impl.plot.request.ExpressionParam;
import com.tormerel.functions.impl.plot.request.PlotRequest;
import com.tormerel.functions.impl.plot.request.PrintPageSpec;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.service.esri.print.json.webmap.WebMapBuilder;
import com.tormerel.functions.impl.service.esri.print.json.webmap.WebMapJsonWriter;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.printing.centering.CenterCalculator;
import com.tormerel.functions.printing.layout.MapExtent;
import com.tormerel.functions.printing.layout.MapView;
import com.tormerel.functions.printing.layout.PrintCenter;
import com.tormerel.functions.printing.layout.PrintItem;
import com.tormerel.functions.printing.layout.PrintablePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Binds the base controller to the Esri print client request, PlotRequest and PrintPageSpec types;
 * TocUserAware supplies getUserTocProvider, which both the request builder and the export use to
 * obtain the user TOC.
 */
public class EsriPrintExport extends AbstractPrintController<GET_ESRI_PRINT_Client, PlotRequest, PrintPageSpec>
    implements TocUserAware {

    private static final long serialVersionUID = -4642971672149993480L;

    /**
     * Keys of the parameter map handed to the task's execute; each key is paired with a string
     * value built in exportEsriPrint.
     */
    public static final String WEB_MAP_AS_JSON_KEY = "Web_Map_as_JSON";
    public static final String FORMAT_KEY = "Format";
    public static final String LAYOUT_TEMPLATE_KEY = "Layout_Template";

    /**
     * Builds the three task inputs (web map JSON, output format, layout template) and executes the
     * task. Only service-unavailable failures are translated; other REST errors pass through
     * unchanged. The result must hold exactly one output parameter, whose data-file URL becomes
     * the returned PrintResultUrl.
     */
    @Override
    protected <S extends ServiceMarker> ExportResult<?> exportEsriPrint(GET_ESRI_PRINT_Client printType, MapContext<S> mapContext, ProgressLog progress,
        Resolution resolution, PlotRequest request) {

        //1: get print tool config
        TOOL_ESRI_PRINT_Config toolConfig = GroupProjectSession.requireGroupProject().getProjectConfiguration()
            .getToolConfig(TOOL_ESRI_PRINT_Config.class);

        //2: find exportService out of all printTools
        GeoprocessingDescriptor exportWebMapDescriptor =
            GpServiceDefinitionFactory.createDescriptor(toolConfig,
                EsriPrintTask.EXPORT_WEB_MAP_TASK);

        //3: resolve the export web map task
        GpTaskService exportWebMapTask = (GpTaskService) invokeService(exportWebMapDescriptor);

        //4: build parameters
        Map parameterValueMap = new HashMap<>();

        // The JSON comes from the first output's first map view, the client scale, rotation, DPI,
        // legend and dynamic fields, the user TOC and the client markup.
        Type_Gp_Value_String webmapJson = new Type_Gp_Value_String();
        // May be null when neither the request's page nor the tool configuration has a matching
        // template; the DPI and legend helpers then skip the template rules.
        ESRI_PRINT_TEMPLATE_Config printTemplate = findTemplate(printType, toolConfig, request);
        WebMapBuilder webMapBuilder = createPrintRequest(printType, request, getUserTocProvider().copyToc(),
            printType.getMARKUP(), printTemplate);
        String webMap = new WebMapJsonWriter(webMapBuilder).toJson();
        webmapJson.setSimple(webMap);
        parameterValueMap.put(WEB_MAP_AS_JSON_KEY, webmapJson);

        Type_Gp_Value_String format = new Type_Gp_Value_String();
        // The client's output type string is passed through unchanged; addPrintResult later reads
        // the same string to pick the image type of the response.
        format.setSimple(printType.getPrintoutput());
        parameterValueMap.put(FORMAT_KEY, format);

        Type_Gp_Value_String layoutTemplate = new Type_Gp_Value_String();
        // The layout template sent to the task is the client's print page id, the same id
        // findTemplate matches against.
        layoutTemplate.setSimple(getPrintPageId(printType));
        parameterValueMap.put(LAYOUT_TEMPLATE_KEY, layoutTemplate);

        //5: execute job and observe progress
        GpJobResult jobResult;
        try {
            jobResult = exportWebMapTask.execute(parameterValueMap);
        } catch (RestException e) {

            // A null message becomes an empty string so that the unavailability check and the
            // service-name extraction always receive a string.
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }

            // Only messages recognised as service unavailable are wrapped, with the
            // PRINT_FAILED_SERVICE_NOT_AVAILABLE code and the extracted service name as detail;
            // every other RestException is rethrown as it was.
            if (ServiceUnavailableMessages.isServiceUnavailable(message)) {
                String serviceName = ServiceUnavailableMessages.extractServiceName(message);
                String subCause = String.format("Printing couldn't be executed because the service '%s' is not available.",
                                                serviceName) +
                    " :: " + "a possible reason might be that the SSL/TLS-connection fails, " +
                    "because the certificate presented by the server is not trustworthy (e.g. a self-signed certificate) :: " +
                    "in that case, please change the certificate that is used on the map server or " +
                    "manually trust the used certificate in the server performing the GP Task."
                    ;
                throw ThrowableUtil.uncheckedError(subCause, e, CLIENT_ERROR_CODE.PRINT_FAILED_SERVICE_NOT_AVAILABLE,
                    serviceName);
            } else {
                throw e;
            }
        }
        // For an asynchronous task, execute returns the submitted job rather than its outputs, so
        // the result is replaced by the one awaited within the geoprocessing time limit configured
        // for this descriptor.
        if (exportWebMapTask.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
            jobResult = AsyncJobRunner.awaitResult(exportWebMapTask, jobResult,
                ActionTimeouts.getGeoprocessingLimitMillis(exportWebMapDescriptor));
        }

        //6: return result url
        if (jobResult == null || jobResult.getResults().size() != 1) {
            // Reached when there is no result or the output count is not exactly one; zero outputs
            // and two or more outputs are both rejected here.
            throw ThrowableUtil.uncheckedError("no outputResult available", null);

        }

        // Assumes the single output is a GpOutputParam whose complex value is a data file; a
        // result of another shape fails with a ClassCastException.
        String outputUri = ((Type_Gp_Value_Datafile)
            ((GpOutputParam) jobResult.getResults().get(0)).getValue().getComplex()).getUrl();

        return new PrintResultUrl(outputUri);
    }

    /**
     * Only the first PlotOutput and its first map view feed the builder; createExportRequest puts
     * exactly one output into an insertion-ordered set, so that output is the one used.
     */
    private static WebMapBuilder createPrintRequest(GET_ESRI_PRINT_Client printclient,
        PlotRequest plotRequest, UserToc2 userToc, MARKUP_Client markup, ESRI_PRINT_TEMPLATE_Config printTemplate_Config) {

        WebMapBuilder webMapBuilder = new WebMapBuilder();

        if (plotRequest != null && !Objects.isVoid(plotRequest.getOutputs())) {
            PlotOutput plotOutput = ((PlotOutput[]) plotRequest.getOutputs().toArray(new PlotOutput[] {}))[0];

            if (!Objects.isVoid(plotOutput.getMapViews())) {
                MapView mapView1 = (MapView) plotOutput.getMapViews().get(0);
                webMapBuilder.setMapView(mapView1);
            }
        }

        // fill WebMapBuilder
        applyHiresDpi(webMapBuilder, printclient, printTemplate_Config);
        applyLegendOption(webMapBuilder, printclient, printTemplate_Config);
        webMapBuilder.setScale(Double.valueOf(printclient.getScale()));
        webMapBuilder.setRotation(printclient.getRotation());
        DYNFIELDS_Client dynfields = printclient.getDYNFIELDS();
        // A request without dynamic field values gets an empty holder, so each field lookup finds
        // nothing and falls back to the field's own resolved value.
        if (dynfields == null) {
            dynfields = new DYNFIELDS_Client();
        }

        applyDynamicFields(webMapBuilder, plotRequest, dynfields);

        webMapBuilder.setUserToc(userToc);
        webMapBuilder.setMarkup(markup);

        return webMapBuilder;
    }

    /**
     * For each dynamic field of the print page, the value is taken from the client when it sent
     * one and otherwise resolved from the request. An expression field then transforms it, and an
     * escaping field then escapes it, in that order. Three ids go to dedicated builder setters;
     * all other ids go into the builder's map, where a later field with the same id overwrites an
     * earlier one.
     */
    private static void applyDynamicFields(WebMapBuilder webMapBuilder,
        PlotRequest plotRequest, DYNFIELDS_Client dynfields) {
        PrintPageSpec printPageSpec = (PrintPageSpec) plotRequest.getPrintPage();

        for (EsriPrintOptions field : printPageSpec.getDynamicFields()) {
            String value = findDynamicFieldValue(field, dynfields);
            if (value == null && field != null) {
                value = field.resolveValue(plotRequest);
            }

            if (field instanceof ExpressionParam) {
                value = ((ExpressionParam) field).applyExpression(value);
            }
            if (field instanceof EscapingParam) {
                value = TextUtil.escapeBackslashN(value);
            }
            // A null field is stored under the literal key "<null>" instead of aborting the loop.
            String key = "<null>";
            if (field != null) {
                key = field.getId();
            }

            // Example: a field with id "title_value" and client value "Plan A" calls
            // setTitle("Plan A") and does not appear in the dynamic field map.
            if ("title_value".equals(key)) {
                webMapBuilder.setTitle(value);
            } else if ("author_value".equals(key)) {
                webMapBuilder.setAuthor(value);
            } else if ("copyright_value".equals(key)) {
                webMapBuilder.setCopyright(value);
            } else {
                webMapBuilder.getDynamicFields().put(key, value);
            }
        }
    }

    /**
     * Returns the first client entry whose id equals the field's id, with non-printable characters
     * replaced; it returns null for a null field or when nothing matches, which tells the caller
     * to resolve the value itself.
     */
    private static String findDynamicFieldValue(EsriPrintOptions field,
        DYNFIELDS_Client dynfields) {
        if (field == null) {
            return null;
        }
        for (DYNFIELD_Client dynfield : (List<DYNFIELD_Client>) (List) dynfields.getDYNFIELDS()) {
            if (dynfield.getDynfield_Id().equals(field.getId())) {
                return TextUtil.replaceNonPrintable(dynfield.getDynfield_Value());
            }
        }
        return null;
    }

    /**
     * The DPI is set only when the client checked the high-resolution option and the template
     * defines a print DPI; otherwise the builder keeps its own default.
     */
    private static void applyHiresDpi(WebMapBuilder webMapBuilder,
        GET_ESRI_PRINT_Client printclient, ESRI_PRINT_TEMPLATE_Config printTemplate_Config) {
        if (printclient.isHires_Option_Checked() && printTemplate_Config != null && printTemplate_Config.getPrintdpi() != null) {
            webMapBuilder.setDpi(printTemplate_Config.getPrintdpi().intValue());
        }
    }

    /**
     * The client's checked legend option always wins. Otherwise, when the template forbids legend
     * modification, the template's default state decides. In every other case, including a missing
     * template, the legend is off.
     */
    private static void applyLegendOption(WebMapBuilder webMapBuilder, GET_ESRI_PRINT_Client printType, ESRI_PRINT_TEMPLATE_Config printTemplate_Config) {
        boolean useLegend = false;
        // Comparing with null before unboxing keeps an absent client option from throwing; an
        // absent option is treated like unchecked.
        if (printType.isLegend_Option_Checked() != null && printType.isLegend_Option_Checked()) {
            useLegend = true;
        } else if (printTemplate_Config != null && !printTemplate_Config.isAllow_Legend_Modification()) {
            useLegend = printTemplate_Config.isModifiable_Legend_On();
        }
        webMapBuilder.setLegendEnabled(useLegend);
    }

    /**
     * Resolves whatever service the descriptor names; the caller then casts the result to
     * GpTaskService, so a descriptor resolving to another service type fails at that cast.
     */
    private static <T extends ServiceMarker> GeoprocessingService<T> invokeService(GeoprocessingDescriptor<T> descriptor) {
        return (GeoprocessingService<T>) ServiceResolver.INSTANCE.resolve(descriptor);
    }

    /**
     * Finds the print template for a print request: the template of the request's print page if it has one,
     * otherwise the configured template whose print page id matches the request.
     */
    private ESRI_PRINT_TEMPLATE_Config findTemplate(GET_ESRI_PRINT_Client printType, TOOL_ESRI_PRINT_Config toolConfig,
        PlotRequest request) {
        if (request != null && request.getPrintPage() != null && ((PrintPageSpec) request.getPrintPage()).getTemplateConfig() != null) {
            return ((PrintPageSpec) request.getPrintPage()).getTemplateConfig();
        }
        // The fallback searches the configured templates in configuration order; the first one
        // whose print page id equals the client's id wins, and null is returned when none does.
        String printpage_Id = getPrintPageId(printType);

        for (ESRI_PRINT_TEMPLATE_Config printTemplateConfig : toolConfig.getESRI_PRINT_TEMPLATES()) {
            if (printTemplateConfig.getPrintpage_Id().equals(printpage_Id)) {
                return printTemplateConfig;
            }
        }
        return null;
    }

    @Override
    protected PrintServiceType getExportType() {
        return PrintServiceType.ESRIPRINT;
    }

    /**
     * Empty when the project has no Esri print tool or the tool has no template registry;
     * otherwise the registry lookup by the client's page id must return a page, since Optional.of
     * rejects null.
     */
    @Override
    protected Optional<PrintPageSpec> findPrintPage(GET_ESRI_PRINT_Client printType) {
        ToolStateManager gc = GroupProjectSession.requireGroupProject().getPrintTool();
        if (gc.getEsriPrintTool() != null) {
            PrintTemplateRegistry templateRegistry = gc.getEsriPrintTool().getTemplateRegistry();
            if (templateRegistry != null) {
                return Optional.of(templateRegistry.lookup(getPrintPageId(printType)));
            }
        }
        return Optional.empty();
    }

    @Override
    protected String getPrintPageId(GET_ESRI_PRINT_Client printType) {
        return printType.getPrintpage_Id();
    }

    @Override
    protected String getMxdPathSrc() {
        throw UncheckedException.ni(
            "The method 'getMxdPathSRC' is not implemented for the esri-print export. "
                + "So far it never was required.");
    }

    /**
     * LOW is chosen only when the client left high resolution unchecked and the page is not
     * high-resolution by default. Unchecked with a high default, or checked in any case, yields
     * the page's high resolution.
     */
    @Override
    protected Resolution resolveResolution(GET_ESRI_PRINT_Client printType, PrintPageSpec printPageSpec) {
        if ((!printType.isHires_Option_Checked()) && (!printPageSpec.isHighResolutionDefault())) {
            return Resolution.LOW;
        }
        return printPageSpec.getHighResolution();
    }

    /**
     * Both arguments are ignored; the output spatial reference is always that of the current map
     * context.
     */
    @Override
    protected ISpatialReference getSpatialReference(GET_ESRI_PRINT_Client printType, PrintPageSpec printPageSpec) {
        return MapContext.current().getSpatialReference2();
    }

    /**
     * Combines records from the multi-layer session, the FTS session and the client's selected
     * records. The HashSet drops records that are equal across sources and does not keep their
     * order before the selection is built.
     */
    @Override
    protected SelectionContainer<DataItem<QueryResult>> createDataSet(GET_ESRI_PRINT_Client printType,
        PrintPageSpec printPageSpec) {
        SelectionContainer<DataItem<QueryResult>> multiLayer = MultiLayerSession.groupByLayer().getContainers();
        SelectionContainer<DataItem<QueryResult>> ftsLayer = FtsSession.groupByLayer().getContainers();
        SelectionContainer<DataItem> selectedRecords = ClientSessionHolder.getInstance().getAllRecords();
        Set<DataItem<QueryResult>> recordSet = new HashSet<>();
        recordSet.addAll(multiLayer.getAllRecords());
        recordSet.addAll(ftsLayer.getAllRecords());
        recordSet.addAll(selectedRecords.getAllRecords());
        return new SelectionBuilder<DataItem<QueryResult>>().addRecords(recordSet).build();
    }

    /**
     * Builds a request with exactly one ESRIPRINT output that carries the computed print centers,
     * the selection, the markup (an empty collection when the client sent none), a TOC from
     * copyToc, the spatial reference and the resolution.
     */
    @Override
    protected <S extends ServiceMarker> PlotRequest createExportRequest(GET_ESRI_PRINT_Client printType,
        PrintPageSpec print,
        SelectionContainer<DataItem<QueryResult>> selection,
        ISpatialReference outputSpatialReference,
        Resolution chosenResolution,
        LengthUnit unit, MapContext<S> image,
        ProgressLog progress) {

        //create centers
        List<PrintItem> printPositions = buildCenters(printType, print, outputSpatialReference, chosenResolution, unit);

        MARKUP_Client markupCollection =
            printType.getMARKUP() != null ? printType.getMARKUP() : new MARKUP_Client();
        Set<PlotOutput> outputSet = new LinkedHashSet<>();
        UserToc2 copy = getUserTocProvider().copyToc();

        outputSet.add(new PlotOutput(PrintServiceType.ESRIPRINT, copy,
            selection, markupCollection, PlotOutputType.ESRIPRINT, printPositions, outputSpatialReference,
            chosenResolution, progress));

        return new PlotRequest(printType, print, outputSet, null, chosenResolution, unit);
    }

    /**
     * Copies the PrintCenter list into a PrintItem list, the element type that PlotOutput takes.
     */
    private static List<PrintItem> buildCenters(GET_ESRI_PRINT_Client printType,
        PrintPageSpec print, ISpatialReference pageSpatialReference, Resolution pageResolution, LengthUnit unit) {
        List<PrintItem> printItems = new ArrayList<>();
        printItems.addAll(computeCenters(MapSession.getInstance(), print, printType, pageSpatialReference, pageResolution, unit));
        return printItems;
    }

    /**
     * Chooses a center in the display reference and reprojects it to the page reference when the
     * two are incompatible, then wraps it in a single PrintablePage sized from the page.
     */
    private static List<PrintCenter> computeCenters(
        MapSession mapSession,
        PrintPageSpec printPageSpec,
        GET_ESRI_PRINT_Client printType,
        ISpatialReference pageSpatialReference,
        Resolution pageResolution,
        LengthUnit unit) {
        MapContext<?> currentmapContext = MapContext.current();
        ISpatialReference currentSpatialReference = currentmapContext.getSpatialReference2();
        boolean spatialRefComp = SpatialReferences.isCompatible(currentSpatialReference, pageSpatialReference);

        // The page dimensions for the chosen resolution: x and y are read as Integer width and
        // height and used both to fit an extent and to size the final page.
        ICoordinate coordinate = printPageSpec.getCoordinateFor(pageResolution);

        com.tormerel.comm.geometry.pointcoll.Center centerPointDisplay;
        // Center priority: explicit client x/y with the client scale and rotation; otherwise the
        // client extent fitted to the page size at the page resolution; otherwise the session
        // extent's center, with a logged warning.
        if (printType.getX() != null && printType.getY() != null) {
            ICoordinate mapCoord =  Coordinate.xy(printType.getX(), printType.getY());
            centerPointDisplay = new com.tormerel.comm.geometry.pointcoll.Center(mapCoord, printType.getScale(),
                printType.getRotation(), currentSpatialReference);
        } else if (printType.getEXTENT() != null) {
            centerPointDisplay = CenterCalculator.toCenter(CenterCalculator.fitExtent(printType.getEXTENT(),
                currentSpatialReference,
                pageResolution,
                mapSession.getMapUnit(), ((Integer) coordinate.getX()).intValue(),
                ((Integer) coordinate.getY()).intValue()));
        } else {
            centerPointDisplay = mapSession.getMapExtent().getSessionExtent().getCenter();
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                "Neither center nor extent specified in print request, falling back to using extent from session",
                null);
        }

        // The reprojection returns a pair whose right side holds the projected point. An invalid
        // point aborts with REPROJECTION_FAILED, and a null pair leaves the center in the display
        // reference.
        if (!spatialRefComp) {
            // project the center to the output spatial reference
            Pair transformPointCollection = currentmapContext.getPrintOperations().reproject(
                centerPointDisplay,
                pageSpatialReference);
            if (null != transformPointCollection) {
                if (transformPointCollection.getRight() instanceof PointCollInvalidPoint) {
                    throw ThrowableUtil.uncheckedError("failed to reproject output center (outputSpatialReference: "
                        + pageSpatialReference + ", centerPointDisplay: " + centerPointDisplay + ")",
                        null,
                        CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                }
                // The projected coordinate replaces the old one, while the scale and rotation are
                // kept and the page spatial reference is attached.
                centerPointDisplay = new com.tormerel.comm.geometry.pointcoll.Center(
                    ((IPointCollSinglepoint) transformPointCollection.getRight()).getCoordinate(),
                    centerPointDisplay.getScale(),
                    centerPointDisplay.getRotation(),
                    pageSpatialReference);
            }
        }
        List<PrintCenter> printablePage = new ArrayList<>();
        // Without page dimensions or with an invalid center coordinate, the page instead takes
        // center, width, height, resolution and unit all from the session map extent, ignoring the
        // page values.
        if (coordinate == null || !centerPointDisplay.getCoordinate().isValid()) {
            MapExtent mapExtent = MapSession.getInstance().getMapExtent();
            printablePage.add(new PrintablePage(mapExtent.getCenter(), mapExtent.getWidth(), mapExtent.getHeight(),
                    mapExtent.getResolution(), mapExtent.getUnit()));
        } else {
            printablePage.add(new PrintablePage(centerPointDisplay,
                ((Integer) coordinate.getX()).intValue(), ((Integer) coordinate.getY()).intValue(), pageResolution, unit));
        }
        return printablePage;
    }

    @Override
    protected <S extends ServiceMarker> ExportResult<S> getOutputResult(PlotRequest plotRequest,
        OutputSpec<S> outputSpec, MapContext<S> mapContext, ProgressLog progress) {
        throw UncheckedException.ni(
            "The method 'getOutputResult' is not implemented for the esri-print export. "
                + "So far it never was required.");
    }

    @Override
    protected String getOutputName(GET_ESRI_PRINT_Client printType) {
        throw UncheckedException.ni(
            "The method 'getOutputName' is not implemented for the esri-print export. "
                + "So far it never was required.");
    }

    @Override
    protected List<PostProcessor> getPostProcessors(GET_ESRI_PRINT_Client printType, PlotRequest plotRequest) {
        //ESRIprint does not support any postProcessor
        throw UncheckedException.ni(
            "The method 'getPostProcessors' is not implemented for the esri-print export. "
                + "So far it never was required.");
    }

    /**
     * Tags the log context with the page identifier and a resolution word, for example "P1 high"
     * when the client checked high resolution. The word reflects only the client checkbox, not the
     * resolution actually chosen. The response then receives a print entry built from the output
     * type and the result URL.
     */
    @Override
    protected void addPrintResult(GET_ESRI_PRINT_Client printType, PlotRequest plotRequest,
        ExportResult<?> result, RES_Client resolution) {
        String printPageId = ((PrintPageSpec) plotRequest.getPrintPage()).getIdentifier();
        String resolutionKey = printType.isHires_Option_Checked() ? "high" : "low";
        LogContext.setDetail(LockType.RESOURCE, printPageId + " " + resolutionKey);
        resolution.setPRINT(createPrintClient(printType.getPrintoutput(), result.getUrl()));
    }

    /**
     * Maps the output type to an image format by comparing it with the enum constant names, so the
     * string must be an exact name such as "PNG_32". PNG_8 and PNG_32 both map to PNG. PNG, JPG,
     * GIF and PDF are marked displayable; EPS, SVG and SVGZ are not. An unmatched type leaves
     * format and displayable unset, while document display is always set to true.
     */
    private static PRINT_Client createPrintClient(String outputType, String uri) {
        PRINT_Client print = new PRINT_Client();
        print.setUrl(uri);
        print.setDocument_Display(true);
        if (Esriprint_Output_Filetype_List.PNG_8.name().equals(outputType)
            || Esriprint_Output_Filetype_List.PNG_32.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.PNG);
            print.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.JPG.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.JPG);
            print.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.GIF.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.GIF);
            print.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.PDF.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.PDF);
            print.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.EPS.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.EPS);
            print.setDisplayable(false);
        } else if (Esriprint_Output_Filetype_List.SVG.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.SVG);
            print.setDisplayable(false);
        } else if (Esriprint_Output_Filetype_List.SVGZ.name().equals(outputType)) {
            print.setImagefile_Output_Type(Export_Imageformat_List.SVGZ);
            print.setDisplayable(false);
        }
        return print;
    }


}
