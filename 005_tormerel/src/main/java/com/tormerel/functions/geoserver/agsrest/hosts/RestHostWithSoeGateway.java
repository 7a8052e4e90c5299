/*
 * Extends a host with SOE gateway details: the SOE version, a logical core count and a max heap
 * size, each filled in by a setter after construction.
 */
package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.version.GeoServerVersion;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Implementation of a {@link RestHost} which supports a SOE gateway.
 */
public class RestHostWithSoeGateway extends BaseRestHost {

	private VersionNumberMisc soeVersion;
	private int logicalCores;
	private int maxHeapSize;

	public RestHostWithSoeGateway(final RestHost base) {
		super(base);

		copyFrom(base);
	}

	/**
	 * Copies any SOE details from another rest host.
	 */
	private void copyFrom(final RestHost original) {
		// Hosts of another class carry no SOE details, so the fields keep null and zero.
		if (!(original instanceof RestHostWithSoeGateway)) return;
		
		RestHostWithSoeGateway other = (RestHostWithSoeGateway) original;
		
		this.soeVersion = other.soeVersion;
		this.logicalCores = other.logicalCores;
		this.maxHeapSize = other.maxHeapSize;
	}

	public void setSoeVersion(final VersionNumberMisc version) {
		// The first version wins: an equal version is accepted again, while a different one only
		// logs a warning and is dropped.
		if (this.soeVersion == null || soeVersion.compareTo(version) == EVersionComparison.EQUAL) {
			this.soeVersion = version;
		} else {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "conflicting SOE versions for HostRestWithSoeGateway ("	+ this.soeVersion + " - " + version + ")", null);
		}

	}

	public String getSoeVersionText() {
		// getHostType may trigger a rest info load. Null marks a host type without SOE gateway
		// support, while a missing or not-installed version gives the not-installed key.
		if (!getHostType().getSoeGateway())
			return null;

		if (soeVersion == null || VersionNumberMisc.isNotInstalled(soeVersion)) {
			return BaseRestHost.NOT_INSTALLED_VERSION;
		}

		return String.valueOf(soeVersion);
	}

	public boolean hasSoeVersion() {
		return soeVersion != null;
	}

	public String getWoeVersionExpected() {
		if (!hasSoeVersion())
			return "";

		// The expected WOE version is derived from the host's own version, not from the SOE
		// version.
		return GeoServerVersion.fromInstalled(getVersion()).toString();
	}

	public void setLogicalCores(final int logicalCores) {
		this.logicalCores = logicalCores;
	}

	public int getLogicalCores() {
		return logicalCores;
	}

	public void setMaxHeapSize(final int heapSizeBytes) {
		maxHeapSize = heapSizeBytes;
	}

	public int getMaxHeapSize() {
		return maxHeapSize;
	}

	@Override
	public int hashCode() {
		// Delegation keeps equality on url and exact class, so the SOE fields do not affect it.
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		return super.equals(obj);
	}
}
