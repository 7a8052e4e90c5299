package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.results.HyperlinkResults;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.gpresult.GpResultTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles results requests that are flagged as external calls
 */
public class ExtCallResultsHandler extends QueryResultController
{
	private static final long serialVersionUID = 8368669028811627455L;


	/**
	 * Returns true just when the request is an external call
	 */
	@Override
	protected boolean hasSelection(final Request request)
    {
	    // The selection is applied only for external calls; for other results requests this
	    // handler skips it.
	    return hasSelection((GET_RESULTS_Client) request);
	}


	/**
	 * Creates the hyperlink query for the current result table
	 */
	@Override
    protected List setCurrentActionFromRequest(final Request request)
    {
	    return createQueryDescs((GET_RESULTS_Client) request);
	}


	/**
	 * Returns the selection of the request
	 */
	@Override
	protected SELECTION_Client buildSelection(final Request request)
    {
	    return buildSelection((GET_RESULTS_Client) request);
	}


	/**
	 * Method that derived classes may override for checking for functionality (isExtCall)
	 * @see GET_RESULTS_Client#isIsExtCall()
	 * @param request - the client request
	 * @return true if external call
	 */
	protected boolean hasSelection(final GET_RESULTS_Client request)
	{
		// Boolean.TRUE.equals treats a null flag as false, so a request without the flag is never
		// taken as an external call and no unboxing exception can occur.
		return Boolean.TRUE.equals(request.isIsExtCall());
	}


	/**
	 * Method that derived classes may override for returning a SELECTION_Client
	 * @param request - the client request
	 * @return the SELECTION_Client
	 */
	protected SELECTION_Client buildSelection(final GET_RESULTS_Client request)
	{
		return request.getSELECTION();
	}


	/**
	 * Method that derived classes may override for creating the query descriptions
	 * @param request - the client request
	 * @return a list with one hyperlink query
	 */
	protected List<AbstractQueryFunction<AbstractQueryResult>> createQueryDescs(final GET_RESULTS_Client request)
	{
		final List<AbstractQueryFunction<AbstractQueryResult>> queries = new ArrayList<AbstractQueryFunction<AbstractQueryResult>>();

		// Exactly one query is returned, built from the current result table at request time;
		// later changes to that table do not affect this list.
		queries.add(new HyperlinkResults(GpResultTable.current()));

		return queries;
	}
}
