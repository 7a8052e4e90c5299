/*
 * Collects the outcome of one edit through chained setters, then build turns it into a client
 * feature location. That location carries the action name, success flag, message, object id,
 * optional center coordinates and a single return key made from the name and value.
 */
package com.tormerel.functions.controller.editresult;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.impl.editing.action.EditAction;

public class EditResultBuilder {

    private Center center;
    private EditAction editAction;
    private String name;
    private String value;
    private String message;
    private String objectId;
    private Boolean success;

    public EditResultBuilder setCenter(Center center) {
        this.center = center;
        return this;
    }

    public EditResultBuilder setEditAction(EditAction editAction) {
        this.editAction = editAction;
        return this;
    }

    public EditResultBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public EditResultBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public EditResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public EditResultBuilder setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public EditResultBuilder setSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Each call creates a new result object, so the builder can be reused; fields that were never
     * set are passed on as null.
     */
    public FEATURE_LOCATION_Client build() {
        FEATURE_LOCATION_Client featureLocation = new FEATURE_LOCATION_Client();
        featureLocation.setEditaction(getEditActionName());
        featureLocation.setSuccess(success);
        featureLocation.setMessage(message);
        // X and Y stay unset when no center or no coordinate was given.
        if (center != null && center.getCoordinate() != null) {
            featureLocation.setX(center.getCoordinate().getX());
            featureLocation.setY(center.getCoordinate().getY());
        }
        featureLocation.setObjectid(objectId);
        // Exactly one return key is added per build, even when name and value are both null.
        featureLocation.getFEATURE_RETURNKEIES().add(buildReturnKey());
        return featureLocation;
    }

    private String getEditActionName() {
        // With no action set, the name becomes an empty string rather than null.
        if (editAction == null) {
            return "";
        }
        return editAction.name();
    }

    private FEATURE_RETURNKEY_Client buildReturnKey() {
        FEATURE_RETURNKEY_Client returnKey = new FEATURE_RETURNKEY_Client();
        returnKey.setName(name);
        returnKey.setValue(value);
        return returnKey;
    }
}
