package com.tormerel.core.config.project;

import com.tormerel.core.config.FieldAccessor;

import java.lang.reflect.Field;

/**
 * Field access for the configuration classes of this package. ConfigFileLoader loads it by name
 * (the bound package + ".Accessor"); being in the package it reads and writes their protected
 * fields.
 */
public class Accessor extends FieldAccessor {

	/**
	 * Plain Field.set and Field.get are enough because this class is in the same package as the
	 * configuration classes, which gives it access to their protected fields.
	 */
	@Override
	protected void setField(Field field, Object parent, Object child) throws IllegalAccessException {
		field.set(parent, child);
	}

	@Override
	protected Object getField(Field field, Object parent) throws IllegalAccessException {
		return field.get(parent);
	}
}
