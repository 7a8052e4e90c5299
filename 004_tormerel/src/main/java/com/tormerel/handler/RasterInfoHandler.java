/*
 * Reads the values of every band of a raster layer at one selected map point and returns them as
 * strings. handle finds the layer through the map wrapper registry by service name, map name and
 * layer ID. It compares the raster's spatial reference with the request point's and reprojects the
 * point into the raster's reference when they differ. The point is then turned into a pixel column
 * and row, a one-cell pixel block is read there, and one string per plane is appended to the
 * response. Any exception is wrapped into an unchecked exception by the context.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.datasourcesraster.IRaster2Proxy;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IPntProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.Pnt;
import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.arrays.IntHolder;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.e.table.GeoTransformRef;
import com.tormerel.esri.convert.Converters;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

/**
 * createResponse supplies the Type_Subresponse_RasterInfo that handle casts and fills, so the two
 * must stay paired.
 */
public final class RasterInfoHandler extends BaseHandler {

  public RasterInfoHandler(Type_Subrequest_RasterInfo subRequest, ISoeContext context) {
    super(subRequest, context);
  }

  @Override
  protected final HandlerAction getType() {
    return HandlerAction.RASTER_INFO;
  }

  @Override
  protected final Type_Subresponse_Ssc createResponse() {
    return new Type_Subresponse_RasterInfo();
  }  
  
  /**
   * Sends the message and optional params to the context log under the HANDLER category; every
   * progress message in handle goes through here.
   */
  private static void logDebug(ISoeContext context, String message, String... params) {
    context.getLog().debug(ELogCategory.HANDLER, message, params);
  }
  
