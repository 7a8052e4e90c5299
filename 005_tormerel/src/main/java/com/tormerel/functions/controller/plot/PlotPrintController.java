/*
 * Turns a plot print request into a print job: it finds the print template, works out the output
 * spatial reference, resolution and source records, and builds the list of printable pages for the
 * request. Most methods are hooks overridden from the generic print controller; the static helpers
 * beneath them compute page centres, scales, series offsets, summary pages and the overview map.
 * The main plot output always comes first in the job, and an optional overview output follows it.
 * Output formatters are chosen from the requested file type and project settings, and the response
 * carries the rendered URL. State is read from thread- or session-bound contexts
 * (MapContext.current(), MapDisplay.current(), GroupProjectSession) rather than passed in, so
 * these calls need an active request context.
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
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.PRINT_INDEX_Config;
import com.tormerel.core.config.project.Print_Output_Filetype_List;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.store.FileStore;
import com.tormerel.core.util.store.InfoTemplate;
import com.tormerel.functions.controller.imaging.context.ImageContextHolder;
import com.tormerel.functions.controller.print.AbstractPrintController;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.FtsSession;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.map.spec.AgsMapLayerSpec;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.export.LayerBuilder;
import com.tormerel.functions.geoserver.printing.PrintOptions;
import com.tormerel.functions.geoserver.printing.PrintResult;
import com.tormerel.functions.geoserver.printing.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.imaging.MapDisplay;
import com.tormerel.functions.impl.imaging.MarkupImageRenderer;
import com.tormerel.functions.impl.imaging.marker.CoordMarkerImages;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.plot.PlotOutput;
import com.tormerel.functions.impl.plot.PlotOutputKind;
import com.tormerel.functions.impl.plot.PrintMode;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.plot.format.DocumentFormatter;
import com.tormerel.functions.impl.plot.format.DynFieldsAppender;
import com.tormerel.functions.impl.plot.format.PdfFormatter;
import com.tormerel.functions.impl.plot.format.PrintOutputFormatter;
import com.tormerel.functions.impl.plot.format.WebOptimizedFormatter;
import com.tormerel.functions.impl.print.PrintJob;
import com.tormerel.functions.impl.print.PrintTemplate;
import com.tormerel.functions.impl.plot.print.field.PrintField;
import com.tormerel.functions.impl.plot.print.field.element.CoordMarkerElement;
import com.tormerel.functions.impl.projections.ProjectionDefinition;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.scales.DiscreteScales;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.printing.pages.FeaturePrintable;
import com.tormerel.functions.printing.pages.MapExtent;
import com.tormerel.functions.printing.pages.Printable;
import com.tormerel.functions.printing.pages.PrintablePage;
import com.tormerel.functions.printing.pages.PrintablePageBase;
import com.tormerel.functions.printing.pages.SeamlessPrintable;
import com.tormerel.functions.printing.pages.SummaryPrintable;
import com.tormerel.functions.printing.util.CenterCalculator;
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
 * Plot Printing
 */
public final class PlotPrintController extends AbstractPrintController<GET_PRINT_Client, PrintTemplate, PrintJob> {
	private static final long serialVersionUID = 4313329007404257683L;

	/**
	 * An exact identifier match in the template registry wins. Otherwise the first template, in
	 * registry iteration order, whose base identifier equals the requested id is returned. If
	 * neither is found the result is empty.
	 */
	@Override
	protected Optional<PrintTemplate> findPrintPage(GET_PRINT_Client req) {
		final PrintTemplateRegistry reg = GroupProjectSession.requireGroupProject().getPrintServices().getTemplateServices().getTemplateRegistry();
		final PrintTemplate templ = reg.getTemplate(getPrintpageId(req));
		if (templ != null) {
			return Optional.of(templ);
		}
		for (final PrintTemplate t : reg) {
			if (t.getBaseIdentifier().equals(getPrintpageId(req))) {
				return Optional.of(t);
			}
		}
		return Optional.empty();
	}

	protected String getPrintpageId(final GET_PRINT_Client req) {
		return req.getPrintpage_Id();
	}

	@Override
	protected PrintServiceType getServiceType() {
		return PrintServiceType.PLOT;
	}

	@Override
	protected String getLayoutDocumentPath() {
		// The first segment is the property name in square brackets, giving
		// "[PLOTLAYOUTPATH]\SynPlotService.mxd", joined with a literal backslash.
		return "[" + ESoeProperty.PLOTLAYOUTPATH.name() + "]\\" + "SynPlotService.mxd";
	}

	/**
	 * A non-void projection id must match the configured id of one of the available projection
	 * definitions. An unknown id throws rather than falling back to the display reference. Only a
	 * void id yields the current display spatial reference.
	 */
	protected ISpatialReference resolveSpatialReference(final GET_PRINT_Client req, final PrintTemplate templ) {
		final String projId = req.getId_Projection();

		if (!Objects.isVoid(projId)) {
			for (final ProjectionDefinition projDef : MapContext.current().getGeometryOperations().getAll()) {
				if (projDef.getConfig().getId_Projection().equals(projId)) {
					return projDef.getSpatialReference();
				}
			}
			throw ThrowableUtil.createException("failed to get projection (configuration id: " + projId + ")");
		}
		return MapContext.current().getDisplaySpatialReference();
	}

