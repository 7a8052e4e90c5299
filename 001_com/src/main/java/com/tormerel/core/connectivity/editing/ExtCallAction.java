package com.tormerel.core.connectivity.editing;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One edit action of an external call: the parameters editaction, editfields, editvalues,
 * editkeyvalue and geometry that share a postfix (e.g. editaction_2, editfields_2, ...).
 */
public class ExtCallAction {

	/**
	 * All fields are final Strings, so an action cannot change after construction. Null values are
	 * stored exactly as given.
	 */
	private final String action;
	private final String editFields;
	private final String editValues;
	private final String keyValue;
	private final String geometry;
	private final String paramPostfix;

	/**
	 * @param action the edit action (create, edit, delete, ...)
	 * @param editFields the names of the fields to set
	 * @param editValues the values of the fields, in the same order
	 * @param keyValue the key of the object to edit
	 * @param geometry the geometry of the object (WKT), may be null
	 * @param paramPostfix the postfix of the parameters of this action, empty for none
	 */
	public ExtCallAction(final String action, final String editFields, final String editValues, final String keyValue,
			final String geometry, final String paramPostfix) {
		this.action = action;
		this.editFields = editFields;
		this.editValues = editValues;
		this.keyValue = keyValue;
		this.geometry = geometry;
		this.paramPostfix = paramPostfix;
	}

	public String getAction() {
		return action;
	}

	public String getEditFields() {
		return editFields;
	}

	public String getEditValues() {
		return editValues;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public String getGeometry() {
		return geometry;
	}

	public String getParamPostfix() {
		return paramPostfix;
	}

	@Override
	public String toString() {
		// Geometry is not appended, so the string never shows it. The other five values are
		// appended in this order.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("action", action).append("fields", editFields)
				.append("values", editValues).append("key", keyValue).append("postfix", paramPostfix).toString();
	}
}
