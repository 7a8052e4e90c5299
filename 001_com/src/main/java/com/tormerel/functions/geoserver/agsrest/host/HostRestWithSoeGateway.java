/*
 * Extends HostRest with SOE gateway data: the SOE version, the logical core count and the maximum
 * heap size. The copy constructor copies the base fields and, when the source is also a gateway
 * host, these three. Equality and hashing stay those of HostRest, so the URL alone decides.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.version.GeoServerVersion;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Represents a host rest with an SOE gateway
 */
public class HostRestWithSoeGateway extends HostRest {
	private VersionNumberMisc soeVersion;
	private int logicalCoresCount;
	private int maxHeapSize;

	public HostRestWithSoeGateway(HostRest other) {
		super(other);
		copySoeFields(other);
	}

	private void copySoeFields(HostRest other) {
		if (!(other instanceof HostRestWithSoeGateway))
			return;
		HostRestWithSoeGateway that = (HostRestWithSoeGateway) other;
		this.soeVersion = that.soeVersion;
		this.logicalCoresCount = that.logicalCoresCount;
		this.maxHeapSize = that.maxHeapSize;
	}

	public void setSoeVersion(VersionNumberMisc soeVersion) {
		// The first non-null version sticks. A later, different value is only logged, while an
		// equal value is stored again.
		if ( this.soeVersion != null && this.soeVersion.compareTo( soeVersion ) != EVersionComparison.EQUAL )
			ThrowableUtil.logWarning( Logs.GEOSERVER, "conflicting SOE versions for HostRestWithSoeGateway ("+this.soeVersion+" - "+soeVersion+")", null );
		else
			this.soeVersion = soeVersion;
	}

	public String getSoeVersionString() {
		// Returns null for an unsecured host type. Reading the type may load it from the server.
		if ( !this.getHostType().isSecured() )
			return null;

		if ( this.soeVersion == null || VersionNumberMisc.isNotInstalled(this.soeVersion) )
			return HostRest.NOT_INSTALLED;
		else
			return String.valueOf( this.soeVersion );
	}

	public boolean hasSoeVersion() {
		return this.soeVersion != null;
	}
	public String getWoeVersionExpected() {

		// Gives "" without an SOE version. Otherwise the expected version is derived from the
		// host's AGS version.
		if ( !hasSoeVersion() ) return "";
		return GeoServerVersion.forInstalledVersion(getAgsVersion()).toString();
	}

	public void setLogicalCoresCount(int logicalCoresCount) {
		this.logicalCoresCount = logicalCoresCount;
	}

	public int getLogicalCoresCount() {
		return logicalCoresCount;
	}

	public void setMaxHeapSize( int maxHeapSize ) {
		this.maxHeapSize = maxHeapSize;
	}

	public int getMaxHeapSize() {
		return this.maxHeapSize;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
}
