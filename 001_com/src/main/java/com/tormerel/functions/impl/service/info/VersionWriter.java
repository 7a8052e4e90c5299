/*
 * Writes the version attribute for services other than map services, which get no attribute at
 * all. NetTrace sources report their model version, OGC services their own version, and anything
 * else an empty string.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceSource;
import com.tormerel.util.version.VersionNumberMisc;

class VersionWriter extends AbstractElementWriter {

	VersionWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Version...");
		if (this.service instanceof MapServiceRest) {
			return;
		}
		String version = "";
		if (this.service instanceof NetTraceSource) {
			version = geonisVersion();
		} else if (this.service instanceof OgcService) {
			version = ((OgcService) this.service).getVersion().toString();
		}
		subNodeElement.setAttribute("version", version);
	}

	private String geonisVersion() {
		try {
			log("Version of the GEONIS service...");
			final StringBuilder versionBuffer = new StringBuilder("");
			final VersionNumberMisc versionInfo = ((NetTraceSource) this.service).getNetTraceModel().getVersion();
			versionBuffer.append(((NetTraceSource) this.service).getNetTraceModel().getVersion().toString());
			// When the model version is below the build's GEONIS extension version, the latter is
			// appended after a comma, e.g. model 3.1 against 4.0 gives "3.1,4.0".
			if (!versionInfo.isEqualOrGreater(BuildInfo.geonisExtensionVersion)) {
				versionBuffer.append(",").append(BuildInfo.geonisExtensionVersion);
			}
			return versionBuffer.toString();
		} catch (final Exception e) {
			Logs.FUNCTIONS_NETTRACE.error("FAILED :: Getting version of the GEONIS service '" + this.service.getIdentifier() + "': " + e);
			return "";
		}
	}

}
