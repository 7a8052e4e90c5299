/*
 * Captures the identifying values of an OsmMapService at construction: server URL, protocol,
 * umName, subdomains, uuid and check tile. It also wraps the server URL in a service handle,
 * created lazily on first request. Equality and hash code use only the server URL, so references
 * differing in protocol or subdomains still compare equal.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.core.auth.credentials.Authenticator2;
import com.tormerel.core.handle.ServiceHandle;
import com.tormerel.core.handle.TypedServiceHandle;
import com.tormerel.functions.geoserver.ServiceReference;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceUtils;
import com.tormerel.functions.geoserver.server.web.OsmServer;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmServiceReference implements ServiceReference<OsmServer> {

	private static final long serialVersionUID = 8944720392378146632L;
	private final String serverUrl;
	private final String[] subdomains;
	private final String protocol;
	private final String umName;
	private final String uuid;
	/**
	 * Stays null until getService or getServiceHandle is first called, then holds that wrapper.
	 */
	private TypedServiceHandle<ServiceResult<OsmServer>> cachedService;
	private final OsmMapService.CheckTile checkTile;

	/**
	 * Stores references, not copies: the subdomain array is the same array the service holds.
	 */
	public OsmServiceReference(OsmMapService service) {
		this.serverUrl = service.getServerUrl();
		this.protocol = service.getProtocol();
		this.umName = service.getUmName();
		this.subdomains = service.getSubdomainArray();
		this.uuid = service.getUuid();
		this.checkTile = service.getCheckTile();
	}

	@Override
	public Optional<Authenticator2> optCredentials() {
		return Optional.empty();
	}

	public String getProtocol() {
		return protocol;
	}

	public String[] getSubdomains() {
		return subdomains;
	}

	@SuppressWarnings("unchecked")
	private static TypedServiceHandle<ServiceResult<OsmServer>> castService(Object o) {
		return (TypedServiceHandle<ServiceResult<OsmServer>>) o;
	}

	public TypedServiceHandle<ServiceResult<OsmServer>> getService() {
		if (this.cachedService == null) {
			this.cachedService = castService(ServiceUtils.newWrapper(serverUrl));
		}
		return cachedService;
	}

	@Override
	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	/**
	 * Two references built from services with the same server but different subdomains are equal;
	 * an instance of a subclass never equals one of this class because of the getClass check.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && getClass() == obj.getClass()) {
			if (((OsmServiceReference) obj).serverUrl.equals(this.serverUrl)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return serverUrl.hashCode();
	}

	public OsmMapService.CheckTile getCheckTile() {
		return checkTile;
	}

	/**
	 * Returns the umName taken at construction, not the server URL that equality uses.
	 */
	@Override
	public String getIdentifier() {
		return umName;
	}

	@Override
	public String toString() {
		ToStringBuilder tosb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tosb.append("baseURL", serverUrl);
		tosb.append("subdomains", subdomains);
		tosb.append("protocol", protocol);
		tosb.append("umname", umName);
		return tosb.toString();
	}

	@Override
	public ServiceHandle getServiceHandle() {
		return getService();
	}
}
