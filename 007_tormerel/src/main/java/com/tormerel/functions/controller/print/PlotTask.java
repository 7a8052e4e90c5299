package com.tormerel.functions.controller.print;

import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.image.ImageEncoder;
import com.tormerel.core.util.image.data.ImageData;
import com.tormerel.core.util.logging.facade.Log;
import com.tormerel.functions.controller.map.request.MapRequestContext;
import com.tormerel.functions.controller.output.ExtraOutputsBuilder;
import com.tormerel.functions.controller.output.print.plot.fragment.MapFragmentBuilder;
import com.tormerel.functions.data.QueryResult;
import com.tormerel.functions.data.query.QueryFactory;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.redirect.AbstractRedirect;
import com.tormerel.functions.impl.marker.MarkerImageRenderer;
import com.tormerel.functions.impl.marker.image.MarkerImageFactory;
import com.tormerel.functions.impl.output.OutputFormat;
import com.tormerel.functions.impl.output.OutputResult;
import com.tormerel.functions.impl.output.OutputType;
import com.tormerel.functions.impl.output.layout.element.LayoutElement;
import com.tormerel.functions.impl.output.layout.element.types.KeyMapElement;
import com.tormerel.functions.impl.output.layout.plot.result.Plot;
import com.tormerel.functions.impl.output.layout.plot.template.PlotLayout;
import com.tormerel.functions.impl.querying.result.ResultRow;
import com.tormerel.functions.impl.toc.user.UserLayer;
import com.tormerel.functions.map.geometry.ExtentCalculator;
import com.tormerel.functions.map.view.Extent;
import com.tormerel.functions.map.view.MapFragment;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.angle.Angles;

import java.math.BigInteger;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

class PlotTask extends AbstractRedirect<PlotPrintHandler>
{

    /**
     * divisor which is applied to the font size of text shapes.
     */
    public static final double FONT_SCALE_DIVISOR = 1.33;


    /**
     * the print request which was sent by a client.
     */
    private final GET_PRINT_Client client;

    /**
     * the layout which is used for creating the plot.
     */
    private final PlotLayout layout;

    /**
     * factory that creates a new query that is required to gather the data which is
     * going to be shown in the plot output.
     */
    private final QueryFactory<QueryResult<ResultRow>> queryFactory;

    /**
     * the {@link ISpatialReference spatial reference} for the desired location.
     */
    private final ISpatialReference spatialReference;

    /**
     * the {@link IResolution resolution} for the plot.
     */
    private final IResolution resolution;

    /**
     * the {@link ILengthUnit unit of measurement} that is used for the {@link PlotTask
     * plot}.
     */
    private final ILengthUnit unit;

    /**
     * logger instance which is used for writing system log entries.
     */
    private final Log logger;

    /* CONSTRUCTORS */

    /**
     * constructor
     *
     * @param print_Functions
     *            the {@link PlotPrintHandler} which has instantiated this
     *            class.
     * @param client
     *            the output request which was sent by a client.
     * @param layout
     *            the layout which is used for creating the plot.
     * @param queryFactory
     *            factory that creates a new query that is required to gather the
     *            data which is going to be shown in the plot output.
     * @param spatialReference
     *            the {@link ISpatialReference spatial reference} for the desired
     *            location.
     * @param resolution
     *            the {@link IResolution resolution} for the plot.
     * @param unit
     *            the {@link ILengthUnit unit of measurement} that is used for the
     *            {@link PlotTask plot}.
     * @param logger
     *            logger instance which is used for writing system log entries.
     */
    PlotTask( final PlotPrintHandler print_Functions, final GET_PRINT_Client client, final PlotLayout layout,
            final QueryFactory<QueryResult<ResultRow>> queryFactory,
            final ISpatialReference spatialReference, final IResolution resolution,
            final ILengthUnit unit, final Log logger )
    {
        super( print_Functions );

        this.client = client;
        this.layout = layout;
        this.queryFactory = queryFactory;
        this.spatialReference = spatialReference;
        this.resolution = resolution;
        this.unit = unit;
        this.logger = logger;
    }

    /**
     * builds the plot.
     *
     * @return the built plot, or {@code null} if there are no map fragments.
     */
    Plot build()
    {
    	final List<MapFragment> oMapfragments =
    			new MapFragmentBuilder( layout, queryFactory, spatialReference, resolution, unit )
    					.build( client );

    	if ( CollectionUtils.isEmpty( oMapfragments ))
    	{
    		return null;
    	}


        // The markup must be complete, with marker images added and fonts scaled, before it goes
        // into the plot result that renders it.
        final MARKUP_Client wocomm = buildMarkup( oMapfragments );

        final Set<OutputResult> oResults = collectResults( oMapfragments, wocomm );

        return new Plot( this.client, this.layout, oResults,
                getHandler().getDocumentPath(), this.resolution, this.unit );
    }



