package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.hosttype.HostType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.UserRef;
import com.tormerel.functions.geoserver.agsrest.access.ServiceAccess;

import java.util.Optional;

/**
 * Access to the host a service belongs to.
 */
public interface HostAccess extends HostKeys, HostLinks, ServiceAccess {

	/**
	 * Returns the result of {@link #getHostResource()}. If empty, an exception is thrown. This means, every
	 * service client is by default required to provide an instance of a host.
	 *
	 * @see #getHostResource()
	 */
	default Host getHost() {
		// Throws instead of returning null, so every implementation must provide a host resource.
		return (Host) getHostResource().orElseThrow(() -> ThrowableUtil.createException(
				"failed to get host in a type is required to provide a valid host instance  ("
				+ this + ")", (Throwable) null));
	}

	/**
	 * @see Host#getHostType()
	 */
	default HostType getAccessedHostType() {
		return getHost().getHostType();
	}

	/**
	 * @return {@link Host#getUserName() host.getUserName()}
	 */
	@Override
	default Optional<String> getUserName() {
		// User name and user are always taken from the host, not from the service itself.
		return getHost().getUserName();
	}

	/**
	 * @return {@link Host#getUser() host.getUser()}
	 */
	@Override
	default Optional<UserRef> getUser() {
		return getHost().getUser();
	}

}
