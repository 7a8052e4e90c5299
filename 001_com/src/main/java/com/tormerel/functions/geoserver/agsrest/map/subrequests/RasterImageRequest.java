/*
 * Requests a raster export of a map fragment through the gateway and keeps the link to the
 * produced image. The constructor converts the extent, the image format and an optional
 * transformation into request beans once. buildSubrequests wraps them in a single raster
 * subrequest, and handleSubresponses extracts the image reference that getImageUrl returns.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.region.PolygonFeature;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class RasterImageRequest extends SscOperation
{
  /**
   * Written only by handleSubresponses, so it stays null until a response that carries an href has
   * been handled.
   */
  private String imageHref;

  private final Type_Map_Fragment_Raster mapFragment;

  private final Type_Map_Options_Syn mapOptions;

  private final Type_Export_Options_Syn exportOptions;

  private final Type_Geotransformation_Syn geoTransformation;

  public RasterImageRequest(final TokenServiceConnection conn, final Type_Map_Fragment_Raster mapFragment, final PolygonFeature extent, final Pair<CoordinateTransform, CoordinateTransform.Direction> transformation, final EImageFormat imageFormat)
  {
    super(conn);
    this.mapFragment = mapFragment;
    mapOptions = EsriGeometryAdapter.toMapOptionsSyn(extent);
    exportOptions = EsriGeometryAdapter.toExportOptions(extent, imageFormat);
    // Only the transform on the left of the pair is converted. With no pair, the field is null and
    // no transformation is added to the subrequest.
    if (transformation != null)
    {
      geoTransformation = EsriGeometryAdapter.toGeotransformationSyn(transformation.getLeft());

    }
    else
    {
      geoTransformation = null;
    }
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    final Type_Subrequest_Raster subrequest = new Type_Subrequest_Raster();
    subrequest.setMap_Fragment_Raster(mapFragment);
    subrequest.setMapOptions(mapOptions);
    subrequest.setExportOptions(exportOptions);
    // With no transformation given, nothing is added to the subrequest's transformation list.
    if (geoTransformation != null)
    {
      subrequest.getTransformations().add(geoTransformation);
    }
    return new Type_Subrequest_Ssc[]
    { subrequest };
  }

  @Override
  protected void handleSubresponses(final List<Type_Subresponse_Ssc> responses)
  {
    // Both checks throw, so a response without a raster subresponse or without an href never
    // leaves a partial result. The endpoint URL goes into the message to identify which server
    // answered.
    final Type_Subresponse_Raster rasterImageResponse = findSubresponse(Type_Subresponse_Raster.class, responses);
    if (rasterImageResponse == null)
    {
      throw ThrowableUtil.create(String.format("request for raster image on '%s' does not contain any raster image response", getCommSsc().getEndpointURL()), null);
    }

    if (rasterImageResponse.getHref() == null)
    {
      throw ThrowableUtil.create(String.format("request for raster image on '%s' does not contain a reference to retrieve the image", getCommSsc().getEndpointURL()), null);
    }

    imageHref = rasterImageResponse.getHref();
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.ServiceRaster;
  }

  public String getImageUrl()
  {
    return imageHref;
  }
}
