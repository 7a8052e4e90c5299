/*
 * Lists four request parameters that are no longer used but are still accepted, each tied to the
 * value type it is parsed as. None of them allows a postfix on its name.
 */
package com.tormerel.core.controller;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.http.servlet.ParameterValueType;

/**
 * Parameter which are not used any more but are supported for softphasing in.
 */
enum DeprecatedParam implements NamedOption<DeprecatedParam> {
	@Deprecated
	startX(ParameterValueType.DOUBLE),
	@Deprecated
	startY(ParameterValueType.DOUBLE),
	@Deprecated
	host(ParameterValueType.STRING),
	@Deprecated
	dataframe(ParameterValueType.STRING);
	
	private final ParameterValueType type;
	
	private DeprecatedParam(ParameterValueType type) {
		this.type = type;
	}
	@Override
	public final boolean isPostfixAllowed() {
		return false;
	}
	@Override
	public ParameterValueType getType() {
		return type;
	}
}