	protected Resolution resolveResolution(final GET_PRINT_Client req, final PrintTemplate templ) {
		// For user and external prints the high-resolution checkbox decides. For example, with it
		// unchecked the result is LOW even when the template defines a higher resolution.
		if ((req.getSubaction() == Subaction_List.GET___PRINT___USER) || (req.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL)) {
			return req.isHires_Option_Checked() ? templ.getResolution() : Resolution.LOW;
		}
		// Feature prints get the template resolution only when the template includes a legend;
		// otherwise LOW is used. Any other subaction throws.
		if (req.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
			return templ.isLegendIncluded() ? templ.getResolution() : Resolution.LOW;
		}
		throw ThrowableUtil.createException("unhandled subaction in print request: " + req.getSubaction(), null);
	}

	protected SelectionContainer<DataItem<QueryResult>> createResultSource(final GET_PRINT_Client req,
			final PrintTemplate templ) {
		// User and external prints gather records from the multi-layer session, the full-text
		// search session and the client selection.
		if ((req.getSubaction() == Subaction_List.GET___PRINT___USER) || (req.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL)) {
			final SelectionContainer mlsession = MultiLayerSession.groupByLayer().toContainer();
			final SelectionContainer ftssession = FtsSession.groupByLayer().toContainer();
			final SelectionContainer selection = ClientSessionHolder.getInstance().getSelectionContainer();
			// The set merges the three sources, so a record found in several of them is kept once,
			// as far as DataItem equality allows; source order is not kept.
			final Set<DataItem<QueryResult>> records = new HashSet<>();
			records.addAll(mlsession.getAllRecords());
			records.addAll(ftssession.getAllRecords());
			records.addAll(selection.getAllRecords());
			return new SelectionBuilder<QueryResult>().addRecords(records).build();
		}
		// Feature prints use only the selection sent in the request, resolved against the client
		// session.
		if (req.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
			return new SelectionBuilder<QueryResult>()
					.setSelection(req.getSELECTION(), ClientSessionHolder.getInstance())
					.build();
		}
		throw ThrowableUtil.createException("unhandled subaction in print request: " + req.getSubaction(), null);
	}

	/**
	 * Builds the pages first. The markup image for the first coordinate-marker field is made from
	 * those pages. The job then holds the main plot output followed by the overview output, when
	 * the overview output exists.
	 */
	@Override
	protected <S extends ServiceMarker> PrintJob createPrintOutput(final GET_PRINT_Client req,
			final PrintTemplate templ,
			final SelectionContainer<DataItem<QueryResult>> sources, final ISpatialReference outputSpatialReference,
			final Resolution res, final LengthUnit unit, final MapContext<S> mapCtx, final ProgressLog log) {
		final List<Printable> printable = selectPrintables(req, templ, sources, outputSpatialReference, res, unit);
		// No pages means no job, for example when a series exceeds the template's page limit and
		// the page list is left empty.
		if (CollectionUtils.isEmpty(printable)) {
			return null;
		}
		// An empty markup object keeps the code below from having to check for null, because
		// createMarkupImage appends rendered markup images to it.
		final MARKUP_Client markup = req.getMARKUP() != null ? req.getMARKUP() : new MARKUP_Client();
		for (final PrintField fld : templ.getAllFields()) {
			if (fld instanceof CoordMarkerElement) {
				final CoordMarkerElement coordMarker = (CoordMarkerElement) fld;
				createMarkupImage(templ, markup, printable,
						coordMarker.getX(), coordMarker.getY(), res, unit).map(FileStore::toImageData)
								.ifPresent(coordMarker::setMarkerData);
				// Only the first coordinate-marker field gets marker data. Stopping here also
				// keeps the markup images from being added to the markup more than once.
				break;
			}
		}
		// Insertion order is kept so the main plot output stays ahead of the overview output.
		final Set<PlotOutput> outputs = new LinkedHashSet<>(2);
		final UserToc2 toc = templ.getTocEntry(req.getId_Repmodel());
		outputs.add(new PlotOutput(PrintServiceType.PLOT, toc, sources, markup, PlotOutputKind.PLOT, printable,
				outputSpatialReference, res, log));
		// The overview output is null when either the project or the template has no overview, and
		// addIgnoreNull then skips it.
		CollectionUtils.addIgnoreNull(outputs,
				createOverviewPrintable(templ, printable, outputSpatialReference, log));
		return new PrintJob(req, templ, outputs, getLayoutDocumentPath(), res, unit);
	}

	@Override
	protected <S extends ServiceMarker> PrintResult<S> renderPrintImage(final PrintJob print,
			final PrintOptions<S> request,
			final MapContext<S> mapCtx, final ProgressLog log) {
		// Rendering is delegated to the layer builder of the given map context, which produces the
		// result for the whole job.
		return getLayerBuilder(mapCtx).buildPrintResult(print, request);
	}

	@Override
	protected String getPrintDocumentName(final GET_PRINT_Client req) {
		return req.getPrintdocument_Name();
	}

