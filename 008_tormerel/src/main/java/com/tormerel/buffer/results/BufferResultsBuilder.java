/*
 * Builds buffer query results for a BufferContext by fetching the plain results from the results
 * controller and copying them into a new BUFFER_RESULTS_Client. It then sets the context's buffer
 * extent, converted to client form, and the context's buffer geometry on that copy. Each private
 * helper changes the object it is given and returns that same object.
 */
package com.tormerel.buffer.results;

import com.tormerel.comm.beans.wocomm_cs.BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.functions.controller.buffer.ResultBufferSource;
import com.tormerel.functions.controller.query.support.ResultBufferHandler;
import com.tormerel.functions.conversion.ResultsConverter;
import com.tormerel.functions.data.buffer.BufferContext;
import com.tormerel.gui5.geometry.extent.ExtentConverter;

public class BufferResultsBuilder implements ResultBufferSource, ResultBufferHandler {

	private static final Object LOCK = new Object();

	@Override
	public BUFFER_RESULTS_Client getBufferResults(final BufferContext context) {

		// Get the results and convert them.
		final RESULTS_Client results = getControllerAccess().getResultsController().getResults(context);
		// The extent is set on the fresh copy before the geometry is added; each helper sets a
		// different field.
		final BUFFER_RESULTS_Client converted = applyExtent(context, toBufferResults(results));

		// Add the geometry.
		applyGeometry(context, converted);

		// The geometry helper's return value is ignored because it returns the same instance as
		// converted.
		return converted;

	}

	private static BUFFER_RESULTS_Client toBufferResults(final RESULTS_Client results) {

		final BUFFER_RESULTS_Client converted = new BUFFER_RESULTS_Client();
		// The new object is the first argument and the fetched results the second, so the results'
		// data is copied into converted.
		ResultsConverter.copy(converted, results);

		return converted;

	}

	private static BUFFER_RESULTS_Client applyExtent(final BufferContext context, final BUFFER_RESULTS_Client converted) {

		// Convert the buffer extent and set it.
		converted.setBuffer_Extent(ExtentConverter.toClientExtent(context.getBufferExtent()));

		// Return the object with the extent.
		return converted;

	}

	private static BUFFER_RESULTS_Client applyGeometry(final BufferContext context, final BUFFER_RESULTS_Client converted) {

		// Set the buffer geometry.
		converted.setBuffer_Geometry(context.getBufferGeometry());

		// Return the object with the geometry.
		return converted;

	}

}
