/*
 * For map services only, writes the plot_ver attribute from the SYN_WEBOFFICE_PLOT capability. It
 * is empty when the capability is absent, the init error's id when one is stored, and otherwise
 * the version read from the capability.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.util.version.VersionNumberMisc;

class WoeVersionWriter extends AbstractElementWriter {

	WoeVersionWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("WOE Version...");
		if(service instanceof MapServiceRest) {
			writePlotVersion(subNodeElement);
		}
	}

	private void writePlotVersion(final AnyElement subNodeElement) {
		String woeVer = "";
		final CapabilityInfo capInfo = ((MapServiceRest) this.service).findCapability(CapabilityType.SYN_WEBOFFICE_PLOT);
		if (capInfo != null) {
			if (capInfo.getInitError() != null) {
				woeVer = capInfo.getInitError().getId();
			} else {
				VersionNumberMisc plotVer;
				try {
					plotVer = capInfo.getError();
				} catch (final UncheckedException e) {
					// a first attempt that fails leaves its error as the init error: its id, as above
					subNodeElement.setAttribute("plot_ver", e.getId());
					// Returning here skips the final write, so the error id is not overwritten.
					return;
				}
				// A null version is replaced by UNKNOWN; a version that isNotInstalled accepts is
				// written as empty, and any other as its string form.
				if (plotVer == null) {
					plotVer = VersionNumberMisc.UNKNOWN;
				}
				woeVer = VersionNumberMisc.isNotInstalled(plotVer) ? "" : plotVer.toString();
			}
		}
		subNodeElement.setAttribute("plot_ver", woeVer);
	}

}
