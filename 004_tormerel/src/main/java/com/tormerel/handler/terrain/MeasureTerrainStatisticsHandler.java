/*
 * Answers a terrain-statistics subrequest by measuring raster layers of another service's map
 * inside a request geometry. handle looks up each requested layer and fills one statistics entry
 * per layer. processRaster reprojects the geometry into the raster's spatial reference, derives a
 * grid extent from its points, and reads that block of one band. It then masks the block with the
 * geometry and feeds only masked-in pixels to an accumulator chosen by terrain type.
 * createStatistics turns the accumulator into average, range, area and optional circular values. A
 * failure on one layer is stored on that layer's entry; other failures abort the whole subrequest
 * as an unchecked exception.
 */
package com.tormerel.handler.terrain;

import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.datasourcesraster.IPixelBlock3;
import com.esri.arcgis.datasourcesraster.IPixelBlock3Proxy;
import com.esri.arcgis.datasourcesraster.IRasterBand;
import com.esri.arcgis.datasourcesraster.IRasterBandCollection;
import com.esri.arcgis.datasourcesraster.IRasterBandCollectionProxy;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.datasourcesraster.IRawPixelsProxy;
import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IPntProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.Pnt;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.ssc.Enum_Terrain_Type;
import com.tormerel.comm.beans.ssc.Type_CircularStatistics;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_TerrainLayer;
import com.tormerel.comm.beans.ssc.Type_TerrainStatistics;
import com.tormerel.f.cleanup.schedule.CleanupWindow;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.esri.convert.Converters;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.bytes.AspectAccumulator;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.handler.bytes.TerrainAccumulatorSink;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.TrackingUtil;

import java.io.IOException;

public final class MeasureTerrainStatisticsHandler extends AbstractRasterHandler
{

   public MeasureTerrainStatisticsHandler (final Type_Subrequest_MeasureTerrainStatistics aSubrequest, final ISoeContext aContext)
   {
      super (aSubrequest, aContext);
   }

   @Override
   protected final HandlerAction getType ()
   {
      return HandlerAction.MEASURE_TERRAIN_STATISTICS;
   }

   /**
    * Builds an IPnt through the context's object factory; here it carries whole pixel counts or
    * offsets, never map coordinates.
    */
   private static IPnt createPoint (final ISoeContext lContext,
                                    final int aX,
                                    final int aY) throws IOException
   {
      final IPnt lResult = new IPntProxy (lContext.createObject (IPnt.class, Pnt.class));

      lResult.setX (aX);
      lResult.setY (aY);

      return lResult;
   }

   @Override
   protected final Type_Subresponse_Ssc createResponse ()
   {
      return new Type_Subresponse_MeasureTerrainStatistics ();
   }

   @Override
   protected final void handle (final Type_Subrequest_Ssc aSubrequest,
                                final Type_Subresponse_Ssc aSubresponse)
   {
      // These casts sit outside the try, so a mismatched request or response type throws
      // ClassCastException unwrapped.
      final Type_Subrequest_MeasureTerrainStatistics lSubrequest = ( Type_Subrequest_MeasureTerrainStatistics ) aSubrequest;
      final Type_Subresponse_MeasureTerrainStatistics lSubresponse = ( Type_Subresponse_MeasureTerrainStatistics ) aSubresponse;

      try
      {
         final String lService = lSubrequest.getService_Info_Remote ().getService_Name ();
         final String lMapName = lSubrequest.getService_Info_Remote ().getMap_Name ();
         // All layers are resolved against this one map wrapper, looked up once by service and map
         // name.
         final MapWrapper lWrapper = MapWrapperRegistry.getOtherServiceWrapper (this.getContext (), lService, lMapName);
         final Type_Geotransformation_Syn lGeoTransformation = lSubrequest.getGeotransformation ();

         for (final Type_TerrainLayer lLayer : lSubrequest.getTerrainLayers ())
         {
            // These lookups and casts sit outside the inner try, so a missing node or a layer that
            // is not a raster layer aborts every layer through the outer catch.
            final ConfigurableLayer lTreeLayer = ( ConfigurableLayer ) lWrapper.getLayerTree ().getNode (lLayer.getLayerId ());
            final IRasterLayer lRLayer = ( IRasterLayer ) lTreeLayer.getLayer (this.getContext ());
            final Type_LayerStatistics lLayerStats = new Type_LayerStatistics ();

            lLayerStats.setLayerID (String.valueOf (lLayer.getLayerId ()));

            // Failures inside processRaster are confined to this layer; the loop carries on with
            // the next one.
            try
            {
               final Type_TerrainStatistics lStatistics = this.processRaster (lRLayer, lLayer.getBandIndex (), lSubrequest.getGeometry (), lLayer.getTerrainType (), lGeoTransformation, lSubrequest.getUnitsPerDot ());

               logDebug (this.getContext (), "Request_MeasureTerrainStatistics, process raster method complete."
               		);
               lLayerStats.setStatistic (lStatistics);
            }
            catch (final OutOfMemoryError aError)
            {
               SoeSonarSootherUtil.forgetException (aError);
               lLayerStats.setError (TrackingUtil
                  .getJSONError (this.getContext ().getUncheckedException (null,
                                                                           ELogCode.ERROR_MEMORY,
                                                                           aError.getMessage ())));
            }
            catch (final Exception aError)
            {
               lLayerStats.setError (TrackingUtil.getJSONError (aError));
            }

            // Added on success and on error alike, so the response has one entry per requested
            // layer, in request order.
            lSubresponse.getLayerStatistics ().add (lLayerStats);
         }
      }
      catch (final Exception aError)
      {
         SoeSonarSootherUtil.forgetException (aError);
         // Wraps any failure from the lookup or loop under the handler error code and discards
         // partial results.
         throw this.getContext ().getUncheckedException (aError,
                                                         ELogCode.ERROR_HANDLER,
                                                         "unable to measure terrain data (statistics)");
      }
   }

