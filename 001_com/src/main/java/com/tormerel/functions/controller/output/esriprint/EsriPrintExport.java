/*
 * Turns an esri-print request into a printed map file and a response that points to it. The typed
 * methods take GET_ESRI_PRINT_Client and EsriPrintTemplate, and the untyped OutputController
 * overrides at the end cast their arguments and forward to them. createContext computes a single
 * print region from the request coordinates, the request extent or the session extent,
 * reprojecting it when needed, and wraps it in a job with one PlotContent. buildResult later reads
 * that job's first map view and the template's print fields to build a web map JSON. It sends that
 * JSON with the format and layout template id to a geoprocessing print service, waits when the
 * service runs asynchronously, and returns the produced file URL, which writeResult puts into the
 * response together with a format-dependent display type.
 */
package com.tormerel.functions.controller.output.esriprint;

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
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.timeout.ActionTimeouts;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.layers.ToolAuthorizations;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.Esriprint_Output_Filetype_List;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.controller.geoprocessing.JobWaiter;
import com.tormerel.functions.controller.output.OutputController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.result.UrlSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.esriprint.AuthorPrintField;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;
import com.tormerel.functions.impl.esriprint.TitlePrintField;
import com.tormerel.functions.impl.output.export.ExportStep;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.ParameterValue;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.impl.webmap.export.WebMapJsonExporter;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.MapRegion;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;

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
 * Every untyped override casts its request to GET_ESRI_PRINT_Client and its job or config to the
 * esri-print types, so a request or job of any other type fails with a ClassCastException before
 * any work is done.
 */
public class EsriPrintExport extends OutputController implements UserTocServiceAccess {

    private static final long serialVersionUID = -4642971672149993480L;

    /**
     * Keys under which buildResult stores the web map JSON, the output format and the layout
     * template id in the geoprocessing parameter map.
     */
    public static final String WEB_MAP_PARAM = "Web_Map_as_JSON";
    public static final String FORMAT_PARAM = "Format";
    public static final String LAYOUT_TEMPLATE_PARAM = "Layout_Template";

    @Override
    protected ExportFormat resolveUserMessage() {
        return ExportFormat.ESRIPRINT;
    }

    /**
     * Reads the esri-print tool from the current project session's access configuration and looks
     * the template up by the request's print page id; the result is empty when the tool or its
     * layer list is absent.
     */
    protected Optional<EsriPrintTemplate> findTemplate(GET_ESRI_PRINT_Client request) {
        ToolAuthorizations auth = ProjectSession.getCurrent().getAccessConfig();

        if (auth.getEsriPrintTool() != null) {
            ServiceList<EsriPrintTemplate> services = auth.getEsriPrintTool().getLayers();
            if (services != null) {
                return Optional.of(services.findByIdentifier(getTemplateId(request)));
            }
        }
        return Optional.empty();
    }

    @Override
    protected String getTemplatePath() {
        throw UncheckedException.ni("The method 'getMxdPathSRC' is not implemented for the esri-print export. " +
                "So far it never was required.");
    }

    /**
     * Low resolution is used only when the user did not ask for hi-res and the template's scale is
     * not fixed; for example hi-res unchecked with a fixed-scale template still yields the
     * template's own resolution.
     */
    protected Resolution getResolution(GET_ESRI_PRINT_Client request, EsriPrintTemplate config) {
        if (!request.isHires_Option_Checked() && !config.isScaleFixed()) {
            return Resolution.LOW;
        }
        return config.getResolution();
    }

    /**
     * The print page id serves three purposes: template lookup, the Layout_Template parameter, and
     * the inner template config search in createPrintParams.
     */
    protected String getTemplateId(GET_ESRI_PRINT_Client request) {
        return request.getPrintpage_Id();
    }

    /**
     * Both arguments are ignored; the result is always the primary spatial reference of the
     * current map service context.
     */
    protected ISpatialReference getSpatialReference(GET_ESRI_PRINT_Client request, EsriPrintTemplate config) {
        MapServiceContext<?> context = MapServiceContext.getCurrent();
        return context.getPrimarySpatialReference();
    }

