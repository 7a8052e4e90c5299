/*
 * Prepares and runs a raster extract on the server. It sizes the output image from the map
 * resolution and scale and places it on an envelope in the extract's spatial reference. The
 * constructor derives export options, map options and an optional geotransformation from the
 * RasterExtract and MapExtent. setMapFragment must supply the raster fragment before
 * buildSubrequests, which otherwise throws. handleSubresponses wraps the returned href in an
 * OutputReference for getOutputReference. createEnvelope reads the current project session, so the
 * constructor needs one to be active.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.comm.beans.extract.EXTENT;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.output.OutputReference;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.extract.RasterExtract;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtractRasterTask extends SscOperation {

  private final Type_Export_Options_Syn exportOptions;
  private final Type_Map_Options mapOptions;
  private final Type_Geotransformation_Syn geotransformation;
  private OutputReference outputReference;
  /**
   * Must be set through setMapFragment before buildSubrequests runs.
   */
  private Type_Map_Fragment_Raster mapFragment;
  private final GET_EXTRACT_RASTER extractParams;
  private final RasterExtract source;

  public ExtractRasterTask(TokenServiceConnection service, MapExtent mapExtent, RasterExtract source) {
    super(service);

    this.source = source;
    // The raster parameters are built once here and supply the compression, file format, world
    // file flag, fallback name and the extent that createEnvelope uses.
    this.extractParams = source.buildRaster(null);

    this.exportOptions = new Type_Export_Options_Syn();
    exportOptions.setDpi(mapExtent.getResolution().getDPI());
    exportOptions.setExtractCompression(extractParams.getCompression());
    exportOptions.setExtractFormat(extractParams.getFileformat());
    exportOptions.setCreateWorldfile(extractParams.isExtractWorldfile());

    // The extract's own name wins when it is non-empty; otherwise the name from the built
    // parameters is used.
    String name =
        StringUtils.isNotEmpty(source.getExtractName()) ? source.getExtractName() : extractParams.getName();

    // Colons, slashes, backslashes, "*", "?", "|", "<", ">" and whitespace all become underscores,
    // so "roads 2:a/b" turns into "roads_2_a_b".
    name = name.replaceAll("[:\\\\/*?|<>\\s]", "_");
    exportOptions.setRasterName(name);

    // upd is map units per output pixel. Dividing the extract geometry's width and height by it
    // and rounding up gives the pixel size; a width of 1000 with upd 0.3 gives ceil(3333.3) = 3334
    // pixels.
    final double upd = UnitUtil.getUnitsPerDot(mapExtent.getResolution(), mapExtent.getUnit(), mapExtent.getScale2());
    final int pixWidth = (int) Math.ceil(source.getExtractGeometry().getWidth3() / upd);
    final int pixHeight = (int) Math.ceil(source.getExtractGeometry().getHeight3() / upd);

    exportOptions.getOutputSizes().add(pixWidth);
    exportOptions.getOutputSizes().add(pixHeight);

    // The envelope's spatial reference is reused for the map options, so the extent and the map
    // agree on the CRS.
    final Type_Envelope mapEnv = createEnvelope(pixWidth, pixHeight, mapExtent.getResolution(), mapExtent.getUnit(), mapExtent.getScale2());

    this.mapOptions = new Type_Map_Options();
    mapOptions.setExtent(mapEnv);
    mapOptions.setSpatialReference(mapEnv.getSpatialReference());
    mapOptions.setScale(mapExtent.getScale2());
    // Rotation is fixed at zero, and the MapExtent built in createEnvelope also uses rotation 0.
    mapOptions.setRotation(0d);

    // This is null when the extract geometry has no CRS or its projection has no transform,
    // because map returning null leaves the Optional empty and orElse then gives null.
    this.geotransformation = source.getExtractGeometry().getCrs()
        .map(ExtractRasterTask::toGeotransformation).orElse(null);


  }

  protected static Type_Geotransformation_Syn toGeotransformation(TransformProjection projection) {
    if (projection.getTransform() != null) {
      return EsriGeometryAdapter.toGeotransformationSyn(projection.getTransform());
    }
    return null;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.OutputExtractExportRaster;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    // Enforces the call order, so no request is built without a fragment.
    if (mapFragment == null) {
      throw ThrowableUtil.create("no raster fragment available for extract operation.", null);
    }
    Type_Subrequest_Extract_Export_Raster subrequest = new Type_Subrequest_Extract_Export_Raster();
    subrequest.setMap_Fragment_Raster(mapFragment);
    subrequest.setMapOptions(mapOptions);
    subrequest.setExportOptions(exportOptions);
    // The transformations list stays empty when no geotransformation was derived.
    if (geotransformation != null) {
      subrequest.getTransformations().add(geotransformation);
    }

    return new Type_Subrequest_Ssc[] { subrequest };
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    Type_Subresponse_Extract_Export_Raster response =
        findSubresponse(Type_Subresponse_Extract_Export_Raster.class, responses);
    if (response == null) {
      throw ThrowableUtil.create("no raster information contained in response", null);
    }

    // An error takes precedence over an href, and a reply with neither counts as a failure.
    if (response.getError() != null) {
      throw ThrowableUtil.create(
          "failed to process extract raster",
          toRestException(response.getError()),
          CLIENT_ERROR_CODE.DATA_EXTRACT_FAILED);
    } else if (response.getHref() != null) {
      // Only the href is copied into a new out reference.
      Type_Out_Reference outRefAGS = new Type_Out_Reference();
      outRefAGS.setHref(response.getHref());

      this.outputReference = new OutputReference(getService(), outRefAGS);
    } else {
      throw ThrowableUtil.create("no href contained in extract raster response", null);
    }
  }

  public void setMapFragment(Type_Map_Fragment_Raster mapFragment) {
    this.mapFragment = mapFragment;
  }

  public OutputReference getOutputReference() {
    return outputReference;
  }

  private Type_Envelope createEnvelope(int pixWidth, int pixHeight, Resolution resolution, LengthUnit unit, double scale) {

    final Type_Envelope envelope = new Type_Envelope();

    // Uses the extent of the raster parameters built in the constructor.
    final EXTENT agsEnv = extractParams.getEXTENT();

    final MapServiceContext mapContext = ProjectSession.getCurrent().getProject().getMapServiceContext();
    final ISpatialReference mapSRef = mapContext.getPrimarySpatialReference();
    // toSRef is the spatial reference the extract geometry yields for the map's primary one, and
    // the envelope is labelled with it in both branches.
    final ISpatialReference toSRef = source.getExtractGeometry().transformSpatialReference(mapSRef);

    if (!SpatialReferences.isCompatible(mapSRef, toSRef)) {
      /*
       * we cannot apply an arbitrary envelope (i.e. the extract envelope in this example) on the existing map.
       * If the extract envelope has been projected to another CRS, we are likely to find ourselves in a tilted
       * or at least mirrored version of our map.
       * Therefore, we first need to compute the map extent (i.e. the extent that will be rendered), then
       * project those coordinates to the target spatial reference and apply these coordinates as a temporary map
       * extent for the extraction of those map's features.
       */

      final ICoordinate min = Coordinate.xy(agsEnv.getXmin(), agsEnv.getYmin());
      final ICoordinate max = Coordinate.xy(agsEnv.getXmax(), agsEnv.getYmax());

      // This is the envelope of the extent corners taken in the map's spatial reference; only its
      // center is used.
      final EnvelopeSyn marqueDaVille = new EnvelopeSyn(min, max, mapSRef);

      final ICoordinate center = marqueDaVille.getCenter();

      // The map extent is rebuilt around that center at the given scale with the output pixel
      // size, so it covers what will actually be rendered rather than just the extract box.
      final MapExtent mapExtent = new MapExtent(
          new Center(center, scale, 0, mapSRef),
          pixWidth,
          pixHeight,
          resolution,
          unit);

      // the ring size is forced to 24
      final IPointCollPolygon ring = mapExtent.getRing(24);

      // The ring is reprojected to toSRef and its bounding envelope taken, so the result is
      // axis-aligned in the target system even if the projected ring is tilted or mirrored.
      final EnvelopeSyn projectedRing =
          ((IPointCollPolygon) mapContext.getVectorService().reprojectSingle(ring, toSRef).getRight()).getEnvelope();

      envelope.setXmin(projectedRing.getMin().getX());
      envelope.setXmax(projectedRing.getMax().getX());
      envelope.setYmin(projectedRing.getMin().getY());
      envelope.setYmax(projectedRing.getMax().getY());
    } else {
      // Compatible references need no projection, so the extract extent is copied as is.
      envelope.setXmin(agsEnv.getXmin());
      envelope.setXmax(agsEnv.getXmax());
      envelope.setYmin(agsEnv.getYmin());
      envelope.setYmax(agsEnv.getYmax());
    }

    envelope.setSpatialReference(EsriGeometryAdapter.toSpatialReference(toSRef));

    return envelope;
  }
   @Override
  protected ConnectionConfig createConnectionConfig() {
    int timeoutInMinutes = ApplicationContext2.getInstance().runServerAction(EServerAction.GET_EXTRACT);
    // Converts minutes to milliseconds: 10 minutes gives 10 * 60 * 1000 = 600,000 ms.
    final int timoutInMillis = timeoutInMinutes * 60 * 1000;
    return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timoutInMillis);
  }
}
