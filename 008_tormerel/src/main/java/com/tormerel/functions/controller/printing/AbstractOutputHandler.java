package com.tormerel.functions.controller.printing;

import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.ClientGuiConfig;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.thread.ThreadCategory;
import com.tormerel.core.thread.ThreadRegistry;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.block.TextTruncator;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.OutputHandler;
import com.tormerel.functions.controller.PrintProvider;
import com.tormerel.functions.data.ResultSet;
import com.tormerel.functions.data.query.Query;
import com.tormerel.functions.map.view.MapView2;
import com.tormerel.functions.geoserver.MapServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.map.export.EpaperExportResult;
import com.tormerel.functions.geoserver.engine.ServiceEngine;
import com.tormerel.functions.geoserver.model.OutputData;
import com.tormerel.functions.geoserver.model.OutputResult;
import com.tormerel.functions.geoserver.source.FeatureSource;
import com.tormerel.functions.impl.querying.result.Hit;
import com.tormerel.functions.impl.output.Engine;
import com.tormerel.functions.impl.output.Output;
import com.tormerel.functions.impl.output.Template;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 * The abstract base class for implementing handlers for APIs that have resources as an output.
 * </p>
 *
 * @param <Q>  The type of the request
 * @param <T>  The type of the template
 * @param <D>  The type of the output
 */