    /**
     * Joins the selections from multi-layer results, full-text search results and record sets into
     * one HashSet, so a record that appears in more than one source is kept once (by equals), and
     * the set does not keep the sources' order.
     */
    protected SelectionContainer<RecordSetView<AbstractQueryResult>> createQuery(GET_ESRI_PRINT_Client request, EsriPrintTemplate config) {
        SelectionContainer multiLayerSelection = MultiLayerRecords.getLayerResultMap().getSelection();
        SelectionContainer ftsSelection = FtsRecords.getLayerResultMap().getSelection();
        SelectionContainer recordSetSelection = RecordSetManager.getRecordSetList().getSelectionIds();
        Set<RecordSetView<AbstractQueryResult>> allRecords = new HashSet<>();
        allRecords.addAll(multiLayerSelection.getAllRecords());
        allRecords.addAll(ftsSelection.getAllRecords());
        allRecords.addAll(recordSetSelection.getAllRecords());
        SelectionContainerBuilder<RecordSetView<AbstractQueryResult>> selectionCollBuilder =
                new SelectionContainerBuilder<>();
        return selectionCollBuilder.addRecords(allRecords).build();
    }

    /**
     * Builds the job that buildResult later consumes: one computed print region, the request
     * markup and the merged selection go into a single PlotContent held in an insertion-ordered
     * set.
     */
    protected <S extends ServiceType> com.tormerel.functions.impl.esriprint.EsriPrintExport createContext(GET_ESRI_PRINT_Client request, EsriPrintTemplate config,
                                             SelectionContainer<RecordSetView<AbstractQueryResult>> results,
                                             ISpatialReference referenceSRC, Resolution usedResolution,
                                                LengthUnit lengthUnit, MapServiceContext<S> mapContext, TimedAction timedAction) {
        List<SelectablePointColl> features = buildPrintFeatures(request, config, referenceSRC, usedResolution, lengthUnit);


        // A request without markup gets an empty MARKUP_Client, so PlotContent never receives null
        // markup.
        MARKUP_Client markUpClient = request.getMARKUP() != null ? request.getMARKUP() : new MARKUP_Client();
        Set<PlotContent> plotContents = new LinkedHashSet<>();
        UserTocSession session = getTocService().getSession();
        plotContents.add(new PlotContent(
                ExportFormat.ESRIPRINT,
                session,
                results,
                markUpClient, OutputKind.ESRIPRINT, features, referenceSRC, usedResolution, timedAction));

        return new com.tormerel.functions.impl.esriprint.EsriPrintExport(request, config, plotContents, null, usedResolution, lengthUnit);
    }

    /**
     * Collects the computed print regions into a new list; computeCenterFeatures always
     * contributes exactly one region.
     */
    private static List<SelectablePointColl> buildPrintFeatures(GET_ESRI_PRINT_Client request,
            EsriPrintTemplate config, ISpatialReference referenceSRC, Resolution usedResolution, LengthUnit lengthUnit) {
        final List<SelectablePointColl> esriPrintFeatures = new ArrayList<>();

        esriPrintFeatures.addAll(computeCenterFeatures(DisplayManager.getInstance(), config, request, referenceSRC,
                usedResolution,
                lengthUnit));

        return esriPrintFeatures;
    }