  @Override
  protected final void handle(Type_Subrequest_Ssc subRequest, Type_Subresponse_Ssc subResponse) {
    // Both casts assume the request type this handler is built with and the response from
    // createResponse; any other type throws ClassCastException, which the outer catch wraps.
    Type_Subrequest_RasterInfo rasterInfoRequest = (Type_Subrequest_RasterInfo) subRequest;
    Type_Subresponse_RasterInfo rasterResponse = (Type_Subresponse_RasterInfo) subResponse;
    
    try {
      int layerId = rasterInfoRequest.getLayerID();      
      String serviceName = rasterInfoRequest.getService_Info_Remote().getService_Name();
      String mapName = rasterInfoRequest.getService_Info_Remote().getMap_Name();

      logDebug(this.getContext(), "rasterinfo, mapServerObjects fetched, retrieving layer (ID: " + rasterInfoRequest.getLayerID() + ")...");
      
      // get wrapper from our registry
      MapWrapper wrapper = MapWrapperRegistry.getOtherServiceWrapper(this.getContext(), serviceName, mapName);
      
      // get configurable layer as defined in map
      ConfigurableLayer cLayer = (ConfigurableLayer) wrapper.getLayerTree().getNode(layerId);
            
      logDebug(this.getContext(), "rasterinfo, got IRasterLayer, fetching raster from layer...");

      // The node at this ID must hold a raster layer; otherwise the cast fails and is reported
      // through the outer catch as a handler error.
      IRasterLayer rasterLayer = (IRasterLayer) cLayer.getLayer(this.getContext());
      IRaster raster = rasterLayer.getRaster();
      // The properties proxy is used only to get the raster's spatial reference, which decides
      // whether the point needs reprojection.
      IRasterPropsProxy rasterProps = new IRasterPropsProxy(raster);
      ISpatialReference sRef = rasterProps.getSpatialReference();
      
      Type_Point point = rasterInfoRequest.getSelectionPoint();
      Type_Geotransformation_Syn geo = rasterInfoRequest.getGeotransformation();
      
      // projectSpatialReference is used only in log messages below.
      ISpatialReference projectSpatialReference = Converters.toSpatialReference(point.getSpatialReference(), this.getContext());
      logDebug(getContext(), "rasterinfo, got raster, checking spatial reference...");
      
      // The coordinate starts as the request point's own X and Y and is replaced only when the
      // point is reprojected.
      ICoordinate coordinate = ((IPointCollSinglepoint) UploadUtil.toPointColl(point, this.getContext())).getCoordinate();
      // References are compared by name, not by factory code. If both names match, the point is
      // used as given. Otherwise it is reprojected, even when the factory codes are equal.
      if (!sRef.getName().equals(Converters.toSpatialReference(point.getSpatialReference(), this.getContext()).getName())) {
        logDebug(getContext(), "rasterinfo, raster spatial reference (" + sRef.getName() + ") is different from spatial reference used in project (" + projectSpatialReference.getName() + "), need to reproject point prior to converting to pixel space...");
        
        IPoint point2 = Converters.toPoint(point, this.getContext());
        ISpatialReference sp = point2.getSpatialReference();
        
        logDebug(this.getContext(), "rasterinfo, reprojecting coordinate (X: " + coordinate.getX() + ", Y: " +coordinate.getY()+ ")...");
        // A datum transformation is used only when the factory codes differ, a geotransformation
        // was requested and the point supports projectEx. For example, a null geotransformation or
        // equal factory codes fall back to plain project.
        if (sp.getFactoryCode() != sRef.getFactoryCode() && geo != null && point2 instanceof IGeometry3) {
          // Builds a transformation from the point's reference to the raster's, using the
          // requested wkid; its index and transformation object are passed on to projectEx.
          GeoTransformRef geoRef = SpatialReferenceUtil.createTransformation(sp, sRef, geo.getWkid(), this.getContext());
          ((IGeometry3) point2).projectEx(sRef, geoRef.getIndex(), geoRef.getTransformation(), false, -1.0, -1.0);
        } else {
          point2.project(sRef);
        }
        
        // The projected X and Y replace the coordinate, so the pixel conversion below always works
        // in the raster's reference.
        coordinate = Coordinate.xy(point2.getX(), point2.getY());
        logDebug(this.getContext(), "rasterinfo, coordinate reprojected (X: " + coordinate.getX() + ", Y: " +coordinate.getY()+ ")...");
      }
      logDebug(getContext(), "rasterinfo, raster is using project spatial reference  (" + projectSpatialReference.getName() + "), no need to reproject point...");

      // hold the x and y int values       
      IntHolder valueX = new IntHolder();
      IntHolder valueY = new IntHolder();
      
      logDebug(this.getContext(), "rasterinfo, converting point to pixel space...");

      // convert point to pixel number
      IRaster2Proxy raster2Proxy = new IRaster2Proxy(raster);      
      // mapToPixel writes the column and row into the first element of each holder's int array,
      // and getFirst reads them back.
      raster2Proxy.mapToPixel((Double) coordinate.getX(), (Double) coordinate.getY(), valueX.getInts(), valueY.getInts());
      
      logDebug(this.getContext(), "rasterinfo, point converted to pixel space (X: " + valueX.getFirst() + ", Y: " + valueY.getFirst() + "), setting up pixel block...");
      
      // define block
      IPntProxy blockPoint = new IPntProxy(this.getContext().createObject(IPnt.class, Pnt.class)); 
      // A block size of 1 by 1, so each plane yields exactly one cell.
      blockPoint.setX(1);
      blockPoint.setY(1);
   
      // The top-left pixel of the read, set to the column and row computed above.
      IPntProxy pargetPoint = new IPntProxy(this.getContext().createObject(IPnt.class, Pnt.class));
      pargetPoint.setX(valueX.getFirst());
      pargetPoint.setY(valueY.getFirst());
             
      // get info from raster, will get values of all planes for one point!
      IPixelBlock block = raster.createPixelBlock(blockPoint);
      
      logDebug(this.getContext(), "rasterinfo, pixel block created, reading values from raster...");
      
      try {
        // Fills the block from the target pixel; the block's size limits the read to that one
        // cell.
        raster.read(pargetPoint, block);
        
        logDebug(this.getContext(), "rasterinfo, values read, parsing values...");
        
        // One entry per plane in plane order, e.g. a three-band raster gives three strings; cell
        // 0,0 is the block's only cell.
        for (int i = 0; i < (block.getPlanes()); i++) {
          Object value = block.getVal(i, 0, 0);
          
          if (value != null) {
            rasterResponse.getRasterInfos().add(String.valueOf(value));
          } else {
            // A null cell value becomes "-" so the list still holds one entry per plane.
            rasterResponse.getRasterInfos().add("-");
          }                    
        }        
      } finally {
        // Releases the block through the context in finally, so it is freed even when reading or
        // parsing throws.
        if (block != null) {
          this.getContext().releaseImmediately(block);
        }
      }
      
      logDebug(this.getContext(), "rasterinfo, complete...");
      
    } catch (Exception e) {            
      // Every failure in handle, including bad casts, leaves through this unchecked exception with
      // the handler error code.
      throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER, "unable to get raster data info");
    }
  }
}
