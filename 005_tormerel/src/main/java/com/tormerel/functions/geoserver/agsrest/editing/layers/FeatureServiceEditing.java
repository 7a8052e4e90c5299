/*
 * Adapts a table published by an ArcGIS REST feature service to the generic edit layer model. The
 * constructor maps the table's editing configuration to an edit layer config and passes it to the
 * superclass together with the table layer. It then takes the table layer's service as the feature
 * service and walks the edit fields to align each field's edit state and enabled flag with the
 * matching service column. Queries use a cursor on the service when it offers the query
 * capability, and the table layer serves as feature layer, query filter and data source.
 */
package com.tormerel.functions.geoserver.agsrest.editing.layers;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_EDITING_Config;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.state.EditState;
import com.tormerel.functions.geometry.points.PointCollFactory;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.impl.editing.actions.EditActionContainer;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * <p>Understands a {@link TABLE_ARCGIS_FEATURESERVICE_EDITING_Config}</p>
 */
public class FeatureServiceEditing extends EditLayer<PlainKind> {

  private final AgsFeatureService featureService;

  public FeatureServiceEditing(final AuthorizedProject aUser, final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config conf,
      final ConfiguredFeatureService ds, final TableLayer featureLayer) {
    // The superclass receives a newly mapped edit layer config, not conf itself, and null as its
    // fourth argument.
    super(aUser, EditLayerMapper.toEditLayer(conf), ds, null, featureLayer);
    try (ProgressLog m = new ProgressLog(describeLayer(), Logs.FUNCTIONS_EDITING)) {
      // The cast requires the table layer's service to be an AgsFeatureService; any other type
      // makes construction fail with ClassCastException. The field must be set before
      // initGpsAttributes runs, because processField returns early while it is null.
      this.featureService = (AgsFeatureService) featureLayer.getService();
      m.info("featureService: " + this.featureService);
      initGpsAttributes(m);
      m.info(super.toString() + ", done!");
    }
  }

  @Override
  protected void initEditActions(final EDITLAYER_Config conf, final ProgressLog m) {
    // The container is built from this layer alone; the conf argument is not consulted.
    this.editActions = new EditActionContainer(this, m);
  }

  @Override
  protected void initFields(final List<String> fields, final ProgressLog m) {
    this.inputFieldGroups = createInputFieldGroups();
    this.editFields = new ArrayList<>();
    // These raw maps are filled by initFieldMaps with all fields and their hierarchy; the linked
    // map preserves insertion order for buildHierarchy.
    final HashMap allFields = new HashMap<>();
    final LinkedHashMap hierarchy = new LinkedHashMap<>();
    initFieldMaps(m, fields, allFields, hierarchy);
    this.hierarchy = buildHierarchy(m, allFields, hierarchy);
  }

  @Override
  protected void initEditability(final ProgressLog m) {
    m.info("Evaluating attributes createability on table...");
    EditabilityRegistry.updateCreatability(this, m);
    m.info("Evaluating attributes changeability on table...");
    EditabilityRegistry.updateChangeability(this, m);
  }

  @Override
  public Editability getEditability() {
    // Only the presence of edit actions decides the result: with none, the layer counts as
    // misconfigured, otherwise as editable, whatever the per-field states are.
    if (this.editActions.hasNoActions()) {
      return Editability.NOT_EDITABLE_MISCONFIGURED;
    }
    return Editability.EDITABLE;
  }

  @Override
  public PointCollFactory getPointCollFactory() {
    // Always returns null, so callers must cope with this layer having no point collection
    // factory.
    return null;
  }

