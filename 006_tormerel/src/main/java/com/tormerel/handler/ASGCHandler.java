package com.tormerel.handler;

import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;

/**
 * Base class for handlers that should handle the logic for a specific
 * transport type element (that is a specialized SGC message), such as a request
 * or an operation.
 *
 * @param <Q>
 *            Specialized subrequest to handle.
 * @param <R>
 *            Specialized subresponse to write answer to.
 */
public abstract class ASGCHandler<Q extends Type_Subrequest_Sgc, R extends Type_Subresponse_Sgc> {
	/**
	 * Set once at construction and never replaced, so getResponse always returns the object the
	 * handler wrote into.
	 */
	private final Q request;
	private final R response;

	/**
	 * Construct an SGC handler
	 *
	 * @param request
	 *            Specific request to handle.
	 */
	protected ASGCHandler(final Q request) {
		this.request = request;
		// createResponse is called from the base constructor, so an overriding subclass must not
		// rely on its own fields, which are not yet assigned at this point.
		this.response = this.createResponse();
	}

	/**
	 * Creates the subresponse.
	 *
	 * @return Created answer, ready for data input.
	 */
	protected abstract R createResponse();

	/**
	 * Get response answer after performing handler logic
	 *
	 * @return Response with information from actions
	 */
	public R getResponse() {
		return this.response;
	}

	/**
	 * Handle the specific message.
	 *
	 * @throws Exception
	 *             Any kind of exception, specified or runtime, that occurs
	 *             during processing.
	 */
	protected void handle() throws Exception {
		// The request and response passed on are the ones fixed at construction, so every call of
		// handle writes into the same response object.
		this.handle(this.request, this.response);
	}

	/**
	 * Actual action performed by the implementing handler.
	 *
	 * @param request
	 *            Current request to process.
	 * @param response
	 *            Response object to write results and state into.
	 */
	protected abstract void handle(Q request, R response);
}
