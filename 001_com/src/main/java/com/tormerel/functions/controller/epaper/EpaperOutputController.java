/*
 * Specialises the generic output pipeline for epaper requests. It finds the layout configured for
 * the request's page id, builds the query through EpaperSelectionResolver and builds the render
 * context with EpaperMapBuilder. The map service's print output then runs the export. Afterwards
 * it picks post-processing steps from the project's output settings and writes an EPAPER_Client
 * into the response. When the request allows it and the layout needs a field dialog, the dialog
 * builder handles the request instead of rendering.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Epaper_Output_Filetype_List;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.output.OutputController;
import com.tormerel.functions.controller.output.OutputHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.output.export.ArchiveExport;
import com.tormerel.functions.impl.output.export.ExportStep;
import com.tormerel.functions.impl.output.export.ProjectFileExport;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.handler.ESoeProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class EpaperOutputController extends OutputController<GET_EPAPER_Client, EpaperFieldSet, EpaperFunction> {

	private static final long serialVersionUID = -3375291095878734358L;

	@Override
	protected Optional<EpaperFieldSet> findTemplate(final GET_EPAPER_Client request) {
		final Iterator<EpaperFieldSet> layoutIter = ProjectSession.getCurrent().getAccessConfig().getEpaperTool()
				.getLayers().iterator();
		final String pageId = getTemplateId(request);
		while (layoutIter.hasNext()) {
			EpaperFieldSet layout = layoutIter.next();
			final String tKey = request
					.getSubaction() == Subaction_List.EXTERNAL ? layout.getExternalKey() : layout.getTemplateKey();
			// A layout without the relevant key is skipped.
			if (tKey != null && tKey.equals(pageId)) {
				return Optional.of(layout);
			}
		}
		return Optional.empty();
	}

	@Override
	protected String getTemplateId(GET_EPAPER_Client request) {
		return request.getEpaperpage_Id();

	}

	@Override
	protected ExportFormat resolveUserMessage() {
		return ExportFormat.EPAPER;
	}

	@Override
	protected String getTemplatePath() {
		// Yields the text [EPAPERLAYOUTPATH]\SynePaperService.mxd, which is handed to the map
		// builder as the epaper name.
		return String.format("[%s]\\%s", ESoeProperty.EPAPERLAYOUTPATH.name(), EpaperOutputController.EPAPER_MXD);
	}

	@Override
	protected Resolution getResolution(final GET_EPAPER_Client request, final EpaperFieldSet template) {
		// Only the layout's resolution counts; the request has no effect on it.
		return template.getResolution();
	}

	@Override
	protected SelectionContainer<RecordSetView<AbstractQueryResult>> createQuery(final GET_EPAPER_Client request,
			EpaperFieldSet layout) {
		return new EpaperSelectionResolver(request, layout).getQuery();
	}

	@Override
	protected <S extends ServiceType> EpaperFunction createContext(final GET_EPAPER_Client request,
			final EpaperFieldSet layout, SelectionContainer<RecordSetView<AbstractQueryResult>> query,
			final ISpatialReference spatialReference, final Resolution resolution, final LengthUnit lengthUnit,
			final MapServiceContext<S> mapContext, final TimedAction logger) {
		// The same MapServiceContext serves as the geo server and as the source of the print
		// service, so the extents and the final export come from one service.
		return new EpaperMapBuilder<S>()
				.setClient(request)
				.setLayout(layout)
				.setQuery(query)
				.setName(getTemplatePath())
				.setMapSource(getMapSource(mapContext))
				.setSpatialReference(spatialReference)
				.setResolution(resolution)
				.setLengthUnit(lengthUnit)
				.setGeoServer(mapContext)
				.setLogger(logger)
				.build();
	}

	@Override
	protected <S extends ServiceType> IdentifiedSource<S> createOutput(final EpaperFunction context,
			final LayerInfoProvider<S> source, final MapServiceContext<S> mapContext, final TimedAction logger) {
		return getMapSource(mapContext).buildExportTask(context, source);
	}

	@Override
	protected String getRequestName(GET_EPAPER_Client request) {
		return request.getName();
	}

	@Override
	protected List<ExportStep> getOutputFilters(final GET_EPAPER_Client request, final EpaperFunction context) {
		List<ExportStep> outputTasks = new ArrayList<>();
		// Steps run in list order, so a secure-PDF export always comes before archiving. It
		// applies only when the project enables secure PDF and the file format is PDF.
		if (ProjectSession.getCurrent().getProject().getOutputServices()
				.isSecurePdf() && context.getFileFormat() == Epaper_Output_Filetype_List.PDF) {
			outputTasks.add(new ProjectFileExport());
		}
		// Archiving happens when the project archives print output or the request carries a
		// non-void name. A named request is therefore archived even when project archiving is off.
		if (ProjectSession.getCurrent().getProject().getOutputServices()
				.isArchivePrintOutput() || !Objects.isVoid(getRequestName(request))) {
			outputTasks.add(new ArchiveExport());
		}
		return outputTasks;
	}

	@Override
	protected void writeResult(final GET_EPAPER_Client request, final EpaperFunction context,
			IdentifiedSource<?> result, final RES_Client response) {
		response.setEPAPER(EpaperClientFactory.createEpaperClient(context, result));

	}

	@Override
	protected ISpatialReference getSpatialReference(GET_EPAPER_Client request, EpaperFieldSet layout) {
		// Ignores the request and layout, and always uses the primary spatial reference of the
		// current map service context.
		return MapServiceContext.getCurrent().getPrimarySpatialReference();
	}

	@Override
	protected OutputHandler<GET_EPAPER_Client, EpaperFieldSet> createHandler(GET_EPAPER_Client request,
			EpaperFieldSet layout) {
		// Returning the field builder makes the base class call it instead of rendering. Returning
		// null, when dialogs are not allowed or not needed, lets rendering go ahead.
		if (request.isAllow_Field_Dialog()) {
			EpaperFieldsBuilder builder = new EpaperFieldsBuilder(layout);
			if (builder.isDialog()) {
				return builder;
			}
		}
		return null;
	}

}
