/*
 * Copies editing information from a selection into client-side result beans. Each apply method
 * takes one of the selection's editors and, if it is present, writes one value from it into a
 * RESULTS_Client; if it is absent, nothing is written. buildAssignment creates an
 * OBJECT_ASSIGNMENT_Client whose target is the selection's own layer mapping id and whose
 * assignment layers come from the create editor's edit configuration. The class holds no state and
 * cannot be instantiated, so its methods can be called in any order.
 */
package com.tormerel.functions.impl.editing.display.assignment;

import com.tormerel.comm.beans.wocomm_cs.ASSIGNMENT_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.OBJECT_ASSIGNMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_LAYER_Config;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.Optional;

/**
 * Transfers the editing information of a selection into the client results.
 */
public class AssignmentBuilder {

  private AssignmentBuilder() {
    // VOID
  }

  public static void applyMultiedit(AbstractSelection selection, RESULTS_Client results) {
    // Without a create editor the multi-edit flag is left untouched on the results rather than
    // being forced to false.
    if (selection.getCreateEditor() == null) {
      return;
    }
    results.setCan_Multiedit(selection.getCreateEditor().isMultiEdit());
  }

  public static void applyCreateContainer(AbstractSelection selection, RESULTS_Client results) {
    Optional.ofNullable(selection.getDeleteEditor()).ifPresent(c -> results.setDirect_Create_Container_Id(c.getId().toString()));
  }

  public static void applyEditLayer(AbstractSelection selection, RESULTS_Client results) {
    // Optional.ofNullable turns a missing editor into a no-op; otherwise the editor id is written
    // in its string form.
    Optional.ofNullable(selection.getCreateEditor()).ifPresent(c -> results.setDirect_Edit_Layer(c.getId().toString()));
  }

  public static void applyDeleteContainer(AbstractSelection selection, RESULTS_Client results) {
    Optional.ofNullable(selection.getEditEditor()).ifPresent(c -> results.setDirect_Delete_Container_Id(c.getId().toString()));
  }

  /**
   * Build the assignments for the given <code>Selection</code>.
   *
   * @param selection
   *          to apply the assignment to
   * @return <code>OBJECT_ASSIGNMENT_Client</code> representing the assignment.
   */
  public static OBJECT_ASSIGNMENT_Client buildAssignment(AbstractSelection selection) {
    // Each guard returns null rather than an empty assignment (no selection, no records, no create
    // editor, or no object-assignment layers configured), so callers must handle null.
    if (null == selection) {
      return null;
    }
    if (!selection.hasRecords()) {
      return null;
    }
    EditableLayer createEditor = selection.getCreateEditor();
    if (createEditor == null) {
      return null;
    }

    if (createEditor.getEditConfig() == null || createEditor.getEditConfig().getOBJECT_ASSIGNMENT_LAYERS() == null) {
      return null;
    }

    OBJECT_ASSIGNMENT_Client assignment = new OBJECT_ASSIGNMENT_Client();
    // The selection config is cast to LAYER_Config and its mapping to LAYERID_MAPPING_Config, so a
    // config of another type throws ClassCastException; a mapping id of 42 becomes the target
    // "42".
    assignment.setTarget_Layerid(String.valueOf(((LAYERID_MAPPING_Config) ((LAYER_Config) selection.getConfig()).getRef_Layerid_Mapping()).getId_Layerid_Mapping()));

    // One ASSIGNMENT_LAYER_Client is added per configured layer, in configuration order; an empty
    // list yields an assignment that has only its target set.
    for (OBJECT_ASSIGNMENT_LAYER_Config oALayerConf : createEditor.getEditConfig().getOBJECT_ASSIGNMENT_LAYERS().getOBJECT_ASSIGNMENT_LAYERS()) {
      ASSIGNMENT_LAYER_Client aLayer = new ASSIGNMENT_LAYER_Client();
      aLayer.setSource_Layerid(String.valueOf(((LAYERID_MAPPING_Config) oALayerConf.getRef_Layerid_Mapping()).getId_Layerid_Mapping()));
      assignment.getASSIGNMENT_LAYERS().add(aLayer);
    }
    return assignment;
  }
}
