/*
 * Holds one ArcGIS REST host, keyed by its url. The host type and token providers are fetched
 * lazily: the first getHostType or getAuthProviders call that finds its field null runs
 * loadHostInfo, which lets RestInfoLoader query the server. The publisher account is looked up
 * once, at construction. The version arrives later through setVersion, which keeps the first known
 * value. Equality and hashing use only the url and the exact runtime class.
 */
package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.VersionNumber;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherLookup;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherUser;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.datashare.ConfiguredDataShare;
import com.tormerel.functions.impl.datashare.DataShare;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Default implementation of a rest host
 */
public class BaseRestHost implements RestHost {

    /**
     * Message key returned as version text for a host whose version is marked not installed;
     * RestHostWithSoeGateway reuses it for the SOE version.
     */
    protected static final String NOT_INSTALLED_VERSION = "MAPSERVICES.VERSION.NOT_INSTALLED";

    private final String url;
    private HostType hostType;
    private VersionNumber version;
    private List<TokenProvider> authProviders;
    private final DateFormatSettings formatSettings;
    private Optional<PublisherUser> authInfo;

    protected BaseRestHost(final String url) {
        this.url           = url;
        // Left null so that the first getAuthProviders call loads the rest info; version and
        // hostType also start null.
        this.authProviders = null;
        this.formatSettings = new DefaultDateFormatSettings();	
        this.authInfo = PublisherLookup.of(ApplicationManager.getInstance()).findPublisher(this.url);	// BASE CONSTRUCTOR
    }
    
    /**
     * Calling getAuthProviders and getHostType on the source makes it load its rest info first if
     * it has not, so copying a host may send a server request. The provider list is copied, while
     * the copied format settings share the same SimpleDateFormat instances.
     */
    public BaseRestHost(RestHost restHost) {
    	this.url = restHost.getUrl();
    	this.hostType = restHost.getHostType();
    	this.version = restHost.getVersion();
    	this.authProviders = new ArrayList<>(restHost.getAuthProviders());
    	this.formatSettings = new DefaultDateFormatSettings(restHost.getFormatSettings());
    	this.authInfo = restHost.getAuthInfo();
	}
    

    @Override
    public DateFormatSettings getFormatSettings() {
        return this.formatSettings;
    }

    @Override
    public String getIdentifier() {
        return getUrl();
    }

    @Override
    public String getUrl() {
        return url;
    }
    

    @Override
    public String getHost2() {
        try {
            // If the url cannot be parsed, a warning is logged and the whole url is returned
            // instead of a host name.
            return new URL(url).getHost();
        } catch (final MalformedURLException e) {
            ThrowableUtil.logWarning(Logs.NET, "Cannot get host name from the " + url + ". Details: " + e.getMessage(), e);
        }
        return url;
    }
    

    @Override
    public Collection<DataShare> getDataShares() {
    	final Collection<DataShare> results = new HashSet<>(1);
    	
    	// A configuration with invalid paths is logged and skipped, so the remaining data shares
    	// are still returned.
    	for (DATA_SHARE_Config data_share : ApplicationManager.getInstance().getDataSharesForServer(url)) {
            try { results.add(new ConfiguredDataShare(data_share)); }
            catch(final InvalidPathException ipe) {
            	ThrowableUtil.logWarning(Logs.UTIL, String.format("Invalid Paths in Data Share Configuration: %s", ipe.getMessage()), null);
            	ErrorLogger.log(ipe);
            }
        }    	
    	return results;
    }
    

    @Override
    public Optional<PublisherUser> getAuthInfo() {
        return authInfo;
    }
    

    @Override
    public HostType getHostType() {
    	if (hostType == null) loadHostInfo();
		return hostType;
    }

    @Override
    public List<TokenProvider> getAuthProviders() {
    	if (authProviders == null) loadHostInfo();
    	    	
    	// Returns a copy so callers cannot alter the cached provider list.
    	return new ArrayList<>(authProviders);
    }
    

    /**
     * Replaces both cached values from one RestInfoLoader run. A failed load still stores
     * HostType.UNKNOWN and an empty list, so later getter calls do not repeat it.
     */
    protected synchronized void loadHostInfo() {
        final RestInfoLoader infoLoader = new RestInfoLoader(url);
        this.authProviders = new ArrayList<>(infoLoader.getAuthProviders());
        this.hostType = infoLoader.getHostType();
    }
    

    @Override
    public void setVersion(final VersionNumber version) {
        // Keeps the first known version. A null, unknown or not-installed current value is
        // replaced, an unknown or not-installed new value is ignored, and two different known
        // versions only log a warning. For example, with 10.8 stored, setVersion(10.9) logs the
        // conflict and 10.8 stays.
        if (this.version == null)
            this.version = version;
        else {
            if (VersionNumberMisc.isUnknown(this.version) || VersionNumberMisc.isNotInstalled(this.version)) {
                this.version = version;
            } else if (!VersionNumberMisc.isUnknown(version) && !VersionNumberMisc.isNotInstalled(version)) {
                if (this.version.compareTo(version) != EVersionComparison.EQUAL) {

                    ThrowableUtil.logWarning(Logs.GEOSERVER, "conflicting AGS versions for HostRest (" + this.version + " - " + version + ")", null);
                }
            }
        }
    }

    @Override
    public VersionNumber getVersion() {
        return version;
    }

    @Override
    public String getVersionText() {
        // Returns an empty string when Objects.isVoid reports the version as void and the
        // not-installed key for a not-installed version; otherwise it returns the label or,
        // without one, the String.valueOf text.
        if (Objects.isVoid(version)) return "";

        if (VersionNumberMisc.isNotInstalled(version)) {
            return NOT_INSTALLED_VERSION;
        }

        return (version.getLabel() == null) ? String.valueOf(version) : version.getLabel();
    }
    
    public static boolean isSameService(final MapService mapService, final MapService mapService2 ) {
		return mapService.getRestService().getId().equals(mapService2.getRestService().getId());
	}
    

    @Override
    public int hashCode() {
        final int prime = 37;
        final int seed = 17;
        return new HashCodeBuilder(seed, prime)
                .append(url).toHashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;

        // Exact class check: a RestHostWithSoeGateway and a BaseRestHost with the same url are not
        // equal.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }

        final BaseRestHost obj2 = (BaseRestHost) obj;

        return new EqualsBuilder()
                .append(url, obj2.url)
                .isEquals();
    }

    @Override
    public String toString() {
        // Reads the hostType field rather than getHostType, so printing a host never triggers a
        // rest info load and may show null.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("name", this.url);
        builder.append("hostType", hostType);
        return builder.toString();
    }
}
