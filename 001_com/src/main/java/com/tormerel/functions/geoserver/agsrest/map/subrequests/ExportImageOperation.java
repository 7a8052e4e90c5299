/*
 * Builds and runs an ArcGIS REST map export for one polygon feature request and turns the reply
 * into a RemoteImage. buildExport lazily assembles a CommExport from the request's envelope, pixel
 * size, spatial reference, DPI, image format and dynamic layer data. createRest and parseResponse
 * both reuse that cached object until resetCachedResult clears it. parseResponse validates the
 * reply and compares the returned size with the requested one, then either fails or rescales the
 * resolution. processResponse only hands back the image that parseResponse stored, so it is null
 * before a successful parse.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommExport;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestLogger;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.query.DynamicLayerCollector;

import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * An export image operation that supports also different image formats
 */
public class ExportImageOperation extends AuthRestOperation
{
  /**
   * Lazily built export request; null means the next buildExport call rebuilds it.
   */
  private CommExport commExport;

  private final PolygonFeature synRequest;
  
  private final MapDescription mapConnection;
  
  private final EImageFormat imageFormat;
  
  private final String serviceName;
  
  /**
   * Set only by parseResponse; stays null if parsing threw.
   */
  private RemoteImage exportedImage;

  /**
   * Constructs a new instance
   * 
   * @param mapService target server connection information
   * @param synRequest synRequest
   * @param mapConnection map connection
   * @param imageFormat image format
   */
  public ExportImageOperation(MapServiceRest mapService, PolygonFeature synRequest
      , MapDescription mapConnection, EImageFormat imageFormat)
  {
    super(mapService);
    // Type name kept for the size-mismatch message built in parseResponse.
    this.serviceName = mapService.getTypeName();
    this.synRequest = synRequest;
    this.mapConnection = mapConnection;
    this.imageFormat = imageFormat;
  }
  
