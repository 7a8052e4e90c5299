package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.reference.Resource2;
import com.tormerel.core.util.version.VersionNumber;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherUser;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.impl.datashare.DataShare;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Represents an ArcGIS REST host
 */
@ApplicationLayer(level=ApplicationLayer.ComponentLevel.APPLI_LONG, description="ArcGIS Server REST hosts", order=10 )
public interface RestHost extends Resource2 {

	/**
	 * Returns the host name of the server url
	 * 
	 * @return the host name of the server
	 */
	public String getHost2();

	/**
	 * Returns the url of the server
	 * 
	 * @return the url of the server
	 */
	public String getUrl();

	/**
	 * @param version
	 *            the new version of the host
	 */
	public void setVersion(final VersionNumber version);

	/**
	 * Returns the {@link VersionNumber} of the rest host
	 * 
	 * @return the {@link VersionNumber} value
	 */
	public VersionNumber getVersion();

	/**
	 * Returns a readable text describing the AGS version
	 * 
	 * @return the AGS version
	 */
	public String getVersionText();

	/**
	 * Returns the type of host
	 * 
	 * @return the type
	 */
	public HostType getHostType();

	/**
	 * Returns information about the authorization user
	 * 
	 * @return the optional containing authorization information
	 */
	public Optional<PublisherUser> getAuthInfo();

	/**
	 * Returns the supported authorization types
	 * 
	 * @return the supported token authorization types
	 */
	public List<TokenProvider> getAuthProviders();

	/**
	 * Returns all known data shares belonging to this RestHost. Data shares can
	 * be used to identify additional locations reachable by this host.
	 * 
	 * @return the list of data shares
	 */
	public Collection<DataShare> getDataShares();



	/**
	 * Returns the {@link DateFormatSettings}
	 * 
	 * @return the {@link DateFormatSettings}
	 */
	DateFormatSettings getFormatSettings();
}
