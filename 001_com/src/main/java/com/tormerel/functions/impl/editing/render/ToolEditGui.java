/*
 * Edit task that renders a client dialog chosen by the edit mode and fills it for that mode. The
 * constructor picks and renders the dialog template. `prepare` hides or shows buttons by subaction
 * and geometry type, `validate` sends snap data, and `apply` adds a hook-in. `run` embeds the
 * dialog in the response. `finish` dispatches on the action to append a client script seeding the
 * `tools.ToolEdit` session, fill the feature matrix, or fill a value list. In `GET_VALUES` mode
 * there is no dialog, so only `loadLayerChoices`, which never touches `editGui`, works without a
 * dialog.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Embed;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.controller.edit.rendering.EditFeatureRenderer;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroup;
import com.tormerel.functions.impl.editing.fields.FieldGroupRenderer;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui.results.RecordConverter;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * GUI additions for actions required on the frontend end of the ToolEdit task
 * Has to care for the differences between mobile and HTML clients.
 */
public class ToolEditGui<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> extends ChoiceEditTask<Q, R, T> {

    /**
     * Rendered once in the constructor; it is null in `GET_VALUES` mode.
     */
    private final ComponentRenderer editGui;

    public ToolEditGui(com.tormerel.functions.impl.editing.layers.EditAction editMode, EditLayer<T> project, Q request, R response, TypeCheckedRecord fieldDefinitions, Cursor choices, EditAction action) {
        super(editMode, project, request, response, fieldDefinitions, choices, action);
        // Mode to template: `GET_FEATURE_NONE` uses the no-feature dialog, `GET_FEATURE_SINGLE`
        // and `GET_FIELDS` the single-feature dialog, `GET_FEATURE_MULTI` the multi-feature
        // dialog, and `GET_VALUES` has none. Any other mode throws at construction.
        if (editMode == com.tormerel.functions.impl.editing.layers.EditAction.GET_FEATURE_NONE)
            editGui =  TibcoRenderer.render(DialogTemplate.EDIT_NOFEATURE);
        else if (editMode == com.tormerel.functions.impl.editing.layers.EditAction.GET_FEATURE_SINGLE || editMode == com.tormerel.functions.impl.editing.layers.EditAction.GET_FIELDS)
            editGui =TibcoRenderer.render(DialogTemplate.EDIT_SINGLEFEATURE);
        else if (editMode == com.tormerel.functions.impl.editing.layers.EditAction.GET_FEATURE_MULTI)
            editGui =  TibcoRenderer.render(DialogTemplate.EDIT_MULTIFEATURES);
        else if (editMode == com.tormerel.functions.impl.editing.layers.EditAction.GET_VALUES)
            editGui = null;
        else
            throw ThrowableUtil.create("unhandled editGuiMode (" + editMode + ")");
    }