	@Override
	protected List<PrintOutputFormatter> createOutputFormatters(final GET_PRINT_Client req, final PrintJob printJob) {
		final Project project = GroupProjectSession.requireGroupProject().getProject();
		final List<PrintOutputFormatter> formatters = new ArrayList<>();
		final Print_Output_Filetype_List fileType = (Print_Output_Filetype_List) printJob.getOutputFormat();
		if (fileType == Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__) {
			formatters.add(new WebOptimizedFormatter());
		}
		if (project.getLayerDataSource().isPdfEnabled()) {
			if ((fileType == Print_Output_Filetype_List.PDF) || (fileType == Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__)) {
				formatters.add(new PdfFormatter());
			}
		}
		// A document formatter is added either when the project enables documents or when the
		// request names a print document.
		if (project.getLayerDataSource().isDocumentEnabled() || (StringUtils.isNotBlank(getPrintDocumentName(req)))) {
			formatters.add(new DocumentFormatter());
		}
		// The template is looked up again here. The dynamic-fields appender is added last, and
		// only when a template is found that has an output name.
		findPrintPage(req).filter(p -> p.getOutputName() != null).ifPresent(createDynFieldsAppender(req, project, formatters));
		return formatters;
	}

	/**
	 * Returns a consumer that appends to the caller's formatter list. It captures the request's
	 * dynamic fields, its subaction and the project's long date pattern.
	 */
	private static Consumer<? super PrintTemplate> createDynFieldsAppender(final GET_PRINT_Client req, final Project project,
			final List<PrintOutputFormatter> formatters) {
		return templ -> formatters.add(new DynFieldsAppender(templ.getOutputName(), req.getDYNFIELDS(), req.getSubaction(),
				project.getLongDateFormat().toPattern()));
	}

	@Override
	protected void fillPrintResponse(final GET_PRINT_Client req, final PrintJob print, final PrintResult<?> output,
			final RES_Client response) {
		// Logs a resource lock keyed by template identifier and resolution, for example "A4 high"
		// when the high-resolution option is checked.
		final String printId = ((PrintTemplate) print.getTemplate()).getIdentifier();
		final String resolutionKey = req.isHires_Option_Checked() ? "high" : "low";
		LogContext.logLock(LockType.RESOURCE, printId + " " + resolutionKey);
		// The response carries only the rendered URL and the request's document-display flag.
		final PRINT_Client p = new PRINT_Client();
		p.setUrl(output.getUrl());
		p.setDocument_Display(req.isDocument_Display());
		response.setPRINT(p);
	}

	/**
	 * User and external subactions build pages from the request geometry. Feature subactions build
	 * pages from the selected records. Any other subaction throws.
	 */
	private static List<Printable> selectPrintables(final GET_PRINT_Client req,
			final PrintTemplate templ, final SelectionContainer<? extends DataItem<?>> sources,
			final ISpatialReference outputSpatialReference, final Resolution res, final LengthUnit unit) {
		final List<Printable> printable = new ArrayList<>();
		final MapDisplay mapCtx = MapDisplay.current();
		final ISpatialReference mapSref = MapContext.current().getDisplaySpatialReference();
		if ((req.getSubaction() == Subaction_List.GET___PRINT___USER) || (req.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL)) {
			printable.addAll(buildPrintables(mapCtx, templ, req, outputSpatialReference, res, unit));
		} else if (req.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
			// Feature pages are built in the display spatial reference, so a feature print whose
			// output reference is incompatible with it is refused.
			if (!SpatialReferences.isCompatible(mapSref, outputSpatialReference)) {
				throw ThrowableUtil.createException(String.format(
						"subaction (%s) requires output spatial reference (%s) to be compatible with display spatial reference (%s)",
						req.getSubaction(), outputSpatialReference, mapSref), null);
			}
			printable.addAll(buildFeaturePrintables(mapCtx, templ, sources, res, unit));
		} else {
			throw ThrowableUtil.createException("unhandled subaction in print request: " + req.getSubaction(), null);
		}
		return printable;
	}