    /**
     * Picks the print center in priority order: explicit X/Y from the request, then the request
     * extent fitted to the template's pixel size, then the session's current map content. After
     * that it reprojects the center when the output reference differs from the map's, and it turns
     * the center into one MapRegion sized by the template.
     */
    private static List<MapRegion> computeCenterFeatures(DisplayManager displayManager, EsriPrintTemplate template,
                                                         GET_ESRI_PRINT_Client request, ISpatialReference referenceSRC,
                                                         Resolution usedResolution, LengthUnit lengthUnit) {
        final MapServiceContext<?> mapContext = MapServiceContext.getCurrent();
        final ISpatialReference mapReference = mapContext.getPrimarySpatialReference();
        // Compatibility is decided once, from the map's primary reference and the requested output
        // reference, and it controls whether the reprojection step below runs.
        final boolean useCurrentMapReference = SpatialReferences.isCompatible(mapReference, referenceSRC);

        // Pixel width and height of the template at the chosen resolution; this may be null, which
        // affects both the extent branch and the final region.
        ICoordinate templateDimension = template.getCenter(usedResolution);

        Center centerPointDisplay;
        // Both coordinates are required; a request carrying only X, or only Y, falls through to
        // the extent branch.
        if (request.getX() != null && request.getY() != null) {
            // The explicit center takes the request's scale and rotation and is expressed in the
            // map's primary reference, not in the output reference.
            final ICoordinate coordinate = Coordinate.xy(request.getX(), request.getY());
            centerPointDisplay = new Center(coordinate, request.getScale(),
                    request.getRotation(), mapReference);
        } else if (request.getEXTENT() != null && templateDimension != null) {
            // The template's dimension must be present here, because its x and y are unboxed as
            // pixel width and height; without a dimension the session extent is used and the
            // fallback further down is reached.
            centerPointDisplay = MapViewGeometry.roundedCenter(MapViewGeometry
                    .toCenterFromExtent(request.getEXTENT(), mapReference, usedResolution, displayManager
                            .getLengthUnit2(), (Integer) templateDimension.getX(), (Integer) templateDimension.getY()));
        } else {
            // Last resort: the session's map content supplies the center, and a warning is logged
            // so that requests lacking both center and extent can be spotted.
            final MapExtent outputExtent = displayManager.getCurrentMapContent();
            centerPointDisplay = outputExtent.getReplacement().getCenter2();
            ThrowableUtil.logWarning(Logs.GEOSERVER, "Neither center nor extent specified in print request, falling "
                    + "back to using extent from session", null);
        }

        // Reprojection goes through the vector service of the current map context, one point at a
        // time.
        if (!useCurrentMapReference) {
            final Pair center = mapContext.getVectorService()
                    .reprojectSingle(PointCollPoint.singlepart(centerPointDisplay.getCoordinate(), centerPointDisplay.getSpatialReference()), referenceSRC);
            // A null pair leaves the center unchanged in the map reference, whereas an invalid
            // projected point aborts the request with REPROJECTION_FAILED.
            if (center != null) {
                if (center.getRight() instanceof PointCollInvalidPoint) {
                    throw ThrowableUtil.create("failed to reproject output center (outputSpatialReference: "
                            + referenceSRC + ", centerPointDisplay: " + centerPointDisplay + ")", null,
                            CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                }
                // Only the coordinate and the spatial reference change; scale and rotation are
                // carried over from the unprojected center.
                centerPointDisplay = new Center(((IPointCollSinglepoint) center.getRight()).getCoordinate(),
                        centerPointDisplay.getScale(), centerPointDisplay.getRotation(), referenceSRC);
            }
        }

        List<MapRegion> esriPrintFeatures = new ArrayList<>();
        // When the template has no dimension or the center coordinate is invalid, the request's
        // center is dropped entirely and the session extent's own center, size, resolution and
        // unit are used.
        if (templateDimension != null && centerPointDisplay.getCoordinate().isValid()) {
            esriPrintFeatures.add(new MapRegion(centerPointDisplay, (Integer) templateDimension.getX(),
                    (Integer) templateDimension.getY(), usedResolution, lengthUnit));
        } else {
            final MapExtent outputExtent = DisplayManager.getInstance().getCurrentMapContent();

            esriPrintFeatures.add(new MapRegion(outputExtent.getCenter2(),
                    outputExtent.getWidth2(), outputExtent.getHeight2(),
                    outputExtent.getResolution(), outputExtent.getUnit()));
        }

        return esriPrintFeatures;
    }

    /**
     * Resolves the export-web-map print task from the project's esri-print tool config, submits
     * the three string parameters, and expects exactly one output parameter whose complex value is
     * a data file; its URL becomes the result. Zero, two or more output parameters, or a null job
     * result, end in "no outputResult available".
     */
    protected <S extends ServiceType> IdentifiedSource<?> buildResult(GET_ESRI_PRINT_Client client,
                                                                     MapServiceContext<S> mapContext,
                                                                     TimedAction timer, Resolution resolution, com.tormerel.functions.impl.esriprint.EsriPrintExport job) {
        TOOL_ESRI_PRINT_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_ESRI_PRINT_Config.class);
        ServiceLayer printTask = GpServiceFactory.fromPrintTool(config, TaskType.EXPORT_WEB_MAP_TASK);
        // Because the argument is a ServiceLayer, this call goes to the private static resolver
        // overload, not to the request-based template lookup.
        GpServiceRest gpService = (GpServiceRest) findTemplate(printTask);

        Map params = new HashMap<>();
        Type_Gp_Value_String webMapType = new Type_Gp_Value_String();
        // createPrintParams fills the web map from the request, the tool config and the job, and
        // the exporter serializes it as the JSON string value.
        WebMapJsonExporter webMapExporter = new WebMapJsonExporter(createPrintParams(client, config, job,
                getTocService().getSession(), client.getMARKUP()));
        webMapType.setSimple(webMapExporter.toJson());
        params.put(WEB_MAP_PARAM, webMapType);

        Type_Gp_Value_String formatType = new Type_Gp_Value_String();
        // The format string is passed on unchanged; buildPrintClient later maps the same string to
        // the response's image type.
        formatType.setSimple(client.getPrintoutput());
        params.put(FORMAT_PARAM, formatType);

        Type_Gp_Value_String layoutTemplateType = new Type_Gp_Value_String();
        layoutTemplateType.setSimple(getTemplateId(client));
        params.put(LAYOUT_TEMPLATE_PARAM, layoutTemplateType);

        JobResult jobResult = gpService.execute(params);
        // A synchronous call's result is used directly, while an asynchronous one is polled until
        // done or until the print task's geoprocessing timeout.
        if (gpService.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
            jobResult = JobWaiter.waitForJob(gpService, jobResult, ActionTimeouts
                    .getGeoprocessingTimeoutMillis(printTask));
        }

        if (jobResult != null && jobResult.getParameters().size() == 1) {
            ParameterValue outputValue = jobResult.getParameters().get(0);
            // The single output is cast to a data file value, so an output of another complex type
            // fails with a ClassCastException.
            String link = ((Type_Gp_Value_Datafile)outputValue.getValue().getComplex()).getUrl();
            return new UrlSource(link);
        } else {
            throw ThrowableUtil.create("no outputResult available", null);
        }
    }

