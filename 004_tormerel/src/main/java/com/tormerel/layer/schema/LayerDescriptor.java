package com.tormerel.layer.schema;

/**
 * Schema of one layer: feature count and size, identifying name and field table.
 */
public interface LayerDescriptor {

	ShapeSize getShapeSize();

	IdentifiedName getIdentifiedName();

	/**
	 * Field lookup for this layer, including the spatial, object id and shape fields.
	 */
	FieldTable getFieldTable();
}
