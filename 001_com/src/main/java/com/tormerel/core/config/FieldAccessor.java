/*
 * Reflective field read and write, implemented per package by a class named Accessor.
 * ConfigFileLoader and ConfigParameter load that class by name and use it to fill and read
 * parameter fields.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public abstract class FieldAccessor {
	private static final Logger LOG = Logs.CONFIG;
	
	/**
	 * Returns null when the field already holds a value or when creation fails, which is logged as
	 * a warning. Otherwise it stores a new instance of the field's declared type, which needs a
	 * no-arg constructor, and returns it.
	 */
	protected ConfigParameter setNill(Field field, Object parent) {
		try {
			if (getField(field, parent) != null) return null;
    		ConfigParameter child = (ConfigParameter)field.getType().newInstance();
    		setField(field, parent, child);
    		if (LOG.isTraceEnabled())
        		LOG.trace("Set the field "+ field.getName() +" with an empty object");
			return child;
    	} catch (Exception e) {
    		LOG.warn("Failed to intialize the field "+ field.getName(), e);
    	}
		return null;
	}
	protected abstract void setField(Field field, Object parent, Object child) throws IllegalAccessException;
	protected abstract Object getField(Field field, Object parent) throws IllegalAccessException;
}
