/*
 * Reports whether a check has run and what its outcome was.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

interface Evaluable {
	boolean isEvaluated();


	boolean isTrue();
}
