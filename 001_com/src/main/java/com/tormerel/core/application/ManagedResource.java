package com.tormerel.core.application;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.util.UncheckedException;

/** A resource that can be started and stopped. */
public interface ManagedResource extends Application {

	Resource_Status getResourceStatus();

	void start();

	void stop();

	/**
	 * True when starting the resource failed; the details come from getError.
	 */
	boolean getInitError();

	UncheckedException getError();

	UncheckedException getWarning();

}
