/*
 * Outcome of a neighbour search: empty, a failure carrying the exception, or a client result set,
 * and only the last counts as success.
 */
package com.tormerel.functions.controller.tasks.proximity.neighbour.result;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.result.BaseResult;

public class Result extends BaseResult {

	private RESULTS_Client client;

	public Result(String taskDescription) {
		super(taskDescription);
	}

	public Result(String taskDescription, RESULTS_Client result) {
		super(taskDescription);
		client = result;
	}
	
	public Result(String taskDescription, UncheckedException e) {
		super(taskDescription, e);
	}

	public RESULTS_Client getClient() {
		return client;
	}

	/**
	 * Successful when it carries a client result set (as MapImageResult with its image).
	 */
	@Override
	public boolean isSuccess() {
		return client != null;
	}

	/**
	 * Always false: a result carries either the whole record set or none of it.
	 */
	public boolean isPartial() {
		return false;
	}
}