public abstract class AbstractOutputHandler<Q extends Request, T extends Template<?, ?>, D extends Output<?, ?, T, ?>>
	extends AbstractRequestHandler<Q>
	implements OutputHandler<Q>
{
	protected final PrintProvider provider;

	public AbstractOutputHandler(PrintProvider provider)
	{
		this.provider = provider;
	}

	public PrintProvider getProvider()
	{
		return provider;
	}

	/**
	 * Final so every subclass goes through template lookup, the optional callback and the fixed
	 * generation order below.
	 */
	@Override
	public final void handle(Q request, RES_Client response, Project project)
	{
		processRequest(request, response, project.getMapServices());
	}

	private <S extends FeatureSource> void processRequest(Q request, RES_Client response,
		MapServiceRegistry<S> mapEngine)
	{
		try (TextTruncator logger = new TextTruncator("Handler_Output", Logs.UTIL))
		{
			Optional<T> templateInstance = findTemplate(request);
			if (templateInstance.isPresent())
				dispatch(templateInstance.get(), request, response, mapEngine, logger);
			else
			{
				// A missing template ends the handling with an exception that reaches the caller.
				throw ThrowableUtil.create(
					String.format("failed to get the appropriate output template '%s'. Check your configuration "
						+ "or the rights when using user management.",
						getTemplateName(request)), null, CLIENT_ERROR_CODE.INVALID_PRINT_TEMPLATE,
					getTemplateName(request));
			}
		}
	}

	private <S extends FeatureSource> void dispatch(T template, Q request, RES_Client response,
		MapServiceRegistry<S> mapEngine, TextTruncator logger)
	{
		// A non-null callback replaces the whole default generation; the base class returns null,
		// so subclasses opt in by overriding createCallback.
		OutputAction<Q, T> action = createCallback(request, template);
		if (action != null)
			action.accept(request, response);
		else
			generateOutput(request, response, template, mapEngine, logger);
	}

	private <S extends FeatureSource> void generateOutput(Q request, RES_Client response, T template,
		MapServiceRegistry<S> mapEngine, TextTruncator logger)
	{
		// The length unit is taken from the spatial reference, so resolveSpatialReference must not
		// return null.
		ISpatialReference sr = resolveSpatialReference(request, template);
		IResolution resolution = resolveResolution(request, template);
		ILengthUnit lengthUnit = sr.getLengthUnit();
		Query<ResultSet<Hit>> dataQuery = queryData(request, template);
		D output = createOutput(request, template, dataQuery, sr, resolution, lengthUnit, mapEngine, logger);
		// A null output from createOutput ends handling silently: no result is built, no resource
		// is registered and nothing is written to the response.
		if (output == null)
			return;

		OutputResult<?> outputResult = buildOutputResult(request, mapEngine, logger, resolution, output);
		// Both record calls register the request's resource id on the current thread before
		// writeOutput; each only acts for its own request type, so at most one registers for a
		// given request.
		recordEpaperPage(request);
		recordExtractProfile(request);
		writeOutput(request, output, outputResult, response);
	}

	/**
	 * Builds the {@link OutputResult} for the passed in {@link Output} and applies potential extensions to the
	 * resulting file.
	 *
	 * @param request      The instance of the request that triggered the action
	 * @param mapEngine    The map engine that can be used to fetch potential data
	 * @param logger       The logger of the current handling
	 * @param resolution   The resolution
	 * @param output       The instance of the output
	 * @param <S>          The type of the source that is used internally for map service accessing
	 * @return The {@link OutputResult} for the passed in {@link Output}
	 */
	protected <S extends FeatureSource> OutputResult<?> buildOutputResult(Q request,
		MapServiceRegistry<S> mapEngine, TextTruncator logger, IResolution resolution, D output)
	{
		OutputData data = null;
		// Map data is only fetched when the output has layers; otherwise createResult receives
		// null data and must handle it.
		if (CollectionUtils.isNotEmpty(output.getLayers()))
		{
			ServiceEngine<S> serviceEngine = getRenderer(mapEngine);
			data = serviceEngine.fetchData(output);
		}
		MapView2 view = getProvider().createView(request);
		OutputResult<?> outputResult = createResult(view, output, data, mapEngine, logger);
		outputResult = applyOverview(request, resolution, output, outputResult);

		return outputResult;
	}

	protected OutputResult<?> applyOverview(Q request, IResolution resolution, D output, OutputResult<?> outputResult)
	{
		// An overview pass needs a URL to download the rendered file, so a missing result or URL
		// fails here instead of later in the renderer.
		if (outputResult == null || outputResult.getUrl() == null)
			throw ThrowableUtil.create("no outputResult available", (Throwable)null);
		EpaperExportResult eepaperExportResult = new MapImageRenderer<>(this).renderMap(request, resolution, output,
			outputResult);
		// The renderer returns null when the handler provides no extensions, in which case the
		// unchanged result is kept.
		if (eepaperExportResult != null)
			outputResult = eepaperExportResult;
		return outputResult;
	}

	protected abstract Engine getTemplateType();

	/**
	 * Resolves the template that should be used accoring to the passed in request. This method has to be implemented by
	 * descendant classes.
	 *
	 * @param request  The instance of the request
	 * @return The template to use
	 */
	protected abstract Optional<T> findTemplate(Q request);

	/**
	 * Accesses the name to use for the template of the passed in request. This method has to be implemented by
	 * descendant classes.
	 *
	 * @param request  The instance of the request
	 * @return The name to be used for the template
	 */
	protected abstract String getTemplateName(Q request);

	/**
	 * Resolves the {@link IResolution} that should be used with the passed in instances of the {@code request} and the
	 * {@code template}.  This method has to be implemented by descendant classes.
	 *
	 * @param request  The instance of the request
	 * @param template The instance of the template that is going to be used
	 * @return The resolution to be used
	 */
	protected abstract IResolution resolveResolution(Q request, T template);

	/**
	 * Resolves the {@link ISpatialReference spatial reference} to be used for the output of the given request-template
	 * combination.
	 *
	 * @param request The instance of the request that puts the trigger in
	 * @param template  The instance of the request template to be used
	 * @return The spatial reference that will be used
	 */
	protected abstract ISpatialReference resolveSpatialReference(Q request, T template);

	/**
	 * Builds the query that will be used to retrieve the values which will be displayed in the final result file. This
	 * method has to be implemented by descendant classes.
	 *
	 * @param request  The instance of the request
	 * @param template The instance of the template
	 * @return The {@link Query} that will be used to retrieve the necessary values
	 */
	protected abstract Query<ResultSet<Hit>> queryData(Q request, T template);

	/**
	 * Creates an instance of a {@link Output} based on the passed in parameters. This method has to be implemented by
	 * descendant classes.
	 *
	 * @param request    The instance of the request
	 * @param template   The instance of the template to be used
	 * @param data       The query the should be used to retrieve the instances of {@link Hit hits}
	 * @param sr         The {@link ISpatialReference spatial reference} for the result document
	 * @param resolution The {@link IResolution resolution} for the result document
	 * @param lengthUnit The length unit to use for the output
	 * @param engine     The map engine to be used
	 * @param <S>        The type of the source that is used internally for map service accessing
	 * @return The instance of the {@link Output}
	 */
	protected abstract <S extends FeatureSource> D createOutput(
		Q request, T template, Query<ResultSet<Hit>> data,
		ISpatialReference sr, IResolution resolution, ILengthUnit lengthUnit,
		MapServiceRegistry<S> engine, TextTruncator logger);

	/**
	 * Creates the {@link OutputResult} for the passed in parameters. This method has to be implemented by descendant
	 * classes.
	 *
	 * @param view    An instance of the {@link MapView2} containing the information about displaying the map
	 * @param output  The instance of the {@link Output}
	 * @param mapData The engine data containing the information from the map
	 * @param engine  The map engine to be used
	 * @param <S>     The type of the source that is used internally for map service accessing
	 * @return The {@link OutputResult} for the passed in parameters
	 */
	protected abstract <S extends FeatureSource> OutputResult<S> createResult(
		MapView2 view, D output, OutputData mapData, MapServiceRegistry<S> engine, TextTruncator logger);

	/**
	 * Generates the name that should be used for the output file.
	 *
	 * @param request The instance of the request
	 * @return The name for the final file
	 */
	protected abstract String getOutputName(Q request);

	protected abstract void writeOutput(Q request, D output, OutputResult<?> resource, RES_Client response);

	protected final <S extends FeatureSource> ServiceEngine<S> getRenderer(MapServiceRegistry<S> engine)
	{
		// The engine is picked by the subclass's template type, so getTemplateType decides which
		// renderer fetches the map data.
		return engine.getEngines().forEngine(getTemplateType());
	}

	public static boolean isGuiAvailable()
	{
		return ApplicationContext.current()
			.getInstance(ClientGuiConfig.class).isAvailable();
	}

	/**
	 * Returning null selects the default generation path in dispatch.
	 */
	protected OutputAction<Q, T> createCallback(Q request, T template)
	{
		return null;
	}

	/**
	 * Public so subclasses can trigger registration outside generateOutput; non-epaper requests
	 * are ignored.
	 */
	public void recordEpaperPage(Q request)
	{
		if (request instanceof GET_EPAPER_Client)
		{
			ThreadRegistry.register(ThreadCategory.RESOURCE.getKey(),
				(Object)((GET_EPAPER_Client)request).getEpaperpage_Id());
		}
	}

	public void recordExtractProfile(Q request)
	{
		if (request instanceof GET_EXTRACT_Client)
		{
			ThreadRegistry.register(ThreadCategory.RESOURCE.getKey(),
				(Object)((GET_EXTRACT_Client)request).getProfile_Id());
		}
	}
}
