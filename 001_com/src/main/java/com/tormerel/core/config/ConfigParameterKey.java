/*
 * Holds one key's name together with the reflective getter and setter used to read and write it.
 * EMPTY, with all three null, marks classes that have no primary key.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.LogBuffer;

import java.lang.reflect.Method;

public class ConfigParameterKey {

	/**
	 * Stored in the primary-key cache as a sentinel and compared by reference, since equals is not
	 * overridden.
	 */
	static public final ConfigParameterKey EMPTY = new ConfigParameterKey(null, null, null);
	
	private final String name;
	private final Method setter;
	private final Method getter;
	
	ConfigParameterKey(String name, Method setter, Method getter) {
		super();
		this.name = name;
		this.setter = setter;
		this.getter = getter;
	}
	public Method getSetter() {
		return setter;
	}
	public Method getGetter() {
		return getter;
	}
	String getName() {
		return name;
	}
	@Override
	public String toString() {
		return new LogBuffer("Key")
				.append("name", name)
				.append("class", getter.getDeclaringClass().getSimpleName())
				.toString();
	}
	
}