   /**
    * The steps run in a fixed order: the projected geometry feeds both the extent and the mask,
    * and the extent's index range fixes which pixels are read and how the mask lines up with them.
    */
   private Type_TerrainStatistics processRaster (final IRasterLayer aLayer,
                                                 final int aBandIndex,
                                                 final Type_Geometry aGeometry,
                                                 final Enum_Terrain_Type aTerrainType,
                                                 final Type_Geotransformation_Syn aGeoTransformation,
                                                 final double aUnitsPerDot) throws Exception
   {
      final ISoeContext lContext = this.getContext ();

      logDebug (lContext, "Request_MeasureTerrainStatistics, entering process raster method...");

      final IRaster lRaster = aLayer.getRaster ();
      final IRasterPropsProxy lProps = new IRasterPropsProxy (lRaster);
      final ISpatialReference lSpatialReference = lProps.getSpatialReference ();
      // Reprojecting first puts the geometry in the same coordinates as the raster origin and cell
      // size, which the grid extent depends on.
      final Type_Geometry lGeometry = projectGeometry (aGeometry,
                                                        Converters.toTypeSpatialReference (lSpatialReference, lContext),
                                                        aGeoTransformation,
                                                        lContext);
      final IPointColl lPoints = UploadUtil.toPointColl (lGeometry, lContext);

      logDebug (lContext, "Request_MeasureTerrainStatistics, got map description, retrieving raster pixel sizes...");

      final CellSize lPixelSize = CellSize.fromRaster (lRaster);
      final ICoordinate lOrigin = getRasterOrigin (lRaster);
      // The cell grid is defined by the raster's own origin and pixel size, so indices computed
      // from the points address raster pixels directly.
      final GridExtent lExtent = GridExtent.fromPoints (lPoints, new SpatialReferenceUtil (lOrigin, lPixelSize));
      final EnvelopeSyn lEnvelope = lExtent.getEnvelope ();

      logDebug (lContext, "Request_MeasureTerrainStatistics, got geo coords (ul: "
               + lEnvelope.getMin ().getX () + "/" + lEnvelope.getMax ().getY () + ", lr: "
               + lEnvelope.getMax ().getX () + "/" + lEnvelope.getMin ().getY () + ")");

      // Only the window covering the geometry's extent is read, not the whole raster.
      final Object lPixelData = readPixelData (lContext, lRaster, aBandIndex, lExtent.getIndexRange ());

      logDebug (lContext, "Request_MeasureTerrainStatistics, got pixel data, setting up mask image...");

      // Built from the same extent as the pixel read, so mask positions and pixel positions index
      // the same cells.
      final RasterMask lMask = RasterMask.createMask (lContext, lGeometry, lExtent);

      logDebug (lContext, "Request_MeasureTerrainStatistics, got mask image, collecting statistics...");

      final PixelType lPixelType = PixelType.fromCode (lProps.getPixelType ());
      final Double lNoData = resolveNoData (lContext, lProps, aBandIndex, lPixelType);
      // The accumulator type depends on the terrain type, and it is given the no-data value, which
      // may be null.
      final TerrainAccumulatorSink lAccumulator = RasterUploadWorkspaces.createAccumulator (aTerrainType, lNoData, lContext);

      // Pixels outside the geometry are transparent in the mask and never reach the accumulator.
      lMask.forEachOpaquePixel (lAccumulator, RawData.wrap (lPixelData, lPixelType));

      logDebug (lContext, "Request_MeasureTerrainStatistics, statistics complete, storing in results...");

      return createStatistics (lContext, lAccumulator, lNoData, aUnitsPerDot);
   }

