/*
 * Turns a client print request into a plot print job: the overridden hooks pick the print
 * template, output spatial reference, resolution and record selection, and createContext combines
 * their results into the job. The central work is building the list of page regions. The request's
 * subaction chooses between user or external prints, which lay out pages from an extent, a center
 * point, a page series or an index line, and feature prints, which fit pages to selected records.
 * Extra regions may follow the pages: a union frame covering all pages, or a fallback frame for
 * feature prints. An optional overview content and a coordinate marker image are also attached.
 * getOutputFilters then chooses the export steps, and writeResult returns the output URL to the
 * client.
 */
package com.tormerel.functions.controller.plot;

import com.tormerel.comm.beans.plot.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.INDEXPLOT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.INDEX_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Page_Index;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Print_Output_Filetype_List;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.output.OutputController;
import com.tormerel.functions.controller.image.overview.OverviewGeneratorFactory;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.cache.CoordinateMarkerLayer;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.decoration.annotation.CoordinateMarkerImage;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.LayoutType;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.output.export.ArchiveExport;
import com.tormerel.functions.impl.output.export.ExportStep;
import com.tormerel.functions.impl.output.export.FileNameExport;
import com.tormerel.functions.impl.output.export.PdfExport;
import com.tormerel.functions.impl.output.export.ProjectFileExport;
import com.tormerel.functions.impl.print.elements.CustomValueField;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.CenterMapRegion;
import com.tormerel.functions.region.CenteredFeature;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.MapRegion;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.handler.ESoeProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Controller for the print task
 */
public final class PlotPrintController extends OutputController<GET_PRINT_Client, PrintTemplate, PlotPrintJob> {
    private static final long serialVersionUID = 4313329007404257683L;

    @Override
    protected Optional<PrintTemplate> findTemplate(GET_PRINT_Client request) {
        // Templates come from the print tool of the current session's access configuration, so the
        // lookup depends on the project and user of that session.
        ServiceList<PrintTemplate> layouts = ProjectSession.getCurrent().getAccessConfig().getPrintTool().getLayers();

        // first, try to find the given print layout by matching the layoutName
        PrintTemplate template = layouts.findByIdentifier(getTemplateId(request));
        if (template != null) {
            return Optional.of(template);
        }

        // if it failed, try matching the baseIdentifier
        for (PrintTemplate pageSize : layouts) {
            // The first template in the list's iteration order whose base identifier equals the
            // requested id wins; later templates with the same base identifier are never reached.
            if (pageSize.getBaseIdentifier().equals(getTemplateId(request))) {
                return Optional.of(pageSize);
            }
        }

        // An empty result means neither pass matched the requested print page id.
        return Optional.empty();
    }

    @Override
    protected String getTemplateId(GET_PRINT_Client request) {
        // The print page id is the key for both lookup passes in findTemplate.
        return request.getPrintpage_Id();
    }

    @Override
    protected ExportFormat resolveUserMessage() {
        // Every plot request reports the PLOT export format, the same format used for the plot and
        // overview contents built in createContext.
        return ExportFormat.PLOT;
    }

    @Override
    protected String getTemplatePath() {
        StringBuilder sb = new StringBuilder();
        // Builds a path such as "[PLOTLAYOUTPATH]\SynPlotService.mxd": the enum constant's name in
        // brackets, a backslash, and a fixed document name. The string is handed to the
        // PlotPrintJob as it is.
        sb.append("[").append(ESoeProperty.PLOTLAYOUTPATH.name()).append("]\\");
        sb.append("SynPlotService.mxd");
        return sb.toString();
    }

    @Override
    protected ISpatialReference getSpatialReference(GET_PRINT_Client request, PrintTemplate printTemplate) {
        // The projection id is optional; it selects among the configured print projections.
        String id_Projection = request.getId_Projection();

        if (!Objects.isVoid(id_Projection)) {
            // The first print projection whose configuration id equals the requested id is used.
            for (ProjectionDescriptor descriptor : MapServiceContext.getCurrent().getSpatialReferenceHelper()
                .getPrintProjections()) {
                if (descriptor.getProjectionConfig().getId_Projection().equals(id_Projection)) {
                    return descriptor.getSpatialReference();
                }
            }

            // An id that matches no configured print projection fails the whole request instead of
            // falling back to the primary reference.
            throw ThrowableUtil.create("failed to get projection (configuration id: " + id_Projection + ")");
        }
        else {
            // Without a projection id, the output uses the map's primary spatial reference, so no
            // reprojection is needed later.
            return MapServiceContext.getCurrent().getPrimarySpatialReference();
        }
    }

