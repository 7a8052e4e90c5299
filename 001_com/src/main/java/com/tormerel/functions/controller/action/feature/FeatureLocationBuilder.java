/*
 * Builds a single FEATURE_LOCATION_Client through chained setters that each store one value and
 * return the same builder, followed by one build() call. Nothing is checked while setting; build()
 * copies whatever was stored, substitutes safe defaults where the edit action or center is
 * missing, and wraps the name/value pair into the client's only return key.
 */
package com.tormerel.functions.controller.action.feature;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.impl.editing.action.EditAction;

/**
 * Holds values until build(); every field may stay null, and build() can be called more than once,
 * producing a fresh client each time.
 */
class FeatureLocationBuilder {

	private Center center;
	private EditAction editAction;
	private String name;
	private String value;
	private String message;
	private String objectId;
	private Boolean success;

	FeatureLocationBuilder setCenter(Center center) {
		this.center = center;
		return this;
	}

	FeatureLocationBuilder setEditAction(EditAction editAction) {
		this.editAction = editAction;
		return this;
	}

	FeatureLocationBuilder setName(String name) {
		this.name = name;
		return this;
	}

	FeatureLocationBuilder setValue(String value) {
		this.value = value;
		return this;
	}

	FeatureLocationBuilder setMessage(String message) {
		this.message = message;
		return this;

	}

	FeatureLocationBuilder setObjectId(String id) {
		objectId = id;
		return this;
	}

	FeatureLocationBuilder setSuccess(Boolean success) {
		this.success = success;
		return this;
	}

	FEATURE_LOCATION_Client build() {
		FEATURE_LOCATION_Client client = new FEATURE_LOCATION_Client();

		client.setEditaction(getEditActionName());
		client.setSuccess(success);
		client.setMessage(message);

		// X and Y are left unset when there is no center or the center has no coordinate, rather
		// than failing.
		if (center != null && center.getCoordinate() != null) {
			client.setX(center.getCoordinate().getX());
			client.setY(center.getCoordinate().getY());
		}

		client.setObjectid(objectId);

		// Exactly one return key is added per build, carrying name and value even if both are
		// null.
		client.getFEATURE_RETURNKEIES().add(buildReturnKey());

		return client;
	}

	/**
	 * Yields an empty string instead of null when no edit action was set, otherwise the action's
	 * name().
	 */
	private String getEditActionName() {
		if (editAction == null) {
			return "";
		}

		return editAction.name();

	}

	private FEATURE_RETURNKEY_Client buildReturnKey() {
		FEATURE_RETURNKEY_Client key = new FEATURE_RETURNKEY_Client();
		key.setName(name);
		key.setValue(value);
		return key;
	}

}
