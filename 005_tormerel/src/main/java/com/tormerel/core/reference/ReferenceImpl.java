/*
 * Handle identified by a resource class and a key that holds no resource itself. Reads, writes and
 * last-changed queries go to the ReferenceManager taken from the injector on each call. Each
 * instance records when it was created or last set, and the manager compares that time with the
 * time of the handle registered for the same key to reject stale handles.
 */
package com.tormerel.core.reference;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.thread.ThreadInfo;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

public class ReferenceImpl<T extends Resource2> implements MutableReference<T> {

	private static final long serialVersionUID = 4606304638932355809L;

	private final Object key;
	private final Class<T> resourceClass;
	/**
	 * Set at construction and on every setResource. For example, a handle made at 1000, while the
	 * registered handle was set at 2000, is reported out of date.
	 */
	private long timestamp;
	/**
	 * Stays null until this handle is set; the manager uses it to choose the wording of its
	 * out-of-date message.
	 */
	private String changedBy;

	protected ReferenceImpl(Object key, Class<T> resourceClass) {
		this.key = key;
		this.resourceClass = resourceClass;
		updateTimestamp();
	}

	@Override
	public T getResource() {
		return ApplicationServer.getInjector().getInstance(ReferenceManager.class).getResource(this);
	}

	@Override
	public void setResource(T resource) {
		// The manager stores the resource and registers this handle first, and only then does the
		// handle take a new time and record the current call.
		ApplicationServer.getInjector().getInstance(ReferenceManager.class).putResource(this, resource);
		updateTimestamp();
		changedBy = ThreadInfo.getCurrentCall();
	}

	private void updateTimestamp() {
		timestamp = System.currentTimeMillis();
	}

	@Override
	public void invalidate() {
		setResource(null);
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	public String getChangedBy() {
		return changedBy;
	}

	@Override
	public long getLastChanged() {
		return ApplicationServer.getInjector().getInstance(ReferenceManager.class).getLastChanged(this);
	}

	Class<T> getResourceClass() {
		return resourceClass;
	}

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public boolean isValid() {
		// Any failure to fetch, an out-of-date error included, is logged and counted as invalid. A
		// plain resource is valid when it is present. A status resource is valid only when its
		// status is neither INVALID nor UNAVAILABLE.
		Resource2 resource = null;
		try {
			resource = getResource();
		} catch (Exception e) {
			ThrowableUtil.toLoggable("Reference not valid", e, LOG_ERROR_CODE.FAILOVER).log();
		}
		if (resource == null) {
			return false;
		}

		if (!(resource instanceof StatusResource)) {
			return true;
		}

		Resource_Status status = ((StatusResource) resource).getStatus();
		return status != Resource_Status.INVALID && status != Resource_Status.UNAVAILABLE;

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashing the class name instead of the Class object still agrees with equals, because
		// equal classes have the same name.
		result = prime * result + (resourceClass == null ? 0 : resourceClass.getName().hashCode());
		result = prime * result + (key == null ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		return matchesClass((ReferenceImpl<?>) obj);

	}

	private boolean matchesClass(ReferenceImpl<?> ref) {
		if (resourceClass == null) {
			if (ref.resourceClass != null) {
				return false;
			}
		} else if (!resourceClass.equals(ref.resourceClass)) {
			return false;
		}

		return matchesKey(ref);
	}

	private boolean matchesKey(ReferenceImpl<?> ref) {
		if (key == null) {
			if (ref.key != null) {
				return false;
			}
		} else if (!key.equals(ref.key)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return key.toString();
	}

}
