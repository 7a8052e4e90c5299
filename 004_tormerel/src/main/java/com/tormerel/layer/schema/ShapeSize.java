package com.tormerel.layer.schema;

/**
 * Count plus length and area, kept as strings.
 */
public interface ShapeSize {

	int getCount();

	String getLength();

	String getArea();
}
