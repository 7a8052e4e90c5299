package com.tormerel.functions.impl.editing.action;

/**
 * Kind of change applied to the features of a layer by an edit of the feature service (applyEdits):
 * features are created, updated or deleted. An external application notified of the edit gets the
 * name of the change and the object ids under the parameter of the change.
 */
public enum EditAction2 {
    /**
     * Each change has a fixed name and parameter name; a notification lists the changed ids under
     * the parameter name, e.g. created_ids for CREATE.
     */
    CREATE("create", "created_ids"),
    UPDATE("update", "updated_ids"),
    DELETE("delete", "deleted_ids");

    private final String name;
    private final String parameterName;

    EditAction2(final String name, final String parameterName) {
        this.name = name;
        this.parameterName = parameterName;
    }

    /**
     * @return the name of the change as sent to an external application
     */
    public String getName() {
        return name;
    }

    /**
     * @return the name of the request parameter that lists the ids of the changed objects
     */
    public String getParameterName() {
        return parameterName;
    }
}
