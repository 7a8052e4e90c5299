/*
 * Answers a geometries request with the geometries of the found result cursors. It reuses the
 * external-call result controller and replaces only the output step.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_GEOMETRIES_Client;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.action.GeometriesAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Map;

/**
 * Renderer to return geometries of found layerresult cursor.
 */
public class GeometryQueryRenderer extends ExtcallResultsController<GET_QUERY_GEOMETRIES_Client> {

	private static final long serialVersionUID108 = 2442279159836063121L;

	/**
	 * Ignores the request and hands the whole map of queries to cursors to GeometriesAction.
	 */
	@Override
	protected Renderer createOutput(final GET_QUERY_GEOMETRIES_Client request, final Map<AbstractQueryFunction<AbstractQueryResult>, Cursor> cursorList) {
		return new GeometriesAction().buildResponse(cursorList);
	}
}
