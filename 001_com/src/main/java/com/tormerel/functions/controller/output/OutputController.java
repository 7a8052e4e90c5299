/*
 * Drives every output request through one fixed path. It finds the template, then either hands the
 * request to a custom handler or renders it, optionally post-processes the rendered image, and
 * writes the result into the response. Subclasses supply the request-specific parts through the
 * abstract hooks, which are called in a set order: spatial reference, resolution, query, context,
 * output, filters and finally writeResult. One TimedAction times the whole run and is closed when
 * processing ends, including on exceptions.
 */
package com.tormerel.functions.controller.output;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileName;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.parse.GetUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.request.ExportRequest;
import com.tormerel.functions.geoserver.agsrest.map.result.UrlSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.output.export.ExportStep;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class OutputController<Q extends Request, T extends OutputTemplate<?, ?>, D extends OutputJob<?, ?, ?, T, ?>>
		extends AbstractRequestHandler<Q> {

	private static final long serialVersionUID = 6468871286148046602L;
	public static final String PLOT_MXD = "SynPlotService.mxd";
	public static final String EPAPER_MXD = "SynePaperService.mxd";
	public static final String DYNAMIC_CONTENT_FOLDER = "dynamicWOcontent";

	@Override
	public final void process(Q request, RES_Client response) {
		// The map service context of the current project is fixed here and passed down, so every
		// step of this request uses the same one.
		render(request, response, ProjectSession.getCurrent().getProject().getMapServiceContext());
	}

	private final <S extends ServiceType> void render(Q request, RES_Client response, MapServiceContext<S> mapContext) {
		try (TimedAction logger = new TimedAction("Handler_Output",
				Logs.UTIL)) {
			// dispatch always returns true, only so that map() yields a value. An absent template
			// reaches orElseThrow, which raises an INVALID_PRINT_TEMPLATE error naming the
			// requested template id.
			findTemplate(request)
					.map(template -> dispatch(template, request, response, mapContext, logger))
					.orElseThrow(() -> ThrowableUtil.create(
							String.format("failed to get the appropriate output template '%s'.", getTemplateId(request)),
							null, CLIENT_ERROR_CODE.INVALID_PRINT_TEMPLATE, getTemplateId(request)));

		}
	}

	private <S extends ServiceType> boolean dispatch(final T layout, final Q request, final RES_Client response,
			final MapServiceContext<S> mapContext, TimedAction logger) {
		// A non-null handler takes over the whole response, and nothing is rendered.
		final OutputHandler<Q, T> handler = createHandler(request, layout);
		if (handler != null) {
			handler.handle(request, response);
		} else {
			renderTemplate(request, response, layout, mapContext, logger);
		}
		return true;
	}

	private <S extends ServiceType> void renderTemplate(Q request, RES_Client response, T layout,
			MapServiceContext<S> mapContext, TimedAction logger) {
		final ISpatialReference spatialReference = getSpatialReference(request, layout);
		final Resolution resolution = getResolution(request, layout);
		// The length unit is taken from the spatial reference, so a null spatial reference throws
		// here.
		final LengthUnit lengthUnit = spatialReference.getLengthUnit();
		final SelectionContainer<RecordSetView<AbstractQueryResult>> query = createQuery(request, layout);
		final D context = createContext(request, layout, query, spatialReference, resolution, lengthUnit, mapContext,
				logger);
		// A null context ends the request quietly, with nothing written to the response.
		if (context == null) {
			return;
		}
		final IdentifiedSource<?> result = buildResult(request, mapContext, logger, resolution, context);
		writeResult(request, context, result, response);

	}

	protected <S extends ServiceType> IdentifiedSource<?> buildResult(Q request, MapServiceContext<S> mapContext,
			TimedAction logger, final Resolution resolution, final D context) {
		LayerInfoProvider<S> source = null;
		// A data source is built only when the context has output contents; otherwise createOutput
		// receives a null source.
		if (CollectionUtils.isNotEmpty(context.getOutputContents())) {
			source = getMapSource(mapContext).createDataSource(context);
		}
		final IdentifiedSource<?> result = createOutput(context, source, mapContext, logger);
		// Without a result, or without a result name, there is nothing to fetch or return, so an
		// error is thrown.
		if (result != null && result.getName() != null) {
			final List<ExportStep> outputFilterList = getOutputFilters(request, context);
			if (outputFilterList != null && !outputFilterList.isEmpty()) {
				// post-process the rendered image and store it as a temporary output file
				ImageUrlResponse imageResponse = (ImageUrlResponse) new GetUrlRequest(result.getName(),
						AUrlResponse.RESPONSE_TYPE.IMG).execute();
				ExportRequest descriptor = new ExportRequest(imageResponse.getImageBytes(),
						getRequestName(request), toSafeName(result.getName()));
				// Every step receives the same descriptor, in list order.
				for (ExportStep step : outputFilterList) {
					step.export(descriptor, resolution);
				}
				// The descriptor's bytes are stored as a new output file, and that file's URL
				// replaces the original result.
				final String fileName = getOutputName(descriptor);
				return new UrlSource(
						OutputManager.getUrl(OutputManager.createBytesFile(descriptor.getContent(), OutputFolder.OUTPUT,
								fileName, 3600000L)));
			} else {
				// With no steps, the service's own result is returned unchanged.
				return result;
			}
		} else {
			throw ThrowableUtil.create("no outputResult available", null);
		}
	}

	private static String toSafeName(String name) {
		// Lowercases the whole name before taking the extension, so a name ending in .PDF gives
		// the same format as one ending in .pdf.
		String lowerName = name.toLowerCase();
		return new FileName(lowerName).getExtension();
	}

	private static String getOutputName(ExportRequest descriptor) {
		// A non-blank requested name is used as the file name; otherwise a name is generated from
		// the descriptor's format alone.
		return StringUtils.isNoneBlank(descriptor.getRequestedName()) ? descriptor.getRequestedName()
				: FileOps.generateFileName(null, null, descriptor.getFormat());
	}

	protected abstract ExportFormat resolveUserMessage();

	protected abstract Optional<T> findTemplate(final Q request);

	protected abstract String getTemplateId(final Q request);

	protected abstract String getTemplatePath();

	protected abstract Resolution getResolution(final Q request, final T template);

	protected abstract ISpatialReference getSpatialReference(final Q request, final T template);

	protected abstract SelectionContainer<RecordSetView<AbstractQueryResult>> createQuery(final Q request,
			final T template);

	protected abstract <S extends ServiceType> D createContext(final Q request, final T template,
			SelectionContainer<RecordSetView<AbstractQueryResult>> query, final ISpatialReference spatialReference,
			final Resolution resolution, final LengthUnit lengthUnit, MapServiceContext<S> mapContext,
			TimedAction logger);

	protected abstract <S extends ServiceType> IdentifiedSource<S> createOutput(final D context,
			final LayerInfoProvider<S> source, final MapServiceContext<S> mapContext, TimedAction logger);

	protected abstract String getRequestName(Q request);

	protected abstract List<ExportStep> getOutputFilters(Q request, D context);

	protected abstract void writeResult(final Q request, final D request2, IdentifiedSource<?> result,
			final RES_Client response);

	protected final <S extends ServiceType> PrintService<S> getMapSource(MapServiceContext<S> mapContext) {
		// The subclass's export format decides which print service the feature service creates.
		return mapContext.getFeatureService().createOutput(resolveUserMessage());
	}

	/**
	 * By default there is no handler, so every request is rendered.
	 */
	protected OutputHandler<Q, T> createHandler(final Q request, final T template) {
		return null;
	}

}
