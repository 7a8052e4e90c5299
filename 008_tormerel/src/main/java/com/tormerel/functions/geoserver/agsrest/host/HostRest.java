/*
 * Default Host backed by a server base address. That address is its identity for equals, hashCode
 * and getIdentifier, and the host name is parsed from it as a URL. Host type and tokens come from
 * an AuthSubject obtained at construction, and the user name is taken from the first token that
 * has one. The server version is first-come: setVersion records the first known version together
 * with the reporting map service, and later differing reports are logged rather than stored. Data
 * shares are not kept but read from the data-share configuration registry on each call.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Application;
import com.tormerel.core.application.DataShareConfigRegistry;
import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.core.util.ErrorCollector;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.LevelConverter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.ServerVersion;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.AuthenticationInfo;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.registry.AuthenticationRegistry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.hosttype.HostType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scope.AuthScope;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.scope.support.AuthScopes;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.subject.AccessToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.subject.AuthSubject;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.subject.support.AuthenticationUtil;
import com.tormerel.functions.geoserver.agsrest.access.ServiceAccess;
import com.tormerel.functions.impl.datashare.DataShare;
import com.tormerel.functions.impl.datashare.DataShareImpl;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Level;

/**
 * Default implementation of the {@link Host} interface. See there for details.
 */
public class HostRest implements Host {

	/** Indicates in the {@link #getVersionString() version string} that version info is not available */
	protected static final String NOT_INSTALLED_VERSION_TEXT = "MAPSERVICES.VERSION.NOT_INSTALLED";

	/**
	 * Base URL of the server; the only field used for equality and hashing and the value returned
	 * as identifier.
	 */
	private final String address;

	/**
	 * Starts null and may hold an unknown or not-installed value until a known version arrives.
	 * mapServiceName names the service that reported the stored version and may be null.
	 */
	private ServerVersion			 version;
	private String					 mapServiceName;
	private final ShareInfo				 shareInfo;
	/**
	 * Looked up by address in the authentication registry, or taken from the source host in the
	 * copy constructor.
	 */
	private Optional<AuthenticationInfo> authority;
	private final AuthSubject					 authenticator;

	private boolean cacheable = true;


	@Override
	public Optional<String> getUserName() {
		// Walks the tokens in order and returns the first user name that is present; empty when
		// there are no tokens or none has a name.
		return getTokens().stream().map(ServiceAccess::getUserName).filter(Optional::isPresent).map(Optional::get).findFirst();
	}

	@Override
	public Optional<AuthenticationInfo> getAuthority() {
		return this.authority;
	}


	@Override
	public ShareInfo getShareInfo() {
		return this.shareInfo;
	}

	/**
	 * Resolves the authority by address, then authenticates a wrapper around this not yet finished
	 * instance inside a named scope, which try-with-resources closes whether authentication
	 * succeeds or throws. getHostType and getTokens read authenticator, which is set only at the
	 * end of this constructor.
	 */
	protected HostRest(final String address, final boolean cacheable) {
		this.address = address;
		this.shareInfo = new DefaultShareInfo();
		this.cacheable = cacheable;
		this.authority = AuthenticationRegistry.getInstance(Application.getInstance()).getAuthority(this.address);
		try (AuthScope scope = AuthScopes.open("arcgis authority")) {
			this.authenticator = (AuthSubject) scope.authenticate(AuthenticationUtil.wrap(this));
		}
	}

	/**
	 * Takes over address, version, map service name, authority and cacheable flag, and builds a
	 * new DefaultShareInfo from the source's. The source is wrapped as authenticator instead of
	 * being authenticated again, so host type and tokens still come from it. The cast holds
	 * because Host extends AuthSubject.
	 */
	public HostRest(final Host host) {
		this.address = host.getAddress();
		this.version = host.getVersion();
		host.getMapServiceName().ifPresent(name -> this.mapServiceName = name);
		this.shareInfo = new DefaultShareInfo(host.getShareInfo());
		this.authority = host.getAuthority();
		this.authenticator = AuthenticationUtil.wrap((AuthSubject) host);
		this.cacheable = host.isCacheable();
	}

	@Override
	public String getIdentifier() {
		return getAddress();
	}

	@Override
	public String getAddress() {
		return this.address;
	}

	@Override
	public String getHostName() {
		// An address with a protocol yields only its host part. Without a protocol the URL
		// constructor throws, the error is logged and the whole address is returned unchanged.
		try {
			return new URL(this.address).getHost();
		} catch (final MalformedURLException e) {
			ThrowableUtil.log(Logs.NET,
			"Cannot get host name from the " + this.address + ". Details: " + e.getMessage(), e);
		}
		return this.address;
	}

