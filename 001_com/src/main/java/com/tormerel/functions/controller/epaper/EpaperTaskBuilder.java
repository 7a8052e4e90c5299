/*
 * Collects everything needed for one e-paper run and turns it into an EpaperFunction. The setters
 * only store their argument and return the builder, so calls can be chained in any order, and
 * anything not set reaches the function as null. build wraps the results source in exactly one
 * EPAPER plot content, together with a freshly loaded table-of-contents session of the current
 * project.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.util.Collections;
import java.util.Set;

class EpaperTaskBuilder<S extends ServiceType> implements UserTocServiceAccess
{
	private GET_EPAPER_Client epaperRequest;
	private EpaperFieldSet source;
	private SelectionContainer<RecordSetView<AbstractQueryResult>> resultsSource;
	private LengthUnit lengthUnit;
	private String title;
	private ISpatialReference spatialReference;
	private Resolution resolution;
	private TimedAction logger;

	EpaperTaskBuilder<S> setEpaperRequest(GET_EPAPER_Client epaperRequest)
	{
		this.epaperRequest = epaperRequest;
		return this;
	}

	EpaperTaskBuilder<S> setSource(EpaperFieldSet source)
	{
		this.source = source;
		return this;
	}

	EpaperTaskBuilder<S> setResultsSource(SelectionContainer<RecordSetView<AbstractQueryResult>> resultsSource)
	{
		this.resultsSource = resultsSource;
		return this;
	}

	EpaperTaskBuilder<S> setTitle(String title)
	{
		this.title = title;
		return this;
	}

	EpaperTaskBuilder<S> setSpatialReference(ISpatialReference spatialReference)
	{
		this.spatialReference = spatialReference;
		return this;
	}

	public EpaperTaskBuilder<S> setResolution(Resolution resolution)
	{
		this.resolution = resolution;
		return this;
	}

	EpaperTaskBuilder<S> setLengthUnit(LengthUnit lengthUnit)
	{
		this.lengthUnit = lengthUnit;
		return this;
	}

	EpaperTaskBuilder<S> setLogger(TimedAction logger)
	{
		this.logger = logger;
		return this;
	}

	/**
	 * The resolution goes both to the function and to the plot content, while the length unit
	 * reaches only the function and the spatial reference only the plot content.
	 */
	EpaperFunction build()
	{
		return new EpaperFunction(
			epaperRequest,
			source,
			buildLayers(),
			title,
			resolution,
			lengthUnit);
	}

	private Set<PlotContent> buildLayers()
	{
		// The set is a singleton, so the e-paper always gets one plot content holding the
		// request's results.
		return Collections.singleton(new PlotContent(
			ExportFormat.EPAPER,
			createSelection(),
			resultsSource,
			null,
			OutputKind.EPAPER,
			null,
			spatialReference,
			resolution,
			logger));
	}

	private UserTocSession createSelection()
	{
		// Each build fetches and loads the session again, so the plot gets the session state at
		// build time rather than one kept in the builder.
		UserTocSession tocSession = getTocService().getSession(ProjectSession.getCurrent());
		tocSession.load();
		return tocSession;
	}
}
