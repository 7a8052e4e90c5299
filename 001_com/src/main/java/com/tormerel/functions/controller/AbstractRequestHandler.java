/*
 * Runs a typed request through a fixed sequence: it records the request's JAXB root element name
 * as the current action, marks the handler as processing, applies the request timeout, delegates
 * to the subclass's process method and then checks the duration. Any Throwable switches the state
 * to FAILURE and is rethrown through the tracker, and cleanup in the finally block clears the
 * tracker and the action in every case.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class is the abstract base implementation of a request handler.
 * 
 * @param <T>
 *            the request type
 */
public abstract class AbstractRequestHandler<T extends Request> extends StatusTracker<T> implements
		RequestProcessor<T> {

	/** SVUID */
	private static final long serialVersionUID = -8182099498584691171L;

	/**
	 * Starts as INITIALIZED; handle moves it to PROCESSING, an error moves it to FAILURE, and
	 * abort moves it to ABORTING.
	 */
	private HandlerState handlerState = HandlerState.INITIALIZED;

	private T request;

	protected AbstractRequestHandler() {
		super();
	}

	@Override
	public void handle(T request, RES_Client response) {
		try {

			// Runs before the state change; a failing name lookup is handed to ErrorHandler2
			// inside the helper rather than stopping the request here.
			setCurrentActionFromRequest(request);

			this.handlerState = HandlerState.PROCESSING;
			this.request = request;

			//
			// set the request specific timeout
			//
			setRequestTimeout();

			process(request, response);

			checkDuration();
		} catch (Throwable e) {
			handlerState = HandlerState.FAILURE;
			// Every Throwable, Errors included, goes through addAndLogError and the result is
			// thrown, so callers still see the failure.
			throw addAndLogError(e);
		} finally {
			removeTrackerFromRequest();
			// Clearing the action has its own guard so that an error here cannot replace an
			// exception already leaving the try block.
			try {
				setCurrentAction(null);
			} catch (Throwable e) {
				ErrorHandler2.handleThrowable(e);
			}
		}
	}

	/**
	 * Uses the request's JAXB root element name as the action label; any failure is passed to
	 * ErrorHandler2.handleThrowable instead of being rethrown here.
	 */
	private void setCurrentActionFromRequest(T request) {
		try {
			String rootElementName = JaxbAnnotations.getRootElementName(request);
			setCurrentAction(rootElementName);
		} catch (Throwable e) {
			ErrorHandler2.handleThrowable(e);
		}
	}

	@Override
	public AbstractRequestHandler<T> get() {
		return this;
	}

	/**
	 * @return the request
	 */
	@Override
	public T getRequest() {
		return this.request;
	}

	/**
	 * @return the handlerState
	 */
	public HandlerState getHandlerState() {
		return this.handlerState;
	}

	/**
	 * @param handlerState
	 *            the handlerState to set
	 */
	protected void setHandlerState(HandlerState handlerState) {
		this.handlerState = handlerState;
	}

	/**
	 * marks the handler as aborting
	 */
	public void abort() {
		// Only changes the flag; nothing in this class interrupts a process call that is already
		// running.
		this.handlerState = HandlerState.ABORTING;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("handlerState", this.handlerState);
		builder.append("request", this.request);
		return builder.toString();
	}
}
