/*
 * Status tracker whose getRequest returns null. Errors added through addAndLogError pass through
 * ThrowableUtil.create before the base tracker records them, and getError is final so subclasses
 * keep the base behaviour.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

public class SubsessionRequestContext extends StatusTracker<Request> {

	private static final long serialVersionUID = 2641345646543159109L;

	@Override
	public Request getRequest() {
		return null;
	}

	@Override
	public UncheckedException addAndLogError(Throwable e) {
		return super.addAndLogError(ThrowableUtil.create(e));
	}

	@Override
	public final UncheckedException getError() {
		return super.getError();
	}
}