  @Override
  protected ConnectionConfig createConnectionConfig()
  {
    // JSON connector, configured with the value the map connection returns from getDrawOrder.
    return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, this.mapConnection.getDrawOrder());
  }
  
  @Override
  protected void resetCachedResult()
  {
    // Dropping the cached CommExport makes the next buildExport rebuild it from the request,
    // calling getTokenParam again.
    commExport = null;
  }

  /**
   * Returns the export communication object, creating it on first use
   * 
   * @return export communication object
   */
  protected CommExport buildExport()
  {
    if (commExport == null)
    {
      // The request's envelope, converted to an Esri envelope, becomes the export extent.
      Type_Envelope mapExtent = EsriGeometryAdapter.toEsriEnvelope(synRequest.getEnvelope());
      
      Enum_Image_Format restImageFormat = null;
      // Any exception from the format conversion, runtime ones included, is logged as a warning
      // and falls back to PNG_32, so an unconvertible format does not abort the export.
      try
      {
        restImageFormat = imageFormat.getRestFormat();
      }
      catch (Exception e)
      {
        ThrowableUtil.logWarning(RestLogger.getLogger(), "failed to convert SYN image format ("
            + imageFormat.name() + ") to REST imageFormat, using PNG as default", e);
        restImageFormat = Enum_Image_Format.PNG_32;
      }
      
      // The collector gets this request as its only function; its layer names, definition
      // expressions and drawable dynamic layers go unchanged into CommExport.
      DynamicLayerCollector layerCollector = DynamicLayerCollector.create(mapConnection).addFunctions(
          Collections.singletonList(synRequest));
      
      List<String> layers = layerCollector.getLayerNames();
      List definitionExpressions = layerCollector.getDefinitionExpressions();
      List drawableDynamicLayers = layerCollector.getDrawableDynamicLayers();
      
      // The cast requires the service given to the constructor to be a MapServiceEndpoint. The
      // transparency flag comes from the original format enum even when the REST format fell back
      // to PNG_32.
      commExport = new CommExport(RestContext.getInstance(), 
          (((MapServiceEndpoint) this.getService()).getEndpoint())
          , this.getTokenParam()
          , synRequest.getWidth2(), synRequest.getHeight2(), mapExtent
          , synRequest.getSpatialReference(), synRequest.getResolution().getDPI(), imageFormat.isSupportingTransparency(), restImageFormat
          , layers, definitionExpressions, drawableDynamicLayers);
      
      // The map scale is applied after construction, from the request's getScale2 value.
      commExport.adjustMapScale(synRequest.getScale2());
    }
    
    return commExport;
  }

  @Override
  protected void parseResponse()
  {
    // Reads the same cached object that createRest returned, so the response belongs to the
    // request that was built.
    CommExport commRest = buildExport();
    Type_Response_Export exportResponse = commRest.getResponseREST();
    
    // A null response, an error, an empty href or a missing height or width ends in
    // INVALID_RESPONSE naming the endpoint URL.
    if (!isValidExport(exportResponse))
    {
      throw new UncheckedException("Invalid Service Response from " + commRest.getEndpointURL(), null, CLIENT_ERROR_CODE.INVALID_RESPONSE);
    }

    int actualWidth = exportResponse.getWidth();
    int actualHeight = exportResponse.getHeight();
    // A difference in either dimension counts as a mismatch.
    if ((actualWidth != synRequest.getWidth2()) || (actualHeight != synRequest.getHeight2()))
    {
      String message = String.format("Exported Image Dimension (%s x %s) does not correspond with expected (%s x %s). "
          + "Please change the max. Image Dimension Value on the GIS Server for Service '%s'.", 
              actualWidth, actualHeight, synRequest.getWidth2(), synRequest.getHeight2(), this.serviceName);
      // Requests that are not dimension-adjustable fail with INSUFFICIENT_IMAGE_SIZE_CONFIG;
      // adjustable ones accept the returned size.
      if (!synRequest.isDimensionAdjustable())
      {
        throw new UncheckedException(message, null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
      }
      else
      {
        // The factor is the mean of the width and height ratios. For example, requesting 1000x800
        // and receiving 500x400 gives (0.5 + 0.5) / 2 = 0.5, so 96 DPI becomes 48 DPI for the
        // image.
        double factorW = (((double) actualWidth) / synRequest.getWidth2() + ((double) actualHeight)
            / synRequest.getHeight2()) / 2.0;
        this.exportedImage = new RemoteImage(actualWidth, actualHeight, exportResponse.getHref(), 
            new Resolution(synRequest.getResolution().getDPI() * factorW));
        // In the adjustable case the mismatch is only logged at info level.
        ThrowableUtil.logInfo(Logs.GEOSERVER, message, null);
      }
    }
    else
    {
      // An exact size match keeps the request's resolution object as it is.
      exportedImage = new RemoteImage(actualWidth, actualHeight, exportResponse.getHref(),
          synRequest.getResolution());
    }
  }
  
  /**
   * False for a null response; otherwise every check is folded in with &= and all must pass.
   */
  private static boolean isValidExport(Type_Response_Export exportResponse)
  {
    if (exportResponse == null)
    {
      return false;
    }
    
    boolean isOK = true;
    isOK &= exportResponse.getError() == null;
    isOK &= StringUtils.isNotEmpty(exportResponse.getHref());
    isOK &= (exportResponse.getHeight() != null) && (exportResponse.getHeight() != NumberUtils.INTEGER_ZERO);
    isOK &= (exportResponse.getWidth() != null) && (exportResponse.getWidth() != NumberUtils.INTEGER_ZERO);
    return isOK;
  }

  /**
   * Returns the exported image
   * 
   * @return exported image
   */
  public RemoteImage processResponse()
  {
    // Null until parseResponse has succeeded.
    return exportedImage;
  }
  
  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.ExportImage;
  }
  
  @Override
  protected void handleException(final Throwable cause)
  {
    // The hint is appended before the base handling runs, so whatever the base does with the
    // exception carries the admin message.
    appendTimeoutHint(cause);
    super.handleException(cause);
  }

  private static void appendTimeoutHint(final Throwable cause)
  {
    // Only the direct cause is checked; a timeout nested deeper gets no hint.
    if (cause instanceof UrlCommunicatorException)
    {
      if (cause.getCause() instanceof SocketTimeoutException)
      {
        ((UrlCommunicatorException)cause).appendAdminMessage("Try to change the timeout value of the map service configured in the project, using WebOffice author.");
      }
    }
  }

  @Override
  protected ACommREST createRest()
  {
    // The same lazily built object that parseResponse reads.
    return buildExport();
  }
}
