/*
 * Collects the export choices for the current project session as ImageElements. The extract tool
 * configured for the current user supplies two template lists: general profiles become group
 * elements and raster profiles become feature elements, in that order. When neither list yields
 * anything, the user gets an invalid-configuration message, a warning is logged, and an empty list
 * is still returned.
 */
package com.tormerel.gui5.selection;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.CurrentUserKey;
import com.tormerel.core.authorization.print.template.ExtractTemplateProvider;
import com.tormerel.core.connectivity.elements.ImageElement;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.extract.ConfigExtractProfile;
import com.tormerel.functions.impl.extract.RasterExtractProfile;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExportProfiles {

    private static final Logger log = Logs.GEOSERVER;

    private ExportProfiles() {
    }

    public static List<ImageElement> getExportProfiles() {
        ServiceList available = null;
        ServiceList raster = null;
        // The tool is looked up with a key for the current user. A null result leaves both lists
        // null, which leads to the empty-result path below.
        Object tmp = ProjectSession.getCurrent().getAccessConfig().toolFor(new CurrentUserKey());
        if (tmp != null) {
            // Any non-null tool is assumed to be an ExtractTemplateProvider; any other type fails
            // with a ClassCastException.
            ExtractTemplateProvider extractConfig = (ExtractTemplateProvider) tmp;
            available = extractConfig.getAvailableTemplates();
            raster = extractConfig.getRasterTemplates();
        }

        List<ImageElement> result = new ArrayList<>();

        if (available != null && !available.isEmpty()) {
        	// The unchecked cast assumes every entry in the list is a ConfigExtractProfile; the
        	// raster loop below assumes RasterExtractProfile in the same way.
        	for (ConfigExtractProfile profile : (Iterable<ConfigExtractProfile>) available) {
                result.add(ImageElement.fromGroup(profile));
            }
        }

        if (raster != null && !raster.isEmpty()) {
            for (RasterExtractProfile profile : (Iterable<RasterExtractProfile>) raster) {
                result.add(ImageElement.fromFeature(profile));
            }
        }

        // Empty output is not an error for the caller: the status tracker in the session gets the
        // message, and the list is returned as is.
        if (result.isEmpty()) {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_EXTRACT_CONFIGURATION);
            ThrowableUtil.logWarning(log, "no export profiles available in the project", null);
        }

        return result;
    }
}
