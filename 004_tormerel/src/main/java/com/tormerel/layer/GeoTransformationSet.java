package com.tormerel.layer;

import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapGeographicTransformations;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.IGeographicCoordinateSystem;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.arrays.GeoTransformationHolder;
import com.tormerel.arrays.IntHolder;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.e.table.GeoTransformRef;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the set of geotransformations available on an ArcObjects map.
 */
public final class GeoTransformationSet {

  /**
   * Reference to the geographic transformation operation set of the map.
   */
  private final IObjectReference opsRef;

  /**
   * The list of geo transformations.
   */
  private List<Type_Geotransformation_Syn> transformations;

  /**
   * Creates a new instance.
   *
   * @param map The map to use transformations from.
   * @param context The request context.
   */
  GeoTransformationSet(final IMap map, final ISoeContext context) {
    // The spatial reference is registered with the context though its reference is not kept.
    context.getObjectReference(map.getSpatialReference());
    IMapGeographicTransformations mapOps = (IMapGeographicTransformations) map;
    this.opsRef = context.getObjectReference(mapOps.getGeographicTransformations());
  }

  /**
   * @param context The request context.
   * @return the available transformations or an empty list if these cannot be found. Never null.
   */
  public List<Type_Geotransformation_Syn> getTransformations(final ISoeContext context) {
    // Built lazily on first call and cached; later calls return the same list, also across
    // contexts.
    if (this.transformations == null) {
      this.transformations = new ArrayList<>();
      IntHolder from = new IntHolder();
      GeoTransformationHolder opsHolder = new GeoTransformationHolder();
      IGeoTransformationOperationSet ops = (IGeoTransformationOperationSet) this.opsRef.get();
      // The operation set is an enumerator; reset rewinds it before reading all entries.
      ops.reset();
      int count = ops.getCount();
      for (int index = 0; index < count; index++) {
        // Each next call fills element 0 of both holders; empty entries are skipped.
        ops.next(from.getInts(), opsHolder.getTransformations());
        IGeoTransformation gt = opsHolder.getTransformation();
        if (gt != null) {
          Type_Geotransformation_Syn entry = SpatialReferenceUtil.fromGeoTransformation(gt, context);
          this.transformations.add(entry);
        }
      }
    }

    return this.transformations;
  }

  /**
   * Looks for the geotransformation between two geographic coordinate
   * systems. The transformation must be defined in the geographic transformation
   * operation set associated with the map data frame.
   *
   * @param from input Geographic Coordinate System
   * @param to output Geographic Coordinate System
   * @param context The request context.
   * @return the transform or null if no applicable transformation exists
   */
  public GeoTransformRef findTransformation(final ISpatialReference from, final ISpatialReference to, final ISoeContext context) {
    int[] values = new int[1];
    IGeoTransformation[] transforms = new IGeoTransformation[1];

    try {
      IGeoTransformationOperationSet ops = (IGeoTransformationOperationSet) this.opsRef.get();
      // Resetting keeps the shared enumerator from influencing the lookup.
      ops.reset();
      IGeographicCoordinateSystem inputGCS = SpatialReferenceUtil.toGeographicCoordinateSystem(from, context);
      IGeographicCoordinateSystem outputGCS = SpatialReferenceUtil.toGeographicCoordinateSystem(to, context);
      // Either side without a geographic coordinate system means no transformation.
      if (null == inputGCS || null == outputGCS) {
        return null;
      }

      ops.get(inputGCS, outputGCS, values, transforms);
    } catch (Exception e) {
      RuntimeException ae = context.getUncheckedException(e, ELogCode.ERROR_GEOTRANSFORMATION,
          "failed to find geotransformation");
      context.getLog().warn(ELogCategory.MAP, ae);
    }

    if (null == transforms[0]) {
      return null;
    } else {
      // The direction value returned by the lookup is passed on with the transformation.
      return new GeoTransformRef(transforms[0], values[0], context);
    }
  }
}
