/*
 * Turns edit parameters into the beans used for external-call edits. getEditExtValues reads a
 * ParameterList, while extEditForRest and extEdit read an EditLayerInfo. Each action passes
 * through editAction, which checks the action name and, only when an edit layer id is given,
 * resolves the key value and pairs the edit fields with the edit values. Both bean builders then
 * add a NEW selection on the edit layer, the key field, and the centre point scale and
 * external-call results from the connection; a failure in that last step is only logged.
 * extEditForRest accepts any number of actions, while extEdit rejects more than one.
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
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.editing.EditLayerInfo;
import com.tormerel.core.connectivity.editing.ExtCallAction;
import com.tormerel.core.connectivity.request.CenterPointScaleBuilder;
import com.tormerel.core.connectivity.request.ExtcallRequestParser;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ExtEditRequests {

    private ExtEditRequests() {
    }

    public static GET_EDIT_EXTVALUES_Client getEditExtValues(ParameterList parameterList) {
        GET_EDIT_EXTVALUES_Client result = new GET_EDIT_EXTVALUES_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));

        // featureid and editaction are copied as given, and the last occurrence of each wins.
        for (Parameter2 parameter : parameterList) {
            if ("featureid".equals(parameter.getName()))
                result.setFeatureid(parameter.getValue());
            if ("editaction".equals(parameter.getName()))
                result.setEditaction(parameter.getValue());
        }

        return result;
    }

    public static ExtEditForRest extEditForRest(EditLayerInfo info) {
        ExtEditForRest editBean = new ExtEditForRest();

        // This flag stays true only if info.getActions() yields no action, in which case the
        // method returns null instead of a bean.
        boolean errorOccurred = true;
        String layerId = info.getEditLayerId();
        String keyField = info.getEditKeyField();
        editBean.setSkipChecks(info.isEditable());
        try {
            // An exception from editAction for any action ends the whole build. It propagates
            // either as the UncheckedException thrown by editAction or wrapped as
            // EXTCALL_TOOL_NOT_POSSIBLE.
            for (ExtCallAction a : info.getActions()) {
                ExtEditAction action = editAction(info, layerId, keyField, a);
                editBean.getExtEditActions().add(action);
                errorOccurred = false;
            }
            // The selection is added only when an edit layer id is given, while the key field is
            // set in every case, including when it is void.
            if (!Objects.isVoid(layerId))
                editBean.setSELECTION(selectionFor(info, layerId));
            editBean.setKeyfield(keyField);
            // Failures in this inner block are logged as EXTCALL_INVALID_EXTENT and the bean is
            // still returned. If the centre point scale fails, the external-call results are not
            // set either, because they are built after it.
            try {
                editBean.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(info.getConnection()));
                GET_EXTCALL_RESULTS_Client results = ExtcallRequestParser.applyParams(info.getConnection(), new GET_EXTCALL_RESULTS_Client());
                editBean.setGET_EXTCALL_RESULTS(results);
            } catch (Exception e2) {
                // Here the cause is handed to ErrorHandler2 and the logged exception carries no
                // cause, whereas extEdit attaches the cause and does not call ErrorHandler2.
                ErrorHandler2.handleThrowable(e2);
                UncheckedException e = new UncheckedException("Failed to parse the edit call parameters that determine the extent: " + info.toString(),
                        null, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
                e.log();
            }
        } catch (UncheckedException e2) {
            throw e2;
        } catch (Exception e) {
            throw new UncheckedException("External call with edit tool invalid: " + info.toString(), e,
                    CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        }
        return errorOccurred ? null : editBean;
    }

    public static ExtEdit extEdit(EditLayerInfo info) {
        List<ExtCallAction> actions = info.getActions();
        // More than one action is rejected up front. With zero actions, actions.get(0) below
        // throws, and the generic catch turns that into EXTCALL_TOOL_NOT_POSSIBLE.
        if (actions.size() > 1)
            throw new UncheckedException("External call with edit tool invalid! More then one action was found in the call: " + info.toString(),
                    null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        boolean errorOccurred = true;
        ExtEdit editBean = new ExtEdit();
        String layerId = info.getEditLayerId();
        String keyField = info.getEditKeyField();
        try {
            // The single ExtEditAction is only a carrier: its action, new geometry, key value and
            // parameters are copied onto the flat ExtEdit bean, and the action object itself is
            // discarded.
            ExtEditAction action = editAction(info, layerId, keyField, actions.get(0));
            editBean.setAction(action.getAction());
            editBean.setNew_Geometry(action.getNew_Geometry());
            editBean.setKeyvalue(action.getKeyvalue());
            editBean.getPARAMETERS().addAll(action.getPARAMETERS());
            errorOccurred = false;
            if (!Objects.isVoid(layerId))
                editBean.setSELECTION(selectionFor(info, layerId));
            editBean.setKeyfield(keyField);
            // As in extEditForRest, an extent failure is logged with its cause and does not stop
            // the bean from being returned.
            try {
                editBean.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(info.getConnection()));
                GET_EXTCALL_RESULTS_Client results = ExtcallRequestParser.applyParams(info.getConnection(), new GET_EXTCALL_RESULTS_Client());
                editBean.setGET_EXTCALL_RESULTS(results);
            } catch (Exception e2) {
                UncheckedException e = new UncheckedException("Failed to parse the edit call parameters that determine the extent: " + info.toString(),
                        e2, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
                e.log();
            }
        } catch (UncheckedException e2) {
            throw e2;
        } catch (Exception e) {
            throw new UncheckedException("External call with edit tool invalid: " + info.toString(), e,
                    CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, TOOL.EDIT.name());
        }
        return errorOccurred ? null : editBean;
    }

    /**
     * Sets the PARAMETERS of the ExtEditAction from the following tool parameter:
     * <ul>
     *     <li>editfields</li>
     *     <li>editvalues</li>
     * </ul>
     *
     * Sets the Keyvalue for the configured {@link EditLayerInfo#getEditKeyField() editkeyfield}
     * of the external call. Both are only set when an edit layer is given.
     *
     * @param info holds external call information
     * @param action the ExtCallAction where the edit parameters are from
     *
     * @return The ExtEditAction
     */
    public static ExtEditAction editAction(EditLayerInfo info, String layerId, String keyField, ExtCallAction action) {
        ExtEditAction editAction = new ExtEditAction();
        String act = action.getAction();
        // The postfix is set before validation so that actionSuffix can name this action in any
        // error thrown below.
        editAction.setParamPostfix(action.getParamPostfix());
        // The name is matched against Editaction_List case-insensitively, but it is stored with
        // the casing the caller used.
        if (!isKnownAction(act)) {
            throw new UncheckedException("Edit action not recognized" + actionSuffix(action) + ": '" + act + "'. Possible values are " + Arrays.toString(Editaction_List.values()),
                    null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editaction=" + act);
        }
        editAction.setAction(act);
        String fields = action.getEditFields();
        String values = action.getEditValues();
        String identifier = action.getKeyValue();
        GEOMETRY geo = geometryOrNull(action.getGeometry());
        // Without an edit layer id, only the action name and postfix are set; the key value, new
        // geometry and attribute parameters are all skipped.
        if (!Objects.isVoid(layerId)) {
            try {
                editAction.setKeyvalue(resolveKeyValue(keyField, action, act, identifier));
                editAction.setNew_Geometry(geo);

                List<String> editfields = EditSelectionRequests.splitValues(fields);
                List<String> editvalues = EditSelectionRequests.splitValues(values);
                // Fields and values are paired by position, so their counts must match. Two fields
                // with one value, for example, are rejected here rather than leaving an attribute
                // without a value.
                if (editfields.size() != editvalues.size()) {
                    throw new UncheckedException("Not the same count of editfields and editvalues parameters" + actionSuffix(action) + " (separator '" + ";" + "')",
                            null, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, keyField + "=" + identifier);
                }
                // editfields supplies the parameter names and editvalues supplies their values, in
                // list order.
                List<PARAMETER_Client> paramList = parameterList(editfields, editvalues);
                editAction.getPARAMETERS().addAll(paramList);
            } catch (UncheckedException e2) {
                throw e2;
            } catch (Exception e) {
                throw new UncheckedException("Failed to parse the edit call parameters that define the object attributes" + actionSuffix(action) + ": " + info.toString(),
                        e, CLIENT_ERROR_CODE.EXTCALL_INVALID_EDIT_ATTRIBUTES);
            }
        }
        return editAction;
    }

    /**
     * Resolves the keyvalue of the external call.
     * @param keyField the name of the tool parameters key field whereas the value is defined for the edited object
     * @param action the action containing the external call parameters
     * @param act the edit action name
     * @param identifier the value of the key field parameter
     *
     * @return value of id of the edited object, or null if neither key field nor key value is given
     */
	public static String resolveKeyValue(String keyField, ExtCallAction action, String act, String identifier) {
		// With neither a key field nor a key value, the result is null for every action, CREATE
		// included.
		if (Objects.isVoid(keyField) && Objects.isVoid(identifier))
            return null;
        // Only CREATE may omit the key field, and the action name is compared case-insensitively.
        if (Objects.isVoid(keyField) && !EditAction.CREATE.toString().equalsIgnoreCase(act)) {
            throw new UncheckedException("The editkeyfield external parameter is missing" + actionSuffix(action), null,
            		CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editkeyfield");
        }
        // Because of the short-circuit ||, isVoidValue is reached only after
        // Objects.isVoid(identifier) returned false. A placeholder such as "nullvalue" counts as
        // missing for every action except CREATE.
        if ((Objects.isVoid(identifier) || isVoidValue(identifier)) && !EditAction.CREATE.toString().equalsIgnoreCase(act)) {
            throw new UncheckedException("The editkeyvalue external parameter is missing" + actionSuffix(action), null,
            		CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, "editkeyvalue");
 		}
        // For CREATE, the identifier comes back unchanged even when it is void or a placeholder;
        // for example, act "create" with identifier "nullvalue" returns "nullvalue".
        return identifier;
	}

    private static SELECTION_Client selectionFor(EditLayerInfo info, String layerId) {
        SELECTION_Client selection = new SELECTION_Client();
        selection.setSelection_Type(Selection_Type_List.NEW);
        selection.setLayerid(layerId);
        // Only the geometry of the geometry-mode selection from the connection is used. If there
        // is no such selection or geometry, the selection keeps only its type and layer id.
        SELECTION_Client sel = SelectionBuilder.buildSelection(info.getConnection(), SelectionMode.MODE_GEOMETRY);
        if (sel != null && sel.getGEOMETRY() != null) {
            selection.setGEOMETRY(sel.getGEOMETRY());
        }
        return selection;
    }

    /**
     * The loop is driven by the first list, so the second must be at least as long or next()
     * throws NoSuchElementException; editAction ensures the sizes are equal. For example, [NAME,
     * TYPE] with [Main, nullvalue] gives NAME=Main and TYPE="".
     */
    private static List<PARAMETER_Client> parameterList(List<String> values, List<String> identifiers) {
        List<PARAMETER_Client> list = new ArrayList<>(values.size());
        Iterator<String> vIt = values.iterator();
        Iterator<String> iIt = identifiers.iterator();
        while (vIt.hasNext()) {
            String name = vIt.next();
            String val = iIt.next();
            list.add(parameter(val, name));
        }
        return list;
    }

    private static PARAMETER_Client parameter(String val, String name) {
        PARAMETER_Client param = new PARAMETER_Client();
        param.setName(name);
        // A placeholder value becomes an empty string so that the attribute is sent as empty.
        if (isVoidValue(val))
            param.setValue("");
        else
            param.setValue(val);
        return param;
    }

    private static String actionSuffix(ExtCallAction action) {
        // For example, postfix "2" yields " (for edit action with postfix '2')", and a void
        // postfix yields "" so that messages stay unchanged for a single unnamed action.
        return Objects.isVoid(action.getParamPostfix()) ? ("") : (" (for edit action with postfix '" + action.getParamPostfix() + "')");
    }

    private static GEOMETRY geometryOrNull(String wkt) {
        // A void WKT gives null, so no new geometry is set on the action.
        if (Objects.isVoid(wkt))
            return null;
        GEOMETRY geo = new GEOMETRY();
        geo.setGeometry(wkt);
        return geo;
    }

    private static boolean isKnownAction(String act) {
        // A null action name matches nothing, because equalsIgnoreCase(null) is false, and so it
        // is reported as not recognized.
        for (Editaction_List ea : Editaction_List.values()) {
            if (ea.name().equalsIgnoreCase(act))
                return true;
        }
        return false;
    }

    // true for the placeholder values that stand for an empty attribute
    public static boolean isVoidValue(String s) {
        // Matching ignores case, so "NullValue" also counts as a placeholder. The argument must be
        // non-null, since the call is made on it.
        return s.equalsIgnoreCase("syndbvoid")
                || s.equalsIgnoreCase("nullvalue");
    }
}