    /**
     * Assembles the print-time web map. DPI and legend come from the request plus the matching
     * template config, the map view comes from the job's first plot content, scale and rotation
     * are copied from the request, and each of the template's print fields is filled with its
     * value. A value given in the request overrides the configured value; for example, a DYNFIELD
     * with id "title_value" and value "Plan" ends up in setTitle after placeholder replacement.
     */
    private WebMapContext createPrintParams(GET_ESRI_PRINT_Client client, TOOL_ESRI_PRINT_Config config,
            com.tormerel.functions.impl.esriprint.EsriPrintExport job, UserTocSession session, MARKUP_Client markup) {
        WebMapContext webMap = new WebMapContext();
        String printpageId = getTemplateId(client);
        // The result may be null when no configured template has this page id; both helpers below
        // accept null.
        ESRI_PRINT_TEMPLATE_Config innerTemplate = findPrintTemplate(config.getESRI_PRINT_TEMPLATES(),
                printpageId);

        applyHiresDpi(webMap, client, innerTemplate);
        applyLegendOption(webMap, client, innerTemplate);

        if (job != null && !Objects.isVoid(job.getOutputContents())) {
            // The set is insertion-ordered, so this is the first PlotContent added; createContext
            // adds exactly one.
            PlotContent content = job.getOutputContents().toArray(new PlotContent[]{})[0];
            if (!Objects.isVoid(content.getMapViews())) {
                webMap.setMap((PolygonFeature) content.getMapViews().get(0));
            }
        }
        // Scale and rotation are taken from the raw request, not from the possibly reprojected
        // center computed in createContext.
        webMap.setScale(client.getScale());
        webMap.setRotation(client.getRotation());

        List<? extends EsriPrintTask> tasks = job.getElementType().getPrintFields();
        DYNFIELDS_Client actualFields = client.getDYNFIELDS();
        // A request without a DYNFIELDS block is given a new empty container instead of passing
        // null into the lookup.
        if (actualFields == null) {
            actualFields = new DYNFIELDS_Client();
        }

        for (EsriPrintTask task : tasks) {
            String actualValue = findDynfieldValue(task, actualFields);
            // no value in the request, so take the configured one
            if (actualValue == null && task != null) {
                actualValue = task.getValue(job);
            }

            // Placeholder replacement runs only on non-null title values.
            if (task instanceof TitlePrintField && actualValue != null) {
                actualValue = ((TitlePrintField) task).replacePlaceholders(actualValue);
            }

            // Author values go through escapeBackslashN whether the value came from the request,
            // from the config or is null.
            if (task instanceof AuthorPrintField) {
                actualValue = TextUtil.escapeBackslashN(actualValue);
            }

            // Three reserved field names map to dedicated web map setters; every other name
            // becomes a free property keyed by that name, so a later field with the same name
            // overwrites an earlier one.
            if ("title_value".equals(task.getName())) {
                webMap.setTitle(actualValue);
            } else if ("author_value".equals(task.getName())) {
                webMap.setAuthor(actualValue);
            } else if ("copyright_value".equals(task.getName())) {
                webMap.setCopyright(actualValue);
            } else {
                webMap.getProperties().put(task.getName(), actualValue);
            }
        }

        webMap.setUser(session);
        webMap.setMarkupClient(markup);
        return webMap;
    }

