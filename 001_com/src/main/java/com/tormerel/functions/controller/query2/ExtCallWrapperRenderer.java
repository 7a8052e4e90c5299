/*
 * Decorates the result action of the external-call controller: the usual descriptor is built first
 * and then wrapped in an ExtcallAction together with the multi-layer flag and the request.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.controller.query.action.ExtcallAction;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

public class ExtCallWrapperRenderer extends ExtcallResultsController {
	private static final long serialVersionUID109 = 7258779777227386678L;

	protected ResultAction<AbstractQueryFunction<AbstractQueryResult>> createWrappedRenderer(final GET_EXTCALL_RESULTS_Client request) {
		// Calls the superclass version directly, because going through the overridden
		// createQueryDescriptor would recurse back into this method.
		final ResultAction<AbstractQueryFunction<AbstractQueryResult>> delegate = super.createQueryDescriptor((Request) request);
		return new ExtcallAction<AbstractQueryFunction<AbstractQueryResult>>(delegate, multiLayer, request);
	}

	@Override
	protected ResultAction createQueryDescriptor(final Request request) {
		return createWrappedRenderer((GET_EXTCALL_RESULTS_Client) request);
	}
}
