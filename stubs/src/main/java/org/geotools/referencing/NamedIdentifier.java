/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.referencing;

import java.util.Objects;

import org.opengis.metadata.citation.Citation;
import org.opengis.referencing.ReferenceIdentifier;

/** A name or code in a code space (e.g. "EPSG" : "31287"). */
public class NamedIdentifier implements ReferenceIdentifier {

	private final String codeSpace;
	private final String code;

	public NamedIdentifier(String codeSpace, String code) {
		this.codeSpace = codeSpace;
		this.code = code;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getCodeSpace() {
		return codeSpace;
	}

	/** @return <code>null</code>: no version is kept (optional in GeoAPI) */
	@Override
	public String getVersion() {
		return null;
	}

	/** @return <code>null</code>: the code space names the authority (optional in GeoAPI) */
	@Override
	public Citation getAuthority() {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NamedIdentifier && Objects.equals(codeSpace, ((NamedIdentifier) obj).codeSpace)
				&& Objects.equals(code, ((NamedIdentifier) obj).code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codeSpace, code);
	}

	@Override
	public String toString() {
		return codeSpace == null ? code : codeSpace + ":" + code;
	}
}
