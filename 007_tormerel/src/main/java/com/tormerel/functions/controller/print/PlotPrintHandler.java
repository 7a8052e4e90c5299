/*
 * Answers plot print requests by supplying the hooks of its output handler base class. It finds
 * the plot layout by page id or alias. It resolves the spatial reference and resolution from the
 * request, and PrintQueryBuilder builds the data query from the subaction. PlotTask assembles the
 * Plot, and the registry's output service renders it. The response then carries the output URL,
 * and a resource summary is stored in the thread context.
 */
package com.tormerel.functions.controller.print;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.facade.Log;
import com.tormerel.functions.controller.ControllerDependencies;
import com.tormerel.functions.controller.output.AbstractOutputHandler;
import com.tormerel.functions.controller.output.PrintItemsBuilder;
import com.tormerel.functions.data.QueryResult;
import com.tormerel.functions.data.query.QueryFactory;
import com.tormerel.functions.map.view.Extent;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.connection.ServiceConnection;
import com.tormerel.functions.geoserver.output.LayoutRegistry;
import com.tormerel.functions.geoserver.output.OutputContext;
import com.tormerel.functions.geoserver.output.OutputResponse;
import com.tormerel.functions.impl.output.DocumentPathProvider;
import com.tormerel.functions.impl.output.OutputType;
import com.tormerel.functions.impl.output.layout.plot.result.Plot;
import com.tormerel.functions.impl.output.layout.plot.template.PlotLayout;
import com.tormerel.functions.impl.output.request.PrintItem;
import com.tormerel.functions.impl.output.request.PrintRequestHandler;
import com.tormerel.functions.impl.projection.ProjectionEntry;
import com.tormerel.functions.impl.querying.result.ResultRow;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.resolution.Resolutions;

import java.util.List;
import java.util.Optional;

