/*
 * Host variant that adds SOE gateway and SOI request-guard versions, a logical core count and a
 * max heap size to a copy of a base host. It is built from an existing host through the copy
 * constructor. When the source is also of this type, its SOE version, core count and heap size are
 * carried over. Both version setters keep the first value and log a differing later one. Version
 * strings are null for host types without SOE gateway support.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.woe.WoeVersionExpected;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

class HostRestWithSoeGateway extends HostRest implements HostWithSoeGateway {

	private VersionNumberMisc	soeVersion;
	private VersionNumberMisc	soiRequestGuardVersion;
	private int					logicalCoresCount;
	private int					maxHeapSize;

	/**
	 * Base state is copied first, then the SOE-specific fields.
	 */
	HostRestWithSoeGateway(final Host rootHost) {
		super(rootHost);
		copyStateFrom(rootHost);
	}

	private void copyStateFrom(final Host rootHost) {
		if (!(rootHost instanceof HostRestWithSoeGateway)) {
			return;
		}

		final HostRestWithSoeGateway soeHost = (HostRestWithSoeGateway) rootHost;
		this.soeVersion = soeHost.soeVersion;
		this.logicalCoresCount = soeHost.logicalCoresCount;
		this.maxHeapSize = soeHost.maxHeapSize;
	}

	@Override
	public void setSoeVersion(final VersionNumberMisc newSoeVersion) {
		// A null current value, or a new value equal to it, stores the new one; any other value is
		// logged and ignored.
		if (this.soeVersion != null && this.soeVersion.compareTo(newSoeVersion) != EVersionComparison.EQUAL) {
			ThrowableUtil.log(Logs.GEOSERVER, "conflicting SOE gateway versions for HostRestWithSoeGateway ("
					+ this.soeVersion + " - " + newSoeVersion + ")", null);
		} else {
			this.soeVersion = newSoeVersion;
		}
	}

	@Override
	public void setSoiRequestGuardVersion(final VersionNumberMisc newSoiRequestGuardVersion) {
		if (this.soiRequestGuardVersion != null
				&& this.soiRequestGuardVersion.compareTo(newSoiRequestGuardVersion) != EVersionComparison.EQUAL) {
			ThrowableUtil.log(Logs.GEOSERVER, "conflicting SOI request-guard versions for HostRestWithSoeGateway ("
					+ this.soiRequestGuardVersion + " - " + newSoiRequestGuardVersion + ")", null);
		} else {
			this.soiRequestGuardVersion = newSoiRequestGuardVersion;
		}
	}

	@Override
	public String getSoeVersionString() {
		// Null when the host type does not support the SOE gateway. Otherwise a null or
		// not-installed version becomes NOT_INSTALLED_VERSION_TEXT.
		return getHostType().supportsSoeGateway() ? HostRestWithSoeGateway.versionToString(this.soeVersion) : null;
	}

	@Override
	public String getSoiRequestGuardVersionString() {
		return getHostType().supportsSoeGateway() ? HostRestWithSoeGateway.versionToString(this.soiRequestGuardVersion) : null;
	}

	protected static String versionToString(final VersionNumberMisc version) {
		return version == null || VersionNumberMisc.isNotInstalled(version) ? NOT_INSTALLED_VERSION_TEXT
				: String.valueOf(version);
	}

	@Override
	public boolean hasSoeVersion() {
		return this.soeVersion != null;
	}

	@Override
	public boolean hasSoiRequestGuardVersion() {
		return this.soiRequestGuardVersion != null;
	}

	@Override
	public String getWoeVersionExpected() {
		// Empty string when no SOE version is known; otherwise derived from the server version,
		// not from the SOE version.
		if (!hasSoeVersion()) {
			return "";
		}

		return WoeVersionExpected.of(getVersion()).toString();
	}

	@Override
	public void setLogicalCoresCount(final int newLogicalCoresCount) {
		this.logicalCoresCount = newLogicalCoresCount;
	}

	@Override
	public int getLogicalCoresCount() {
		return this.logicalCoresCount;
	}

	public void setMaxHeapSize(final int maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}

	public int getMaxHeapSize() {
		return this.maxHeapSize;
	}

	/**
	 * Equality and hash are inherited, so two instances with the same address are equal.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		return super.equals(obj);
	}

}