    /**
     * Builds the client-side script that seeds the edit session from the chosen rows, then appends
     * the field-group JSON. The do/while reads the first row before next2, so the cursor must
     * hold at least one row.
     */
    public void loadTemplateChoices() {

        // Despite its name, `mobileJson` collects the whole script for every client type.
        // `desktopJson` collects only the array entries for the HTML multi-row case.
        MapLayer editLayer = getDataAccess().getFeatureLayer();
        StringBuilder mobileJson = new StringBuilder();
        StringBuilder desktopJson = new StringBuilder();
        String safeGeometryType = "<unknown>";

        DataColumn idColumn;
        int size;
        DataRow current;
        boolean hasEditsAndIsSingleRecord;

        Cursor choices = getDataTable();

        // The primary column supplies each feature id. `size` is read before the reset and decides
        // between the HTML multi-row branch and the single-record branch.
        idColumn = choices.getTable().getPrimaryColumn();
        size = choices.size2();
        choices.reset();


        do {
            current = choices.getCurrent();

            String Feature_ID = current.getValue(idColumn).toString();
            // The geometry type is the same for every row. It is escaped for a single-quoted JS
            // literal and kept in `safeGeometryType` for the single-record branch.
            String featuretype = (safeGeometryType = StringEscapeUtils.escapeEcmaScript(editLayer.getGeometryType().getCommTypes().value()));
            // Each row is cast to `FeatureGeometryProvider`, and its feature description is turned
            // into a coordinate string, then escaped.
            String initialGeometry = StringEscapeUtils.escapeEcmaScript(toGeometryString(((FeatureGeometryProvider) current).fetchFeatureDescription()));



            // Mobile gets one object literal per row, separated by ";", for example {featureid:
            // '7',featuretype: 'point',initialgeometry: '...'}. Rows failing `isValidRow` also get
            // attributesonly: true.
            if (ClientFacade.isMobile()) {
                if (mobileJson.length() > 0)
                    mobileJson.append(";");
                mobileJson.append("{");
                mobileJson.append("featureid: '" + StringEscapeUtils.escapeEcmaScript(Feature_ID) + "',");
                mobileJson.append("featuretype: '" + featuretype + "',");
                mobileJson.append("initialgeometry: '" + initialGeometry + "'");
                if (!EditFeatureRenderer.isValidRow(current, getDataAccess()))
                    mobileJson.append(", attributesonly: true");
                mobileJson.append("}");
            } else if (ClientFacade.isHtml() && size > 1) {
                if (desktopJson.length() == 0) {
                    mobileJson.append("var es = tools.ToolEdit.session;");
                    mobileJson.append("es.multiedit = true;");
                    mobileJson.append("es.type = '" + featuretype + "';");
                    mobileJson.append("es.attributesonly = true;");
                    mobileJson.append("es.multifeature = [ ");
                }

                if (desktopJson.length() > 0)
                    desktopJson.append(",");

                desktopJson.append(" { id: ").append(toJsIdLiteral(Feature_ID)).append(",");
                desktopJson.append(" initialgeometry: '").append(initialGeometry).append("' }");
            } else {
                hasEditsAndIsSingleRecord = EditFeatureRenderer.isValidRow(current, getDataAccess());
                mobileJson.append("var es = tools.ToolEdit.session;");
                mobileJson.append("es.featureid = " + toJsIdLiteral(Feature_ID) + ";");
                mobileJson.append("es.type = '" + safeGeometryType + "';");
                mobileJson.append("es.initialgeometry = '" + initialGeometry + "';");
                if (!hasEditsAndIsSingleRecord)
                    mobileJson.append("es.attributesonly = true;");
            }

        } while (choices.next2());
        // The array is closed only when entries were collected.
        if (desktopJson.length() > 0) {
            mobileJson.append(desktopJson.toString());
            mobileJson.append(" ];");
        }

        //add information of groups to the edit dialog
        String j = FieldGroupRenderer.toJson(getDataAccess().getFieldGroups());
        // The field-group object is appended after ";" for every client type.
        mobileJson.append(";{edit_field_groups: " + j + "}");
        TibcoRenderer.appendOnAfterDeserialize(editGui, mobileJson.toString());
    }

    /**
     * Ids made only of an optional minus, digits and an optional decimal part stay bare numbers,
     * such as "-12" or "3.5". Everything else is quoted and escaped, so "1e5" becomes '1e5' and
     * A'1 becomes 'A\'1'.
     */
    private static String toJsIdLiteral(String id) {
        if (id.matches("-?\\d+(\\.\\d+)?"))
            return id;
        return "'" + StringEscapeUtils.escapeEcmaScript(id) + "'";
    }

    @Override
    public void run() {
        Get_Guicomponent_Embed gui5GetGuicomponent = new Get_Guicomponent_Embed();
        gui5GetGuicomponent.setAny(editGui.toElement());
        getResponse().setGET_GUICOMPONENT(gui5GetGuicomponent);
    }

