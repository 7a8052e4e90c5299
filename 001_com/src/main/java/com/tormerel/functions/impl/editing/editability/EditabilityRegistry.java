/*
 * Keeps per-layer editability verdicts in four static maps keyed by LayerKey: attribute creation,
 * attribute change, geometry creation and geometry change. The init* methods derive a verdict from
 * the layer's configured edit type. The deny* methods overwrite one with a user-management
 * refusal, and the set* methods store a given verdict. Because init* overwrites unconditionally, a
 * deny has to run after the matching init to take effect. The is* queries answer false for a null
 * layer or a layer never initialised. getKey needs a current ProjectSession, so verdicts are
 * separated per session group and project identifier.
 */
package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Edittype_List;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.HashMap;
import java.util.Map;

public class EditabilityRegistry {
  
  /**
   * The maps are written under synchronization; the is* reads of the maps that clearChangeability clears are synchronized too.
   */
  private static Map<LayerKey, Editability> attributesEditable = new HashMap<>();
  private static Map<LayerKey, Editability> attributesChangeable = new HashMap<>();
  private static Map<LayerKey, Editability> geometryCreatable = new HashMap<>();
  private static Map<LayerKey, Editability> geometryChangeable = new HashMap<>();

  private EditabilityRegistry() {
  }

  /**
   * Returns false for a null layer or an unknown key; otherwise the answer is the stored verdict's
   * isEditable, which is true only for EDITABLE.
   */
  public static boolean isAttributesEditable(EditLayer<?> l) {
    if (l == null)
      return false;
    if (!attributesEditable.containsKey(getKey(l)))
      return false;
    return attributesEditable.get(getKey(l)).isEditable();
  }

  public static synchronized boolean isAttributesChangeable(EditLayer<?> l) {
    if (l == null) {
      return false;
    }
    if (!attributesChangeable.containsKey(getKey(l))) {
      return false;
    }
    return attributesChangeable.get(getKey(l)).isEditable();
  }

  /**
   * The edit types ATTRIBUTES, ATTRIBUTES_____GEOMETRY, the limited-geometry attribute variant and
   * DEFINED___BY___FEATURE yield EDITABLE. Every other type yields
   * ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT.
   */
  public static synchronized void initAttributesEditability(EditLayer<?> layer, TimedAction ta) {
    switch (layer.getConfig().getEdit_Type()) {
    case ATTRIBUTES:
    case ATTRIBUTES_____GEOMETRY:
    case ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__:
    case DEFINED___BY___FEATURE:
      attributesEditable.put(getKey(layer), Editability.EDITABLE);
      break;
    default:
      attributesEditable.put(getKey(layer), Editability.ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT);
    }
    // The logged verdict uses Editability.toString, for example "isEditable: true".
    if (ta.isEnabled()) {
      ta.recordNested("editability of layer, attributes createability: " + attributesEditable.get(getKey(layer)));
    }
  }

  /**
   * This uses the same mapping as attribute creation, but writes to the change map.
   * clearChangeability empties that map, and denyAttributesChange can override it.
   */
  public static synchronized void initAttributesChangeability(EditLayer<?> layer, TimedAction ta) {
    switch (layer.getConfig().getEdit_Type()) {
    case ATTRIBUTES:
    case ATTRIBUTES_____GEOMETRY:
    case ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__:
    case DEFINED___BY___FEATURE:
      attributesChangeable.put(getKey(layer), Editability.EDITABLE);
      break;
    default:
      attributesChangeable.put(getKey(layer), Editability.ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT);
    }
    if (ta.isEnabled()) {
      ta.recordNested("editability of layer, attributes changeability: " + attributesChangeable.get(getKey(layer)));
    }
  }

  /**
   * marks the attributes change as not allowed in the user management
   */
  public static synchronized void denyAttributesChange(EditLayer<?> layer) {
    attributesChangeable.put(getKey(layer), Editability.ATTRIBUTES_CHANGE_NOT_ALLOWED_IN_UM);
  }

