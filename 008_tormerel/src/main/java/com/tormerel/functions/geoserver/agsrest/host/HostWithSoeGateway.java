package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.util.version.VersionNumberMisc;

/**
 * A host with knowledge on the SOE gateway and the SOI request-guard installed on it.
 */
public interface HostWithSoeGateway extends Host {

	/**
	 * Set the number of logical cores on this host hosting the SOC
	 */
	void setLogicalCoresCount(int logicalCoresCount);

	/**
	 * Get the number of logical cores on this host hosting the SOC
	 */
	int getLogicalCoresCount();

	/**
	 * Sets the SOE Version installed for the host.
	 * <p>
	 * If the version is not set already, it is set to the given version. If a different version is already set,
	 * the conflict is logged and the version set first is kept.
	 */
	void setSoeVersion(VersionNumberMisc newSoeVersion);

	/**
	 * @return <code>true</code> if version of SOE gateway is set
	 */
	boolean hasSoeVersion();

	/**
	 * Returns a user readable string representation of the version of the SOE Gateway installed on the host.
	 *
	 * @return string representation of the current version, or "not installed" in case no SOE plug-in is known
	 * @see #hasSoeVersion()
	 */
	String getSoeVersionString();

	/**
	 * Sets the SOI Request-Guard version installed for the host.
	 * <p>
	 * If the version is not set already, it is set to the given version. If a different version is already set,
	 * the conflict is logged and the version set first is kept.
	 */
	void setSoiRequestGuardVersion(VersionNumberMisc newSoiVersion);

	/**
	 * @return {@code true} if the SOI request-guard version is set
	 */
	boolean hasSoiRequestGuardVersion();

	/**
	 * Returns a user readable string representation of the version of the SOI (Request-Guard) installed on the host.
	 *
	 * @return string representation of the current version, or "not installed" in case no SOI plug-in is known
	 * @see #hasSoiRequestGuardVersion()
	 */
	String getSoiRequestGuardVersionString();

	/**
	 * Get the expected version of WoeSoe for this specific version
	 *
	 * @return the expected version as string
	 */
	String getWoeVersionExpected();

}
