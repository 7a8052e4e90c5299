/*
 * Chooses the EditProcessor that carries out edits: the shared EditOperations instance when
 * FeatureServiceResolver judges the edited layer a feature layer, otherwise a new
 * MapEditOperations bound to the service, which must then be a MapService. getEditService resolves
 * the layer from three edit contexts, getEditServiceForFeature from a single query after checking
 * both arguments for null.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceResolver;
import com.tormerel.functions.geoserver.agsrest.featureservice.rest.editing.EditOperations;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.edit.operations.MapEditOperations;
import com.tormerel.functions.impl.Query;
import com.tormerel.functions.impl.editing.EditProcessor;
import com.tormerel.functions.impl.editing.data.EditorFactory;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

import org.apache.commons.lang3.Validate;

class EditServiceFactory {

  private EditServiceFactory() {
  }

  public static EditProcessor getEditService(final ArcGisTokenServiceState service, final EditingContext<AbstractEditingQuery> createRel,
      final EditingContext<AbstractEditingQuery> updateRel, final EditingContext<AbstractEditingQuery> deleteRel) {
    if (FeatureServiceResolver.isFeatureLayer(EditorFactory.resolveEditedLayer(createRel, updateRel, deleteRel))) {
      return EditOperations.getInstance();
    }
    // Each call creates a new instance, so maps keyed by processor only merge these if
    // MapEditOperations equality says they match.
    return new MapEditOperations((MapService) service);
  }

  public static EditProcessor getEditServiceForFeature(final ArcGisTokenServiceState service, final AbstractEditingQuery agsLayerWithFeat) {
    // Validate.notNull throws NullPointerException with the given message when either argument is
    // null.
    validateArguments(service, (Query<?>) agsLayerWithFeat);
    if (lacksEditSupport(agsLayerWithFeat)) {
      return EditOperations.getInstance();
    }
    return new MapEditOperations((MapService) service);
  }

  private static boolean lacksEditSupport(final AbstractEditingQuery query) {
    // Returns true for a feature layer, which routes the query to the shared EditOperations
    // instance.
    return FeatureServiceResolver.isFeatureLayer(query.getLayer());
  }

  private static void validateArguments(final ArcGisTokenServiceState mapService, final Query<?> agsLayerWithFeat) {
    Validate.notNull(mapService, "Argument with service must not be null!");
    Validate.notNull(agsLayerWithFeat, "Argument with query description must not be null!");
  }

}
