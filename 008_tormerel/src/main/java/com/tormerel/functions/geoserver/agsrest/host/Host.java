package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.identity.Identifiable;
import com.tormerel.core.util.cache.CacheConfig;
import com.tormerel.core.util.version.ServerVersion;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.AuthenticationInfo;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.subject.AuthSubject;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.UserRef;
import com.tormerel.functions.impl.datashare.DataShare;

import java.util.Collection;
import java.util.Optional;

/**
 * A host is the collection point of a (typically remote) ArcGIS Server instance. Depending on the host type,
 * it contains further contextual information, such as the server version, or provides information for
 * functionality depending on the server type.
 */
@CacheConfig(lifetime = CacheConfig.Lifetime.APPLI_LONG,
		name = "ArcGIS Server REST hosts",
		size = 10)
public interface Host extends Identifiable, AuthSubject {

	String getHostName();

	@Override
	String getAddress();

	default Optional<String> getAuthenticatedUserName() {
		return getUser().flatMap(UserRef::getName);
	}

	/**
	 * Equivalent to setVersion(version, null), which records no map service name.
	 */
	void setVersion(ServerVersion version);

	/**
	 * Sets the version of this host. If no known version is set yet, it is set to the given version.
	 * <p>
	 * If a known version is already set and the given version differs from it, the conflict is logged and the
	 * version set first is retained.
	 *
	 * @param version the version to use in future
	 * @param mapService the map service on whose access EXACTLY this version information was detected (if applicable)
	 */
	void setVersion(ServerVersion version, String mapService);

	ServerVersion getVersion();

	Optional<String> getMapServiceName();

	/**
	 * @return the version string, or empty string if version is void.
	 * @see com.tormerel.comm.util.Objects#isVoid(Object)
	 */
	String getVersionString();


	Optional<AuthenticationInfo> getAuthority();

	/**
	 * @return the share information known for this host - never {@code null}.
	 */
	ShareInfo getShareInfo();

	/**
	 * @return A collection of the known {@link DataShare}s for this host.
	 *         May be empty in case no data shares exist
	 */
	Collection<DataShare> getDataShares();

	/**
	 * Hosts are cacheable unless an implementation returns false.
	 */
	default boolean isCacheable() {
		return true;
	}

}
