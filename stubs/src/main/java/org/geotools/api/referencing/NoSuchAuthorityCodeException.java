/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.api.referencing;

/** The authority does not know the code asked for. */
public class NoSuchAuthorityCodeException extends FactoryException {

	private static final long serialVersionUID = 1L;

	private final String authority;
	private final String code;

	public NoSuchAuthorityCodeException(String message, String authority, String code) {
		super(message);
		this.authority = authority;
		this.code = code;
	}

	public String getAuthority() {
		return authority;
	}

	public String getAuthorityCode() {
		return code;
	}
}
