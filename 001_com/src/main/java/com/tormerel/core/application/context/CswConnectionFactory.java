/*
 * Creates a CSW connection whose URL and action come from a source chosen by the operation: SEARCH
 * reads the add-WMS tool configuration and METAINFO reads the project's metadata display. Null is
 * returned when that source is absent, when CSW is switched off for search, or when URL or action
 * is missing; the last case also logs a configuration warning. Callers must therefore treat null
 * as "no CSW available".
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.METADATA_DISPLAY;
import com.tormerel.core.config.project.TOOL_ADD_WMS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.soap.csw.CswConnection;
import com.tormerel.functions.geoserver.csw.CswOperation;

public class CswConnectionFactory {
	private CswConnectionFactory() {
	}

	public static CswConnection createCswConnection(final Project project, final CswOperation operation) {
		if (operation == CswOperation.SEARCH) {
			final TOOL_ADD_WMS_Config addwmscfg = project.getConfig(TOOL_ADD_WMS_Config.class);
			if (addwmscfg == null || !addwmscfg.isUse_Csw()) {
				// not configured or csw is disabled
				return null;
			}

			// Both values are required together; a URL without an action, or the reverse, disables
			// CSW for search instead of building a half-configured connection.
			if (addwmscfg.getCsw_Url() == null || addwmscfg.getCsw_Action() == null) {
				ThrowableUtil.logWarning(Logs.CONFIG, "if use csw is configured to be true, both csw url and csw action need to be specified, csw will be disabled", null);
				return null;
			}

			return new CswConnection(addwmscfg.getCsw_Url(), addwmscfg.getCsw_Action());
		}
		else if (operation == CswOperation.METAINFO) {
			final METADATA_DISPLAY metadatadisplay = project.getMetadataDisplay();
			if (metadatadisplay == null) {
				// not present in config.xml
				return null;
			}

			final String url = metadatadisplay.getCsw_Url();
			final String action = metadatadisplay.getCsw_Action();
			if (url == null || action == null) {
				ThrowableUtil.logWarning(Logs.CONFIG, "in order to use catalogue metainfo, both csw url and csw action need to be specified", null);
				return null;
			}

			return new CswConnection(url, action);
		}

		// Any other operation value has no configuration source here and yields no connection.
		return null;
	}

}