  /**
   * marks the geometry create as not allowed in the user management
   */
  public static synchronized void denyGeometryCreate(EditLayer<?> layer) {
    geometryCreatable.put(getKey(layer), Editability.GEOMETRY_CREATE_NOT_ALLOWED_IN_UM);
  }

  /**
   * marks the geometry change as not allowed in the user management
   */
  public static synchronized void denyGeometryChange(EditLayer<?> layer) {
    geometryChangeable.put(getKey(layer), Editability.GEOMETRY_CHANGE_NOT_ALLOWED_IN_UM);
  }

  /**
   * e must be non-null, because isGeometryCreatable calls isEditable on whatever value is stored
   * under the key.
   */
  public static synchronized void setGeometryCreatability(EditLayer<?> layer, Editability e) {
    geometryCreatable.put(getKey(layer), e);
  }

  public static synchronized void setGeometryChangeability(EditLayer<?> layer, Editability e) {
    geometryChangeable.put(getKey(layer), e);
  }

  /**
   * The verdict comes from the edit type via initGeometryEditability. Any earlier deny for this
   * layer is replaced.
   */
  public static synchronized void initGeometryCreatability(EditLayer<?> layer, TimedAction ta) {
    initGeometryEditability(layer, geometryCreatable);
    if (ta.isEnabled()) {
      ta.recordNested("editability of layer, geometry createability: " + geometryCreatable.get(getKey(layer)));
    }
  }

  public static synchronized void initGeometryChangeability(EditLayer<?> layer, TimedAction ta) {
    initGeometryEditability(layer, geometryChangeable);
    if (ta.isEnabled()) {
      ta.recordNested("editability of layer, geometry changeability: " + geometryChangeable.get(getKey(layer)));
    }
  }

  /**
   * Only ATTRIBUTES_____GEOMETRY, DEFINED___BY___FEATURE and GEOMETRY permit geometry. The
   * limited-geometry attribute type falls to the default here, so it is attribute-editable but
   * gets GEOMETRY_EDITING_NOT_CONFIGURED_IN_PROJECT. Callers already hold the class lock, so the
   * nested synchronized entry is re-entrant.
   */
  private static synchronized void initGeometryEditability(EditLayer<?> layer, Map<LayerKey, Editability> e) {
    switch (layer.getConfig().getEdit_Type()) {
    case ATTRIBUTES_____GEOMETRY:
    case DEFINED___BY___FEATURE:
    case GEOMETRY:
      e.put(getKey(layer), Editability.EDITABLE);
      break;
    default:
      e.put(getKey(layer), Editability.GEOMETRY_EDITING_NOT_CONFIGURED_IN_PROJECT);
    }
  }

  public static synchronized boolean isGeometryCreatable(EditLayer<?> l) {
    if (l == null)
      return false;
    if (!geometryCreatable.containsKey(getKey(l)))
      return false;
    return geometryCreatable.get(getKey(l)).isEditable();
  }

  public static synchronized boolean isGeometryChangeable(EditLayer<?> l) {
    if (l == null)
      return false;
    if (!geometryChangeable.containsKey(getKey(l)))
      return false;
    return geometryChangeable.get(getKey(l)).isEditable();
  }

  /**
   * This reads the configuration directly instead of the maps, so it works before any init. It
   * returns false for a missing layer or missing config.
   */
  public static boolean isDefinedByFeature(EditLayer<?> l) {
    if (l == null) {
      return false;
    }
    if (l.getConfig() == null) {
      return false;
    }
    return l.getConfig().getEdit_Type() == Edittype_List.DEFINED___BY___FEATURE;
  }
  
  
  /**
   * attributesEditable is left untouched, so attribute creation verdicts survive this reset.
   */
  public static synchronized void clearChangeability() {
    attributesChangeable.clear();
    geometryChangeable.clear();
    geometryCreatable.clear();
  }
  
  public static LayerKey getKey(EditLayer<?> l) {
    return new LayerKey.Builder().withServer(ProjectSession.getCurrent().getGroupName())
        .withWorkspace(ProjectSession.getCurrent().getIdentifier()).withService(l.getAdapter().getIdentifier())
        .withLayer(l.getIdentifier()).build();
  }

}