  public TableLayer readQueryFilter() {
    // Casts the superclass's feature layer to TableLayer; getFeatureLayer and asData both return
    // this same object.
    return (TableLayer) super.getFeatureLayer();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Mixes the service into the superclass hash, with 0 for a null service, in line with equals
    // comparing the service.
    result = prime * result + ((this.featureService == null) ? 0 : this.featureService.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // Superclass equality is checked first; only then are the classes and services compared.
    if (super.equals(obj)) {
      if (getClass() != obj.getClass()) {
        return false;
      }
      final FeatureServiceEditing other = (FeatureServiceEditing) obj;
      return isSameService(other);
    }
    return false;
  }

  private boolean isSameService(final FeatureServiceEditing other) {
    // Two null services count as equal; a null and a non-null service do not.
    if (this.featureService == null) {
      if (other.featureService != null) {
        return false;
      }
    } else if (!this.featureService.equals(other.featureService)) {
      return false;
    }
    return super.equals(other);
  }

  private void initGpsAttributes(final ProgressLog m) {
    for (final EditableField<PlainKind> ga : getEditFields()) {
      processField(ga, m);
    }
  }

  /**
   * <p>Updates the editability and nullability of the given {@link EditableField} from the matching column of the
   * associated feature service. Editing of the field is disabled if the feature service has no such table or no
   * such field.</p>
   * 
   * @param ef the field to update
   * @param m the progress log
   */
  private void processField(final EditableField<PlainKind> ef, final ProgressLog m) {
    // With no feature service, nothing is changed and the field keeps its current state.
    if (null == getFeatureService()) {
      return;
    }
    m.debug("Updating editability and nullability of the field '" + ef.getIdentifier()
        + "' using associated feature service...");
    try {
      // The service layer is looked up by the name of this layer's table.
      final AResourceLayerRest agsLayer = getFeatureService().findLayerByName(readQueryFilter().getName());
      if (isUnavailable(agsLayer)) {
        ef.setAccessMode(
            new EditState(false,
                "Field editing disabled, because there isn't the same table in the associated feature service."));
        m.debug(ef.getEditState().getMessage());
        return;
      }
      // Columns are matched by the field identifier.
      final ArcGisColumn column = findColumn(ef, agsLayer);
      if (null == column) {
        ef.setAccessMode(
            new EditState(false,
                "Field editing disabled, because there isn't the same field in the associated feature service. For example when having a table with joined fields, feature service editing of the fields is disabled."));
        m.debug(ef.getEditState().getMessage());
        return;
      }
      processEditability(m, column, ef);
      processNullability(m, column, ef);
    } catch (Exception e) {
      m.debug("Failed: " + e);
    }
  }

  protected static void processEditability(final ProgressLog m, final ArcGisColumn column, final EditableField<PlainKind> ef) {
    logChange(m, "editability", ef.getEditState(), column.getEditState());
    // The field takes the column's edit state as it is, replacing the state it had before.
    ef.setAccessMode(column.getEditState());
  }

  private static void processNullability(final ProgressLog m, final ArcGisColumn column, final EditableField<PlainKind> ef) {
    final boolean nullable = column.isNullable();
    // Both values are wrapped as EditState only for the log comparison. The field's enabled flag
    // is then set to the column's nullable flag, so a non-nullable column disables the field.
    logChange(m, "Nullability", EditState.of(ef.isEnabled()), EditState.of(nullable));
    ef.setEnabled(nullable);
  }

  private static void logChange(final ProgressLog p, final String message, final EditState before, final EditState after) {
    // Returns before any formatting when the log is disabled, so no strings are built.
    if (!p.isEnabled()) {
      return;
    }
    if (!before.equals(after)) {
      p.debug(String.format("%s changed from %s to %s", message, before, after));
      return;
    }
    p.debug(String.format("%s unchanged; %s", message, before));
  }

  private static ArcGisColumn findColumn(final EditableField<PlainKind> ef, final AResourceLayerRest agsLayer) {
    return ((TableLayer) agsLayer).getColumn(ef.getIdentifier());
  }

  private static boolean isUnavailable(final AResourceLayerRest agsLayer) {
    // A layer that exists but is not a TableLayer is treated like a missing one, which also
    // ensures that the cast in findColumn succeeds.
    return null == agsLayer || !(agsLayer instanceof TableLayer);
  }

  public AgsFeatureService getFeatureService() {
    return this.featureService;
  }

  @Override
  public Optional<AgsFeatureService> findFeatureService() {
    return Optional.ofNullable(getFeatureService());
  }

  @Override
  protected BufferSource resolveBufferSource(final BufferSource bs, final LayerEditingQuery query) {
    // The cursor's buffer source is used only when the service advertises the QUERY capability and
    // the cursor opened for the query is not exhausted. Otherwise, including the case of an
    // exhausted cursor, the superclass resolves the source from bs.
    if (getFeatureService().getCapabilities().contains(Enum_Capability.QUERY)) {
      final ServiceCursor cursor = getFeatureService().openCursor(query);
      if (!cursor.isExhausted()) {
        return cursor.getSource().getBufferSource();
      }
    }
    return super.resolveBufferSource(bs, query);
  }

  @Override
  public LAYER_Config getLayerConfig() {
    final Object nullable = getConfig().getRef_Feature_Layerid_Mapping();
    // The mapping reference is typed as Object, so it is checked to be a
    // FEATURE_LAYERID_MAPPING_Config before it is used.
    if (null != nullable && nullable instanceof FEATURE_LAYERID_MAPPING_Config) {
      final FEATURE_LAYERID_MAPPING_Config featureLayer = (FEATURE_LAYERID_MAPPING_Config) nullable;
      final List<LAYER_Config> layers = featureLayer.getReferers(LAYER_Config.class);
      if (!Objects.isVoid(layers)) {
        // When several layer configs refer to the mapping, the first one returned wins; with no
        // referers the method returns null.
        final LAYER_Config layer = layers.get(0);
        return layer;
      }
    }
    return null;
  }

  @Override
  public GeoserverLayer getFeatureLayer() {
    return readQueryFilter();
  }

  @Override
  public DataSource asData() {
    return readQueryFilter();
  }
}
