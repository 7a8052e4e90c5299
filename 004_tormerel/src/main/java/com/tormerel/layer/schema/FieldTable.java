package com.tormerel.layer.schema;

import java.util.List;

/**
 * Named lookups into a layer's fields.
 */
public interface FieldTable {

	/**
	 * Null when the spatial field is missing or is not a SpatialFieldInfo.
	 */
	SpatialFieldInfo getSpatialField();

	FieldInfo getObjectIdField();

	FieldInfo getShapeField();

	FieldInfo findField(String fieldName);

	/**
	 * Holds Type_Field_Info_Syn beans, not FieldInfo objects.
	 */
	List getFields();
}