   /**
    * Reads one rectangular block from a single band: the window's first axis gives the X start and
    * length, the second the Y start and length.
    */
   private static Object readPixelData (final ISoeContext aContext,
                                        final IRaster aRaster,
                                        final int aBandIndex,
                                        final CleanupWindow aWindow) throws IOException
   {
      logDebug (aContext, "Request_MeasureTerrainStatistics, creating point size objects...");

      final IPnt lSize = createPoint (aContext, aWindow.getFirstLength (), aWindow.getSecondLength ());
      final IPnt lOrigin = createPoint (aContext, aWindow.getFirstStart (), aWindow.getSecondStart ());

      logDebug (aContext, "Request_MeasureTerrainStatistics, got point size objects, casting to raw pixels...");

      final IRasterBandCollection lBands = new IRasterBandCollectionProxy (aRaster);
      final IRasterBand lBand = lBands.item (aBandIndex);
      final IRawPixelsProxy lRawPixels = new IRawPixelsProxy (lBand);

      logDebug (aContext, "Request_MeasureTerrainStatistics, got raw pixels, creating compatible pixel block...");

      // The block is created at the window size before reading, so read fills exactly that many
      // pixels starting at the origin.
      final IPixelBlock lBlock = lRawPixels.createPixelBlock (lSize);

      logDebug (aContext, "Request_MeasureTerrainStatistics, got pixel block, reading...");

      lRawPixels.read (lOrigin, lBlock);

      logDebug (aContext, "Request_MeasureTerrainStatistics, reading complete, fetching pixel data from pixel block...");

      final IPixelBlock3 lBlock3 = new IPixelBlock3Proxy (lBlock);

      // Plane 0 is taken because the raw pixels come from one band, so the block has a single
      // plane.
      return lBlock3.getPixelData (0);
   }

   /**
    * Prefers the band's own no-data entry and falls back to the pixel type's default; returns null
    * when neither exists.
    */
   private static Double resolveNoData (final ISoeContext aContext,
                                        final IRasterPropsProxy aProps,
                                        final int aBandIndex,
                                        final PixelType aPixelType) throws IOException
   {
      Double lNoData = getBandNoDataValue (aContext, aProps.getNoDataValue (), aBandIndex);

      // fall back to the default no-data value of the pixel type
      if (lNoData == null && aPixelType.getNoDataValue () != null)
      {
         // Converted through its string form, so any numeric default becomes a Double; a
         // non-numeric string would throw NumberFormatException.
         lNoData = Double.valueOf (String.valueOf (aPixelType.getNoDataValue ()));
      }

      return lNoData;
   }

   /**
    * The pixel area is passed as a scale factor to scaledCount and scaledSum; for example, a
    * units-per-dot of 0.5 gives a factor of 0.25 per pixel.
    */
   private static Type_TerrainStatistics createStatistics (final ISoeContext aContext,
                                                           final TerrainAccumulatorSink aAccumulator,
                                                           final Double aNoData,
                                                           final double aUnitsPerDot)
   {
      // ground area covered by a single pixel
      final double lPixelArea = aUnitsPerDot * aUnitsPerDot;
      final Type_TerrainStatistics lStatistics = new Type_TerrainStatistics ();

      // Without a no-data value an empty accumulator has no average to report.
      lStatistics.setAvgValue (aNoData != null ? Double.valueOf (aAccumulator.getMean (aNoData)) : aAccumulator.scaledCount (1.0) > 0 ? Double.valueOf (aAccumulator.getMean (0.0)) : null);
      lStatistics.setMinValue (aAccumulator.getMin ());
      lStatistics.setMaxValue (aAccumulator.getMax ());
      // Area uses the scaled count of accumulated pixels, while the transformed area uses the
      // scaled sum of their values.
      lStatistics.setArea (aAccumulator.scaledCount (lPixelArea));
      lStatistics.setAreaTransformed (aAccumulator.scaledSum (lPixelArea));

      // Circular mean and resultant length are added only when the terrain type produced an
      // AspectAccumulator; other types return without circular statistics.
      if (aAccumulator instanceof AspectAccumulator)
      {
         logDebug (aContext, "Request_MeasureTerrainStatistics, adding angle statistics");

         final AspectAccumulator lAspect = ( AspectAccumulator ) aAccumulator;
         final Type_CircularStatistics lCircular = new Type_CircularStatistics ();

         lCircular.setCircularMeanAngle (lAspect.getMeanDirection ());
         lCircular.setCircularMeanRadius (lAspect.getResultantLength ());
         lStatistics.setCircularStatistics (lCircular);
      }

      return lStatistics;
   }
}
