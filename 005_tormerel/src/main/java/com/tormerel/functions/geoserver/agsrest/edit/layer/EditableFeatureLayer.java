package com.tormerel.functions.geoserver.agsrest.edit.layer;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.rules.AccessRule;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.state.EditState;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.featureservice.editing.rest.layer.featureset.FeatureSetItem;
import com.tormerel.functions.geoserver.agsrest.featureservice.editing.rest.layer.featureset.FeatureSetLoader;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Represents a vector layer to be edited
 *
 */
public class EditableFeatureLayer extends EditLayer< ServiceKinds.PlainKind> {

  private final AgsFeatureService service;
  private final FeatureSetLoader featureSet;

  /**
   * Construcs a layer with configuration {@code config}.
   *
   * @param projectContext the context project of the layer
   * @param config         the configuration of the layer
   * @param parent         the parent layer
   * @param rule           the authorization of the layer
   * @param serviceSource  the service source of the layer
   */
  public EditableFeatureLayer(AuthorizedProject projectContext,
      EDITLAYER_Config config,
      LayerSource< ServiceKinds.PlainKind> parent,
      AccessRule rule,
      BaseLayer< ServiceKinds.PlainKind> serviceSource) {
    super(projectContext, config, parent, rule, serviceSource);
    try (ProgressLog progressLog = new ProgressLog(describeLayer(),
        Logs.FUNCTIONS_EDITING)) {
      // The service is resolved before the fields are initialised, because updateField reads it
      // through initExternalApp and skips every field while it is null.
      this.service = resolveService(config);
      progressLog.info("featureService: " + this.service);
      initGpsAttributes(progressLog);
      // The loader gets this partly built layer; it is created last so the service and field
      // states are already set.
      this.featureSet = new FeatureSetLoader(this);

      progressLog.info(super.toString() + ", done!");
    }
  }

  /**
   * Read a geoserver feature set for the layer
   *
   * @return FeatureSet
   */
  public List<FeatureSetItem> readQueryFilter() {
    return this.featureSet.load();
  }

  /**
   * Overrides the hashCode of the concrete layer class
   * {@link java.lang.Object#hashCode() Object.hashCode()}
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Folds the service into the superclass hash the same way equals compares it, keeping equal
    // layers at equal hashes; a null service counts as 0.
    result = prime * result + ((this.service == null) ? 0 : this.service.hashCode());
    return result;
  }

  /**
   * Overrides the {@link java.lang.Object#equals(Object) Object.equals()}
   * method of the concrete layer class
   *
   * @see java.lang.Object#equals(Object)
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // getClass equality keeps subclasses unequal to this class, so equals stays symmetric.
    if ((super.equals(obj)) && (getClass() == obj.getClass())) {
      EditableFeatureLayer other = (EditableFeatureLayer) obj;
      return sameFeatureLayer(other);
    }
    return false;
  }

  /**
   * Compares the associated feature services, then delegates to the superclass.
   *
   * @param other the compared object
   */
  private boolean sameFeatureLayer(final EditableFeatureLayer other) {
    if (this.service == null) {
      if (other.service != null) {
        return false;
      }
    } else if (!this.service.equals(other.service)) {
      return false;
    }

    // super.equals already passed in equals, so this second call repeats that check.
    return super.equals(other);
  }

  /**
   * Resolves the <code>AgsFeatureService</code> of the layer configuration
   *
   * @param config the layer configuration
   * @return AgsFeatureService service, or <code>null</code> without mapping
   */
  private static AgsFeatureService resolveService(EDITLAYER_Config config) {
    // With no feature layer id mapping the layer has no feature service; callers of
    // initExternalApp must then cope with null.
    if (config.getRef_Feature_Layerid_Mapping() == null) {
      return null;
    }
    else {
      // The mapping must be a FEATURE_LAYERID_MAPPING_Config whose map service is an
      // AGS_FEATURE_SERVICE_Config, or a ClassCastException ends construction.
      AGS_FEATURE_SERVICE_Config mapService = (AGS_FEATURE_SERVICE_Config) ((FEATURE_LAYERID_MAPPING_Config) config
          .getRef_Feature_Layerid_Mapping())
          .getRef_Mapservice();
      return ServiceResolver.INSTANCE.resolveServiceConfig(FeatureServiceFactory
          .create(mapService));
    }
  }

  /**
   * Updates editability and nullability of all edit fields from the associated
   * feature service.
   */
  private void initGpsAttributes(final ProgressLog progressLog) {
    Set< String> topologyFieldNames = getTopologyFieldNames();

    for (EditableField< ServiceKinds.PlainKind> field : getEditFields()) {
      updateField(progressLog, field, topologyFieldNames);
    }
  }

