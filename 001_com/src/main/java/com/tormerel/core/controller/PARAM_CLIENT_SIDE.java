/*
 * Lists client-side parameter names with their value types, behind the same NamedOption interface
 * as PARAM. clientlog, consolelog and skin also appear in PARAM, typed STRING there but BOOLEAN,
 * BOOLEAN and IDENTIFIER here.
 */
package com.tormerel.core.controller;

import static com.tormerel.core.util.http.servlet.ParameterValueType.BOOLEAN;
import static com.tormerel.core.util.http.servlet.ParameterValueType.ENUM;
import static com.tormerel.core.util.http.servlet.ParameterValueType.IDENTIFIER;
import static com.tormerel.core.util.http.servlet.ParameterValueType.STRING;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.http.servlet.ParameterValueType;

public enum PARAM_CLIENT_SIDE implements NamedOption<PARAM_CLIENT_SIDE> {
	statusbar(BOOLEAN), toolbar(ENUM), maponly(STRING),
	clientlog(BOOLEAN),
	consolelog(BOOLEAN),
	skin(IDENTIFIER);
	
	private final ParameterValueType dataType;
	
	private PARAM_CLIENT_SIDE(ParameterValueType dataType) {
		this.dataType = dataType;
	}

	/**
	 * There is no postfix flag per constant, so the answer is always false.
	 */
	@Override
	public final boolean isPostfixAllowed() {
		return false;
	}

	@Override
	public ParameterValueType getType() {
		return this.dataType;
	}
	
}