    @Override
    public void finish() {
        // `GET_FEATURE_NONE` has no branch, so `finish` adds nothing in that mode.
        if (getAction() == com.tormerel.functions.impl.editing.layers.EditAction.GET_FIELDS) {
            buildFieldsScript();
        } else if (getAction() == com.tormerel.functions.impl.editing.layers.EditAction.GET_FEATURE_SINGLE) {
            loadTemplateChoices();
        } else if (getAction() == com.tormerel.functions.impl.editing.layers.EditAction.GET_FEATURE_MULTI) {
            loadMultiFeatureChoices();
        } else if (getAction() == com.tormerel.functions.impl.editing.layers.EditAction.GET_VALUES) {
            loadLayerChoices();
        }
    }

    private void buildFieldsScript() {
        // Stays the JS literal null unless the field definitions are an `ExternalEditCall`
        // carrying a geometry. In that case the full-format coordinate string is escaped and
        // quoted.
        String geometry = "null"; //default geometry part

        TypeCheckedRecord fd = getFieldDefinitions();
        if (fd != null && fd instanceof ExternalEditCall) {
            ExternalEditCall externalEditCall = (ExternalEditCall) fd;
            if (externalEditCall.getGeometry() != null) {
                geometry = "'" + StringEscapeUtils.escapeEcmaScript(externalEditCall.getGeometry().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full())) + "'";
            }
        }

        String script;
        // Mobile gets an object literal with the lowercase geometry type followed by the field
        // groups. Other clients get session assignments without field groups.
        if (ClientFacade.isMobile()) {
            String j = FieldGroupRenderer.toJson(getDataAccess().getFieldGroups());
            script = "{ featureid: null, initialgeometry: " + geometry + ", featuretype: '" + getDataAccess().getFeatureLayer().getGeometryType().getCommTypes().toString().toLowerCase() + "'};";
            //add information of groups to the edit dialog
            script += "{edit_field_groups: "+j+"}";
        } else {
            script = "var es = tools.ToolEdit.session; es.featureid = null; es.type = '" + getDataAccess().getFeatureLayer().getGeometryType().getCommTypes().toString().toLowerCase() + "'; es.initialgeometry = " + geometry + ";";
        }

