package com.tormerel.core.connectivity.editing;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * EditLayerInfo class contains all context information about edit layer.
 *
 */
public class EditLayerInfo {

    private final String editLayerId;

    private final String editKeyField;

    /** whether editing is enabled or not */
    private final boolean editable;

    /** the {@link ExtCallAction actions} */
    private final List<ExtCallAction> actions;

    /** the underlying parameters */
    private final ParameterList connection;

    /**
     * A null editable flag counts as false. The action list is copied, so later changes to the
     * caller's list are not seen here; a null list throws.
     */
    public EditLayerInfo(final ParameterList connection, final String editLayerId, final String editKeyField, final Boolean editable, final List<ExtCallAction> actions) {
        this.connection = connection;
        this.editLayerId = editLayerId;
        this.editKeyField = editKeyField;
        this.editable = Boolean.TRUE.equals(editable);
        this.actions = new ArrayList<ExtCallAction>(actions);
    }

    public String getEditLayerId() {
        return this.editLayerId;
    }

    public String getEditKeyField() {
        return this.editKeyField;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public ParameterList getConnection() {
        return this.connection;
    }

    /**
     * Construct the edit layer info from a ParameterList with a single action
     * read from the same parameters.
     *
     * @param connection ParameterList containing parameters
     */
    public static EditLayerInfo fromConnection(final ParameterList connection) {
        final String editLayerId = Parameter2.findValue("editlayerid", connection);
        final String editKeyField = Parameter2.findValue("editkeyfield", connection);
        // Layers built from connection parameters are never editable, whatever the request
        // contains.
        final Boolean editable = false;
        final String action = Parameter2.findValue("editaction", connection);
        final String fields = Parameter2.findValue("editfields", connection);
        final String values = Parameter2.findValue("editvalues", connection);
        final String keyValue = Parameter2.findValue("editkeyvalue", connection);
        // Wraps the single action read from the edit parameters; a missing parameter becomes a
        // null field.
        final ExtCallAction actionInfo = new ExtCallAction(action, fields, values, keyValue, null, "");
        return new EditLayerInfo(connection, editLayerId, editKeyField, editable, Collections.singletonList(actionInfo));
    }

    @Override
    public String toString() {
        // Fails with a null pointer when the instance was built without a connection.
        return getConnection().toString();
    }

    /**
     * Get the first action.
     *
     * @return null if empty or the first action
     */
    public ExtCallAction getFirstAction() {
        if (this.actions.isEmpty()) {
            return null;
        } else {
            return this.actions.get(0);
        }
    }

    public List<ExtCallAction> getActions() {
        return this.actions;
    }
}
