/*
 * Both EXACT_MATCH and TOLERANCE_MATCH count as a match. Only NO_MATCH reports false.
 */
package com.tormerel.functions.impl.scales;

public enum ScaleMatch {
	EXACT_MATCH(true),
	TOLERANCE_MATCH(true),
	NO_MATCH(false);

	private boolean matched;
	ScaleMatch(boolean matched){
		this.matched = matched;
	}

	public boolean isMatch(){
		return this.matched;
	}
}