    /**
     * Returns the value of the first DYNFIELD whose id equals the task name, after
     * replaceNonPrintable; later duplicates are ignored. Null is returned for a null task or when
     * no id matches.
     */
    private static String findDynfieldValue(EsriPrintTask task, DYNFIELDS_Client dynFields) {
        if (task == null) {
            return null;
        }

        for (DYNFIELD_Client dynField : dynFields.getDYNFIELDS()) {
            if (dynField.getDynfield_Id().equals(task.getName())) {
                return TextUtil.replaceNonPrintable(dynField.getDynfield_Value());
            }
        }

        return null;
    }

    /**
     * Linear search that returns the first template whose print page id equals the given id, or
     * null when none matches.
     */
    private static ESRI_PRINT_TEMPLATE_Config findPrintTemplate(List<ESRI_PRINT_TEMPLATE_Config> templates,
            String printpageId) {
        for (ESRI_PRINT_TEMPLATE_Config template : templates) {
            if (template.getPrintpage_Id().equals(printpageId)) {
                return template;
            }
        }
        return null;
    }

    /**
     * DPI is set only when hi-res is checked and the matching template has a print DPI configured;
     * otherwise the web map's DPI is left untouched.
     */
    private static void applyHiresDpi(WebMapContext webMap, GET_ESRI_PRINT_Client request,
            ESRI_PRINT_TEMPLATE_Config template) {
        if (request.isHires_Option_Checked() && template != null && template.getPrintdpi() != null) {
            webMap.setDpi(template.getPrintdpi().intValue());
        }
    }

    /**
     * A checked legend option always enables the legend. When it is unchecked, a template that
     * forbids legend modification imposes its own setting, and any other case, including no
     * template, turns the legend off.
     */
    private static void applyLegendOption(WebMapContext webMap, GET_ESRI_PRINT_Client request,
            ESRI_PRINT_TEMPLATE_Config template) {
        boolean on = false;

        if (request.isLegend_Option_Checked()) {
            on = true;
        } else {
            if (template != null && !template.isAllow_Legend_Modification()) {
                on = template.isModifiable_Legend_On();
            }
        }
        webMap.setEnabled(on);
    }


    /**
     * The dispatcher returns the service for the print task layer, and the result is cast without
     * a check to the layer's metadata type.
     */
    private static <T extends ServiceType> ServiceMetadata<T> findTemplate(ServiceLayer<T> printTask) {
        return (ServiceMetadata<T>) ServiceDispatcher.INSTANCE.resolveService(printTask);
    }

    protected <S extends ServiceType> IdentifiedSource<S> createOutput(com.tormerel.functions.impl.esriprint.EsriPrintExport job,
                                                                          LayerInfoProvider<S> layerInfos, MapServiceContext<S> mapContext,
                                                                          TimedAction timedAction) {
        // Throws unconditionally; the untyped override forwards here, so any call to createOutput
        // on this controller ends in this exception.
        throw UncheckedException.ni("The method 'getOutputResult' is not implemented for the esri-print export. " +
                "So far it never was required.");
    }

    protected String getRequestName(GET_ESRI_PRINT_Client request) {
        // Throws unconditionally, as does every call arriving through the untyped getRequestName.
        throw UncheckedException.ni("The method 'getOutputName' is not implemented for the esri-print export. " +
                "So far it never was required.");
    }

    protected List<ExportStep> getOutputFilters(GET_ESRI_PRINT_Client request, com.tormerel.functions.impl.esriprint.EsriPrintExport job) {
        // Throws unconditionally, as does every call arriving through the untyped
        // getOutputFilters.
        throw UncheckedException.ni("The method 'getPostProcessors' is not implemented for the esri-print export. " +
                "So far it never was required.");
    }

    /**
     * Records a resource string made of the template identifier and "high" or "low" under
     * LogKey.RESOURCE, for example "X high" for template X with hi-res checked. It then writes the
     * print DTO, using the output result's name as the URL.
     */
    protected void writeResult(GET_ESRI_PRINT_Client request, com.tormerel.functions.impl.esriprint.EsriPrintExport job,
                                     IdentifiedSource<?> outputResult, RES_Client response) {
        EsriPrintTemplate template = job.getElementType();
        String resource = template.getIdentifier() + " " + (request.isHires_Option_Checked() ? "high" : "low");
        LogKey.RESOURCE.put(resource);
        response.setPRINT(buildPrintClient(request.getPrintoutput(),outputResult.getName()));
    }