	/**
	 * Page pixel size comes from the template at the chosen resolution. The layout follows the
	 * mode that getPrintOutputType derives from which request fields are set.
	 */
	private static List<Printable> buildPrintables(final MapDisplay mapCtx,
			final PrintTemplate print,
			final GET_PRINT_Client request, final ISpatialReference outputSpatialReference,
			final Resolution res, final LengthUnit unit) {
		final ICoordinate<Integer> pageSizes = print.getDefaultCoordinate(res);
		final PrintMode outputType = getPrintOutputType(request);
		final ISpatialReference displayedSpatialReference = MapContext.current().getDisplaySpatialReference();
		final List<Printable> printable = new ArrayList<>();
		switch (outputType) {
		// One page, reprojected to the output reference when needed.
		case SINGLE: {
			addSinglePage(mapCtx, request, outputSpatialReference, res, unit, pageSizes, printable);
			break;
		}
		// A series of pages laid out on a grid around the multi centre point. All pages share the
		// same scale and rotation.
		case MULTI_SERIES: {
			final double seriesRotation = getSeriesRotation(request);
			Center serialCenter = createMultiCenter(request, seriesRotation, displayedSpatialReference);
			// This page is built only to learn the page's width and height at the series scale; it
			// is never added to the result.
			final PrintablePageBase<?> mod = new PrintablePage(serialCenter, pageSizes.getX(), pageSizes.getY(), res, unit);
			// The step between neighbouring page centres shrinks by the overlap percentage. For
			// example, a width of 500 with 20 overlap gives 500 * 0.8 = 400.
			final double step_x = mod.getWidth()
					* ((100 - request.getCENTERPOINT_SCALE_MULTI().getOverlap()) * 0.01);
			final double step_y = mod.getHeight()
					* ((100 - request.getCENTERPOINT_SCALE_MULTI().getOverlap()) * 0.01);
			final List<Page_Index> pageEntries = request.getCENTERPOINT_SCALE_MULTI().getPAGE_INDICES();
			// If the page count is over the template maximum, or the map is rotated while printing
			// several pages, no pages are added at all.
			if (isSeriesWithinLimits(mapCtx, pageEntries.size(), print)) {
				for (final Page_Index page : pageEntries) {
					// X indices move east and Y indices move south. For example, index (2, 1)
					// places the centre at x + 2 * step_x and y - step_y.
					final ICoordinate<Double> sliceCoord =
							Coordinate.xy(request.getCENTERPOINT_SCALE_MULTI().getX() + page.getX_Index() * step_x,
									request.getCENTERPOINT_SCALE_MULTI().getY() - page.getY_Index() * step_y);
					serialCenter = new Center(sliceCoord, request.getCENTERPOINT_SCALE_MULTI().getScale(), seriesRotation, displayedSpatialReference);
					printable.add(new PrintablePage(serialCenter, pageSizes.getX(), pageSizes.getY(), res, unit));
				}
				// A summary page covering the whole series is appended only when there are at
				// least two pages.
				if (printable.size() > 1) {
					createUnionPrintable(printable, print, res, unit).ifPresent(printable::add);
				}
			}
			break;
		}
		// Index-line prints ask the layer builder for page centres along the index geometry. Pages
		// are produced only when the returned count fits the template's index page maximum.
		case MULTI_INDEX_LINE: {
			final INDEX_GEOMETRY_Client ig = request.getINDEX_GEOMETRY();
			final PRINTABLE_EXTENT pe = queryIndexExtent(ig, print, displayedSpatialReference);
			if (pe != null && pe.getCENTERPOINT_SCALES().size() <= getMaxPages(print)) {
				printable.addAll(
						extentToPrintables(pe, pageSizes.getX().intValue(), pageSizes.getY().intValue(), res, unit, displayedSpatialReference));
				// The union summary is computed from the index pages before the seamless branch
				// may clear them, so the summary still covers the whole series.
				Optional<SummaryPrintable> union = Optional.empty();
				if (printable.size() > 1) {
					union = createUnionPrintable(printable, print, res, unit);
				}
				// A seamless print replaces all index pages with a single page that follows the
				// index outline.
				if (Boolean.TRUE.equals(request.isIndex_Seamless())) {
					printable.clear();
					final IPointColl outline = PointColl.parseCommGeometry(ig.getGEOMETRY(), displayedSpatialReference,
							AgsRestConfig.getDefault());
					IPointCollPolygon outlineBuffer = null;
					// The buffer distance is half the low-resolution page diagonal, converted to
					// length units at the index scale. For example, a 300 by 400 dot page has a
					// diagonal of 500, so 250 dots times units-per-dot is used.
					final ICoordinate<Integer> lowPageSize = print.getDefaultCoordinate(Resolution.LOW);
					final double width = lowPageSize.getX().intValue();
					final double height = lowPageSize.getY().intValue();
					final double unitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, unit, ig.getScale());
					final double diagonal = Math.sqrt((width * width) + (height * height));
					final double diameter = (diagonal / 2) * unitsPerDot;
					final Distance bufferDist = new Distance(diameter, unit);
					final IPointColl buffer = MapContext.current().getPrintOperations().buffer(outline, bufferDist);
					// Only a polygon buffer is used, reduced to its first single-part polygon. A
					// non-polygon result leaves the buffer null.
					if (buffer instanceof IPointCollPolygon) {
						outlineBuffer = (IPointCollPolygon) PartCollectionUtil
								.toSinglepartPolygons((IPointCollPolygon) buffer).get(0);
					}
					printable.add(new SeamlessPrintable(outline, outlineBuffer, ig.getScale(), res, unit));
				}
				// put summary printable last
				union.ifPresent(printable::add);
			}
			break;
		}
		// The preview uses centre points sent by the client and makes no server query. It is
		// subject to the same page maximum and summary rule as index-line prints.
		case MULTI_INDEX_LINE_PREVIEW: {
			final PRINTABLE_EXTENT pe = toPrintableExtent(request.getCENTERPOINT_SCALES());
			if (pe.getCENTERPOINT_SCALES().size() <= getMaxPages(print)) {
				printable.addAll(
						extentToPrintables(pe, pageSizes.getX().intValue(), pageSizes.getY().intValue(), res, unit, displayedSpatialReference));
				if (printable.size() > 1) {
					createUnionPrintable(printable, print, res, unit).ifPresent(printable::add);
				}
			}
			break;
		}
		// Any other mode prints one page. It is fitted to the requested extent when one is given,
		// otherwise it is centred on the current map centre.
		default: {
			if (request.getEXTENT() != null) {
				Center indexMapCenter = CenterCalculator.extentToCenter(request.getEXTENT(),
						displayedSpatialReference, res, mapCtx.getScaleFactor(),
						pageSizes.getX(), pageSizes.getY());
				indexMapCenter = CenterCalculator.normalizeCenter(indexMapCenter);
				printable.add(new PrintablePage(indexMapCenter, pageSizes.getX(), pageSizes.getY(), res, unit));
			} else {
				final Center pageCenter = CenterCalculator.fromMapCenter(mapCtx.getMapCenter());
				printable.add(new PrintablePage(pageCenter, pageSizes.getX(), pageSizes.getY(), res, unit));
			}
		}
		}
		return printable;
	}

	/**
	 * Without an extent the centre comes from the multi centre point, so that field must then be
	 * present. When the display and output references are incompatible, the centre point is
	 * reprojected, keeping its scale and rotation.
	 */
	private static void addSinglePage(final MapDisplay mapCtx, final GET_PRINT_Client request,
			final ISpatialReference outputSpatialReference,
			final Resolution res, final LengthUnit unit, final ICoordinate<Integer> pageSizes,
			final List<Printable> printable) {
		Center pageCenter;
		if (request.getEXTENT() != null) {
			pageCenter = CenterCalculator.extentToCenter(request.getEXTENT(),
					MapContext.current().getDisplaySpatialReference(), res, mapCtx.getScaleFactor(),
					pageSizes.getX(), pageSizes.getY());
			pageCenter = CenterCalculator.normalizeCenter(pageCenter);
		} else {
			pageCenter = createMultiCenter(request, getSeriesRotation(request),
					MapContext.current().getDisplaySpatialReference());
		}
		if (!SpatialReferences.isCompatible(MapContext.current().getDisplaySpatialReference(),
				outputSpatialReference)) {
			// Reprojection
			final Pair<?, IPointCollSinglepoint> reprojectionResult =
					MapContext.current().getPrintOperations().reproject(pageCenter, outputSpatialReference);
			// A null reprojection result leaves the centre in the display reference. An invalid
			// point throws with the reprojection-failed client error code.
			if (reprojectionResult != null) {
				if (reprojectionResult.getRight() instanceof PointCollInvalidPoint) {
					throw ThrowableUtil.createException("failed to reproject output center (outputSpatialReference: "
							+ outputSpatialReference + ", centerPointDisplay: " + pageCenter + ")", null, CLIENT_ERROR_CODE.REPROJECTION_FAILED);
				} else {
					pageCenter = new Center(reprojectionResult.getRight().getCoordinate(),
							pageCenter.getScale(), pageCenter.getRotation(), outputSpatialReference);
				}
			}
		}
		printable.add(new PrintablePage(pageCenter, pageSizes.getX(), pageSizes.getY(), res, unit));
	}

	/**
	 * Precedence matters when several fields are set. SELECTION is checked first, then a multi
	 * centre point with page indices (both MULTI_SERIES), then a multi centre point or extent
	 * (SINGLE), then index geometry, then a centre point list. For example, a request with both
	 * EXTENT and INDEX_GEOMETRY is SINGLE. A request with none of these raises an AssertionError.
	 */
	public static PrintMode getPrintOutputType(final GET_PRINT_Client req) {
		if (req.getSELECTION() != null) {
			return PrintMode.MULTI_SERIES;
		} else if ((req.getCENTERPOINT_SCALE_MULTI() != null)
				&& (CollectionUtils.isNotEmpty(req.getCENTERPOINT_SCALE_MULTI().getPAGE_INDICES()))) {
			return PrintMode.MULTI_SERIES;
		} else if ((req.getCENTERPOINT_SCALE_MULTI() != null) || (req.getEXTENT() != null)) {
			return PrintMode.SINGLE;
		} else if (req.getINDEX_GEOMETRY() != null) {
			return PrintMode.MULTI_INDEX_LINE;
		} else if (CollectionUtils.isNotEmpty(req.getCENTERPOINT_SCALES())) {
			return PrintMode.MULTI_INDEX_LINE_PREVIEW;
		}
		throw new AssertionError("Unknown Print Output Type Signature!");
	}

	/**
	 * Returns false and sets a user message when the page count exceeds the template's series
	 * maximum. It also returns false for more than one page on a rotated map; a single rotated
	 * page is allowed. A null map display or template throws.
	 */
	private static boolean isSeriesWithinLimits(final MapDisplay mapCtx, final int printCount,
			final PrintTemplate print) {
		if ((mapCtx != null) && (print != null)) {
			if (printCount > print.getSeriesMaxPages()) {
				ThrowableUtil.log(Logs.CLIENT, "max series page count exceeded (max: " + print.getSeriesMaxPages()
						+ ", current: " + printCount + ")", null);
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SERIES_PAGE,
						print.getSeriesMaxPages(), printCount);
				return false;
			}
			final double currentDisplayRotation = mapCtx.getMapCenter().getRotation();
			// Double.compare treats -0.0 as different from 0.0, so a negative-zero rotation also
			// counts as rotated.
			if ((printCount > 1) && (Double.compare(currentDisplayRotation, 0.0) != 0)) {
				ThrowableUtil.log(Logs.CLIENT, "map rotation is not supported for serial printing (currentDisplayRotation: "
						+ currentDisplayRotation + ")", null);
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NOROTATEDMULTIPRINT);
				return false;
			}
			return true;
		}
		throw new IllegalArgumentException("mandatory parameter missing!");
	}

	/**
	 * Each record's envelope gives a page centre and a scale at which it fits on one page. The
	 * largest such scale, adjusted to the template minimum or a discrete scale, is then used for
	 * series pages or for a single combined page.
	 */
	private static List<Printable> buildFeaturePrintables(final MapDisplay mapCtx,
			final PrintTemplate print,
			final SelectionContainer<? extends DataItem<?>> sources, final Resolution res,
			final LengthUnit unit) {
		final ICoordinate<Integer> pageSizes = print.getDefaultCoordinate(res);
		final ISpatialReference mapSref = MapContext.current().getDisplaySpatialReference();
		final List<Printable> reply = new ArrayList<>();
		// Starting at -1 lets the first record that succeeds set the largest scale.
		double mapScale = -1.0;
		EnvelopeSyn featureExtent = null;
		final Map<DataItem<?>, ICoordinate<?>> coordsMapping = new LinkedHashMap<>();
		for (final DataItem<?> record : sources.getAllRecords()) {
			try {
				// The margin expansion below is applied to a clone, not directly to the record's
				// own envelope object.
				EnvelopeSyn recordEnvelope = record.getEnvelope().clone();
				if (featureExtent == null) {
					featureExtent = recordEnvelope;
				} else {
					featureExtent = featureExtent.union(recordEnvelope);
				}
				recordEnvelope.expandByMargin(mapCtx.getMargin());
				final Center recordCenter =
						CenterCalculator.centerFor(recordEnvelope, mapCtx.getMapCenter().getRotation(), res, unit,
								pageSizes.getX(), pageSizes.getY());
				coordsMapping.put(record,
						Coordinate.xy(recordCenter.getCoordinate().getX(), recordCenter.getCoordinate().getY()));
				if (recordCenter.getScale() > mapScale) {
					mapScale = recordCenter.getScale();
				}
			} catch (final Exception ex) {
				ThrowableUtil.log(Logs.CLIENT, "failed to add feature (" + record + ") to output", ex);
			}
		}
		double useScale;
		// The template scale acts as a minimum. For example, a template scale of 5000 with a
		// largest record scale of 2000 gives 5000; otherwise the largest scale is snapped to a
		// discrete scale using the results.
		if ((print.getScale() != null) && (mapScale < print.getScale())) {
			useScale = print.getScale();
		} else {
			useScale = mapCtx.adjustScale(DiscreteScales.maxScaleInResults(mapScale, sources), true);
		}
		// Series mode makes one page per successfully processed record, each at the common scale
		// with rotation 0. The whole list is dropped when it exceeds the limits.
		if (print.isSeriesEnabled()) {
			Center recordCenter;
			for (final Map.Entry<DataItem<?>, ICoordinate<?>> e : coordsMapping.entrySet()) {
				recordCenter = new Center((ICoordinate) e.getValue(), useScale, 0, mapSref);
				reply.add(new FeaturePrintable(recordCenter, pageSizes.getX(), pageSizes.getY(), res, unit,
						(DataItem<QueryResult>) e.getKey()));
			}
			if (!isSeriesWithinLimits(mapCtx, reply.size(), print)) {
				return new ArrayList<>();
			}
		} else if (featureExtent != null) {
			featureExtent.expandByMargin(mapCtx.getMargin());
			Center pageCenter = CenterCalculator.centerFor(featureExtent, mapCtx.getMapCenter().getRotation(), res, unit, pageSizes.getX(), pageSizes.getY());
			// With exactly one record the page uses the computed common scale instead of the scale
			// that merely fits the margined extent.
			if (sources.getAllRecords().size() == 1) {
				// if only one result, try to use proper scale
				pageCenter.setScale(useScale);
			}
			pageCenter = CenterCalculator.normalizeCenter(pageCenter);
			reply.add(new PrintablePage(pageCenter, pageSizes.getX(), pageSizes.getY(), res, unit));
		}
		// A summary page is added only when there are at least two pages and the template defines
		// an overview. Its scale follows the same template-minimum rule as the pages.
		if ((reply.size() > 1) && print.hasOverview()) {
			// create summary page
			EnvelopeSyn unionExtent = CenterCalculator.unionEnvelope(reply, mapSref);
			unionExtent.expandByMargin(MapDisplay.current().getMargin());
			final ICoordinate<Integer> summaryPageSize = print.getOverviewCoordinate(res);
			Center summaryPageCenter = CenterCalculator.centerFor(unionExtent, 0, res, unit,
					summaryPageSize.getX(), summaryPageSize.getY());
			double summaryScale;
			if ((print.getScale() != null) && (summaryPageCenter.getScale() < print.getScale())) {
				summaryScale = print.getScale();
			} else {
				summaryScale = mapCtx.adjustScale(DiscreteScales.maxScaleInResults(summaryPageCenter.getScale(), sources), true);
			}
			final ICoordinate<Double> centerCoord = Coordinate.xy(summaryPageCenter.getCoordinate().getX(),
					summaryPageCenter.getCoordinate().getY());
			summaryPageCenter = new Center(centerCoord, summaryScale, 0.0, mapSref);
			reply.add(new SummaryPrintable(summaryPageCenter, summaryPageSize.getX(), summaryPageSize.getY(), res, unit));
		}

		return reply;
	}

	/**
	 * Needs both an enabled project overview map and a visible template. When exactly one of them
	 * is missing, the reason is logged; in every missing case null is returned.
	 */
	private static PlotOutput createOverviewPrintable(final PrintTemplate templ, final List<Printable> printables,
			final ISpatialReference outputSpatialReference, final ProgressLog log) {
		final OverviewMap proj = GroupProjectSession.requireGroupProject().getOverviewMap();
		final boolean hasProject = proj != null && proj.isEnabled();
		final boolean hasTemplate = templ.isVisible();
		if (!hasProject && !hasTemplate) {
			return null;
		}
		if (!hasProject) {
			log.log(String.format(
					"No Overview configured in Project, the Print Template's (%s) :: Overview Map will not be used.",
					templ.getBaseIdentifier()));
			return null;
		}
		if (!hasTemplate) {
			log.log(String.format(
					"The Print Template (%s) does not have an Overview Map :: Overview Printing will be skipped.",
					templ.getBaseIdentifier()));
			return null;
		}
		final EnvelopeSyn ext;
		// An adjusted overview with an expansion of at least 1 covers all page envelopes, widened
		// by expansion minus one (an expansion of 1.5 gives a margin of 0.5). Otherwise the
		// project's fixed overview extent is used.
		if (proj.isAdjusted() && (proj.getExpansion() >= 1.0)) {
			ext = CenterCalculator.unionEnvelope(printables, null);
			ext.expandByMargin(proj.getExpansion() - 1.0);
		} else {
			ext = proj.getExtent();
		}
		return new PlotOutput(PrintServiceType.PLOT, PlotOutputKind.OVERVIEW, proj.getToc(),
				createDefaultOverview(ext), ext, outputSpatialReference, log);
	}

	/**
	 * Returns null when no image context is held. Otherwise the extent is fitted, without
	 * rotation, to the current map image's size, resolution and unit.
	 */
	private static SummaryPrintable createDefaultOverview(final EnvelopeSyn extent) {
		if (ImageContextHolder.getInstance() == null) {
			return null;
		} else {
			final MapExtent mapExtent = MapDisplay.current().getMapExtent();
			final int imageWidth = mapExtent.getWidth();
			final int imageHeight = mapExtent.getHeight();
			final Resolution res = mapExtent.getResolution();
			final LengthUnit unit = mapExtent.getUnit();
			Center overviewCenter = CenterCalculator.centerFor(extent, 0, res, unit, imageWidth, imageHeight);
			overviewCenter = CenterCalculator.normalizeCenter(overviewCenter);
			return new SummaryPrintable(overviewCenter, imageWidth, imageHeight, res, unit);
		}
	}

	/**
	 * Adds the request's plot rotation to the multi centre point's rotation, for example 10 + 5 =
	 * 15, so the multi centre point must be present.
	 */
	private static double getSeriesRotation(final GET_PRINT_Client req) {
		return req.getPlot_Rotation() + req.getCENTERPOINT_SCALE_MULTI().getRotation();
	}

	/**
	 * Builds a centre from the multi centre point's coordinates and scale, using the rotation and
	 * reference passed in.
	 */
	private static Center createMultiCenter(final GET_PRINT_Client request, final double seriesRotation,
			final ISpatialReference outputSpatialReference) {
		final ICoordinate<Double> coord = Coordinate.xy(request.getCENTERPOINT_SCALE_MULTI().getX(),
				request.getCENTERPOINT_SCALE_MULTI().getY());
		return new Center(coord, request.getCENTERPOINT_SCALE_MULTI().getScale(),
				seriesRotation, outputSpatialReference);
	}

	/**
	 * The layer specification is created for the given reference. The page maximum is passed along
	 * so the returned extent is built with the same limit that buildPrintables checks afterwards.
	 */
	private static PRINTABLE_EXTENT queryIndexExtent(final INDEX_GEOMETRY_Client req,
			final PrintTemplate printTempl, final ISpatialReference outputSpatialReference) {
		final LayerBuilder layerBuilder = MapContext.current().getExportOperations().getLayerBuilder(PrintServiceType.PLOT);
		final AgsMapLayerSpec layerSpec = layerBuilder.createSpec(outputSpatialReference);
		return layerBuilder.buildExtent(buildPrintableExtent(req, printTempl), layerSpec, getMaxPages(printTempl));
	}

	/**
	 * Uses the template's index page limit, or the default from a fresh index configuration when
	 * there is no template.
	 */
	private static int getMaxPages(final PrintTemplate printTempl) {
		return printTempl != null ? printTempl.getIndexMaxPages() : new PRINT_INDEX_Config().getMax_Pages();
	}

	/**
	 * Copies each client centre point field by field. An empty collection gives an extent with no
	 * centre points.
	 */
	private static PRINTABLE_EXTENT toPrintableExtent(final Collection<CENTERPOINT_SCALE_Client> scales) {
		final PRINTABLE_EXTENT reply = new PRINTABLE_EXTENT();
		CENTERPOINT_SCALE entry;
		for (final CENTERPOINT_SCALE_Client js : scales) {
			entry = new CENTERPOINT_SCALE();
			entry.setX(js.getX());
			entry.setY(js.getY());
			entry.setRotation(js.getRotation());
			entry.setScale(js.getScale());
			reply.getCENTERPOINT_SCALES().add(entry);
		}
		return reply;
	}

	/**
	 * A null template yields an empty request with no print page, scale or index plot.
	 */
	private static GET_PRINTABLE_EXTENT buildPrintableExtent(final INDEX_GEOMETRY_Client indexGeom,
			final PrintTemplate template) {
		final GET_PRINTABLE_EXTENT reply = new GET_PRINTABLE_EXTENT();
		if (template != null) {
			reply.setPrintpage(template.getPrintpage());
			reply.setScale(indexGeom.getScale());
			final INDEXPLOT prop = new INDEXPLOT();
			prop.setGeometry(indexGeom.getGEOMETRY().getGeometry());
			prop.setIndex_Overview_Page(template.isIndexOverviewPage());
			prop.setMax_Pages(getMaxPages(template));
			reply.setINDEXPLOT(prop);
		}
		return reply;
	}

	/**
	 * A null extent gives no pages, and null entries are skipped. Each page keeps its entry's own
	 * scale and rotation, in the given reference.
	 */
	private static Collection<PrintablePageBase<?>> extentToPrintables(final PRINTABLE_EXTENT pe, final int pageWidth,
			final int pageHeight, final Resolution res, final LengthUnit unit, final ISpatialReference dataRef) {
		final Collection<PrintablePageBase<?>> reply = new ArrayList<>();
		if (pe == null) {
			return reply;
		}
		ICoordinate<Double> c;
		Center center;
		for (final CENTERPOINT_SCALE cp : pe.getCENTERPOINT_SCALES()) {
			if (cp == null) {
				continue;
			}
			c = Coordinate.xy(cp.getX(), cp.getY());
			center = new Center(c, cp.getScale(), cp.getRotation(), dataRef);
			reply.add(new PrintablePage(center, pageWidth, pageHeight, res, unit));
		}
		return reply;
	}

	/**
	 * The summary uses the template's overview size, falling back to its default page size, and is
	 * empty when both are missing. The page envelopes are merged into one bounding box, widened by
	 * the map margin, and fitted with rotation 0.
	 */
	private static Optional<SummaryPrintable> createUnionPrintable(final List<Printable> printable, final PrintTemplate templ,
			final Resolution res, final LengthUnit unit) {
		ICoordinate<Integer> summarySizes = templ.getOverviewCoordinate(res);
		if (summarySizes == null) {
			summarySizes = templ.getDefaultCoordinate(res);
		}
		if (summarySizes != null) {
			// These sentinels are replaced by the first envelope's bounds, so they only take
			// effect for an empty page list.
			double minX = 1E300;
			double maxX = -1E300;
			double minY = 1E300;
			double maxY = -1E300;
			ISpatialReference sr = null;
			for (final Printable page : printable) {
				final EnvelopeSyn env = page.getEnvelope();
				// The reference of the last page is used for the whole summary, so all pages are
				// expected to share one reference.
				sr = page.getSpatialReference();
				final double ex1 = env.getMin().getX();
				final double ex2 = env.getMax().getX();
				final double why1 = env.getMin().getY();
				final double why2 = env.getMax().getY();
				if (ex1 < minX) {
					minX = ex1;
				}
				if (ex2 > maxX) {
					maxX = ex2;
				}
				if (why1 < minY) {
					minY = why1;
				}
				if (why2 > maxY) {
					maxY = why2;
				}
			}
			final ICoordinate<Double> minExt = Coordinate.xy(minX, minY);
			final ICoordinate<Double> maxExt = Coordinate.xy(maxX, maxY);
			EnvelopeSyn ext2 = new EnvelopeSyn(minExt, maxExt, sr);
			ext2.expandByMargin(MapDisplay.current().getMargin());
			Center summaryPageCenter = CenterCalculator.centerFor(ext2, 0, res, unit,
					summarySizes.getX(), summarySizes.getY());
			// The scale is rounded to a whole number, for example 2499.6 becomes 2500.
			summaryPageCenter.setScale(Math.round(summaryPageCenter.getScale()));
			final ICoordinate<Double> centerCoord = Coordinate.xy(summaryPageCenter.getCoordinate().getX(),
					summaryPageCenter.getCoordinate().getY());
			summaryPageCenter = new Center(centerCoord, summaryPageCenter.getScale(), 0.0, sr);
			return Optional.of(new SummaryPrintable(summaryPageCenter, summarySizes.getX(), summarySizes.getY(), res, unit));
		}
		return Optional.empty();
	}

	/**
	 * Renders the markup for each page over that page's padded extent and appends every rendered
	 * image to the markup. The first page's rendered image also becomes the coordinate marker at
	 * x, y.
	 */
	private static Optional<InfoTemplate> createMarkupImage(PrintTemplate templ, final MARKUP_Client markup,
			final List<Printable> printable, int x, int y, final Resolution res, final LengthUnit unit) {
		InfoTemplate image = null;
		try {
			// Every page is rendered at the template's default page size for this resolution.
			final ICoordinate<Integer> summarySizes = templ.getDefaultCoordinate(res);
			boolean first = true;
			for (final Printable page : printable) {
				final EnvelopeSyn initialExtent = page.getEnvelope();
				ISpatialReference sr = page.getSpatialReference();
				final EnvelopeSyn ext = EnvelopeSyn.getPaddedEnvelope(
						page.getEnvelopeSource(), sr,
						initialExtent.getWidth(), initialExtent.getHeight(), page.getPadding());
				final MarkupImageRenderer markupImageRenderer = new MarkupImageRenderer(MapContext.current(), page.getLayers(), ext,
						summarySizes.getX(), summarySizes.getY(), res, unit, first);
				markup.getMARKUP_IMAGES().addAll(markupImageRenderer.getImages());
				if (first) {
					image = CoordMarkerImages.createMarker(res, x, y, markupImageRenderer.getImage());
					first = false;
				}
			}
		} catch (final Exception ex) {
			ThrowableUtil.createException("failed to generate the coordinate marker image (to be included in the plot output", ex)
					.log();
		}
		return Optional.ofNullable(image);
	}
}