    @Override
    protected Resolution getResolution(GET_PRINT_Client request, PrintTemplate printTemplate) {
        // User and external prints use the template's own resolution only when the client ticked
        // the high-resolution option; otherwise they print at LOW.
        if (request.getSubaction() == Subaction_List.GET___PRINT___USER
            || request.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL) {
            if (request.isHires_Option_Checked()) {
                return printTemplate.getResolution();
            }
            return Resolution.LOW;
        }
        else if (request.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
            // Feature prints ignore the high-resolution option: the template's resolution applies
            // only when the template auto-rotates, and otherwise LOW.
            if (printTemplate.isAutoRotate()) {
                return printTemplate.getResolution();
            }
            return Resolution.LOW;
        }
        else {
            // Any other subaction is rejected, matching the same check in createQuery and
            // createPrintables.
            throw ThrowableUtil.create("unhandled subaction in print request: " + request.getSubaction(), null);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected SelectionContainer<RecordSetView<AbstractQueryResult>> createQuery(GET_PRINT_Client request,
        PrintTemplate printTemplate) {

        if (request.getSubaction() == Subaction_List.GET___PRINT___USER
            || request.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL) {
            // User and external prints merge everything currently selected in three places: the
            // multi-layer results, the full-text search results and the record set manager. The
            // three containers share no common type parameter, hence the raw types.
            SelectionContainer layerResults = MultiLayerRecords.getLayerResultMap().getSelection();
            SelectionContainer ftsResults = FtsRecords.getLayerResultMap().getSelection();
            SelectionContainer recordsetResults = RecordSetManager.getInstance().getSelectionIds();
            // The HashSet drops records that appear in more than one source, as judged by equals,
            // and does not keep their order.
            Set handleToResult = new HashSet<>();
            handleToResult.addAll(layerResults.getAllRecords());
            handleToResult.addAll(ftsResults.getAllRecords());
            handleToResult.addAll(recordsetResults.getAllRecords());
            return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>>().addRecords(handleToResult)
                .build();
        }
        else if (request.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
            // Feature prints ignore the session selections and rebuild the selection the client
            // sent with the request.
            SelectionContainerBuilder<RecordSetView<AbstractQueryResult>> builder = new SelectionContainerBuilder<>();

            return builder.loadFromClient(request.getSELECTION(), RecordSetManager.getInstance()).build();
        }

        throw ThrowableUtil.create("unhandled subaction in print request: " + request.getSubaction(), null);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected <S extends ServiceType> PlotPrintJob createContext(GET_PRINT_Client request,
        PrintTemplate printTemplate, SelectionContainer<RecordSetView<AbstractQueryResult>> recordsetResults,
            ISpatialReference spatialReference, Resolution resolution, LengthUnit lengthUnit, MapServiceContext<S> context,
            TimedAction action) {

        // The page regions are built first. Both the marker image and the contents below are
        // derived from them.
        List<SelectablePointColl> printables = createPrintables(request, printTemplate, recordsetResults,
            spatialReference, resolution, lengthUnit);
        // An empty list occurs when a series exceeds its limits or when no feature could be
        // placed. Null then means no print job is built at all.
        if (CollectionUtils.isEmpty(printables)) {
            return null;
        }

        // A fresh markup object stands in when the request carries none, so createMarkerImage
        // always has a list to append marker markups to. The same object is passed into the plot
        // content.
        MARKUP_Client transportMarkup = (request.getMARKUP() != null ? request.getMARKUP() : new MARKUP_Client());
        // Only the first CustomValueField gets a marker image; the break stops the search there.
        // Its page width and height size the image, and its value becomes the image's output URL.
        for (PrintTask element : printTemplate.getElements()) {
            if (element instanceof CustomValueField) {
                CustomValueField field = (CustomValueField) element;
                ImageResource resource = createMarkerImage(printTemplate, transportMarkup, printables,
                    field.getPageWidth(), field.getPageHeight(), resolution, lengthUnit);
                field.setValue(OutputManager.getUrl(resource));
                break;
            }
        }

        // Insertion order is kept, so the main plot content always comes before the optional
        // overview content.
        Set<PlotContent> addlContents = new LinkedHashSet<>(2);
        UserTocSession userToc = printTemplate.getToc(request.getId_Repmodel());
        // This call runs after createMarkerImage, so the markup object passed here already holds
        // the marker markups of every page.
        addlContents.add(new PlotContent(ExportFormat.PLOT, userToc, recordsetResults, transportMarkup, OutputKind.PLOT,
            printables, spatialReference, resolution, action));
        // buildOverviewPrint returns null when no overview is printed; addIgnoreNull then leaves
        // only the main content in the set.
        CollectionUtils.addIgnoreNull(addlContents, buildOverviewPrint(printTemplate, printables, spatialReference, action));

        return new PlotPrintJob(request, printTemplate, addlContents, getTemplatePath(), resolution, lengthUnit);
    }

    @Override
    protected <S extends ServiceType> IdentifiedSource<S> createOutput(PlotPrintJob exportDefinition,
            LayerInfoProvider<S> layerInfo, MapServiceContext<S> context, TimedAction action) {
        // The output is built by the map source of the given service context from the finished job
        // and the layer information.
        return getMapSource(context).buildPrintTask(exportDefinition, layerInfo);
    }

    @Override
    protected String getRequestName(GET_PRINT_Client request) {
        // A non-blank document name also switches on the archive export in getOutputFilters.
        return request.getPrintdocument_Name();
    }

    @Override
    protected List<ExportStep> getOutputFilters(GET_PRINT_Client request, PlotPrintJob exportDefinition) {
        Project project = ProjectSession.getCurrent().getProject();
        // Steps run in insertion order. Example: a secure-PDF project, format PDF, a named
        // document and a template with an output name give the steps ProjectFileExport,
        // ArchiveExport and FileNameExport.
        List<ExportStep> exportList = new ArrayList<>();
        Print_Output_Filetype_List outputFormat = exportDefinition.getFileFormat();
        // Only the web-optimized PDF format gets the PdfExport step, and it is always added first.
        if (outputFormat == Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__) {
            exportList.add(new PdfExport());
        }

        if (project.getOutputServices().isSecurePdf()) {
            // the project file is only exported along with PDF output
            if (outputFormat == Print_Output_Filetype_List.PDF || outputFormat == Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__) {
                exportList.add(new ProjectFileExport());
            }
        }

        // Add an Archive Export if configured or if PrintDocument was defined
        if (project.getOutputServices().isArchivePrintOutput()
                || StringUtils.isNotBlank(getRequestName(request))) {
            exportList.add(new ArchiveExport());
        }

        // The template is looked up again from the request. The file name step is added only when
        // the template defines an output name.
        findTemplate(request)
                .filter(printTemplate -> printTemplate.getOutputName() != null)
                .ifPresent(createDynFieldAdder(request, project, exportList));

        return exportList;
    }

    private static Consumer<? super PrintTemplate> createDynFieldAdder(GET_PRINT_Client request, Project project,
        List<ExportStep> exportList) {

        // The consumer appends a FileNameExport built from the template's output name, the
        // request's dynamic fields and subaction, and the pattern of the project's date-time
        // formatter.
        return (PrintTemplate it) -> exportList.add(new FileNameExport(it.getOutputName(),
            request.getDYNFIELDS(), request.getSubaction(), project.getDateTimeFormatter().toPattern()));
    }

    @Override
    protected void writeResult(GET_PRINT_Client request, PlotPrintJob exportDefinition,
        IdentifiedSource<?> printSource, RES_Client response) {

        // The resource log entry combines the layout identifier and a resolution label, for
        // example "layoutA high".
        String layoutName = exportDefinition.getElementType().getIdentifier();
        // The label follows only the high-resolution checkbox, not the resolution that
        // getResolution chose, which for feature prints depends on auto-rotation.
        String resolutionName = request.isHires_Option_Checked() ? "high" : "low";
        LogKey.RESOURCE.put(layoutName + " " + resolutionName);

        PRINT_Client client = new PRINT_Client();
        // The client receives the print source's name as the URL of the output, along with the
        // echoed document display flag.
        client.setUrl(printSource.getName());
        client.setDocument_Display(request.isDocument_Display());
        response.setPRINT(client);
    }

    private static List<SelectablePointColl> createPrintables(GET_PRINT_Client request, PrintTemplate printTemplate,
        SelectionContainer<? extends RecordSetView<?>> recordsetResults, ISpatialReference spatialReference,
            Resolution resolution, LengthUnit lengthUnit) {

        List<SelectablePointColl> result = new ArrayList<>();

        DisplayManager service = DisplayManager.getInstance();
        // Feature centers are computed in the display's primary spatial reference.
        ISpatialReference displaySR = MapServiceContext.getCurrent().getPrimarySpatialReference();

        if (request.getSubaction() == Subaction_List.GET___PRINT___USER
                || request.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL) {
            // User and external prints may use a different output reference;
            // createPrintablesForSubaction reprojects where it supports it.
            result.addAll(createPrintablesForSubaction(service, printTemplate, request, spatialReference, resolution,
                lengthUnit));
        }
        else if (request.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
            // ensure spatial reference of pointcoll and output is ok for this operation. Different
            // spatial references are not supported here
            if (!SpatialReferences.isCompatible(displaySR, spatialReference)) {
                // Feature prints have no reprojection step, so an incompatible output projection
                // is rejected here before any page is built.
                throw ThrowableUtil.create(String.format(
                    "subaction (%s) requires output spatial reference (%s) to be compatible with display spatial reference (%s)",
                    request.getSubaction(), spatialReference, displaySR), null);
            }

            // find records to plot
            result.addAll(createFeaturePrintables(service, printTemplate, recordsetResults, resolution, lengthUnit));
        }
        else {
            throw ThrowableUtil.create("unhandled subaction in print request: " + request.getSubaction(), null);
        }

        return result;
    }

    private static List<SelectablePointColl> createPrintablesForSubaction(DisplayManager service,
        PrintTemplate printTemplate, GET_PRINT_Client request, ISpatialReference spatialReference,
            Resolution resolution, LengthUnit lengthUnit) {

        // The template's center at the given resolution gives the page size in pixels; every page
        // region below uses it.
        ICoordinate<Integer> pageCoordinate = printTemplate.getCenter(resolution);
        LayoutType type = getOutputType(request);

        MapServiceContext<?> context = MapServiceContext.getCurrent();
        ISpatialReference displaySR = context.getPrimarySpatialReference();

        List<SelectablePointColl> result = new ArrayList<>();

        // Reprojection is needed only when the chosen output reference is not compatible with the
        // display reference.
        boolean reproject = !SpatialReferences.isCompatible(displaySR, spatialReference);

        switch (type) {
        // a single output page, either from the client extent or from the requested center point
        case SINGLE:
            Center center;
            // A client extent is turned into a center whose scale fits the page size at this
            // resolution. The center is then rounded.
            if (request.getEXTENT() != null) {
                center = MapViewGeometry.roundedCenter(MapViewGeometry.toCenterFromExtent(request.getEXTENT(),
                    displaySR, resolution, service.getLengthUnit2(), pageCoordinate.getX(),
                        pageCoordinate.getY()));
            }
            else {
                // Without an extent, getOutputType chose SINGLE because a center point was sent,
                // so CENTERPOINT_SCALE_MULTI is present here.
                double combinedRotation = getCombinedRotation(request);
                center = createSeriesCenter(request, combinedRotation, displaySR);
            }

            // Now reproject the center geometry if necessary (from displaySR to outputSR)
            if (reproject) {
                // Only the center point is reprojected; scale and rotation are carried over
                // unchanged into the new center.
                Pair<?, IPointCollSinglepoint> reprojectedCenter = context
                    .getVectorService().reprojectSingle(PointCollPoint.singlepart(center.getCoordinate(), center.getSpatialReference()), spatialReference);
                // A null result skips reprojection, and the page keeps its display-reference
                // center.
                if (reprojectedCenter != null) {
                    // An invalid point means the projection could not place the center. The
                    // request fails with a REPROJECTION_FAILED code for the client.
                    if (reprojectedCenter.getRight() instanceof PointCollInvalidPoint) {
                        throw ThrowableUtil.create(
                            "failed to reproject output center (outputSpatialReference: " + spatialReference
                                    + ", centerPointDisplay: " + center + ")",
                            null, CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                    }
                    center = new Center(reprojectedCenter.getRight().getCoordinate(), center.getScale(),
                        center.getRotation(), spatialReference);
                }
            }

            result.add(new MapRegion(center, pageCoordinate.getX(), pageCoordinate.getY(), resolution,
                lengthUnit));
            break;

        // series export option. The pages are laid out from the requested center point according
        // to their X and Y index, shifted by the page size reduced by the overlap. All pages share
        // the scale and the rotation of the request.
        case MULTI_SERIES:
            double combinedRotation = getCombinedRotation(request);
            // The first page sits at the requested center; it serves only to measure the world
            // size of one page.
            Center firstCenter = createSeriesCenter(request, combinedRotation, displaySR);
            MapRegion firstRegion = new MapRegion(firstCenter, pageCoordinate.getX(),
                pageCoordinate.getY(), resolution, lengthUnit);

            // All series pages share scale, rotation and page size, so the first page's world size
            // holds for every page.
            double regionWidth = firstRegion.getWorldWidth();
            double regionHeight = firstRegion.getWorldHeight();
            // The step between pages is one page minus the overlap percentage. Example: a width of
            // 1000 map units with overlap 10 gives 1000 × 0.9 = 900.
            double pageShiftX = regionWidth * ((double) (100 - request.getCENTERPOINT_SCALE_MULTI().getOverlap()) * 0.01D);
            double pageShiftY = regionHeight * ((double) (100 - request.getCENTERPOINT_SCALE_MULTI().getOverlap()) * 0.01D);

            List<Page_Index> pageIndices = request.getCENTERPOINT_SCALE_MULTI().getPAGE_INDICES();

            // When the limits fail, the break leaves the list empty and createContext builds no
            // job. The user message has already been set.
            if (!checkSeriesLimits(service, pageIndices.size(), printTemplate)) {
                break;
            }

            for (Page_Index index : pageIndices) {
                // Pages shift right as X_Index grows and down as Y_Index grows. Example: with a
                // step of 900 × 900, index (2, 1) gives x = X + 1800 and y = Y − 900.
                double xMapPos = request.getCENTERPOINT_SCALE_MULTI().getX()
                    + ((double) index.getX_Index() * pageShiftX);
                double yMapPos = request.getCENTERPOINT_SCALE_MULTI().getY()
                    - ((double) index.getY_Index() * pageShiftY);
                ICoordinate seriesCoordinate = Coordinate.xy(xMapPos, yMapPos);
                // Series centers stay in the display reference; the reproject flag is not applied
                // to them.
                Center seriesCenter = new Center(seriesCoordinate,
                    request.getCENTERPOINT_SCALE_MULTI().getScale(), combinedRotation, displaySR);

                result.add(new MapRegion(seriesCenter, pageCoordinate.getX(), pageCoordinate.getY(),
                    resolution, lengthUnit));
            }
            if (result.size() > 1) {
                // A frame covering all pages is appended after the pages. map is used only for its
                // side effect of adding it.
                addUnionFrame(result, printTemplate, resolution, lengthUnit).map(result::add);
            }
            break;

        // multi index line option: pages along the index geometry drawn by the user
        case MULTI_INDEX_LINE: {
            INDEX_GEOMETRY_Client indexGeometry = request.getINDEX_GEOMETRY();
            // The print service computes the page centers along the index geometry, capped by the
            // template's maximum index pages.
            PRINTABLE_EXTENT indexExtent = buildIndexExtent(indexGeometry, printTemplate, displaySR);

            // When there are more centers than the template allows, or no extent, no pages are
            // added and createContext builds no job.
            if ((indexExtent != null) && (indexExtent.getCENTERPOINT_SCALES()
                .size() <= printTemplate.getIndexMaxPages())) {

                result.addAll(createPrintablesFromExtent(indexExtent, pageCoordinate.getX(),
                    pageCoordinate.getY(), resolution, lengthUnit, displaySR));

                Optional<CenterMapRegion> unionFrame = Optional.empty();
                // The union frame is computed before the seamless branch clears the list, so it
                // still covers the individual index pages.
                if (result.size() > 1) {
                    unionFrame = addUnionFrame(result, printTemplate, resolution, lengthUnit);
                }

                if (Boolean.TRUE.equals(request.isIndex_Seamless())) {
                    // A seamless print replaces all index pages with one region built from the
                    // index geometry and its buffer.
                    result.clear();
                    IPointColl indexGeom = PointColl.parseCommGeometry(indexGeometry.getGEOMETRY(),
                        displaySR, RestContext.getInstance());
                    IPointCollPolygon indexGeomBufferPoly = null;

                    // Calculate buffer for index geometry (add about half of a diagonal
                    // page as buffer)
                    ICoordinate<Integer> fullPageSize = printTemplate.getCenter(Resolution.LOW);
                    // Half of the page diagonal in LOW-resolution dots becomes the buffer.
                    // Example: a 3000 × 4000 page has a diagonal of 5000, so 2500 dots are
                    // multiplied by getUnitsPerDot for the index scale.
                    double diagonalPage = Math.sqrt(Math.pow(fullPageSize.getX(), 2)
                        + Math.pow(fullPageSize.getY(), 2));
                    double metersOnPaperForHalfDiagonalPage = diagonalPage / 2
                            * UnitUtil.getUnitsPerDot(resolution, lengthUnit, indexGeometry.getScale());

                    Distance indexGemoBufferDistance = new Distance(metersOnPaperForHalfDiagonalPage,
                        lengthUnit);
                    IPointColl buffer = context.getVectorService().buffer(indexGeom,
                        indexGemoBufferDistance);

                    // Only the first single-part polygon of the buffer is used. A buffer that is
                    // not a polygon leaves the buffer argument null.
                    if (buffer instanceof IPointCollPolygon) {
                        List<IPointCollPolygon> singlePartPolygons = PartCollectionUtil
                            .toSinglepartPolygons((IPointCollPolygon) buffer);
                        indexGeomBufferPoly = singlePartPolygons.get(0);
                    }

                    result.add(new MapRegion(indexGeom, indexGeomBufferPoly,
                        indexGeometry.getScale(), resolution, lengthUnit));
                }

                // The union frame, if any, always ends up last, after the pages or the seamless
                // region.
                unionFrame.ifPresent((CenterMapRegion it) -> result.add(it));
            }
            break;
        }

            // server side preview: pages from the center points sent by the client, without buffering
        case MULTI_INDEX_LINE_PREVIEW:
            // The preview uses the center points the client sent as they are, without asking the
            // print service and without a buffer.
            PRINTABLE_EXTENT indexExtent = toPrintableExtent(request.getCENTERPOINT_SCALES());

            // The same page cap as for index lines applies; too many points leave the list empty.
            if ((indexExtent != null) && (indexExtent.getCENTERPOINT_SCALES()
                .size() <= printTemplate.getIndexMaxPages())) {

                result.addAll(createPrintablesFromExtent(indexExtent, pageCoordinate.getX(),
                    pageCoordinate.getY(), resolution, lengthUnit, displaySR));
                if (result.size() > 1) {
                    addUnionFrame(result, printTemplate, resolution, lengthUnit).map(result::add);
                }
            }
            break;

        default:
            // Any other layout type prints a single page from the client extent when there is one,
            // else from the current display center; both are rounded.
            if (request.getEXTENT() != null) {

                // extent is rounded
                Center roundedCenter = MapViewGeometry.roundedCenter(MapViewGeometry.toCenterFromExtent(
                    request.getEXTENT(), displaySR, resolution, service.getLengthUnit2(),
                        pageCoordinate.getX(), pageCoordinate.getY()));
                MapRegion region = new MapRegion(roundedCenter, pageCoordinate.getX(),
                    pageCoordinate.getY(), resolution, lengthUnit);
                result.add(region);
            }
            else {
                // the current display center, rounded
                Center userCenter = MapViewGeometry.roundedCenter(service.getCurrentCenter());
                result.add(new MapRegion(userCenter, pageCoordinate.getX(), pageCoordinate.getY(),
                    resolution, lengthUnit));
            }
            break;
        }
        return result;
    }

    /**
     * Returns the output layout type (series or non-series)
     *
     * @param request
     *            the request.
     * @return the layout type
     */
    public static LayoutType getOutputType(GET_PRINT_Client request) {
        // The checks run in this order and the first match wins. Example: a request with an extent
        // and an index geometry is SINGLE, and any selection makes it MULTI_SERIES. A request that
        // matches none fails with an AssertionError.
        if (request.getSELECTION() != null) {
            return LayoutType.MULTI_SERIES;
        }
        else if (request.getCENTERPOINT_SCALE_MULTI() != null && CollectionUtils
            .isNotEmpty(request.getCENTERPOINT_SCALE_MULTI().getPAGE_INDICES())) {

            return LayoutType.MULTI_SERIES;
        }
        else if (request.getCENTERPOINT_SCALE_MULTI() != null || request.getEXTENT() != null) {

            return LayoutType.SINGLE;
        }
        else if (request.getINDEX_GEOMETRY() != null) {
            return LayoutType.MULTI_INDEX_LINE;
        }
        else if (CollectionUtils.isNotEmpty(request.getCENTERPOINT_SCALES())) {

            return LayoutType.MULTI_INDEX_LINE_PREVIEW;
        }

        throw new AssertionError("Unknown Print Output Type Signature!");
    }

    private static boolean checkSeriesLimits(DisplayManager service, int seriesSize, PrintTemplate printTemplate) {
        // Both arguments are required; a missing one fails at once instead of deep inside the
        // checks.
        if (service == null || printTemplate == null) {
            throw new NullPointerException("mandatory parameter missing!");
        }

        // More pages than the template allows: a warning is logged, the client gets a
        // TOO_MANY_SERIES_PAGE message with the maximum and the actual count, and the check fails.
        if (seriesSize > printTemplate.getSeriesMaxPages()) {
            ThrowableUtil.logWarning(Logs.CLIENT, "max series page count exceeded (max: " + printTemplate.getSeriesMaxPages() + ", current: " + seriesSize + ")", null);

            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SERIES_PAGE, printTemplate.getSeriesMaxPages(), seriesSize);
            return false;
        }

        // The current display rotation is checked, not the rotation in the request.
        double currentRotation = service.getCurrentCenter().getRotation();
        // Multiple pages are refused while the display is rotated, but a single page may be
        // rotated.
        if (seriesSize > 1 && Double.compare(currentRotation, 0) != 0) {

            ThrowableUtil.logWarning(Logs.CLIENT, "map rotation is not supported for serial printing (currentDisplayRotation: " + currentRotation + ")", null);
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NOROTATEDMULTIPRINT);
            return false;
        }

        return true;
    }

    private static List<SelectablePointColl> createFeaturePrintables(DisplayManager service,
        PrintTemplate printTemplate, SelectionContainer<? extends RecordSetView<?>> recordsetResult, Resolution resolution,
            LengthUnit unit) {

        ICoordinate<Integer> pageCoordinate = printTemplate.getCenter(resolution);
        ISpatialReference spatialReference = MapServiceContext.getCurrent().getPrimarySpatialReference();

        List<SelectablePointColl> result = new ArrayList<>();

        // The largest fitted scale among the records, starting at −1 so that the first record
        // always replaces it.
        double maxScale = -1D;
        // This is required when user wants to create one output from multiple handles (no serial print)
        EnvelopeSyn entireEnvelope = null;
        // Keyed by record view, this map lists one fitted center per record in the order the
        // records were met.
        Map<RecordSetView, ICoordinate> coordinates = new LinkedHashMap<>();    // Sort by order of creation

        for (RecordSetView recordsetHandle : recordsetResult.getAllRecords()) {
            try {
                EnvelopeSyn geomEnv = recordsetHandle.getEnvelope().copy();

                // Collect the entire envelope for the extent of the print output
                if (entireEnvelope == null) {
                    // The first envelope starts the union; every later one is merged into it.
                    entireEnvelope = geomEnv;
                }
                else {
                    entireEnvelope = entireEnvelope.union(geomEnv);
                }

                // fit the map to the envelope of the record by computing a special center
                geomEnv.expandByMargin(service.getDisplayMarginFactor());
                // Each record gets its own center fitted to its envelope plus the display margin,
                // at the current display rotation and this page size.
                Center center = MapViewGeometry.fitCenterToEnvelope(geomEnv,
                    service.getCurrentCenter().getRotation(), resolution, unit, pageCoordinate.getX(),
                        pageCoordinate.getY());
                coordinates.put(recordsetHandle,
                    Coordinate.xy(center.getCoordinate().getX(), center.getCoordinate().getY()));

                if (center.getScale() > maxScale) {
                    maxScale = center.getScale();
                }
            }
            catch (Exception e) {
                // A record that fails is logged and skipped; the other records are still printed.
                ThrowableUtil.logWarning(Logs.CLIENT, "failed to add feature (" + recordsetHandle + ") to output", e);
            }
        }

        // The minimum scale comes from the Print Layout.
        double padX;
        // The template scale acts as a minimum. Example: template scale 1000 with a largest fitted
        // scale of 650 gives 1000. A fitted scale of 2400 instead goes through maxLayerScale and
        // then to the nearest display scale.
        if (printTemplate.getScale() != null && maxScale < printTemplate.getScale()) {
            padX = printTemplate.getScale();
        }
        else {
            padX = service.getNearestScale(ScaleUtil.maxLayerScale(maxScale, recordsetResult), true);
        }

        if (printTemplate.isSeriesEnabled()) {
            for (Map.Entry<RecordSetView, ICoordinate> entry : coordinates.entrySet()) {
                // Series pages are centered on their records but all share the scale padX and have
                // no rotation.
                Center center = new Center(entry.getValue(), padX, 0D, spatialReference);

                result.add(new CenteredFeature(center, pageCoordinate.getX(), pageCoordinate.getY(), resolution,
                    unit, entry.getKey()));
            }
            // The limits are checked after the pages are built; a failure returns an empty list,
            // so createContext builds no job.
            if (!checkSeriesLimits(service, result.size(), printTemplate)) {
                return new ArrayList<>();
            }
        }
        else {
            if (entireEnvelope != null) {
                // fit the map to the entire envelope by computing a special center
                entireEnvelope.expandByMargin(service.getDisplayMarginFactor());
                // Without a series, one page fits the envelope of all records together, at the
                // current display rotation.
                Center center = MapViewGeometry.fitCenterToEnvelope(entireEnvelope,
                    service.getCurrentCenter().getRotation(), resolution, unit, pageCoordinate.getX(),
                        pageCoordinate.getY());

                // Reset the Map Scale only when one record has been searched
                if (recordsetResult.getAllRecords().size() == 1) {
                    center.setScale(padX);
                }

                // The scale and center are rounded here.
                Center roundedCenter = MapViewGeometry.roundedCenter(center);

                result.add(new MapRegion(roundedCenter, pageCoordinate.getX(), pageCoordinate.getY(),
                    resolution, unit));
            }
        }

        // With several pages and a fallback template, one more region covering all pages is
        // appended. It is sized by the template's coordinate and has no rotation.
        if (result.size() > 1 && printTemplate.hasFallbackTemplate()) {
            // take all centerpoints and union the maps. Just extent no rotation
            EnvelopeSyn envelope = MapViewGeometry.unionEnvelope(result, spatialReference);
            envelope.expandByMargin(DisplayManager.getInstance().getDisplayMarginFactor());

            ICoordinate<Integer> overviewCoordinate = printTemplate.getCoordinate(resolution);
            Center center = MapViewGeometry.fitCenterToEnvelope(envelope, 0D, resolution, unit,
                overviewCoordinate.getX(), overviewCoordinate.getY());

            double fallbackScale;
            // The same minimum-scale rule as for padX applies, here to the scale fitted to the
            // union of all pages.
            if (printTemplate.getScale() != null && center.getScale() < printTemplate.getScale()) {
                fallbackScale = printTemplate.getScale();
            }
            else {
                fallbackScale = service
                    .getNearestScale(ScaleUtil.maxLayerScale(center.getScale(), recordsetResult), true);
            }
            ICoordinate coordinate = Coordinate.xy(center.getCoordinate().getX(),
                center.getCoordinate().getY());
            Center fallbackCenter = new Center(coordinate, fallbackScale, 0D, spatialReference);
            result.add(new CenterMapRegion(fallbackCenter, overviewCoordinate.getX(),
                overviewCoordinate.getY(), resolution, unit));
        }

        return result;
    }

    private static PlotContent buildOverviewPrint(PrintTemplate printLayout,
        List<SelectablePointColl> printables, ISpatialReference spatialReference, TimedAction action) {

        OverviewMap overview = ProjectSession.getCurrent().getOverview();
        // An overview is printed only when the project has an available overview and the template
        // embeds one. Either alone only records a note in the action.
        boolean hasProjectOverview = overview != null && overview.isAvailable();
        boolean hasLayoutOverview = printLayout.isEmbedded();

        if (hasProjectOverview || hasLayoutOverview) {
            if (hasProjectOverview) {
                if (hasLayoutOverview) {
                    EnvelopeSyn overviewExtent;
                    // A dynamic overview with factor ≥ 1 surrounds the printed pages. Example:
                    // factor 1.5 expands their union by a margin of 0.5. Otherwise the overview's
                    // configured effective extent is used.
                    if (overview.isDynamicOverview() && overview.getExtentFactor() >= 1D) {
                        overviewExtent = MapViewGeometry.unionEnvelope(printables, null);
                        overviewExtent.expandByMargin(overview.getExtentFactor() - 1D);
                    }
                    else {
                        overviewExtent = overview.getEffectiveExtent();
                    }

                    return new PlotContent(ExportFormat.PLOT, OutputKind.OVERVIEW,
                            overview.getMapDescription(), createOverviewFrame(overviewExtent),
                            overviewExtent, spatialReference, action);
                }
                else {
                    action.record(String.format("The Print Template (%s) does not have an Overview Map "
                        + ":: Overview Printing will be skipped.", printLayout.getBaseIdentifier()));
                }
            }
            else {
                action.record(String.format("No Overview configured in Project, the Print Template's (%s)"
                    + " :: Overview Map will not be used.", printLayout.getBaseIdentifier()));
            }
        }
        // Null means no overview content. createContext skips it through addIgnoreNull.
        return null;
    }

    private static CenterMapRegion createOverviewFrame(EnvelopeSyn overviewExtent) {
        // Without an overview generator there is no frame, and the overview content receives null
        // for it.
        if (OverviewGeneratorFactory.create() == null) {
            return null;
        }

        // The frame takes its pixel size, resolution and unit from the current display map
        // content, not from the print template.
        MapExtent mapExtent = DisplayManager.getInstance().getCurrentMapContent();
        int pageWidth = mapExtent.getWidth2();
        int pageHeight = mapExtent.getHeight2();
        Resolution resolution = mapExtent.getResolution();
        LengthUnit unit = mapExtent.getUnit();

        // The Center is Rounded for the Overview Map for Print
        Center roundedCenter = MapViewGeometry.roundedCenter(MapViewGeometry.fitCenterToEnvelope(overviewExtent,
            0D, resolution, unit, pageWidth, pageHeight));

        return new CenterMapRegion(roundedCenter, pageWidth, pageHeight, resolution, unit);
    }

    private static double getCombinedRotation(GET_PRINT_Client request) {
        // Plot rotation and center point rotation add up. Example: 90 + 15 gives 105.
        // CENTERPOINT_SCALE_MULTI must be present in the request.
        return request.getPlot_Rotation() + request.getCENTERPOINT_SCALE_MULTI().getRotation();
    }

    private static Center createSeriesCenter(GET_PRINT_Client request, double rotation,
        ISpatialReference spatialReference) {
        // Uses the requested center point and scale with the given rotation, without rounding.
        ICoordinate coordinate = Coordinate.xy(request.getCENTERPOINT_SCALE_MULTI().getX(),
            request.getCENTERPOINT_SCALE_MULTI().getY());
        return new Center(coordinate, request.getCENTERPOINT_SCALE_MULTI().getScale(), rotation,
            spatialReference);
    }

    private static PRINTABLE_EXTENT buildIndexExtent(INDEX_GEOMETRY_Client index, PrintTemplate printTemplate,
        ISpatialReference spatialReference) {
        // The feature service creates a PLOT print service that reads the map layer information in
        // the display reference before computing the page centers.
        PrintService printService = MapServiceContext.getCurrent().getFeatureService().createOutput(ExportFormat.PLOT);
        MapReferenceResult referenceInfos = printService.getMapLayerInfo(spatialReference);
        return printService.computePrintableExtent(toIndexPlot(index, printTemplate), referenceInfos,
            printTemplate.getIndexMaxPages());
    }

    private static PRINTABLE_EXTENT toPrintableExtent(Collection<CENTERPOINT_SCALE_Client> src) {
        // Never returns null. It is called only for the preview type, which getOutputType picks
        // only for a non-empty collection.
        PRINTABLE_EXTENT result = new PRINTABLE_EXTENT();
        for (CENTERPOINT_SCALE_Client scale : src) {
            CENTERPOINT_SCALE subScale = new CENTERPOINT_SCALE();
            // Each client center point is copied field by field: x, y, rotation and scale.
            subScale.setX(scale.getX());
            subScale.setY(scale.getY());
            subScale.setRotation(scale.getRotation());
            subScale.setScale(scale.getScale());
            result.getCENTERPOINT_SCALES().add(subScale);
        }
        return result;
    }

    private static GET_PRINTABLE_EXTENT toIndexPlot(INDEX_GEOMETRY_Client index, PrintTemplate printTemplate) {
        GET_PRINTABLE_EXTENT result = new GET_PRINTABLE_EXTENT();
        // A null template yields an empty request without print page, scale or index details.
        if (printTemplate != null) {
            result.setPrintpage(printTemplate.getBaseIdentifier());
            result.setScale(index.getScale());

            INDEXPLOT indexDetails = new INDEXPLOT();
            // The index details take the geometry, the overview page flag and the page maximum, so
            // the print service applies the same cap that is checked afterwards.
            indexDetails.setGeometry(index.getGEOMETRY().getGeometry());
            indexDetails.setIndex_Overview_Page(printTemplate.isIndexOverviewPage());
            indexDetails.setMax_Pages(printTemplate.getIndexMaxPages());

            result.setINDEXPLOT(indexDetails);
        }
        return result;
    }

    private static Collection<MapRegion> createPrintablesFromExtent(PRINTABLE_EXTENT indexExtent, int width, int height,
            Resolution resoluion, LengthUnit unit, ISpatialReference spatialReference) {

        Collection<MapRegion> result = new ArrayList<>();
        if (indexExtent == null) {
            return result;
        }

        for (CENTERPOINT_SCALE scale : indexExtent.getCENTERPOINT_SCALES()) {

            // Null entries are skipped; every other center becomes a page with its own scale and
            // rotation but the common page size.
            if (scale == null) {
                continue;
            }
            ICoordinate indexCoordinate = Coordinate.xy(scale.getX(), scale.getY());
            Center indexCenter = new Center(indexCoordinate, scale.getScale(), scale.getRotation(),
                spatialReference);
            MapRegion indexFrame = new MapRegion(indexCenter, width, height, resoluion, unit);
            result.add(indexFrame);
        }

        return result;
    }

    private static Optional<CenterMapRegion> addUnionFrame(List<SelectablePointColl> printables,
        PrintTemplate printTemplate, Resolution resolution, LengthUnit unit) {

        // The template's coordinate sizes the frame, with its center as the fallback. With
        // neither, no frame is returned.
        ICoordinate<Integer> templateSize = printTemplate.getCoordinate(resolution);
        if (templateSize == null) {
            templateSize = printTemplate.getCenter(resolution);
        }

        if (templateSize != null) {
            // The ±1e300 seeds are replaced by the first envelope. Callers pass more than one
            // printable, so the seeds never reach the result.
            double minX = 1e300;
            double maxX = -1e300;
            double minY = 1e300;
            double maxY = -1e300;
            ISpatialReference spatialReference = null;

            for (SelectablePointColl printable : printables) {
                EnvelopeSyn env = printable.getEnvelope();
                // The frame takes the spatial reference of the last printable in the list.
                spatialReference = printable.getSpatialReference();

                double minVX = env.getMin().getX();
                double maxVX = env.getMax().getX();
                double minVY = env.getMin().getY();
                double maxVY = env.getMax().getY();

                if (minVX < minX) {
                    minX = minVX;
                }
                if (maxVX > maxX) {
                    maxX = maxVX;
                }

                if (minVY < minY) {
                    minY = minVY;
                }
                if (maxVY > maxY) {
                    maxY = maxVY;
                }
            }

            ICoordinate min = Coordinate.xy(minX, minY);
            ICoordinate max = Coordinate.xy(maxX, maxY);

            EnvelopeSyn env = new EnvelopeSyn(min, max, spatialReference);
            env.expandByMargin(DisplayManager.getInstance().getDisplayMarginFactor());

            // The box is fitted with no rotation, so the frame is axis-aligned even when the pages
            // are rotated.
            Center center = MapViewGeometry.fitCenterToEnvelope(env, 0D, resolution, unit,
                templateSize.getX(), templateSize.getY());
            // The scale is rounded to a whole number. Example: 2499.6 becomes 2500.
            center.setScale(Math.round(center.getScale()));

            // The scale is rounded here.
            ICoordinate coordinate = Coordinate.xy(center.getCoordinate().getX(),
                center.getCoordinate().getY());
            Center roundedCenter = new Center(coordinate, center.getScale(), 0D, spatialReference);

            return Optional.of(
                new CenterMapRegion(roundedCenter, templateSize.getX(), templateSize.getY(), resolution, unit));
        }

        return Optional.empty();
    }

    private static ImageResource createMarkerImage(PrintTemplate printTemplate,
        MARKUP_Client transportMarkup, List<SelectablePointColl> printables, int width,
            int height, Resolution resolution, LengthUnit unit) {

        ImageResource result = null;
        try {
            // The marker layers use the template's page size at this resolution; the width and
            // height arguments size only the rendered image.
            ICoordinate<Integer> templateSize = printTemplate.getCenter(resolution);

            boolean firstMarker = true;
            for (SelectablePointColl record : printables) {
                EnvelopeSyn innerEnvelope = record.getEnvelope();
                // The padded envelope is built around the record's center from the width and
                // height of its own envelope and its rotation.
                EnvelopeSyn outerEnvelope = EnvelopeSyn.getPaddedEnvelope(record.getCenterCoordinate(),
                    record.getSpatialReference(), innerEnvelope.getWidth(), innerEnvelope.getHeight(),
                    record.getCenter2().getRotation());
                // The last argument tells the marker layer whether this is the first record.
                CoordinateMarkerLayer markerSymbol = new CoordinateMarkerLayer(record.getCenter2(),
                    outerEnvelope, templateSize.getX(), templateSize.getY(), resolution, unit,
                    firstMarker);

                // The markups of the markers are collected in the transport parameters
                transportMarkup.getMARKUP_IMAGES().addAll(markerSymbol.createMarkups());

                // Only the first coordinate is highlighted by a marker image
                if (firstMarker) {
                    result = CoordinateMarkerImage.renderCoordinateMarker(resolution, width, height,
                        markerSymbol.getMarkerCoordinate());
                    firstMarker = false;
                }
            }
        }
        catch (Exception e) {
            // Any failure is logged and the method returns what it has, which is null when the
            // first marker was not rendered.
            ThrowableUtil.create("failed to generate the coordinate marker image "
                + "(to be included in the plot output", e).log();
        }

        return result;
    }
}