public final class PlotPrintHandler
        extends AbstractOutputHandler<GET_PRINT_Client, PlotLayout, Plot>
        implements PrintRequestHandler<GET_PRINT_Client, PlotLayout, Plot>, DocumentPathProvider
{

    /**
     * name of the document that is used for plot creation.
     */
    public static final String DOCUMENT_NAME = "SynPlotService.mxd";

    @Inject
    public PlotPrintHandler(final ControllerDependencies dependencies )
    {
        super( dependencies );
    }



	@Override
	@SuppressWarnings( "unchecked" )
	public Optional<PlotLayout> findPlot(final GET_PRINT_Client wocomm )

	{
		// Layouts are looked up in the layout registry of the current security session's services,
		// so which plots can be found depends on the session.
		final LayoutRegistry oService = SecurityContext.getInstance().getSession().getServices().getLayoutRegistry();

		// The page id is tried as a registry id first, and the same id is then compared against
		// layout aliases.
		final PlotLayout plot = (PlotLayout) oService.findById( getPrintPageId( wocomm ));
		if ( plot != null )
		{
			return Optional.of( plot );
		}

		// fall back to the alias when no layout is registered under the id
		for ( final PlotLayout _plot : (Iterable<PlotLayout>) oService)
		{
			// The first layout in registry iteration order whose alias equals the page id wins.
			if ( _plot.getAlias().equals( getPrintPageId( wocomm )))
			{
				return Optional.of( _plot);
			}
		}

		// Empty when the page id matches neither a registered id nor any alias.
		return Optional.empty();
	}



    @Override
    protected String getPrintPageId(final GET_PRINT_Client wocomm )
    {
        return wocomm.getPrintpage_Id();
    }


    /**
     * {@inheritDoc}
      */
    @Override
    protected OutputType getFunctionType()
    {
        return OutputType.PLOT;
    }

    @Override
    public String getDocumentPath()
    {
        // Builds the bracketed name of the PLOTLAYOUTPATH property, a backslash and DOCUMENT_NAME;
        // PlotTask passes this string into every Plot it builds.
        return "[" + ESoeProperty.PLOTLAYOUTPATH.name() + "]\\" + DOCUMENT_NAME;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected ISpatialReference resolveReference(final GET_PRINT_Client wocomm, final PlotLayout oRequest )
    {
        final String projection_id = wocomm.getId_Projection();

        ISpatialReference reference = null;
        // A projection id judged void by Objects.isVoid selects the registry's default spatial
        // reference instead of searching the projection entries.
        if ( Objects.isVoid( projection_id ) )
        {
            reference = OutputServiceRegistry.getInstance().getDefaultSpatialReference();
        } else
        {
        	// Linear scan of the projection registry; the first entry whose configuration id
        	// equals the requested id supplies the reference.
        	for ( final ProjectionEntry entry : OutputServiceRegistry.getInstance().getProjectionRegistry().getEntries())
        	{
        		if ( entry.getConfiguration().getId_Projection().equals( projection_id ))
        		{
        			return entry.getSpatialReference();
        		}
        	}

        	// A non-void id with no matching entry fails the request rather than falling back to
        	// the default.
        	throw ThrowableUtil.newException(
        	        "failed to get projection (configuration id: "
        	                + projection_id + ")" );
        }


        // Reached only through the default branch, because a matched entry returns inside the
        // loop.
        return reference;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IResolution resolveResolution(final GET_PRINT_Client wocomm, final PlotLayout oRequest )
    {
        switch ( wocomm.getSubaction() )
        {
        case GET___PRINT___USER:
        case GET___PRINT___EXTERNAL:
            // User and external prints follow the client's high-resolution checkbox: checked gives
            // the layout's high resolution, unchecked gives Resolutions.LOW.
            return wocomm.isHires_Option_Checked() ? oRequest.getHighResolution() : Resolutions.LOW;

        case GET___PRINT___FEATURE:
        case GET___PRINT___FEATURE___FROM___MAPTIP:
            // Feature prints ignore the checkbox and use the layout's own high-resolution setting.
            return oRequest.isHighResolutionEnabled()
                    ? oRequest.getHighResolution() : Resolutions.LOW;

        default:
            // PrintQueryBuilder switches on the same four subactions, so a new subaction must be
            // added in both places.
            throw ThrowableUtil.newException( "unhandled subaction in print request: "
                                       + wocomm.getSubaction(), (Throwable) null );
        }
    }



    /**
     * {@inheritDoc}
     */
    @Override
    protected QueryFactory<QueryResult<ResultRow>> createQuery(final GET_PRINT_Client wocomm, final PlotLayout oRequest )
    {
        // The query kind (loaded layers, selection or map tip) follows from the request's
        // subaction inside PrintQueryBuilder.
        return new PrintQueryBuilder( wocomm ).buildQuery();
    }



    /**
     * {@inheritDoc}
     */
    @Override
    protected <S extends ServiceConnection> Plot buildPlot(final GET_PRINT_Client wocomm, final PlotLayout oRequest,
            final QueryFactory<QueryResult<ResultRow>> oQueryFactory,
            final ISpatialReference reference, final IResolution resolution, final ILengthUnit unit,
            final OutputServiceRegistry<S> registry, final Log logger )
    {
        // PlotTask.build returns null when the map fragment builder yields no fragments, so
        // callers receive a null plot in that case.
        return new PlotTask( this, wocomm, oRequest, oQueryFactory, reference,
                resolution, unit, logger ).build();
    }






    /**
     * {@inheritDoc}
     */
    @Override
    protected <S extends ServiceConnection> OutputResponse<S> buildPlotResult(
            final Extent oExtent, final Plot oPlot, final OutputContext oContext,
            final OutputServiceRegistry<S> registry, final Log logger )
    {
        // The registry's output service turns the built plot into a response within the given
        // output context.
        return getOutputService( registry ).createOutput( oPlot, oContext );
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrintdocumentName(final GET_PRINT_Client wocomm )
    {
        return wocomm.getPrintdocument_Name();
    }

    /**
     * builds the print items for the given request and plot.
     */
    public List<PrintItem> buildPrintItems(final GET_PRINT_Client wocomm, final Plot oPlot )
    {
        // Combines the request, the plot, the request's print document name and its dynamic fields
        // into print items.
        return new PrintItemsBuilder<>( wocomm, oPlot,
                getPrintdocumentName( wocomm ), wocomm.getDYNFIELDS()).build();
    }




    /**
     * {@inheritDoc}
     */
    @Override
    protected void fillResponse(final GET_PRINT_Client wocomm, final Plot oPlot, final OutputResponse<?> output,
            final RES_Client wocomm_9 )
    {
        final String id_resmodel = ((PlotLayout) oPlot.getLayout()).getResourceModelId();
        final String id_identifier = ((PlotLayout) oPlot.getLayout()).getIdentifier();
        // This label comes from the checkbox alone, even for feature prints whose resolution
        // follows the layout setting instead.
        final String stringResolution =
                wocomm.isHires_Option_Checked() ? "high" : "low";

        final ThreadContextKey dataElement = ThreadContextKey.RESOURCE;
        // Pipe-separated summary, for example resource model "RM1", identifier "ID7" and a checked
        // box give "RM1|ID7|high".
        final String dataToSet = id_resmodel + "|" + id_identifier + "|" + stringResolution;

        // Stored per thread under the RESOURCE key, so later code on the same thread can read it.
        ThreadContext.put( dataElement, dataToSet);

        // The client receives the rendered output's URL together with the request's document
        // display flag.
        final PRINT_Client wocomm_10 = new PRINT_Client();
        wocomm_10.setUrl( output.getUrl());
        wocomm_10.setDocument_Display( wocomm.isDocument_Display() );

        // Attaching the print part to the supplied response object is how the result reaches the
        // client; nothing is returned.
        wocomm_9.setPRINT( wocomm_10 );

    }


}
