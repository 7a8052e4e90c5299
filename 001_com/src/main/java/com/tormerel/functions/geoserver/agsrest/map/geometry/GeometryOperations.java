/*
 * Provides geometry operations for a token-authenticated REST connection. Most methods build an
 * operation from the agsrest geometry package with the context's drawing info, execute it, then
 * read processResponse; execute must come first. explodeMultipart is different: it runs locally
 * through MultipartExploder with the current map service context's primary spatial reference.
 */
package com.tormerel.functions.geoserver.agsrest.map.geometry;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeometryCollection;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.geometry.BufferOperation;
import com.tormerel.functions.geoserver.agsrest.geometry.CutOperation;
import com.tormerel.functions.geoserver.agsrest.geometry.DifferenceOperation;
import com.tormerel.functions.geoserver.agsrest.geometry.DistanceOperation;
import com.tormerel.functions.geoserver.agsrest.geometry.IntersectOperation;
import com.tormerel.functions.impl.geoprocessing.MultipartExploder;

import java.util.Collections;
import java.util.List;

public class GeometryOperations extends AbstractRestContext {
   /**
    * The constructor is private, so instances come only from create.
    */
   private GeometryOperations(TokenServiceConnection connection) {
      super(connection);
   }

   public static GeometryOperations create(TokenServiceConnection connection) {
      return new GeometryOperations(connection);
   }

   /**
    * The geometries and the single geometry go to an IntersectOperation, and its response is
    * returned as a mixed part collection.
    */
   public PartCollMixed unionGeometry(ISpatialReference reference, List<IPointColl> geometries, IPointColl geometry) {
      IntersectOperation operation = new IntersectOperation(this.getDrawingInfo(), reference, geometries, geometry);
      operation.execute();
      return operation.processResponse();
   }

   /**
    * The unit passed in decides the unit of the returned Distance, which the DistanceOperation
    * response supplies.
    */
   public Distance measureDistance(IPointColl from, IPointColl to, ISpatialReference reference, LengthUnit unit) {
      DistanceOperation operation = new DistanceOperation(this.getDrawingInfo(), from, to, reference, unit);
      operation.execute();
      return operation.processResponse();
   }

   // Buffers the geometries into exactly one resulting geometry.
   public IPointColl bufferSingle(List<IPointColl> geometries, Distance distance) {
      BufferOperation operation = new BufferOperation(this.getDrawingInfo(), geometries, distance);
      operation.execute();
      List buffered = operation.processResponse();
      // Any other count throws with AGS_GEOMETRY_ERROR. For example, two buffered geometries give
      // a message ending in "received:2)", and an empty response gives "received:0)".
      if (buffered.size() == 1) {
         return (IPointColl)buffered.get(0);
      } else {
         throw ThrowableUtil.create("received unexpected geometry count from REST buffer operation (expected: 1,  received:" + buffered.size() + ")", (Throwable)null, CLIENT_ERROR_CODE.AGS_GEOMETRY_ERROR);
      }
   }

   /**
    * The cutter polyline splits the geometry, and the pieces come back as a collection typed like
    * the input.
    */
   public <G extends IPointColl> GeometryCollection<G> clipByLine(G geometry, IPointCollPolyline cutter) {
      CutOperation operation = new CutOperation<>(this.getDrawingInfo(), geometry, cutter);
      operation.execute();
      return operation.processResponse();
   }

   public <T extends IPointColl, D extends IPointColl> GeometryCollection<IPointColl> differenceGeometry(T geometry, D subtrahend) {
      // The single geometry is wrapped in a one-element list, so the response holds the result of
      // subtracting the subtrahend from that geometry only.
      DifferenceOperation operation = new DifferenceOperation(this.getDrawingInfo(), Collections.singletonList(geometry), subtrahend);
      operation.execute();
      return new GeometryCollection<>(operation.processResponse());
   }

   public <G extends IPointColl> GeometryCollection<IPointColl> explodeMultipart(G geometry, Explode_Multipart_Mode_List mode) {
      // Needs a current MapServiceContext; the geometry's own reference is not used to pick the
      // reference.
      ISpatialReference reference = MapServiceContext.getCurrent().getPrimarySpatialReference();
      return new GeometryCollection<>(MultipartExploder.explode(geometry, reference, mode));
   }
}