    /**
     * returns the markup of the request (or a new one) with marker images added
     * and text fonts scaled.
     */
    private MARKUP_Client buildMarkup(final List<MapFragment> oMapfragments )
    {
        // The request's own markup is reused and changed in place, so the scaling below also
        // changes the client object; calling this twice on one request would shrink fonts twice.
        final MARKUP_Client oResult =
                ( this.client.getMARKUP() != null ) ? this.client.getMARKUP() : new MARKUP_Client();


        addMarkerImages( oMapfragments, oResult );
        scaleTextFonts( oResult );

        return oResult;
    }



    /**
     * adds coordinate marker images for the first key map element of the layout.
     *
     * <p><strong>WARNING: The passed MARKUP object will be manipulated so that
     * the markup images are added!</strong></p>
     *
     * @param oMapfragments
     *         the {@link MapFragment mapfragments} which have been
     *         modified for printing.
     * @param wocomm
     *         the markup object which is used by the client for rendering the
     *         response output.
     */
    private void addMarkerImages(final List<MapFragment> oMapfragments, final MARKUP_Client wocomm )
    {
        // Only the first key map element gets a marker image; the others are left unchanged.
        for ( final LayoutElement output : layout.getElements())
        {
            if ( output instanceof KeyMapElement )
            {
            	final KeyMapElement key_map = (KeyMapElement) output;

            	// The element's width and height are truncated to whole pixels, e.g. 120.9 becomes
            	// 120.
            	generateCoordinateMarker( this.layout, wocomm, oMapfragments,
                        (int) key_map.getWidth(), (int) key_map.getHeight(),
                        this.resolution, this.unit )
                               .map( ImageEncoder::encode )
                               .ifPresent( key_map::setMarkerImage );

                // Stop after the first key map so the markup images are not added more than once.
                break;
            }
        }
    }



    /**
     * divides the font size of all text shapes by {@link #FONT_SCALE_DIVISOR}.
     */
    @SuppressWarnings( "unchecked" )
    private void scaleTextFonts(final MARKUP_Client wocomm )
    {
        // The raw double cast is needed because the bean returns an untyped list; any element that
        // is not a Type_Gui5_Shape fails here.
        for ( final Type_Gui5_Shape shaTe : (List<Type_Gui5_Shape>) (List) wocomm.getSHAPES() )
        {
            if (Enum_Gui5_Shape_Type.TEXT == shaTe.getType() )
            {
                // Integer division rounded to the nearest whole size, e.g. size 12 gives 12 / 1.33
                // = 9.02, which becomes 9, and size 2 gives 1.5, which becomes 2; a text shape
                // without style or font throws.
                final Long fontSize =
                        Math.round( shaTe.getStyle().getFont().getSize()
                                            .intValue() / FONT_SCALE_DIVISOR );

                shaTe.getStyle().getFont().setSize( BigInteger.valueOf( fontSize ) );
            }
        }
    }


    /**
     * method to collect the various outputs which can be provided to the
     * requesting client.
     *
     * @param result_1
     *            the results that are going to be aggregated.
     * @param wocomm
     *            the markup object which is used for rendering the output..
     *
     * @return a set containing the collected results.
     */
    private Set<OutputResult> collectResults(final List<MapFragment> result_1,
                                                 final MARKUP_Client wocomm )
    {
        // A LinkedHashSet keeps the plot result ahead of the extras in iteration order; the
        // capacity of 2 matches the plot plus at most one extras result.
        final Set<OutputResult> results =
                new LinkedHashSet<OutputResult>( 2 );
        addPlotResult( result_1, wocomm, results );
        addExtraResults( result_1, results );

        return results;
    }

    /**
     * adds the plot result to the given set of results.
     *
     * @param result
     *            the results that are going to be aggregated.
     * @param wocomm
     *            the markup object which is used for rendering the output..
     * @param outResults
     *            the set to which the plot result shall be added.
     */
    private void addPlotResult(final List<MapFragment> result, final MARKUP_Client wocomm,
            final Set<OutputResult> outResults )
    {
        outResults.add( new OutputResult( OutputType.PLOT, getTocLayer(), this.queryFactory,
                                                  wocomm, OutputFormat.PLOT,
                                                  result, this.spatialReference,
                                                  this.resolution, this.logger ) );
    }