    /**
     * Compares the requested format against the enum constant names. PNG_8, PNG_32, JPG, GIF and
     * PDF are marked displayable, EPS, SVG and SVGZ are not, and an unknown format leaves the
     * image type and the displayable flag unset. Document display is always turned on; for example
     * "PNG_32" yields type PNG and displayable true.
     */
    private static PRINT_Client buildPrintClient(String printformat,String url){
        PRINT_Client dto = new PRINT_Client();
        dto.setUrl(url);
        dto.setDocument_Display(true);
        if (Esriprint_Output_Filetype_List.PNG_8.name().equals(printformat)
                || Esriprint_Output_Filetype_List.PNG_32.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.PNG);
            dto.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.JPG.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.JPG);
            dto.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.GIF.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.GIF);
            dto.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.PDF.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.PDF);
            dto.setDisplayable(true);
        } else if (Esriprint_Output_Filetype_List.EPS.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.EPS);
            dto.setDisplayable(false);
        } else if (Esriprint_Output_Filetype_List.SVG.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.SVG);
            dto.setDisplayable(false);
        } else if (Esriprint_Output_Filetype_List.SVGZ.name().equals(printformat)) {
            dto.setImagefile_Output_Type(Export_Imageformat_List.SVGZ);
            dto.setDisplayable(false);
        }
        return dto;
    }

    // untyped overrides of OutputController, delegating to the typed methods above

    @Override
    protected void writeResult(Request request, OutputJob job, IdentifiedSource outputResult, RES_Client response) {
        // Casts the request and job to the esri-print types, then forwards to the typed
        // writeResult above.
        writeResult((GET_ESRI_PRINT_Client) request, (com.tormerel.functions.impl.esriprint.EsriPrintExport) job, outputResult, response);
    }

    @Override
    protected List getOutputFilters(Request request, OutputJob job) {
        return getOutputFilters((GET_ESRI_PRINT_Client) request, (com.tormerel.functions.impl.esriprint.EsriPrintExport) job);
    }

    @Override
    protected String getRequestName(Request request) {
        return getRequestName((GET_ESRI_PRINT_Client) request);
    }

    @Override
    protected IdentifiedSource createOutput(OutputJob job, LayerInfoProvider layerInfos, MapServiceContext mapContext,
            TimedAction timedAction) {
        return createOutput((com.tormerel.functions.impl.esriprint.EsriPrintExport) job, layerInfos, mapContext, timedAction);
    }

    /**
     * The config must be an EsriPrintTemplate; the cast fails for any other OutputTemplate.
     */
    @Override
    protected OutputJob createContext(Request request, OutputTemplate config,
            SelectionContainer results, ISpatialReference referenceSRC, Resolution usedResolution, LengthUnit lengthUnit,
            MapServiceContext mapContext, TimedAction timedAction) {
        return createContext((GET_ESRI_PRINT_Client) request, (EsriPrintTemplate) config, results, referenceSRC,
                usedResolution, lengthUnit, mapContext, timedAction);
    }

    @Override
    protected SelectionContainer createQuery(Request request, OutputTemplate config) {
        return createQuery((GET_ESRI_PRINT_Client) request, (EsriPrintTemplate) config);
    }

    @Override
    protected ISpatialReference getSpatialReference(Request request, OutputTemplate config) {
        return getSpatialReference((GET_ESRI_PRINT_Client) request, (EsriPrintTemplate) config);
    }

    @Override
    protected Resolution getResolution(Request request, OutputTemplate config) {
        return getResolution((GET_ESRI_PRINT_Client) request, (EsriPrintTemplate) config);
    }

    @Override
    protected String getTemplateId(Request request) {
        return getTemplateId((GET_ESRI_PRINT_Client) request);
    }

    /**
     * Returns the raw Optional from the typed lookup, so callers get either the template found by
     * page id or empty.
     */
    @Override
    protected Optional findTemplate(Request request) {
        return findTemplate((GET_ESRI_PRINT_Client) request);
    }

    /**
     * The job passed here must be the esri-print job built by createContext, because buildResult
     * reads its plot contents and its element type's print fields.
     */
    @Override
    protected IdentifiedSource buildResult(Request request, MapServiceContext mapContext, TimedAction timer,
            Resolution resolution, OutputJob job) {
        return buildResult((GET_ESRI_PRINT_Client) request, mapContext, timer, resolution, (com.tormerel.functions.impl.esriprint.EsriPrintExport) job);
    }
}
