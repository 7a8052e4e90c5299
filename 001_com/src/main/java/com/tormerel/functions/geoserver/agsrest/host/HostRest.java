/*
 * Represents one ArcGIS REST host, identified by its URL and shared through cache handles keyed by
 * the lowercased URL. getOrCreate and getOrCreateFromHost find or register the instance in
 * ResourceManager. The host type and token provider are filled lazily by HostRestInfoLoader, which
 * queries the server the first time either getter finds its field null. Callers set locale, date
 * formats and credentials through setLocaleAndFormats, and the AGS version through setAgsVersion.
 * Equality and hashing use only the URL.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Application;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.core.config.appli.PUBLISHER_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.impl.datashare.ConfiguredDataShare;
import com.tormerel.functions.impl.share.DataShare;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(
		type    = Cached.CacheType.APPLI_LONG,
		name    = "ArcGIS for server REST hosts",
		weight  = 10
)
public class HostRest implements Application {
	
	private final static Set<String> arcgisDomains = new HashSet<>();
	static
	{
		arcgisDomains.add("arcgisonline.com");
		arcgisDomains.add("arcgis.com");
		arcgisDomains.add("esri.com");
	}
	
	/**
	 * Marker returned instead of a version by getAgsVersionString, and by the SOE subclass, when
	 * nothing is installed.
	 */
	protected final static String NOT_INSTALLED = "MAPSERVICES.VERSION.NOT_INSTALLED";

	/**
	 * The only field used by equals, hashCode and getIdentifier, and the key for data share and
	 * publisher lookups.
	 */
	private final String url;
	
	/**
	 * Starts null and is filled, together with tokenProvider, by loadRestInfo on first access
	 * through its getter.
	 */
	private ArcGisProduct hostType;
	private KnownVersion agsVersion;
	private TokenGenerator tokenProvider;
	
	private SimpleDateFormat dateFormat, timeFormat, dateTimeFormat;
	private Locale locale;
	private String username;
	private String password;
	
	/**
	 * Instances built here are meant to be registered in a handle by getOrCreate.
	 */
	protected HostRest(String url) {
		super();
		this.url = url;
		this.tokenProvider = null;
		dateFormat = null;
		timeFormat = null;
		dateTimeFormat = null;
		locale = null;
	}
	
	/**
	 * Copies every field by reference, so the token provider and date formats are the same objects
	 * as in other.
	 */
	public HostRest(HostRest other) {
		super();
		this.url = other.getUrl();
		this.hostType = other.getHostType();
		this.agsVersion = other.getAgsVersion();
		this.tokenProvider = other.getTokenProvider();
		this.dateFormat = other.getDateFormat();
		this.timeFormat = other.getTimeFormat();
		this.dateTimeFormat = other.getDateTimeFormat();
		this.locale = other.getLocale();
		this.username = other.getUsername();
		this.password = other.getPassword();
	}

	/**
	 * Guards the second check in getOrCreate, so two threads cannot both register a new host for
	 * one URL.
	 */
	private static final Object lock = new Object();
	public static ApplicationHandle<HostRest> getOrCreate(String url) {
		// First check runs without the lock. The handle is re-created under the lock and checked
		// again because another thread may have registered a host in between.
		ManagedHandle handle = createCache(url);
		if (!handle.isActive()) {
			synchronized (lock) {
				handle = createCache(url);
				if (!handle.isActive()) {
					handle.register(new HostRest(url));
				}
			}
		}

		return handle;
	}

	/**
	 * Gets or creates a host cache from a host.
	 * @param host A non-{@code null} host
	 * @return  A host cache
	 */
	public synchronized static ApplicationHandle<HostRest> getOrCreateFromHost(final HostRest host) {

		// A handle whose id equals the host URL, ignoring case, gets this host registered in place
		// of its current value. Otherwise a new handle is created.
		ManagedHandle[] hostsRest = ResourceManager.newReferencesOf(HostRest.class);
		if (hostsRest.length == 0)
			return createCache(host);

		for (ManagedHandle hostCache2 : hostsRest) {

			if (StringUtils.equalsIgnoreCase((String) hostCache2.getHandle(), host.getIdentifier())) {
				hostCache2.register(host);
				return hostCache2;
			}
		}

		// No match: a new handle is registered with this host.
		return createCache(host);
	}

	@Override
	public String getIdentifier() {
		return this.getUrl();
	}

	public String getUrl() {
		return url;
	}

	public String getHostName() {
		try {
			URL _url = new URL(url);
			return _url.getHost();
		} catch (MalformedURLException e) {
			ThrowableUtil.logWarning(Logs.NET, "Cannot get host name from the "+url+". Details: "+e.getMessage(), e);
			return url;
		}
	}
	
	/**
	 * Builds a new set on each call. A config with an invalid path is logged, passed to the error
	 * handler and skipped, so the result may be empty.
	 */
	public Collection<DataShare> getDataShares() {

		Collection<DataShare> dataShares = new HashSet<>(1);
		for (DATA_SHARE_Config config : ApplicationContext2.getInstance().findDataShares(url)) {
			try {
				dataShares.add(new ConfiguredDataShare(config));
			} catch(InvalidPathException ex) {
				ThrowableUtil.logWarning(Logs.UTIL, String.format("Invalid Paths in Data Share Configuration: %s", ex.getMessage()), null);
				ErrorHandler2.handleThrowable(ex);
			}
		}
		return dataShares;
	}

	public PUBLISHER_Config getPublisherConfig() {
		return ApplicationContext2.getInstance().findPublisher(url);
	}

	/**
	 * The lazy load contacts the server. If both loader attempts fail, the exception propagates to
	 * the caller.
	 */
	public ArcGisProduct getHostType() {
		if(hostType == null) loadRestInfo();
		return this.hostType;
	}

	/**
	 * A blank version counts as UNKNOWN. The result is true only when the version is at least
	 * MIN_PORTAL_VERSION and token is not blank; HostRestInfoLoader passes the owning system URL
	 * as token.
	 */
	public static boolean isVersionSupported(String version, String token) {
		VersionNumberMisc versionNumber = VersionNumberMisc.UNKNOWN;
		if (!StringUtils.isBlank(version)) {
			versionNumber = KnownVersion.parse(version);
		}

		return versionNumber.isEqualOrGreater(KnownVersion.MIN_PORTAL_VERSION)
				&& !StringUtils.isBlank(token);
	}

	/**
	 * Case-sensitive substring test; url must not be null.
	 */
	public static boolean isArcGisOnlineUrl(String url) {
		for (String domain : arcgisDomains) {
			if (url.contains(domain)) return true;
		}

		return false;
	}

	/**
	 * The load also overwrites hostType, since both fields come from the same loader.
	 */
	public TokenGenerator getTokenProvider() {
		if (tokenProvider == null)
			loadRestInfo();
		return tokenProvider;
	}
	
	/**
	 * Synchronized so two concurrent loads cannot interleave the two assignments. The loader
	 * performs its server calls in its constructor.
	 */
	protected synchronized void loadRestInfo() {
		HostRestInfoLoader restInfoLoader = new HostRestInfoLoader(url);
		tokenProvider = restInfoLoader.getTokenProvider();
		hostType = restInfoLoader.getHostType();
	}

	/**
	 * Locale and credentials are always replaced, even by null. The formats are rebuilt only when
	 * sdf is given, otherwise the previous ones stay. The pattern is split into date and time
	 * parts, and any part DateUtil cannot turn into a format becomes null.
	 */
	public void setLocaleAndFormats(Locale locale, SimpleDateFormat sdf, String username, String password) {
		this.locale = locale;
		this.username = username;
		this.password = password;

		if (sdf != null) {
			final String pattern = sdf.toLocalizedPattern();
			final String datePattern = DateUtil.toDatePattern(pattern);
			final String timePattern = DateUtil.toTimePattern(pattern);

			dateFormat = DateUtil.toSimpleDateFormat(datePattern).orElse(null);
			timeFormat = DateUtil.toSimpleDateFormat(timePattern).orElse(null);
			dateTimeFormat = DateUtil.toSimpleDateFormat(pattern).orElse(null);
		}
	}

	public Locale getLocale() {
		return locale;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public SimpleDateFormat getTimeFormat() {
		return timeFormat;
	}

	public SimpleDateFormat getDateTimeFormat() {
		return dateTimeFormat;
	}
	/**
	 * Sets the AGS version of this host. An already known, installed version
	 * is kept; a conflicting new one is only logged.
	 * @param version AGS Version to set
	 */
	public void setAgsVersion(final KnownVersion version) {

		// A null field takes any value. A known, installed version is kept, with a warning when
		// the new one is a different known, installed version; e.g. stored 10.8 and new 11.1
		// leaves 10.8. An unknown or not-installed value is always replaced.
		if(agsVersion == null) {
			agsVersion = version;
		} else if(!VersionNumberMisc.isUnknown(agsVersion) && !VersionNumberMisc.isNotInstalled(agsVersion)) {

			if(!VersionNumberMisc.isUnknown(version) && !VersionNumberMisc.isNotInstalled(version) && agsVersion.compareTo(version) != EVersionComparison.EQUAL) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "conflicting AGS versions for HostRest ("+agsVersion+" - "+version+")", null);
			}
		} else {
			agsVersion = version;
		}
	}

	protected KnownVersion getAgsVersion() {
		return agsVersion;
	}

	/**
	 * Gives "" for a void version and the NOT_INSTALLED marker when not installed. Otherwise it
	 * gives the display name, or toString when that is null.
	 */
	public String getAgsVersionString() {

		if(Objects.isVoid(this.agsVersion)) return "";

		if(VersionNumberMisc.isNotInstalled(this.agsVersion)) return NOT_INSTALLED;
		else return this.agsVersion.getDisplayName() == null ? String.valueOf(this.agsVersion) : this.agsVersion.getDisplayName();
	}

	/**
	 * Lowercasing makes handle ids case-insensitive, so URLs differing only in case share one
	 * cache entry.
	 */
	private static HostRestCache createCache(String url) {
		return new HostRestCache(url.toLowerCase());
	}

	/**
	 * Registers the given host under a handle keyed by its lowercased URL.
	 */
	private static HostRestCache createCache(final HostRest host) {
		final HostRestCache cache = createCache(host.getUrl());
		cache.register(host);
		return cache;
	}

	/**
	 * Compares the SERVICE_URL settings with equals, so the left server's setting must not be
	 * null.
	 */
	public static boolean isSameService(final MapServiceRest left, final MapServiceRest right) {
		return left.getServer().getSetting(ServiceSetting.SERVICE_URL).equals(right.getServer().getSetting(ServiceSetting.SERVICE_URL));
	}

	/**
	 * Hashes the URL as given, case included, matching equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37).append(url).toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj == this) {
			return true;
		} else if (obj.getClass() != this.getClass()) {
			return false;
		}
		HostRest rhs = (HostRest) obj;
		return new EqualsBuilder().append(this.url, rhs.url).isEquals();
	}

	@Override
	public String toString() {
		// Prints only the URL and the host type; credentials and formats are left out.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("name", url);
		builder.append("hostType", this.hostType);
		return builder.toString();
	}
}
