/*
 * Base for edit tasks that hand the client a list of choices read from a cursor over a data table,
 * together with the field definitions and the request's edit subaction. The constructor fills the
 * choice list once, and only when the given EditAction allows choices. Template actions turn each
 * row into an IdentifierRef, and the other actions turn each row into a FeatureIndexRef that also
 * carries the row's identity field. create picks the core or GUI subclass by client kind.
 * toGeometryString converts a feature's points into a coordinate string and rejects subactions
 * that don't match the geometry's part count.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.editing.FeatureIndexRef;
import com.tormerel.core.connectivity.editing.IdentifierRef;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroup;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.render.ToolEditGui;
import com.tormerel.functions.impl.editing.fields.EditFieldsResponder;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.ArrayList;
import java.util.List;

public abstract class ChoiceEditTask<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType>
    extends EditTask<Q, R, T> {

  private final EditAction action;

  private final Cursor dataTable;

  /**
   * Filled only in the constructor, and stays empty when the action has no choices or the table is
   * null or empty.
   */
  private final List<ElementNode> choices;

  /**
   * Uses the editing action type of the other package, not this package's enum, and is null when
   * create got a null request.
   */
  private final com.tormerel.functions.impl.editing.action.EditAction subactionType;


  private final TypeCheckedRecord fieldDefinitions;

  protected ChoiceEditTask(EditAction action, EditLayer<T> dataAccess, Q request,
      R response, TypeCheckedRecord fieldDefinitions, Cursor dataTable,
      com.tormerel.functions.impl.editing.action.EditAction subactionType) {
    super(dataAccess, request, response);
    this.action = action;
    this.fieldDefinitions = fieldDefinitions;
    this.dataTable = dataTable;
    this.subactionType = subactionType;
    this.choices = new ArrayList<>();
    // With this package's EditAction, GET_VALUES and SUCCESS skip loading, so they leave the
    // choice list empty.
    if (action.getWithChoices()) {
      switch (action) {
        case GET_TEMPLATE_FEATURES:
        case GET_TEMPLATE_FEATURE:
          loadTemplateChoices();
          break;
        default:
          loadLayerChoices();
          break;
      }
    }
  }

  public static final <Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> ChoiceEditTask<Q, R, T> create(
      EditAction action, EditLayer<T> dataAccess, Q request, R response,
      TypeCheckedRecord fieldDefinitions, Cursor dataTable) {
    // Maps the request's edit action name to the subaction type that both subclasses receive.
    com.tormerel.functions.impl.editing.action.EditAction subactionType = null;
    if (request != null) {
      subactionType = com.tormerel.functions.impl.editing.action.EditAction.fromName(request.getEditaction());
    }
    if (ClientFacade.isCore()) {
      return new EditFieldsResponder<>(action, dataAccess, request, response, fieldDefinitions,
          dataTable, subactionType);
    } else {
      return new ToolEditGui<>(action, dataAccess, request, response, fieldDefinitions, dataTable,
          subactionType);
    }
  }

  private void loadTemplateChoices() {
    // A null or empty table returns before any column is read, which leaves no choices.
    if ((this.dataTable == null) || (this.dataTable.size2() == 0)) {
      return;
    }
    DataColumn primaryColumn = getPrimaryColumn();
    DataColumn displayColumn = getDisplayColumn();
    // Rewinds the shared cursor so the loop starts at the first row.
    this.dataTable.reset();
    do {
      DataRow row = this.dataTable.getCurrent();
      // The primary value must be non-null because toString is called on it. A null display value
      // becomes the text "null".
      this.choices.add(new IdentifierRef(row.getValue(primaryColumn).toString(),
          String.valueOf(row.getValue(displayColumn))));
    } while (this.dataTable.next2());
  }

  private void loadLayerChoices() {
    if ((this.dataTable == null) || (this.dataTable.size2() == 0)) {
      return;
    }
    DataColumn primaryColumn = getPrimaryColumn();
    DataColumn displayColumn = getDisplayColumn();
    this.dataTable.reset();
    do {
      DataRow row = this.dataTable.getCurrent();
      // Besides the key and label, each layer choice stores the row's identity field, read from
      // ParameterColumn.IDENTITY_FIELD.
      this.choices.add(new FeatureIndexRef(row.getValue(primaryColumn).toString(),
          String.valueOf(row.getValue(displayColumn)),
          row.getValue(ParameterColumn.IDENTITY_FIELD).toString()));
    } while (this.dataTable.next2());
  }

  /**
   * Returns the primary column of the table.
   *
   * @return the primary column, or null if there is no table.
   */
  private DataColumn getPrimaryColumn() {
    if (this.dataTable.getTable() == null) {
      return null;
    }
    return this.dataTable.getTable().getPrimaryColumn();
  }

  /**
   * Returns the display column of the table, falling back to the primary column.
   *
   * @return the display column, or null if there is no table.
   */
  protected DataColumn getDisplayColumn() {
    if (this.dataTable.getTable() == null) {
      return null;
    }
    // A table without a display column labels its choices with the primary key.
    DataColumn displayColumn = this.dataTable.getTable().getDisplayColumn();
    if (displayColumn == null) {
      displayColumn = this.dataTable.getTable().getPrimaryColumn();
    }
    return displayColumn;
  }

  protected EditAction getAction() {
    return this.action;
  }

  /**
   * A void point collection yields "" without checking the subaction.
   */
  protected String toGeometryString(FeatureDescription feature) {
    try {
      IPointColl coll = feature.getPoints();
      if (Objects.isVoid(coll)) {
        return "";
      }

      // Merging is refused on multipart geometry, and exploding is refused on singlepart geometry,
      // each with its own client error code.
      if (coll instanceof IPartCollMulti) {
        if (this.getRequest().getSubaction() == Subaction_List.MERGE___FEATURE) {
          throw ThrowableUtil.create("editaction (" + this.getRequest().getSubaction()
              + ") not supported on multipart geometry", null,
              CLIENT_ERROR_CODE.EDIT_OPERATION_SP_ONLY);
        }
      } else {
        if (coll instanceof IPartCollSingle) {
          if (this.getRequest().getSubaction() == Subaction_List.EXPLODE___MULTIPART___FEATURE) {
            throw ThrowableUtil.create("editaction (" + this.getRequest().getSubaction()
                + ") not supported on singlepart geometry", null,
                CLIENT_ERROR_CODE.EDIT_OPERATION_MP_ONLY);
          }
        }
      }

      return coll.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full());
    } catch (UncheckedException error) {
      // A multipart-geometry error is absorbed only when the layer's geometry can't be changed.
      // The error is logged, the user gets a message and the feature gets an empty geometry
      // string. Any other error is rethrown.
      if (error.isCode(CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_MULTIPART)) {
        if (!EditabilityRegistry.isGeometryChangeable(this.getDataAccess())) {
          error.log();

          StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVISIBLE_AGS_GEOMETRY_MULTIPART);
          return "";
        }
      }
      throw error;
    }
  }

  public Cursor getDataTable() {
    return this.dataTable;
  }

  public TypeCheckedRecord getFieldDefinitions() {
    return this.fieldDefinitions;
  }

  /**
   * Returns the task's own list, not a copy.
   */
  public List<? extends ElementNode> getChoices() {
    return this.choices;
  }

  public abstract void applyFieldValue(EditInputField<T> field, FieldVisibility mode, Filter2 filter,
      Object value);

  public abstract void applyFields(List<InputFieldGroup> groups);

  public abstract void prepare();

  public abstract void validate();

  public abstract void apply();

  public abstract void finish();

  public com.tormerel.functions.impl.editing.action.EditAction getSubactionType() {
    return this.subactionType;
  }

}
