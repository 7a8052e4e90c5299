/*
 * Turns the project's configured AGS REST and WMS service descriptions into ServiceElement lists
 * for the current session. The two loaders first require the matching tool to be permitted and a
 * list to be configured, returning null otherwise, and then hand the list to a converter that
 * localizes names and descriptions.
 */
package com.tormerel.gui5.selection;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_LIST_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.project.WMS_SERVICE_DESC_Config;
import com.tormerel.core.connectivity.elements.ServiceElement;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.List;

public class ServiceSources {
    private ServiceSources() {
    }

    public static List<ServiceElement> loadAgsRestServices(final ProjectSession session) {
        // Null rather than an empty list signals both a forbidden tool and a missing
        // configuration.
        if (!session.isFunctionalityPermitted((IFunctionality) TOOL.ADD_AGS_REST)) return null;

        final AGS_REST_LIST_Config project_agsrestlist = session.getProject().getAgsRestList();
        if (null != project_agsrestlist) { return fromAgsRestConfig(project_agsrestlist); }

        return null;
    }

    public static List<ServiceElement> loadWmsServices(final ProjectSession session) {
        if (!session.isFunctionalityPermitted((IFunctionality) TOOL.ADD_WMS)) return null;

        final WMS_LIST_Config wmsList = ProjectSession.getCurrent().getProject().getWmsList();
        if (null != wmsList) { return fromWmsConfig(wmsList); }

        return null;
    }

    public static List<ServiceElement> fromAgsRestConfig(final AGS_REST_LIST_Config agsrestlist) {
        final List<ServiceElement> sourceObjects = new ArrayList<>();

        final List<Ags_Rest_Service_Basetype> service_descriptions = agsrestlist.getREST_BASE_SERVICE();
        // The isEmpty guard only skips the loop; the null-for-empty rule below decides the result.
        if (!service_descriptions.isEmpty()) {
            for (final Ags_Rest_Service_Basetype service_description : service_descriptions) {
                // Each description becomes one element: server, localized service name, localized
                // metadata base URL and short info, plus the unlocalized user name.
                final String username = service_description.getUsername();

                final ServiceElement serviceEl = new ServiceElement(service_description.getServer(),
                        TextUtil2.localize(service_description.getServicename()),
                        TextUtil2.localize(service_description.getMetadata_Baseurl()),
                        TextUtil2.localize(service_description.getMetadata_Shortinfo()), username);

                sourceObjects.add(serviceEl);
            }
        }

        // An empty result is returned as null, so callers cannot tell an empty configured list
        // from a missing one.
        if (!sourceObjects.isEmpty()) {
            return sourceObjects;
        } else
            return null;
    }

    public static List<ServiceElement> fromWmsConfig(final WMS_LIST_Config wmslist) {
        final List<ServiceElement> sourceObjects = new ArrayList<>();

        final List<WMS_SERVICE_DESC_Config> service_descriptions = wmslist.getWMS_SERVICE_DESCS();

        String serviceType;
        String wms_url, wms_serviceName, wms_sourceUrl, wms_sourceName, username;
        if (!service_descriptions.isEmpty()) {
            ServiceElement serviceEl;

            for (WMS_SERVICE_DESC_Config service_description : service_descriptions) {
                serviceType = service_description.getServiceType();
                wms_url = service_description.getWms_Url();

                // Descriptions with an unsupported service type or an unusable URL are skipped
                // without notice.
                if (isSupportedServiceType(serviceType) && isValidWmsUrl(wms_url)) {
                    wms_serviceName = TextUtil2.localize(service_description.getWms_Service_Name());
                    wms_sourceUrl = TextUtil2.localize(service_description.getWms_Service_Source_Url());
                    wms_sourceName = TextUtil2.localize(service_description.getWms_Service_Source_Name());
                    username = service_description.getUsername();

                    serviceEl = new ServiceElement(wms_url, wms_serviceName, wms_sourceUrl, wms_sourceName,
                            username);

                    sourceObjects.add(serviceEl);
                }
            }

            // Unlike fromAgsRestConfig, a non-empty config returns a list even when every
            // description was filtered out; only an empty config gives null.
            return sourceObjects;
        }

        return null;
    }

    private static boolean isValidWmsUrl(final String url) {
        // Rejects null, empty and any URL containing the substring synserver; whitespace-only URLs
        // pass.
        return url != null && !"".equals(url) && !url.contains("synserver");
    }

    /**
     * Only download and discovery, in any letter case, are rejected; null or any other type counts
     * as supported.
     */
    private static boolean isSupportedServiceType(final String servicetype) {
        if (servicetype != null) {
            if ("download".equalsIgnoreCase(servicetype)) {
                return false;
            } else if ("discovery".equalsIgnoreCase(servicetype)) {
                return false;
            }
        }

        return true;
    }
}
