/*
 * Wraps a raster map fragment as a raster layer. createLayer2 builds the layer once and caches a
 * reference to it. On the first call, getDataset turns the fragment's uploaded data into a
 * georeferenced image file through buildDataset, and the layer is then opened from that file's
 * path. Both the dataset and the layer reference are kept per instance, so later calls reuse them.
 * prepare forces this build and then disconnects the layer's data.
 */
package com.tormerel.e.geoprocessing;

import com.esri.arcgis.carto.IDataLayer2;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.carto.IRasterRGBRenderer2;
import com.esri.arcgis.carto.IRasterRenderer;
import com.esri.arcgis.carto.IRasterStretch;
import com.esri.arcgis.carto.IRasterStretch3;
import com.esri.arcgis.carto.RasterLayer;
import com.esri.arcgis.carto.RasterRGBRenderer;
import com.tormerel.b.export.DataSource;
import com.tormerel.b.export.StreamSource;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.e.table.GeoImageFile;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

/**
 * Creation wrapper for a raster fragment layer together with its data cache.
 */
public final class RasterFragmentLayer extends FragmentLayer
{
    /**
     * Null until the first createLayer2 call; after that it points to the same layer on every
     * call.
     */
    private IObjectReference layerReference;
    private final OutputPaths settings;
    private GeoImageFile dataset;

    public RasterFragmentLayer( final Type_Map_Fragment_Raster fragment, final ISoeContext context )
    {
        super( fragment, context );
        // Output settings are derived from the context once and are passed to each image file this
        // instance builds.
        settings = new OutputPaths( context );
    }

    /**
     * Creates this layer for esri.
     */
    public IRasterLayer createLayer2( final ISoeContext context )
    {
        // Only the first call builds the layer and renderer; later calls skip straight to the
        // cached reference.
        if( layerReference == null )
        {
            // create
            final IRasterLayer fragment = context.createObject( IRasterLayer.class, RasterLayer.class );
            // The dataset must exist on disk before the layer can open it, so this call may build
            // and write the image file first.
            fragment.createFromFilePath( getDataset( context ).getPath() );

            // set renderer
            IRasterRenderer rasterRenderer = context.createObject( IRasterRenderer.class,
                    RasterRGBRenderer.class );
            // The same renderer object is cast to several interfaces, so all of these settings
            // land on one renderer.
            IRasterRGBRenderer2 renderer2 = (IRasterRGBRenderer2)rasterRenderer;
            IRasterStretch rasterStretch = (IRasterStretch)renderer2;
            IRasterStretch3 rasterStretch3 = (IRasterStretch3)renderer2;
            rasterRenderer.setResamplingType( 1 );
            // Bands 0, 1 and 2 of the image feed red, green and blue.
            renderer2.setRedBandIndex( 0 );
            renderer2.setUseRedBand( true );
            renderer2.setGreenBandIndex( 1 );
            renderer2.setUseGreenBand( true );
            renderer2.setBlueBandIndex( 2 );
            renderer2.setUseBlueBand( true );
            rasterStretch.setStretchType( 0 );
            rasterStretch3.setUseGamma( false );

            EImageFormat imageType = toImageFormat( (Type_Map_Fragment_Raster)getFragment() );

            // An alpha band at index 3 is used only when the fragment's image format supports
            // transparency, for example four bands in a format that has alpha.
            if( imageType.isSupportingTransparency() )
            {
                renderer2.setAlphaBandIndex( 3 );
                renderer2.setUseAlphaBand( true );
            }

            // apply renderer
            fragment.setRendererByRef( rasterRenderer );
            // Only a reference to the layer is stored, and each call resolves the layer again
            // through it.
            layerReference = context.getObjectReference( fragment );
        }
        return (IRasterLayer)layerReference.get();
    }

    public static EImageFormat toImageFormat( final Type_Map_Fragment_Raster fragment )
    {
        final Enum_Image_Format result = fragment.getImageFormat();
        return EImageFormat.fromRestFormat( result );
    }

    public OutputPaths getSettings()
    {
        return settings;
    }

    private static GeoImageFile buildDataset( final Type_Map_Fragment_Raster fragment, final OutputPaths settings, final ISoeContext context )
    {
        DataSource fragmentData = null;
        try
        {
            // prepare input
            fragmentData = UploadUtil.createDataSource( fragment.getData_Ref(), context );
            // A data reference that resolves to no entries is rejected before any file is written.
            if( fragmentData.getEntries().isEmpty() )
            {
                throw context.getUncheckedException(
                        null,
                        ELogCode.ERROR_DATA,
                        "no data entries resolvable. please ensure validity of file paths and appropriate rights to the paths. in case of empty byte arrays please check for errors in the weboffice logs.",
                        fragmentData );
            }

            // Only the first entry is used, and it is expected to be a stream source.
            final StreamSource streamSource = (StreamSource)fragmentData.getEntries().get( 0 );
            final Double sr = fragment.getResolution();
            final Type_Point origin = fragment.getOrigin();
            // Resolution and origin are both needed to place the image, so a missing one stops the
            // build.
            if( sr == null || origin == null )
            {
                throw context.getUncheckedException( null, ELogCode.ERROR_INVALID_ARGUMENTS,
                        "invalid request (resolution: %s, origin: %s)", sr, origin );
            }
            final EImageFormat imageFormat = toImageFormat( fragment );
            final GeoImageFile geoImage = new GeoImageFile( settings, streamSource, imageFormat, sr, origin, context );
            // The file is written before it is returned, so the caller can open its path straight
            // away.
            geoImage.writeFile( context );
            return geoImage;
        }
        catch( final Exception ex )
        {
            // A null data source means the failure happened while resolving the data reference
            // itself, so the message reports the fragment instead.
            if( fragmentData != null )
            {
                throw context.getUncheckedException( ex, ELogCode.ERROR_WORKSPACE, "failed to build raster dataset (fragmentData: %s)", fragmentData );
            }
            else
            {
                throw context.getUncheckedException( ex, ELogCode.ERROR_WORKSPACE, "failed parsing raster dataset (json-fragment: %s)", fragment );
            }
        }
    }

    private GeoImageFile getDataset( final ISoeContext context )
    {
        // Built once per instance. If the build throws, the field stays null and the next call
        // tries again.
        if( dataset == null )
        {
            final Type_Map_Fragment_Raster fragment = (Type_Map_Fragment_Raster)getFragment();
            dataset = RasterFragmentLayer.buildDataset( fragment, getSettings(), context );
        }
        return dataset;
    }

    @Override
    public ILayer createLayer( final ISoeContext context )
    {
        return createLayer2( context );
    }

    @Override
    public void prepare( final ISoeContext context )
    {
        final IRasterLayer rasterLayer = createLayer2( context );
        // Building the layer here also writes its dataset. The data layer is then disconnected,
        // while its cached reference is kept.
        if( rasterLayer != null )
        {
            ( (IDataLayer2)rasterLayer ).disconnect();
        }
    }
}