    /**
     * adds the extras such as a legend to the given set of results.
     *
     * @param result
     *            the results that are going to be aggregated.
     * @param outResults
     *            the set to which the extra results shall be added.
     */
    private void addExtraResults(final List<MapFragment> result,
            final Set<OutputResult> outResults )
    {
    	final OutputResult extras = new ExtraOutputsBuilder( getHandler(),
    			OutputType.PLOT, this.logger ).build( this.layout, result,
                this.spatialReference );
        // The builder may return null when the layout has no extras, and that null must not go
        // into the set.
        CollectionUtils.addIgnoreNull( outResults, extras );
    }


    /**
     * @return the user layer of the layout for the rep model of the request.
     */
    private UserLayer getTocLayer()
    {
        // May be null when the layout has no user layer for the request's rep model id.
        return this.layout.findUserLayer( client.getId_Repmodel());
    }

    /**
     * generates a marker image for the exact coordinate.
     *
     * @param layout
     *            the layout which is associated with the output.
     * @param wocomm
     *            the markup object which is used for rendering the output..
     * @param resultCollector
     *            the map fragments of the output.
     * @param width
     *            the width of the marker image to generate.
     * @param height
     *            the height of the marker image to generate.
     * @param resolution
     *            the {@link IResolution resolution} of the result.
     * @param unit
     *            the {@link ILengthUnit unit} of the result.
     *
     * @return an optional which contains the generated marker image as per the
     *         given parameters.
     */
    private static Optional<ImageData> generateCoordinateMarker(final PlotLayout layout,
            final MARKUP_Client wocomm, final List<MapFragment> resultCollector,
            final int width, final int height,
            final IResolution resolution, final ILengthUnit unit )
    {
        ImageData image = null;
        try
        {
            // The coordinate components are later cast to Integer, so a coordinate holding any
            // other number type fails and is caught below.
            final ICoordinate coordinate = layout.getMarkerCoordinate( resolution );

            boolean first = true;
            for ( final MapFragment result : resultCollector )
            {
                final EnvelopeSyn _envelope = result.getEnvelope();
                // The envelope is rebuilt around the fragment's centre with its rotation applied,
                // so the marker lines up with the rotated map.
                final EnvelopeSyn extentEnvelope =
                        EnvelopeSyn.getPaddedEnvelope( result.getCenter(), result.getSpatialReference(),
                                _envelope.getWidth(), _envelope.getHeight(),
                                result.getRotation());

                final MarkerImageRenderer imageHandler =
                        new MarkerImageRenderer(
                                OutputServiceRegistry.getInstance(), result.getMap(),
                                extentEnvelope, (Integer) coordinate.getX(),
                                (Integer) coordinate.getY(), resolution,
                                unit, first );

                // Markup images are collected from every fragment, while the flag below makes only
                // the first renderer draw the marker.
                wocomm.getMARKUP_IMAGES().addAll( imageHandler.getMarkupImages() );

                // the marker image itself is created from the first fragment only
                if ( first )
                {
                    image = MarkerImageFactory.create( resolution, width, height,
                            imageHandler.getMarkerPosition() );
                    first = false;
                }
            }
        } catch ( final Exception e )
        {
            ThrowableUtil
                    .newException( "failed to generate the coordinate marker image (to be included in "
                                       + "the plot output", e ).log();
        }

        // Empty when generation failed or there were no fragments, so no marker image is set.
        return Optional.ofNullable( image);
    }



	/**
	 * creates the map view for the given envelope using the display size of the
	 * current request; {@code null} if there is no current map request.
	 */
	private MapView createMapExtent(
			final EnvelopeSyn oExtent )
	{
		final MapView oResult;

		// Without a current map request there is no display size to fit the envelope to.
		if ( MapRequestContext.getCurrent() == null )
		{
			return null;
		}

		final Extent extent =
				getHandler().getExtentResolver().resolve( getHandler().getRequest() );

		final int image_width = extent.getDisplayWidth();
		final int image_height = extent.getDisplayHeight();

		// The envelope is fitted unrotated at the request's resolution and display size; only its
		// centre is kept, while the view uses the display dimensions.
		final Center center =
				ExtentCalculator.getCenter( ExtentCalculator.fitEnvelope( oExtent, Angles.zero(),
						extent.getResolution(), extent.getLengthUnit(), image_width, image_height ) );


		 oResult = new MapView( center, image_width, image_height, extent.getResolution(),
				 extent.getLengthUnit() );


		 return oResult;
	}



}
