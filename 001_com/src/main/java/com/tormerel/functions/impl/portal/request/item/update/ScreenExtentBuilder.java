/*
 * Derives the extent parameter of an update request from the map extent on screen. A null or empty
 * screen envelope gives way to the project session's initial extent, and to its full extent when
 * the initial one is null. An envelope whose spatial reference isGeographicMercator accepts is
 * kept. Any other is reprojected to WGS84 through the vector service, keeping the original when
 * that throws. The corners are formatted by ExtentParam, and setScreen must precede build().
 */
package com.tormerel.functions.impl.portal.request.item.update;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.portal.content.model.param.ExtentParam;
import com.tormerel.functions.impl.query.QueryParam2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ScreenExtentBuilder
{
   private MapExtent screen;

   ScreenExtentBuilder setScreen(MapExtent screenExtent)
   {
      Validate.notNull(screenExtent, "Screen argument must not be null!");
      this.screen = screenExtent;
      return this;
   }

   Parameter2 build()
   {
      // The value is a string built from the resolved envelope's corners under the extent
      // parameter key.
      return new Parameter2(QueryParam2.EXTENT, toBboxString());
   }

   private String toBboxString()
   {
      return formatBbox(resolveEnvelope());
   }

   private EnvelopeSyn resolveEnvelope()
   {
      EnvelopeSyn extent = screenEnvelope();
      // Only envelopes outside the isGeographicMercator test pay for a reprojection call.
      if (isMercator(extent))
      {
         return extent;
      }

      return reprojectToWgs84(extent);
   }

   private EnvelopeSyn screenEnvelope()
   {
      EnvelopeSyn screenEnvelope = screen.getEnvelope();
      // Both a missing and an empty screen envelope fall back to the project session's extents.
      if (screenEnvelope == null || screenEnvelope.isEmpty())
      {
         return initialEnvelope();
      }
      return screenEnvelope;
   }

   private static EnvelopeSyn initialEnvelope()
   {
      // The full extent is consulted only when the initial extent is null.
      EnvelopeSyn groupEnvelope = groupEnvelope();
      if (groupEnvelope != null)
      {
         return groupEnvelope;
      }

      Logs.GEOSERVER.debug("Initial extent of current group project is null. Instead, sing full extent.");
      return fullEnvelope();
   }

   private static EnvelopeSyn groupEnvelope()
   {
      return ProjectSession.getCurrent().getInitialExtent();
   }

   private static EnvelopeSyn fullEnvelope()
   {
      return ProjectSession.getCurrent().getFullExtent();
   }

   private static boolean isMercator(EnvelopeSyn envelope)
   {
      return SpatialReferenceCompatibilityUtil.isGeographicMercator(envelope.getSpatialReference());
   }

   private static EnvelopeSyn reprojectToWgs84(EnvelopeSyn extent)
   {
      try
      {
         // 4326 is the EPSG code for WGS84 geographic coordinates.
         ISpatialReference wgs84 = SpatialReferences.fromWkid(4326);

         // reprojectSingle receives the envelope as a single-part polygon; the right side of its
         // result is cast to a polygon and its envelope returned.
         return ((IPointCollPolygon) MapServiceContext.getCurrent().getVectorService()
            .reprojectSingle(PointCollPolygon.singlepart(extent), wgs84).getRight()).getEnvelope();
      }
      catch (Exception e)
      {
         // On any exception the source envelope is returned unchanged, so the update still carries
         // an extent, only in the original coordinates.
         Logs.GEOSERVER.error("failed to project envelope to wgs84", e);
         return extent;
      }
   }

   private static String formatBbox(EnvelopeSyn bbox)
   {
      // Corners are passed as minX, minY, maxX, maxY.
      return new ExtentParam(bbox.getMin().getX(), bbox.getMin().getY(), bbox.getMax().getX(),
         bbox.getMax().getY()).getValue();
   }

   @Override
   public String toString()
   {
      return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
   }
}
