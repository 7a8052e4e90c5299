package com.tormerel.functions.geoserver.agsrest.editing.layers;

import com.tormerel.core.config.project.EDITLAYER_Config;

/**
 * <p>Typesafe equality checks for {@link EDITLAYER_Config}s.</p>
 */
public class EditLayerRowIds {

  private EditLayerRowIds() {}

  /**
   * The given {@link EDITLAYER_Config}s must not be {@code null} and its rowIds equal.  
   * 
   * @param editLayer1 the first edit layer
   * @param editLayer2 the second edit layer
   * @return true if not {@code null} in either arguments and equal rowIds
   */
  public static boolean sameRowId(final EDITLAYER_Config editLayer1, final EDITLAYER_Config editLayer2) {
    // A null layer never matches, not even another null.
    if (null == editLayer1 || null == editLayer2) {
      return false;
    }
    final Long rowId1 = editLayer1.getRowID();
    final Long rowId2 = editLayer2.getRowID();
    // A null rowId on either side counts as no match, so two layers without rowIds are never equal
    // here.
    if (null != rowId1 && null != rowId2) {
      return rowId1.equals(rowId2);
    }
    return false;
  }
}
