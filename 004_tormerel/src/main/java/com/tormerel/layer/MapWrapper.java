package com.tormerel.layer;

import com.esri.arcgis.carto.IAnnotateMap;
import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapOverposter;
import com.esri.arcgis.carto.IOverposterOptions;
import com.esri.arcgis.carto.IOverposterProperties;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Type_Map_Wrapper_Info;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;

import java.util.Date;

public final class MapWrapper {

  private final LayerSubsetBuilder layerTree;
  private final GeoTransformationSet layerIndex;
  private final IObjectReference annotationEngineRef;
  private final double referenceScale;
  private final boolean rotateLabelWithDataFrame;
  private final String mapName, msdPath, mxdPath;
  private final long lastModified;
  private int accessCount;
  private final Type_Map_Wrapper_Info wrapperInfo;

  /**
   * Wraps a given map object and generates a MapWrapper around it.
   *
   * @param map      "Original" map object to be wrapped.
   * @param context  {@link ISoeContext} through which the process is carried out.
   * @param mapName  Map name of the map in the given mxd.
   * @param msdPath  Path to the msd file belonging to the given mxd or service file.
   * @param mxdPath  Path to the mxd for the map.
   * @param lastTimestamp The last mod timestamp for the wrapped msd file (so that this wrapper can be invalidated after a republish)
   */
  MapWrapper(IMap map, ISoeContext context, String mapName, String msdPath, String mxdPath, long lastTimestamp) {

    this.mapName = mapName;
    this.msdPath = msdPath;
    this.mxdPath = mxdPath;

    // The root node's label carries the map name and mxd path for identification only.
    Node root = NodeFactory.newRoot(String.format("map: %s, mxd: %s", mapName, mxdPath));
    ISpatialReference sr = map.getSpatialReference();

    this.layerTree = new LayerSubsetBuilder(root, map, context);
    context.getObjectReference(sr);
    layerIndex = new GeoTransformationSet(map, context);
    annotationEngineRef = context.getObjectReference(map.getAnnotationEngine());
    referenceScale = map.getReferenceScale();
    // This never throws, because any failure is logged as a warning and yields false.
    rotateLabelWithDataFrame = checkRotateLabelWithDataFrame(map, context);

    this.lastModified = lastTimestamp;
    this.accessCount = 0;

    this.wrapperInfo = new Type_Map_Wrapper_Info();
    this.wrapperInfo.setMap_Document(this.mxdPath);
    // The timestamp is rendered with Date.toString, so it uses the default time zone of the JVM.
    this.wrapperInfo.setLast_Modified(String.valueOf(new Date(lastModified)));
    this.wrapperInfo.setMap_Name(this.mapName);
    // The count is taken once at construction and is not updated if the tree changes later.
    this.wrapperInfo.setLayer_Count(layerTree.getNodes().size());
    this.wrapperInfo.setMap_Sr(SpatialReferenceUtil.toSpatialReferenceSynWithWkt(sr, context));
    this.wrapperInfo.setReference_Scale(referenceScale);
    this.wrapperInfo.setType(Enum_Status_Info_Type.MAP___WRAPPER);
  }

  private static boolean checkRotateLabelWithDataFrame(IMap map, ISoeContext context) {
    String mapName = "NA";
    try {
      mapName = map.getName();
      IMapOverposter mapOP = (IMapOverposter) map;
      IOverposterProperties overPosterProperties = mapOP.getOverposterProperties();
      if (overPosterProperties instanceof IOverposterOptions) {
        IOverposterOptions overPosterOptions = (IOverposterOptions) overPosterProperties;
        return overPosterOptions.isRotateLabelWithDataFrame();
      }
      return false;
    } catch (Exception e) {
      RuntimeException exception = context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to evaluate the rotate-label-with-dataframe property (map name: %s)", mapName);
      context.getLog().warn(ELogCategory.MAP, exception);
      return false;
    }
  }

  public final void recordAccess() {
    this.accessCount++;
  }

  public final Type_Map_Wrapper_Info getWrapperInfo() {
    // The counter is copied into the shared info object on every read. Callers therefore receive
    // the same instance with the current count.
    this.wrapperInfo.setAccess_Count(this.accessCount);
    return this.wrapperInfo;
  }

  /**
   * Returns the last mod timestamp of the msd file belonging to this wrapper object (so that this wrapper can be invalidated after the msd file changed)
   */
  public final long getLastModified() {
    return lastModified;
  }

  /**
   * @return The reference scale fetched from the map.
   */
  public final double getReferenceScale() {
    return referenceScale;
  }

  /**
   * @return True if the rotation of the dataframe should be taken into consideration while labelling, false otherwise.
   */
  public final boolean isRotateLabelWithDataFrame2() {
    return rotateLabelWithDataFrame;
  }

  /**
   * @return The annotation engine of the wrapped map.
   */
  public final IAnnotateMap getAnnotateMap() {
    // The engine is reached through the reference held by the context, so it is only valid while
    // that reference is alive.
    return (IAnnotateMap) annotationEngineRef.get();
  }

  @Override
  public final int hashCode() {
    if (msdPath != null) {
      return msdPath.hashCode();
    }
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof MapWrapper) {
      MapWrapper other = (MapWrapper) obj;
      // Equality requires both msd paths to be non-null and equal, and the map names to match
      // case-sensitively.
      if (other.msdPath != null && msdPath != null && other.msdPath.equals(msdPath) && other.mapName.equals(mapName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return Map name of the map inside this wrapper.
   */
  public final String getMapName() {
    return mapName;
  }

  /**
   * @return Path to the msd file belonging to the given wrapper object.
   */
  public final String getMsdPath() {
    return msdPath;
  }

  /**
   * @return Tree representation containing the layers of the wrapped map.
   */
  public final LayerSubsetBuilder getLayerTree() {
    return layerTree;
  }

  /**
   * @return The {@link GeoTransformationSet} built from the wrapped map.
   */
  public final GeoTransformationSet getLayerIndex() {
    return layerIndex;
  }
}
