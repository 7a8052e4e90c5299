/*
 * Builds the edit-tool GUI component for one client request. It creates the connectivity component
 * (a mobile or desktop variant) and fills a fresh GUI data set. Records whose layer is the edit
 * target get an edit default action. A client script is collected along the way and attached as
 * the serialization's after-deserialize hook. The request parameter picks the path: "ExtEdit" uses
 * edit values saved in the session, and any other value except "DEFAULT_FORM_IDENTIFIER" is
 * resolved to features. The fields are reset at the start of prepare and shared by all helpers, so
 * concurrent prepare calls on one instance would overwrite each other's state.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.ClientGuiSettings;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.ComponentFactory;
import com.tormerel.core.connectivity.ComponentType;
import com.tormerel.core.connectivity.Connectivity;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.feature.Feature;
import com.tormerel.functions.data.feature.FeatureResolver;
import com.tormerel.functions.data.recordset.RecordSet;
import com.tormerel.functions.data.registry.RecordSetRegistry;
import com.tormerel.functions.geoserver.agsrest.layer.id.LayerId;
import com.tormerel.functions.geoserver.agsrest.layer.id.LayerIdFactory;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditLayerFactory;
import com.tormerel.functions.impl.editing.data.session.values.EditValues;
import com.tormerel.functions.impl.editing.data.session.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.mode.EditMode;
import com.tormerel.gui.data.DataGui;
import com.tormerel.gui.request.ClientRequest;

import java.util.Locale;

public class EditToolPreparer extends AbstractGuiComponent<GET_GUICOMPONENT_Client, ClientRequest> {

  /**
   * Per-call state: the GUI records, the layer chosen for editing (null until resolved) and the
   * script text handed to the client.
   */
  private Data_GUI guiData;
  private LayerId editLayer;
  private StringBuilder script;

  @Override
  public Connectivity prepare(final GET_GUICOMPONENT_Client client,
                              final ClientRequest request) {
    final Connectivity connectivity = createConnectivity();
    final Object_GUI editTheme = connectivity.getObject("edittheme");
    this.guiData = DataGui.createData();
    this.editLayer = null;
    this.script = new StringBuilder();
    final String requestVar = request.getParameter(client);
    // A null parameter or the default form identifier skips resolution, so only the default-layer
    // fallback below can add script.
    if (requestVar != null && !requestVar.equals("DEFAULT_FORM_IDENTIFIER")) {
      this.resolveEditValues(client, request);
    }
    // Serialized only after resolution, so that the default actions set on records by initEdit are
    // part of the XML.
    editTheme.getStrings().setJsxxml(this.guiData.toXML());
    // Runs after resolution so that a layer picked from the request is kept and only a missing one
    // is filled in.
    this.appendDefaultEditLayer();
    this.applyOnAfterDeserialize(connectivity);
    return connectivity;
  }

  /**
   * Fallback order: the layer resolved from the request, then the factory default, then the id of
   * the only record when exactly one record exists; with none of these, no script is added.
   */
  private void appendDefaultEditLayer() {
    if (Objects.isVoid(this.editLayer)) {
      this.editLayer = EditLayerFactory.getDefaultLayerId();
    }
    if (Objects.isVoid(this.editLayer) && this.guiData.getRecords().size() == 1) {
      this.editLayer = LayerIdFactory.parse(this.guiData.getRecords().get(0).getJsxid());
    }
    if (!Objects.isVoid(this.editLayer)) {
      this.script.append("tools.ToolEdit.defaultEditLayer = '").append(this.editLayer).append("'; ");
    }
  }

  private void applyOnAfterDeserialize(final Connectivity connectivity) {
    // With no script collected, the serialization hook is left as it is.
    if (this.script.length() == 0) {
      return;
    }
    final Serialization_GUI serialization = (Serialization_GUI) connectivity.getSerialization();
    serialization.setOnAfterDeserialize(this.script.toString());
  }

  @SuppressWarnings("unchecked")
  private void resolveEditValues(final GET_GUICOMPONENT_Client client,
                                 final ClientRequest request) {
    final String requestVar = request.getParameter(client);
    final EditValues<?> values = EditToolPreparer.findSessionEdit(requestVar);
    if (values != null) {
      this.applyExtEdit(values);
    } else {
      // "ExtEdit" without session values is an error; every other parameter is treated as a
      // feature reference.
      if (requestVar.equals("ExtEdit")) {
        throw ThrowableUtil.createException("External edit call cannot be executed, because there are no edit values saved in current session");
      }
      this.resolveFeatures(client, request);
    }
  }

  @SuppressWarnings("unchecked")
  private void resolveFeatures(final GET_GUICOMPONENT_Client client,
                               final ClientRequest request) {
    final String param = request.getParameter(client);
    final Feature[] features = FeatureResolver.resolveFeatures(param);
    // A null or empty feature array stops the call here.
    if (Objects.isVoid(features)) {
      throw ThrowableUtil.createExceptionWithCause("No features resolved from the request", (Throwable) null);
    }
    // Only the first feature selects the record set and layer; the remaining features contribute
    // only their ids.
    final RecordSet rs = RecordSetRegistry.getInstance().getRecordSet(features[0]);
    if (rs == null) {
      throw ThrowableUtil.createExceptionWithCause("failed to get recordset with the given key (" + param + ")", (Throwable) null);
    }
    else if (!(rs.getContainerConfig() instanceof LAYER_Config) && !(rs.getContainerConfig() instanceof FEATURE_TYPE_Config)) {
      throw ThrowableUtil.createExceptionWithCause("unexpected container config class (" + rs.getContainerConfig().getClass() + "), must be " + LAYER_Config.class + " or " + FEATURE_TYPE_Config.class, (Throwable) null);
    }
    EditLayer<?> layer;
    // Layer configs need an editable layer from the factory in EDIT mode, and a missing one
    // throws; feature-type configs are converted by the record set itself.
    if (rs.getContainerConfig() instanceof LAYER_Config) {
      layer = EditLayerFactory.findEditLayer((LAYER_Config) rs.getContainerConfig(), EditMode.EDIT).
              orElseThrow(() -> ThrowableUtil.createExceptionWithCause("failed to get an editable layer for the given key (" + param + ")", (Throwable) null));
    }
    else {
      layer = rs.toEditLayer();
    }
    // Feature ids are joined with ";", e.g. ids 12 and 40 give "12;40".
    final StringBuilder packed = new StringBuilder();
    for (final Feature feature : features) {
      if (packed.length() > 0) {
        packed.append(";");
      }
      packed.append(feature.getId());
    }
    // The packed ids are not "ExtEdit", so initEdit finds no session values and always appends a
    // direct edit call.
    this.editLayer = this.initEdit(layer, packed.toString());
  }

  @SuppressWarnings("unchecked")
  private void applyExtEdit(final EditValues<?> edit) {
    // initEdit first marks every matching record with EDIT; the loop below then overrides the
    // first match with the session's own mode action, when a mode is set.
    this.editLayer = this.initEdit(edit.getEditLayer(), "ExtEdit");
    if (edit.getMode() == null) {
      return;
    }
    // Only the first matching record or sub-record gets the session's edit action.
    nextRecord: for (final Record record : this.guiData.getRecords()) {
      if (EditToolPreparer.matchesLayer(record, this.editLayer)) {
        record.setSyn_Default_Action(edit.getMode().getEditAction().value().toLowerCase(Locale.ENGLISH));
        break nextRecord;
      }
      for (final Record ingredient : record.getRecords()) {
        if (EditToolPreparer.matchesLayer(ingredient, this.editLayer)) {
          ingredient.setSyn_Default_Action(edit.getMode().getEditAction().value().toLowerCase(Locale.ENGLISH));
          break nextRecord;
        }
      }
    }
  }

  /**
   * The layer is never null here because initEdit always returns a layer id.
   */
  private static boolean matchesLayer(final Record record, final LayerId layer) {
    return layer.equals(EditToolPreparer.layerOf(record));
  }

  private static LayerId layerOf(final Record record) {
    return LayerIdFactory.parse(record.getJsxid());
  }

  private static Connectivity createConnectivity() {
    final ClientGuiSettings clientSettings = ApplicationContext.getInjector().getInstance(ClientGuiSettings.class);
    // Mobile clients get their own component type; all others get the desktop edit tool.
    if (clientSettings.isMobile()) {
      return ComponentFactory.create(ComponentType.TOOL_EDIT_MOBILE);
    }
    return ComponentFactory.create(ComponentType.TOOL_EDIT);
  }

  /**
   * Only the exact string "ExtEdit" reads session values; any other value, including packed
   * feature ids, yields null.
   */
  private static EditValues<?> findSessionEdit(final String request) {
    if ("ExtEdit".equals(request)) {
      return EditValuesFactory.getSessionEditValues();
    }
    return null;
  }

  /**
   * Unlike applyExtEdit, every top-level record and every direct sub-record that matches is
   * marked, not just the first one.
   */
  private LayerId initEdit(final EditLayer<?> editLayer, final String packedFids) {
    final LayerId layer = editLayer.getLayerId();
    for (final Record record : this.guiData.getRecords()) {
      if (EditToolPreparer.matchesLayer(record, layer)) {
        record.setSyn_Default_Action(Editaction_List.EDIT.value().toLowerCase(Locale.ENGLISH));
      }
      for (final Record ingredient : record.getRecords()) {
        if (EditToolPreparer.matchesLayer(ingredient, layer)) {
          ingredient.setSyn_Default_Action(Editaction_List.EDIT.value().toLowerCase(Locale.ENGLISH));
        }
      }
    }
    final EditValues<?> values = EditToolPreparer.findSessionEdit(packedFids);
    // Session edits in create mode need no direct edit call.
    if (values == null || values.getMode() != EditMode.CREATE) {
      this.appendDirectEdit(layer, packedFids, values);
    }
    return layer;
  }

  /**
   * Example: layer L, ids "12;40" and no session values give "tools.ToolEdit.initDirectEdit( 'L',
   * '12;40', '');". The action value here is written without lowercasing.
   */
  private void appendDirectEdit(final LayerId layer, final String packedFids, final EditValues<?> edit) {
    this.script.append("tools.ToolEdit.initDirectEdit( '");
    this.script.append(layer.toString());
    this.script.append("', '");
    this.script.append(packedFids);
    this.script.append("', '");
    if (edit != null) {
      final EditMode mode = edit.getMode();
      if (mode != null) {
        this.script.append(mode.getEditAction().value());
      }
    }
    this.script.append("');");
  }
}
