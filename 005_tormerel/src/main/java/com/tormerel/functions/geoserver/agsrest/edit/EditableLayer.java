/*
 * Records whether a REST table layer can be edited and checks editability for many plain layer
 * descriptions at once. The constructor only logs an error when editing is unsupported, so the
 * object is still built. checkEditability walks the descriptions inside a ProgressLog and skips
 * layers that are not FeatureLayerRest, that already carry editability info, or whose feature
 * service lacks the editing capability. It groups the rest by their resolved EditTarget and asks
 * each target to determine editability for its whole group in one call.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.EditTargetResolver;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.capability.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.edit.layer.EditableFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.edit.EditTarget;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.editing.capability.Editability;
import com.tormerel.functions.impl.editing.capability.EditabilityProvider;
import com.tormerel.functions.impl.editing.data.layer.PlainLayerDescription;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EditableLayer implements EditabilityProvider<PlainKind> {

  private final Editability editSupport;

  /**
   * Kept only for toString.
   */
  private String layerName;

  public EditableLayer(final Editability editSupport, final RestTableLayer layer) {
    this.editSupport = editSupport;
    layerName = layer.getName();
    // The exception is created and logged but not thrown, so construction continues for a
    // non-editable layer.
    if (!this.editSupport.isEditable()) {
      new UncheckedException("no edit support provided for layer " + layer.getName() + " of the map service " + layer.getMapService().getIdentifier()
          + ", due to this reason: " + this.editSupport.getReason(), null, LOG_ERROR_CODE.LAYER_NOT_EDITABLE).log();
    }
  }

  @Override
  public Editability getEditability() {
    return editSupport;
  }

  /**
   * The EditTargetResolver comes from the project's context; a null or empty list returns at once,
   * and try-with-resources still closes the ProgressLog.
   */
  public static void checkEditability(final AuthorizedProject project,
      final List<PlainLayerDescription<?>> plainLayerDesc) {
    try (ProgressLog log = new ProgressLog("Checking editability of the layers on the service ...",
        Logs.multi(Logs.FUNCTIONS_EDITING, Logs.CONFIG))) {
      if (CollectionUtils.isEmpty(plainLayerDesc)) {
        return;
      } else {
        final Map<EditTarget, List<AbstractEditingQuery>> operationInput = new HashMap<>();
        final EditTargetResolver editOperations = project.getProject().getContext().getEditTargetResolver();
        for (final PlainLayerDescription<?> plainLayer : plainLayerDesc) {
          // The step message is only formatted when the log is active.
          if (log.isActive()) {
            log.step(String.format("Layer %s on map service %s...", plainLayer.getName2(), plainLayer.getServiceLayer().getIdentifier()));
          }
          if (!(plainLayer.getGeoLayer() instanceof FeatureLayerRest)) {
            continue;
          }
          if(((FeatureLayerRest) plainLayer.getGeoLayer()).getEditabilityInfo() != null) {
            log.detail("layer has already editability information set");
            continue;
          }
          // The query is built outside the try block, so a failure here is not caught and ends the
          // whole check.
          final AbstractEditingQuery plainLayerQuery = EditingQueryFactory.createLayerQuery(plainLayer);
          try {
            // Resolving runs before the capability check, so a failure to resolve is logged even
            // for a layer that would have been skipped.
            final EditTarget editService = editOperations.resolve(plainLayer);
            if (lacksEditCapability(plainLayer)) {
              log.detail("layer has configured feature service but without editing capability");
              continue;
            }
            if (!operationInput.containsKey(editService)) {
              operationInput.put(editService, new ArrayList<>());
            }
            operationInput.get(editService).add(plainLayerQuery);
          } catch (final Exception e) {
            final String noServiceStr = "there is no service available for editing the layer (" + plainLayer + ")";
            ThrowableUtil.log(Logs.CONFIG, noServiceStr, e);
            log.detail(noServiceStr);
            continue;
          }
        }
        // Each target receives all of its queries at once; the order across targets follows
        // HashMap iteration.
        for (final Map.Entry<EditTarget, List<AbstractEditingQuery>> pair : operationInput.entrySet()) {
          pair.getKey().determineEditability(pair.getValue());
        }
      }
    }
  }

  private static boolean lacksEditCapability(final PlainLayerDescription<?> plainLayer) {
    // True only when the layer has a feature service that reports no EDITING capability; a layer
    // that is not an EditableFeatureLayer gives false and stays in the check. initExternalApp runs
    // on each call to getFeatureService.
    return getFeatureService(plainLayer) != null && getFeatureService(plainLayer).getCapability(ServiceKind.EDITING) == null;
  }

  private static AgsFeatureService getFeatureService(final PlainLayerDescription<?> layer) {
    if (!(layer instanceof EditableFeatureLayer)) {
      return null;
    }
    return ((EditableFeatureLayer) layer).initExternalApp();
  }

  @Override
  public String toString() {
    // Short-prefix style prints the editability first, then the layer name.
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

    builder.append(editSupport);
    builder.append(layerName);

    return builder.toString();
  }

}
