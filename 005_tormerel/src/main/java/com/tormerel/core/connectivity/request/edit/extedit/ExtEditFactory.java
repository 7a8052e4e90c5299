/*
 * Converts external edit instructions and connectivity parameters into edit request models.
 * createExtEditForRest and createExtEdit share one path. Each action goes through
 * createExtEditAction, which checks the action name against Editaction_List and, only when the
 * instruction has a layer id, resolves the key value and pairs editfields with editvalues into
 * PARAMETER_Client entries. Both then add a NEW selection for the layer when a layer id is set,
 * the keyfield, and the centerpoint scale and extcall results read from the instruction's request.
 * Failures while reading scale or results are only logged; other failures surface as
 * UncheckedException.
 */
package com.tormerel.core.connectivity.request.edit.extedit;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.ExtEditAction;
import com.tormerel.comm.beans.wocomm_cs.ExtEditForRest;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_EDIT_EXTVALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.editing.EditAction;
import com.tormerel.core.connectivity.editing.EditInstruction;
import com.tormerel.core.connectivity.request.FieldSelectionFactory;
import com.tormerel.core.connectivity.request.ExtentParser;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.edit.SelectionFactory;
import com.tormerel.core.connectivity.getresults.ExtcallResultsFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtEditFactory {
    private ExtEditFactory() {
    }

    /**
     * The selection comes straight from the field selection parameters. When featureid or
     * editaction repeat, the last value wins.
     */
    public static GET_EDIT_EXTVALUES_Client createEditExtValues(ConnectivityParams params) {
        final GET_EDIT_EXTVALUES_Client extValues = new GET_EDIT_EXTVALUES_Client();
        extValues.setSELECTION(SelectionFactory.selectionWithGeometryType(params, null));
        for (NameValuePair2 param : params) {
            if ("featureid".equals(param.getName())) {
                extValues.setFeatureid(param.getValue());
            }
            if ("editaction".equals(param.getName())) {
                extValues.setEditaction(param.getValue());
            }
        }
        return extValues;
    }

    /**
     * Convert the edit instruction into an ExtEditForRest model, or null if it has no edit actions
     */
    public static ExtEditForRest createExtEditForRest(EditInstruction instruction) {
        // Stays true only when the instruction has no actions; in that case the model is still
        // built in full, but null is returned.
        boolean isEmpty = true;
        final ExtEditForRest edit = new ExtEditForRest();
        String layerId = instruction.getLayerId();
        String keyfield = instruction.getKeyField();
        edit.setSkipChecks(instruction.isEnabled());
        try {
            for (EditAction action : instruction.getActions()) {
                // Each action is validated and converted on its own, so the first invalid one
                // aborts the whole conversion.
                ExtEditAction extEditAction = createExtEditAction(instruction, layerId, keyfield, action);
                edit.getExtEditActions().add(extEditAction);
                isEmpty = false;
            }
            if (!Objects.isVoid(layerId)) {
                edit.setSELECTION(createSelection(instruction, layerId));
            }
            edit.setKeyfield(keyfield);
            // Scale and extcall results are optional. A failure here is only logged with
            // EXTCALL_INVALID_EXTENT, and the edit keeps whatever was set before the failure.
            try {
                edit.setCENTERPOINT_SCALE(ExtentParser.parseCenterpointScale(instruction.getRequest()));
                edit.setGET_EXTCALL_RESULTS(ExtcallResultsFactory.populateResults(instruction.getRequest(), new GET_EXTCALL_RESULTS_Client()));
            } catch (Exception e) {
                new UncheckedException("Failed to parse the edit call parameters that determine the extent: " + instruction.toString(), e, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT).log();
            }
        } catch (UncheckedException e) {
            throw e;
        } catch (Exception e) {
            throw new UncheckedException("External call with edit tool invalid: " + instruction.toString(), e, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        }
        if (isEmpty) {
            return null;
        }
        return edit;
    }

    /**
     * Convert the edit instruction into an ExtEdit model, which supports only one edit action per call.
     */
    public static ExtEdit createExtEdit(EditInstruction instruction) {
        List<EditAction> actions = instruction.getActions();
        // The size check comes first, so two or more actions throw, while zero actions return
        // null.
        if (actions.size() > 1) {
            throw new UncheckedException("External call with edit tool invalid! More then one action was found in the call: " + instruction.toString(), null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        }
        if (actions.isEmpty()) {
            return null;
        }
        ExtEdit edit = new ExtEdit();
        String layerId = instruction.getLayerId();
        String keyfield = instruction.getKeyField();
        try {
            ExtEditAction extEditAction = createExtEditAction(instruction, layerId, keyfield, actions.get(0));
            // Only the action, new geometry, key value and parameters are taken from the converted
            // action; its parameter postfix is not carried over.
            edit.setAction(extEditAction.getAction());
            edit.setNew_Geometry(extEditAction.getNew_Geometry());
            edit.setKeyvalue(extEditAction.getKeyvalue());
            edit.getPARAMETERS().addAll(extEditAction.getPARAMETERS());
            if (!Objects.isVoid(layerId)) {
                edit.setSELECTION(createSelection(instruction, layerId));
            }
            edit.setKeyfield(keyfield);
            // As in createExtEditForRest, a failure while reading scale or extcall results is
            // logged and not thrown.
            try {
                edit.setCENTERPOINT_SCALE(ExtentParser.parseCenterpointScale(instruction.getRequest()));
                edit.setGET_EXTCALL_RESULTS(ExtcallResultsFactory.populateResults(instruction.getRequest(), new GET_EXTCALL_RESULTS_Client()));
            } catch (Exception e) {
                new UncheckedException("Failed to parse the edit call parameters that determine the extent: " + instruction.toString(), e, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT).log();
            }
        } catch (UncheckedException e) {
            throw e;
        } catch (Exception e) {
            throw new UncheckedException("External call with edit tool invalid: " + instruction.toString(), e, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        }
        return edit;
    }

    /**
     * Create the <code>ExtEditAction</code> for one edit action of the instruction.
     *
     * @param instruction a <code>EditInstruction</code> value
     * @return the <code>ExtEditAction</code>
     */
    public static ExtEditAction createExtEditAction(EditInstruction instruction, String layerId, String keyfield, EditAction action) {
        ExtEditAction extEditAction = new ExtEditAction();
        String actionParam = action.getAction();
        extEditAction.setParamPostfix(action.getPostfix());
        // The name check ignores case and runs before anything else. A null action name fails it,
        // since equalsIgnoreCase(null) is false. The error message lists every Editaction_List
        // value.
        if (!isKnownEditAction(actionParam)) {
            throw new UncheckedException("Edit action not recognized" + describeActionPostfix(action) + ": '" + actionParam + "'. Possible values are " + Arrays.toString(Editaction_List.values()), null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editaction=" + actionParam);
        }
        extEditAction.setAction(actionParam);

        String editfields = action.getEditFields();
        String editvalues = action.getEditValues();
        String editKeyValue = action.getKeyValue();
        // The geometry is derived even when no layer id is set, but it is only stored inside the
        // branch below.
        GEOMETRY geometry = toGeometry(action.getGeometry());
        // Without a layer id, only the action name and postfix are set; the key value, geometry
        // and attribute parameters are skipped.
        if (!Objects.isVoid(layerId)) {
            try {
                extEditAction.setKeyvalue(resolveKeyValue(keyfield, action, actionParam, editKeyValue));
                extEditAction.setNew_Geometry(geometry);
                List<String> editFieldList = SelectionFactory.splitUrlList(editfields);
                List<String> editValueList = SelectionFactory.splitUrlList(editvalues);
                // Fields and values pair by position and must match in count. Example: editfields
                // "a;b" and editvalues "1;" split to [a, b] and [1], so this throws.
                if (editFieldList.size() != editValueList.size()) {
                    throw new UncheckedException("Not the same count of editfields and editvalues parameters" + describeActionPostfix(action) + " (separator '" + ";" + "')", null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, keyfield + "=" + editKeyValue);
                }
                List<PARAMETER_Client> parameters = createParameterList(editFieldList, editValueList);
                extEditAction.getPARAMETERS().addAll(parameters);
            } catch (Exception e) {
                throw new UncheckedException("Failed to parse the edit call parameters that define the object attributes" + describeActionPostfix(action) + ": " + instruction.toString(), e, CLIENT_ERROR_CODE.EXTCALL_INVALID_EDIT_ATTRIBUTES);
            }
        }
        return extEditAction;
    }

    /**
     * Returns null when both keyfield and key value are void. For any action other than CREATE
     * (compared ignoring case), a void keyfield, or a void or marker key value such as
     * "nullvalue", throws with EXTCALL_INVALID_KEY. Otherwise the key value is returned trimmed.
     * For CREATE this includes a marker value, which passes through unchanged apart from trimming.
     */
    public static String resolveKeyValue(String keyfield, EditAction action, String actionParam, String keyName) {
        if (Objects.isVoid(keyfield) && Objects.isVoid(keyName)) {
            // neither keyfield nor keyvalue given
            return null;
        }
        if (Objects.isVoid(keyfield) && !com.tormerel.functions.impl.editing.action.EditActionType.CREATE.toString().equalsIgnoreCase(actionParam)) {
            throw new UncheckedException("The editkeyfield external parameter is missing" + describeActionPostfix(action), null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editkeyfield");
        }
        if ((Objects.isVoid(keyName) || isVoidValue(keyName)) && !com.tormerel.functions.impl.editing.action.EditActionType.CREATE.toString().equalsIgnoreCase(actionParam)) {
            throw new UncheckedException("The editkeyvalue external parameter is missing" + describeActionPostfix(action), null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editkeyvalue");
        }
        return StringUtils.trim(keyName);
    }

    /**
     * Always a NEW selection on the given layer. A geometry is added only when a geometry-mode
     * field selection of the instruction's request yields one.
     */
    private static SELECTION_Client createSelection(EditInstruction instruction, String layerId) {
        SELECTION_Client extEditSelection = new SELECTION_Client();
        extEditSelection.setSelection_Type(Selection_Type_List.NEW);
        extEditSelection.setLayerid(layerId);
        SELECTION_Client selection = FieldSelectionFactory.createSelection(instruction.getRequest(), SelectionMode.MODE_GEOMETRY);
        if (selection != null && selection.getGEOMETRY() != null) {
            extEditSelection.setGEOMETRY(selection.getGEOMETRY());
        }
        return extEditSelection;
    }

    private static List<PARAMETER_Client> createParameterList(List<String> editFieldList, List<String> editValueList) {
        List<PARAMETER_Client> parameters = new ArrayList<PARAMETER_Client>(editFieldList.size());
        // The loop is driven by the field iterator alone, so the value list must be at least as
        // long; createExtEditAction checks beforehand that the counts are equal.
        for (Iterator<String> fieldIt = editFieldList.iterator(), valueIt = editValueList.iterator(); fieldIt.hasNext(); ) {
            String field = fieldIt.next();
            String value = valueIt.next();
            parameters.add(createParameter(value, field));
        }
        return parameters;
    }

    private static PARAMETER_Client createParameter(String value, String field) {
        PARAMETER_Client parameter = new PARAMETER_Client();
        parameter.setName(field);
        // Marker values become an empty string. value must not be null, since isVoidValue calls a
        // method on it.
        if (isVoidValue(value)) {
            parameter.setValue("");
        } else {
            parameter.setValue(value);
        }
        return parameter;
    }

    /**
     * Builds the suffix used in error messages. For example, postfix "2" gives " (for edit action
     * with postfix '2')", and no postfix gives an empty string.
     */
    private static String describeActionPostfix(EditAction action) {
        if (Objects.isVoid(action.getPostfix())) {
            return "";
        }
        return " (for edit action with postfix '" + action.getPostfix() + "')";
    }

    private static GEOMETRY toGeometry(String geometryString) {
        // A void geometry string means no new geometry, so null is stored rather than an empty
        // GEOMETRY.
        if (Objects.isVoid(geometryString)) {
            return null;
        }
        GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(geometryString);
        return geometry;
    }

    /**
     * Check whether the given edit action is one of the <code>Editaction_List</code> values, ignoring case.
     *
     * @param action a <code>String</code> value
     * @return true if the edit action is known, false otherwise
     */
    private static boolean isKnownEditAction(String action) {
        for (Editaction_List editAction : Editaction_List.values()) {
            if (editAction.name().equalsIgnoreCase(action)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognises the two marker strings, ignoring case; a null value throws NullPointerException.
     */
    public static boolean isVoidValue(String value) {
        return value.equalsIgnoreCase("syndbvoid") || value.equalsIgnoreCase("nullvalue");
    }
}
