/*
 * Resource with a lifecycle status, which ReferenceImpl.isValid checks, plus hooks for
 * initialization, reloading and error reporting.
 */
package com.tormerel.core.reference;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.util.UncheckedException;

public interface StatusResource extends Resource2 {

	Resource_Status getStatus();

	void initialize();

	void reload();

	boolean canReload();

	UncheckedException getLastError();

	UncheckedException createStateException();

}
