package com.tormerel.functions.impl.editing;

import com.tormerel.core.data.DataSet;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;

/**
 * A queryable layer that carries the editability its service grants it; the editing service sets
 * it once it has checked the layer, and the editing tools read it.
 */
public interface EditableLayer<T extends ServiceType> extends DataSet {

  /**
   * Typed by the layer's service type, so only a provider for that same service type can be set.
   */
  public EditabilityProvider<T> getEditabilityInfo();

  public void setEditabilityInfo(EditabilityProvider<T> editabilityInfo);
}
