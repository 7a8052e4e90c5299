/*
 * Describes a computed column used in thematic value calculation; it holds only an identifier, a
 * type and the Value_Field the values come from. The identifier serves as both the name and the
 * string form, and the column always reports itself as nullable, read-only, non-key, non-geometry
 * and of size 0.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.connectivity.thematic.Value_Field;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.edit.EditState;

import javax.xml.namespace.QName;

/**
 * Column for dynamic attributes.
 *
 * mainly used for the thematic functionality (value calculation)
 */
public class DynamicThematicColumn implements Column {

	private final String identifier;
	private final EGenericType type;
	private final Value_Field valueField;

	/**
	 * @param identifier
	 *            identifier
	 * @param type
	 *            type of the underlying value field.
	 * @param valueField
	 *            the underlying value field
	 */
	public DynamicThematicColumn(String identifier, EGenericType type, Value_Field valueField) {
		this.identifier = identifier;
		this.type = type;
		this.valueField = valueField;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public QName getQName() {
		// This column has no QName, so every call throws an unchecked exception that points
		// callers to getIdentifier().
		throw UncheckedException.ni(
				"no QName identifier defined here, maybe call getIdentifier() instead?");
	}

	@Override
	public String getName() {
		return identifier;
	}

	@Override
	public int getSize() {
		// The size is fixed at 0 whatever the type or value field.
		return 0;
	}

	@Override
	public EGenericType getType() {
		return type;
	}

	public Value_Field getValueField() {
		return valueField;
	}

	@Override
	public boolean isNullable() {
		return true;
	}

	@Override
	public boolean isKey() {
		return false;
	}

	@Override
	public EditState getEditState() {
		// The state is always READ_ONLY, so edit logic never treats this column as writable.
		return EditState.READ_ONLY;
	}

	@Override
	public boolean isGeometry() {
		return false;
	}

	@Override
	public String toString() {
		return identifier;
	}

}