  private void updateField(final ProgressLog progressLog,
      EditableField< ServiceKinds.PlainKind> field,
      Set< String> topologyFieldNames) {
    // Without a feature service every field keeps the editability and nullability it was
    // configured with.
    if (initExternalApp() == null) {
      return;
    }
    progressLog.debug(
        "Updating editability and nullability of the field '"
            + field.getIdentifier()
            + "' using associated feature service...");
    try {

      // The feature service layer is matched by the name of this layer's feature layer, not by id;
      // a renamed layer disables editing of all its fields.
      final AResourceLayerRest matchingLayer = initExternalApp().findLayerByName(getFeatureLayer().getName());
      if (isMissingLayer(matchingLayer)) {
        field.setAccessMode(new EditState(
            false,
            "Field editing disabled, because there isn't the same layer in the associated feature service."));
        progressLog.debug(field.getEditState().getMessage());
        return;
      }

      final ArcGisColumn column = findColumn(field, matchingLayer);
      if (column == null) {
        field.setAccessMode(new EditState(
            false,
            "Field editing disabled, because there isn't the same field in the associated feature service."
                +
                " For example when having a layer with joined fields, feature service editing of the fields is disabled."));
        progressLog.debug(field.getEditState().getMessage());
        return;
      }

      applyEditability(progressLog, topologyFieldNames, column, field);

      applyNullability(progressLog, column, field);
    } catch (Exception e) {
      progressLog.debug("Failed: " + e);
    }
  }

  protected static void applyEditability(final ProgressLog progressLog,
      final Set< String> topologyFieldNames,
      final ArcGisColumn column,
      EditableField< ServiceKinds.PlainKind> field) {
    // A topology field is locked first, but the column's edit state set below replaces this lock,
    // so the old state logged is the locked one.
    if (topologyFieldNames.contains(field.getKey())) {
      field.setEditAccess(new EditState(false,
          "the field values are set in background using object assignment from another field"));
    }
    // Logs before the change, so oldState is the field's state before the column's state is
    // applied.
    logStateChange(progressLog, "editability", field.getEditState(), column.getEditState());

    field.setAccessMode(column.getEditState());
  }

  private static void applyNullability(final ProgressLog progressLog,
      final ArcGisColumn column,
      EditableField< ServiceKinds.PlainKind> serviceField) {
    boolean fieldNullable = column.isNullable();
    logStateChange(progressLog,
        "Nullability",
        EditState.of(serviceField.isNullable()),
        EditState.of(fieldNullable));
    // The column's nullability is written through setEnabled, not a nullability setter; a
    // non-nullable column gives false here.
    serviceField.setEnabled(fieldNullable);
  }

  private static void logStateChange(final ProgressLog progressLog,
      final String label,
      final EditState oldState,
      final EditState newState) {
    // Returning early avoids building the equality check and the formatted strings when debug
    // logging is off.
    if (!progressLog.isDebugEnabled()) {
      return;
    }
    if (!oldState.equals(newState)) {
      progressLog.debug(String.format("%s changed from %s to %s", label, oldState, newState));
    } else {
      progressLog.debug(String.format("%s unchanged; %s", label, oldState));
    }
  }

  private static ArcGisColumn findColumn(EditableField< ServiceKinds.PlainKind> field,
      AResourceLayerRest matchingLayer) {
    return ((FeatureLayerRest) matchingLayer).getColumn(field.getIdentifier());
  }

  private static boolean isMissingLayer(AResourceLayerRest matchingLayer) {
    // A layer that exists but is not a FeatureLayerRest counts as missing, which also makes the
    // cast in findColumn safe.
    return matchingLayer == null || !(matchingLayer instanceof FeatureLayerRest);
  }

  /**
   * Returns the associated <code>AgsFeatureService</code> instance
   *
   * @return AgsFeatureService service, or <code>null</code>
   */
  public AgsFeatureService initExternalApp() {
    return this.service;
  }


  /**
   * Resolves the associated feature service
   *
   * @return Optional of an instance of <code>AgsFeatureService</code>
   * @see java.util.Optional
   */
  @Override
  public Optional< AgsFeatureService> getOptionalService() {
    return Optional.ofNullable(this.initExternalApp());
  }


  /**
   * Queries the associated feature service if it supports querying and returns
   * the found source; otherwise the superclass resolves the source.
   *
   * @param alterNativeSource {@link BufferSource} or <code>null</code>
   * @param queryFilter       queryFilter query filter defined in editing query
   * @return {@link BufferSource} the layer source
   */
  @Override
  protected BufferSource resolveSource(final BufferSource alterNativeSource, LayerEditingQuery queryFilter) {
    // Throws NullPointerException when the layer has no feature service, since initExternalApp can
    // return null.
    if (!initExternalApp().getCapabilities().contains(Enum_Capability.QUERY)) {
      return super.resolveSource(alterNativeSource, queryFilter);
    }
    ServiceCursor result = initExternalApp().executeEdit(queryFilter);

    // An empty result from the feature service falls back to the superclass source, the same as a
    // service without QUERY.
    if (!result.isEmpty()) {
      return result.getResult().getSource();
    }
    return super.resolveSource(alterNativeSource, queryFilter);
  }

  @Override
  public LAYER_Config getLayerConfig() {
    Object ref_mapping_object
            = getConfig().getRef_Feature_Layerid_Mapping();
    // The instanceof test already rules out null, so the null check adds nothing.
    if (ref_mapping_object != null && ref_mapping_object instanceof FEATURE_LAYERID_MAPPING_Config) {
      FEATURE_LAYERID_MAPPING_Config ref_mapping = (FEATURE_LAYERID_MAPPING_Config) ref_mapping_object;
      List<LAYER_Config> list= ref_mapping.getReferers(LAYER_Config.class);
      // With several referring layer configs only the first is returned; none yields null.
      if( Objects.isVoid(list)){
        return null;
      }
      return list.get(0);
    }
    return null;
  }

}
