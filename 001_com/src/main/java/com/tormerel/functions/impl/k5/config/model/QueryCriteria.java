package com.tormerel.functions.impl.k5.config.model;

/**
 * Names of the query criteria that a K5 label query takes besides the feature attributes.
 */
public final class QueryCriteria {

	/**
	 * The contribution number (restriction of the label to one contribution).
	 */
	public static final String CONSTRIBUTION_NR = "CONSTRIBUTION_NR";

	/**
	 * The class holds constants only and cannot be instantiated.
	 */
	private QueryCriteria() {
	}
}
