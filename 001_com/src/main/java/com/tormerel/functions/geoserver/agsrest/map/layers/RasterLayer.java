/*
 * Exposes a raster layer of a map service, with band value ranges, pixel size and raster origin
 * fetched from the server on first use. The static create checks its arguments and builds the
 * instance; type, composite and feature flags are fixed, and the renderer is created lazily from
 * the scale range. getLevelCount and getLevel both go through loadBands, which runs one
 * RasterLayerDataRequest, fills pixel size and origin and caches the band list. The pixel and
 * origin getters only read those fields, so they return zero or null until a level getter has run.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.ssc.Type_RasterBand;
import com.tormerel.comm.beans.ssc.Type_Subresponse_RasterLayerData;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.LayerWithExtent;
import com.tormerel.functions.geoserver.ValueRange;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.RasterLayerDataRequest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.ArrayList;
import java.util.List;

public class RasterLayer extends AResourceLayerRest implements LayerWithExtent<LocalServiceType> {

  private RenderedLegend renderer;
  private MapServiceRest mapService;

  /**
   * Null until loadBands has read a response without error; its size is the level count.
   */
  private List<ValueRange> bands;
  /**
   * Set by loadBands from the response together with pixelHeight; getOriginX and getOriginY return
   * these two values.
   */
  private double pixelWidth;
  private double pixelHeight;
  private ICoordinate<Double> rasterOrigin;

  public static RasterLayer create(MapServiceRest service, Layer_Mapserver jsonLayer)
  {
    // Both arguments are required; a null fails at once with a NullPointerException naming the
    // argument.
    if (service == null)
    {
      throw new NullPointerException("service");
    }
    if (jsonLayer == null)
    {
      throw new NullPointerException("jsonLayer");
    }

    return new RasterLayer(service, jsonLayer);
  }

  private RasterLayer(MapServiceRest service, Layer_Mapserver jsonLayer)
  {
    super(jsonLayer);
    this.mapService = service;
  }

  @Override
  public Layer_Type_List getType()
  {
    return Layer_Type_List.RASTER;
  }

  @Override
  public boolean isComposite()
  {
    return false;
  }

  @Override
  public boolean isFeatureLayer()
  {
    return false;
  }

  @Override
  public RenderedLegend getRenderer()
  {
    if (this.renderer == null)
    {
      this.renderer = new RenderedLegend(getScaleRange());
    }
    return this.renderer;
  }

  @Override
  public MapServiceRest getMapService()
  {
    return this.mapService;
  }

  @Override
  public void prepareToAcceptQueries()
  {
    // Query preparation is not provided for raster layers: both preparation methods throw the
    // exception from UncheckedException.ni().
    throw UncheckedException.ni();
  }

  @Override
  public void prepareToQueryDistinctValues()
  {
    throw UncheckedException.ni();
  }

  @Override
  public int getLevelCount()
  {
    return loadBands().size();
  }

  @Override
  public ValueRange getLevel(int index)
  {
    // The first call may trigger the server request; index goes straight to List.get, so a value
    // outside 0 to count-1 throws IndexOutOfBoundsException.
    return loadBands().get(index);
  }

  @Override
  public double getOriginX()
  {
    return pixelWidth;
  }

  @Override
  public double getOriginY()
  {
    return pixelHeight;
  }

  @Override
  public ICoordinate<Double> getOrigin()
  {
    return rasterOrigin;
  }

  /**
   * Loads the bands once per instance, again after a failed request; later calls return the cached
   * list without another request.
   */
  private List<ValueRange> loadBands()
  {
    if (bands == null)
    {
      // Band data needs an authorized copy of the service; without one the load fails with an
      // exception and bands stays null.
      MapServiceRest authorizedService = mapService.getAuthorizedCopy();
      if (authorizedService == null)
      {
        throw ThrowableUtil
            .create("Cannot get raster bands - required SynerGIS Server Object Extension - capabilities are not available for "
                + mapService.getIdentifier());
      }

      // The layer identifier must be a decimal integer, otherwise parseInt throws
      // NumberFormatException before any request is sent.
      int layerId = Integer.parseInt(getIdentifier());
      // Both the original and the authorized service are handed to the request; its response is
      // read right after execute returns.
      RasterLayerDataRequest layerData = new RasterLayerDataRequest(mapService, authorizedService, layerId);
      layerData.execute();

      Type_Subresponse_RasterLayerData resp = layerData.getResponse();
      // A non-void error in the response aborts the load with its message before pixel size,
      // origin or bands are set.
      if (!Objects.isVoid(resp.getError()))
      {
        throw ThrowableUtil.create("Failed to get RasterLayerData, message: " + resp.getError().getMessage());
      }
      pixelWidth = resp.getPixelWidth();
      pixelHeight = resp.getPixelHeight();
      // The length of the origin list picks the coordinate kind: 2 gives x/y, 3 adds z, 4 adds m,
      // e.g. [100.0, 200.0] becomes Coordinate.xy(100.0, 200.0); any other length leaves
      // rasterOrigin unchanged.
      if (resp.getRasterOrigin().getDoubles().size() == 2)
        rasterOrigin = Coordinate.xy(resp.getRasterOrigin().getDoubles().get(0),
            resp.getRasterOrigin().getDoubles().get(1));
      else if (resp.getRasterOrigin().getDoubles().size() == 3)
        rasterOrigin = Coordinate.xyz(resp.getRasterOrigin().getDoubles().get(0),
            resp.getRasterOrigin().getDoubles().get(1), resp.getRasterOrigin().getDoubles().get(2));
      else if (resp.getRasterOrigin().getDoubles().size() == 4)
        rasterOrigin = Coordinate.xyzm(resp.getRasterOrigin().getDoubles().get(0),
            resp.getRasterOrigin().getDoubles().get(1), resp.getRasterOrigin().getDoubles().get(2),
            resp.getRasterOrigin().getDoubles().get(3));

      // The list is assigned only after the response has been read, so after a failed response the
      // next call asks again.
      bands = new ArrayList<>();
      for (Type_RasterBand band : resp.getRasterBands())
      {
        // Each band is wrapped in a ValueRange whose min and max scale are the band's min and max
        // values, read from the band on every call.
        ValueRange range = new ValueRange()
        {
          private Type_RasterBand rasterBand = band;

          @Override
          public Double getMinScale()
          {
            return rasterBand.getMinValue();
          }

          @Override
          public Double getMaxScale()
          {
            return rasterBand.getMaxValue();
          }

          @Override
          public boolean hasLimits()
          {
            // A null hasMinMaxValues flag counts as having no limits.
            return rasterBand.isHasMinMaxValues() != null ? rasterBand.isHasMinMaxValues().booleanValue() : false;
          }
        };

        bands.add(range);
      }
    }
    return bands;
  }

  @Override
  public LayerRenderInfo getTiling() {
    // Tiling info is the same lazily created renderer that getRenderer returns.
    return getRenderer();
  }

}