	@Override
	public Collection<DataShare> getDataShares() {
		// Builds a new set on each call after initialising the registry, turning each config found
		// for this address into a DataShareImpl. A config with invalid paths is logged, collected
		// and skipped so the others are still returned; the set is empty when nothing is
		// configured.
		final Collection<DataShare> result = new HashSet<>(1);
		DataShareConfigRegistry.init();
		for (final DATA_SHARE_Config shareConfig : DataShareConfigRegistry.find(address)) {
			try {
				result.add(new DataShareImpl(shareConfig));
			} catch (final InvalidPathException ipe) {
				ThrowableUtil.log(Logs.UTIL,
						String.format("Invalid Paths in Data Share Configuration: %s", ipe.getMessage()),
						null);
				ErrorCollector.collect(ipe);
			}
		}
		return result;
	}

	@Override
	public HostType getHostType() {
		return this.authenticator.getHostType();
	}


	@Override
	public List<AccessToken> getTokens() {
		return this.authenticator.getTokens();
	}


	@Override
	public void setVersion(final ServerVersion newVersion) {
		setVersion(newVersion, null);
	}

	@Override
	public void setVersion(final ServerVersion newVersion, final String serviceWithNewVersion) {
		// With no known version yet, the new value and its reporting service are taken as given,
		// even when the new value is itself unknown or not installed.
		if (this.version == null || VersionNumberMisc.isUnknown(this.version)
				|| VersionNumberMisc.isNotInstalled(this.version)) {
			this.version = newVersion;
			this.mapServiceName = serviceWithNewVersion;
			return;
		}
		// A known version is never replaced by an unknown or not-installed one.
		if (VersionNumberMisc.isUnknown(newVersion) || VersionNumberMisc.isNotInstalled(newVersion)) {
			return;
		}
		// Repeating the same version changes nothing. Only a different known version reaches the
		// log, and version and mapServiceName keep their first values.
		if (this.version.compareTo(newVersion) == EVersionComparison.EQUAL) {
			return;
		}
		logVersionConflict(newVersion, serviceWithNewVersion);
	}

	/** Log a conflicting-version event (debug level on ArcGIS Online, warning otherwise). */
	private void logVersionConflict(final ServerVersion newVersion, final String serviceWithNewVersion) {
		// Conflicts on ArcGIS Online hosts are logged at debug and all others at warn; the level
		// check skips building the message when that level is off.
		final boolean expected = HostType.ARCGIS_ONLINE == getHostType();
		final ELogLevel eLevel = expected ? ELogLevel.DEBUG : ELogLevel.WARN;
		final Level log4jLevel = LevelConverter.toLog4jLevel(eLevel);
		if (!Logs.GEOSERVER.isEnabledFor(log4jLevel)) {
			return;
		}
		ThrowableUtil.logAtLevel(Logs.GEOSERVER, buildConflictMessage(newVersion, serviceWithNewVersion, expected), null, eLevel);
	}

	/**
	 * The message names the first service and version, the new service and version, states that
	 * the first version is kept, and adds advice depending on expected.
	 */
	private String buildConflictMessage(final ServerVersion newVersion, final String serviceWithNewVersion,
			final boolean expected) {
		final StringBuilder answ = new StringBuilder("differing ArcGIS Server versions reported for host '");
		answ.append(this.address).append("': ");
		answ.append(describeMapService(this.mapServiceName)).append(" reported ").append(this.version)
				.append(", ");
		answ.append(describeMapService(serviceWithNewVersion)).append(" reports ").append(newVersion).append(". ");
		answ.append("WebOffice keeps one ArcGIS Server version per host, so the version reported first (")
				.append(this.version).append(") is retained. ");
		if (expected) {
			answ.append("On ArcGIS Online the map services of one host are updated in stages, so differing versions are expected there and need no action.");
		} else {
			answ.append("Please check whether all map services of this host are really provided by the same ArcGIS Server.");
		}
		return answ.toString();
	}

	/**
	 * Null or void names read as "an unnamed map service".
	 */
	private static String describeMapService(final String serviceName) {
		return Objects.isVoid(serviceName) ? "an unnamed map service" : "map service " + serviceName;
	}


	@Override
	public ServerVersion getVersion() {
		return this.version;
	}

	@Override
	public Optional<String> getMapServiceName() {
		return Optional.ofNullable(this.mapServiceName);
	}

	@Override
	public String getVersionString() {
		// Checks run in this order: a void version gives "", a not-installed one gives
		// NOT_INSTALLED_VERSION_TEXT, and otherwise the display name is used, or toString when the
		// display name is null.
		if (Objects.isVoid(this.version)) {
			return "";
		}
		if (VersionNumberMisc.isNotInstalled(this.version)) {
			return HostRest.NOT_INSTALLED_VERSION_TEXT;
		}
		return this.version.getDisplayName() == null ? String.valueOf(this.version) : this.version.getDisplayName();
	}

	@Override
	public boolean isCacheable() {
		return this.cacheable;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37).append(this.address).toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		// Requiring the exact class keeps a HostRest and a HostRestWithSoeGateway with the same
		// address unequal, while two instances of one class compare by address alone.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		final HostRest rhs = (HostRest) obj;
		return new EqualsBuilder().append(this.address, rhs.address).isEquals();
	}

	@Override
	public String toString() {
		final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.append("name", this.address);
		// Calls getHostType, which goes through the authenticator.
		sb.append("hostType", getHostType());
		return sb.toString();
	}

}
