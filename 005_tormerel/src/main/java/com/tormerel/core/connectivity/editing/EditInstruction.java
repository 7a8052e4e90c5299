/*
 * Carries one edit request: the parameters it came from, the target layer id and key field, an
 * enabled flag and an ordered list of edit actions. fromParams builds an instance straight from
 * request parameters with a single action, while the constructor accepts any action list;
 * getFirstAction and getActions read that list back.
 */
package com.tormerel.core.connectivity.editing;

import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditInstruction {

    private final String layerId;
    private final String keyField;
    private final boolean enabled;
    private final List<EditAction> actions;
  
    private final ConnectivityParams request;

    /**
     * A null enabled counts as false; actions is copied, so later changes to the caller's list do
     * not reach this instance, and a null list throws.
     */
    public EditInstruction(ConnectivityParams request, String layerId, String keyField, Boolean enabled, List<EditAction> actions) {
        this.request = request;
        this.layerId = layerId;
        this.keyField = keyField;
        this.enabled = Boolean.TRUE.equals(enabled);
        this.actions = new ArrayList<>(actions);
    }

    public String getLayerId() {
        return layerId;
    }

    public String getKeyField() {
        return keyField;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public ConnectivityParams getRequest() {
        return request;
    }

    /**
     * Reads six fixed parameter names and wraps them in one action; an instance built here is
     * always disabled.
     */
    public static EditInstruction fromParams(ConnectivityParams request) {
        String layerId = NameValuePair2.getValue("editlayerid", request);
        String keyField = NameValuePair2.getValue("editkeyfield", request);
        String editAction = NameValuePair2.getValue("editaction", request);
        String fields = NameValuePair2.getValue("editfields", request);
        String values = NameValuePair2.getValue("editvalues", request);
        String keyValue = NameValuePair2.getValue("editkeyvalue", request);

        EditAction action = new EditAction(editAction, fields, values, keyValue, null, "");
        return new EditInstruction(request, layerId, keyField, false, Collections.singletonList(action));
    }

    @Override
    public String toString() {
        // Delegates to the request, so it needs a non-null request.
        return getRequest().toString();
    }

    /**
     * Returns null rather than failing when the list is empty.
     */
    public EditAction getFirstAction() {
        if (actions.isEmpty()) {
            return null;
        }
        return actions.get(0);
    }

    /**
     * Returns the internal list itself, so changes made through it alter this instance.
     */
    public List<EditAction> getActions() {
        return actions;
    }
}