        TibcoRenderer.appendOnAfterDeserialize(editGui, script);
    }

    public void loadLayerChoices() {

        Cursor rs = getDataTable();
        // The response must be an `EDIT_VALUES_Client`; any other type fails with
        // `ClassCastException`. A void cursor sets the too-many-values flag instead of sending
        // data.
        EDIT_VALUES_Client e = (EDIT_VALUES_Client) getResponse();
        if (!Objects.isVoid(rs)) {
            Data_Client dc = GuiResultsBuilder.buildOptionRecords(rs);
            e.setData(dc);
        } else {
            e.setHas_Too_Many_Values(true);
        }
    }

    public void loadMultiFeatureChoices() {
        Object_GUI features_matrix = editGui.findObject("features_matrix");
        Object_GUI cb;

        // Delete, or HTML multi-edit of `EDIT___FEATURE`, reveals the selection checkbox column,
        // resizes the layout, sets the message key and shows the matching button. In every case
        // the matrix is then filled from the choices.
        if (getRequest().getSubaction() == Subaction_List.DELETE___FEATURE) {
            cb = editGui.findObject("select_cb");
            cb.getStrings().setJsxwidth("20");
            cb.getStrings().setJsxdisplay("");

            editGui.findObject("multiedit_layout").getStrings().setJsxrows("55,*,10,30");
            editGui.findObject("multiedit_msg").getDynamics().setJsxtext("TOOLEDIT.MESSAGE.MULTIDELETE");
            editGui.findObject("btn_multidelete").getStrings().setJsxdisplay("");
        } else if (getDataAccess().isMultiEdit() && ClientFacade.isHtml() && getRequest().getSubaction() == Subaction_List.EDIT___FEATURE) {
            cb = editGui.findObject("select_cb");
            cb.getStrings().setJsxwidth("20");
            cb.getStrings().setJsxdisplay("");

            editGui.findObject("multiedit_layout").getStrings().setJsxrows("55,*,10,30");
            editGui.findObject("multiedit_msg").getDynamics().setJsxtext("TOOLEDIT.MESSAGE.MULTIEDIT");
            editGui.findObject("btn_multiedit").getStrings().setJsxdisplay("");
        }

        List positionHints = (List) getChoices();
        // The choices are converted to GUI feature records and stored in the matrix as XML.
        Data_GUI data = RecordConverter.toGuiFeatureRecords(positionHints);
        features_matrix.getStrings().setJsxxml(data.toXML());
    }

    @Override
    public void prepare() {
        SymbolKind geomeryType = getDataAccess().getFeatureLayer().getGeometryType();
        TOOL_EDIT_Config toolEditConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_EDIT_Config.class);


        Subaction_List subaction = getRequest().getSubaction();
        // Multi-feature edit hides undo, flip, zoom and sketch. Delete, merge, copy-from, explode
        // and multipart merge hide undo, reset and flip. Copy hides undo and flip.
        if (subaction == Subaction_List.EDIT___MULTIFEATURE) {
            editGui.findObject("btn_undoedit").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_flipfeature").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_zoomtoedit").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_sketchgeometry").getStrings().setJsxdisplay("none");
        } else if (subaction == Subaction_List.DELETE___FEATURE || subaction == Subaction_List.MERGE___FEATURE ||
                subaction == Subaction_List.COPYFROM___FEATURE ||
                subaction == Subaction_List.EXPLODE___MULTIPART___FEATURE || subaction == Subaction_List.MERGE___MULTIPART___FEATURE) {
            editGui.findObject("btn_undoedit").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_resetedit").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_flipfeature").getStrings().setJsxdisplay("none");
        } else if (subaction == Subaction_List.COPY___FEATURE) {
            editGui.findObject("btn_undoedit").getStrings().setJsxdisplay("none");
            editGui.findObject("btn_flipfeature").getStrings().setJsxdisplay("none");
        } else {
            //is default edit, check whether geometry editing is allowed
            if(toolEditConfig.isGeometry_Userswitchable()) {
                editGui.findObject("btn_vertexedit").getStrings().setJsxdisplay("");
                String pressedOnStart = "0";
                // The toggle starts pressed for a null subaction, split or cut-multipart;
                // otherwise it starts released.
                if (subaction == null || subaction == Subaction_List.SPLIT___FEATURE || subaction == Subaction_List.CUT___MULTIPART___FEATURE)
                    pressedOnStart = "1";
                editGui.findObject("btn_vertexedit").getVariants().setJsxstate(pressedOnStart);
            }
        }

        // Point layers always hide the flip button, whatever the subaction, and bind the result
        // label width to @syn_editfieldwidth.
        if (geomeryType == SymbolKind.POINT) {
            editGui.findObject("btn_flipfeature").getStrings().setJsxdisplay("none");
            editGui.findObject("resultlabel_edit").getDynamics().setJsxwidth("@syn_editfieldwidth");
        }
    }

    @Override
    public void validate() {
        // Sends snap data for this task's edit layer into the dialog.
        EditDialogs.showDialog(editGui, getDataAccess());
    }

    @Override
    public void apply() {
        editGui.addHookin(2, null);
    }


    @Override
    public void applyFields(List<InputFieldGroup> groups) {
    }

    @Override
    public void applyFieldValue(EditInputField<T> f, FieldVisibility v, Filter2 domain, Object defaultValue) {
        // Each field is rendered into the dialog by its own renderer, using the current subaction
        // type.
        EditFieldRenderer<T> renderer = new EditFieldRenderer<>(getDataAccess(), f, v, domain, defaultValue, getSubactionType());
        renderer.render(editGui);
    }

}
