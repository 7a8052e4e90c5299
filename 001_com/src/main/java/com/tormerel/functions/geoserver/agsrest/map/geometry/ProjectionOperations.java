/*
 * Reprojects geometries through a token-authenticated REST project task. Each public method
 * converts its source and target references to REST spatial references, optionally resolves a
 * datum transformation with a direction flag, runs ProjectGeometryTask, and checks that the
 * response count matches the input count. A mismatch always ends in failOnCountMismatch, which
 * throws.
 */
package com.tormerel.functions.geoserver.agsrest.map.geometry;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.geometry.ProjectGeometryTask;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.crs2.SpatialRefCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class ProjectionOperations extends AbstractRestContext {
   private ProjectionOperations(TokenServiceConnection connection) {
      super(connection);
   }

   public static ProjectionOperations create(TokenServiceConnection connection) {
      return new ProjectionOperations(connection);
   }

   // Maps every input geometry to its projected counterpart, in input order.
   public <P extends IPointColl> Map<P, P> reprojectAll(Collection<P> geometries, ISpatialReference sourceReference, ISpatialReference targetReference, Pair<CoordinateTransform, CoordinateTransform.Direction> transformation) {
      Type_Spatial_Reference source = EsriGeometryAdapter.toSpatialReference(sourceReference);
      Type_Spatial_Reference target = EsriGeometryAdapter.toSpatialReference(targetReference);
      Type_Spatial_Reference transform = null;
      Boolean forward = null;
      // Without a transformation, both transform and forward stay null and the task projects with
      // no datum step.
      if (transformation != null) {
         Pair resolved = resolveTransform(transformation.getLeft(), transformation.getRight());
         transform = (Type_Spatial_Reference)resolved.getLeft();
         forward = (Boolean)resolved.getRight();
      }

      ProjectGeometryTask task = new ProjectGeometryTask(this.getDrawingInfo(), source, target, geometries, transform, forward);
      task.execute();
      List projected = task.processResponse();
      // Results are paired by position: the first input maps to the first projected geometry, and
      // so on. Inputs that are equal under equals and hashCode share one key, so a later pair
      // overwrites an earlier one and the map can hold fewer entries than the input.
      if (projected.size() == geometries.size()) {
         Map result = new HashMap<>();
         int index = 0;

         for(IPointColl geometry : geometries) {
            result.put(geometry, (IPointColl)projected.get(index));
            ++index;
         }

         return result;
      } else {
         // With 3 inputs and 2 results, this throws "expected: 3,  received:2", so the empty map
         // below is never returned.
         failOnCountMismatch(geometries.size(), projected.size());
         return new HashMap<>();
      }
   }

   @Deprecated
   public <P extends IPointColl> P reprojectOne(TransformProjection projection, CoordinateTransform.Direction direction, P geometry) {
      List geometries = Collections.singletonList(geometry);
      Pair resolved = resolveTransform(projection.getTransform(), direction);
      Type_Spatial_Reference transform = (Type_Spatial_Reference)resolved.getLeft();
      Boolean forward = (Boolean)resolved.getRight();
      Type_Spatial_Reference source = EsriGeometryAdapter.toSpatialReference(projection.getReference(direction));
      Type_Spatial_Reference target = EsriGeometryAdapter.toSpatialReference(projection.getOppositeReference(direction));
      ProjectGeometryTask task = new ProjectGeometryTask(this.getDrawingInfo(), source, target, geometries, transform, forward);
      task.execute();
      List projected = task.processResponse();
      if (projected.size() == 1) {
         return (P)projected.get(0);
      } else {
         // Always throws, so the null return is never reached.
         failOnCountMismatch(1, projected.size());
         return null;
      }
   }

   // Datum transformation as spatial reference (by code, else by escaped name) plus direction flag; both null if unresolved.
   private static Pair<Type_Spatial_Reference, Boolean> resolveTransform(CoordinateTransform transform, CoordinateTransform.Direction direction) {
      Type_Spatial_Reference reference = null;
      Boolean forward = null;
      if (transform != null) {
         // A defined datum code wins; the name is tried only when SpatialRefCache reports the code
         // as undefined.
         if (!SpatialRefCache.isUndefinedCode(transform.getDatumCode())) {
            reference = EsriGeometryAdapter.spatialReferenceFromWkid(transform.getDatumCode());
         } else if (StringUtils.isNotBlank(transform.getProjectionName())) {
            // The name is XML-unescaped before being parsed as WKT, e.g. "&quot;" becomes a plain
            // double quote.
            reference = EsriGeometryAdapter.spatialReferenceFromWkt(StringEscapeUtils.unescapeXml(transform.getProjectionName()));
         }

         // The flag is set only when a reference was resolved. FORWARD gives true, and any other
         // direction, including null, gives false.
         if (reference != null) {
            forward = direction == CoordinateTransform.Direction.FORWARD ? true : false;
         }
      }

      return Pair.of(reference, forward);
   }

   @Deprecated
   public <P extends IPointColl> List<P> reprojectList(int wkid, ISpatialReference reference, CoordinateTransform.Direction direction, List<P> geometries) {
      ProjectGeometryTask task;
      if (direction == CoordinateTransform.Direction.FORWARD) {
         task = new ProjectGeometryTask(this.getDrawingInfo(), EsriGeometryAdapter.spatialReferenceFromWkid(wkid), EsriGeometryAdapter.toSpatialReference(reference), geometries, (Type_Spatial_Reference)null, (Boolean)null);
      } else {
         task = new ProjectGeometryTask(this.getDrawingInfo(), EsriGeometryAdapter.toSpatialReference(reference), EsriGeometryAdapter.spatialReferenceFromWkid(wkid), geometries, (Type_Spatial_Reference)null, (Boolean)null);
      }

      task.execute();
      List projected = task.processResponse();
      if (projected.size() == geometries.size()) {
         // The task's list is returned as is, in the order the service produced it.
         return projected;
      } else {
         failOnCountMismatch(geometries.size(), projected.size());
         return new ArrayList();
      }
   }

   /**
    * Always throws, so it never returns normally. The void return makes callers add an unreachable
    * return after the call.
    */
   private static void failOnCountMismatch(int expected, int received) {
      throw ThrowableUtil.create("received unexpected geometry count from REST buffer operation (expected: " + expected + ",  received:" + received + ")", (Throwable)null, CLIENT_ERROR_CODE.AGS_GEOMETRY_ERROR);
   }
}
