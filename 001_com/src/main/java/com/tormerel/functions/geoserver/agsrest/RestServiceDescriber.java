/*
 * Formats a REST service as a one-line description made of its URL, "/rest/services/", service
 * name, server type, config file identifier and service id; a null service yields "null instance".
 */
package com.tormerel.functions.geoserver.agsrest;

public class RestServiceDescriber {

    private RestServiceDescriber() {
    }

    public static String describe(AbstractRestService service) {
        String str = "null instance";
        if (service != null) {
            str = String.format("%s/rest/services/%s/%s (config file: %s, id: %s)",
                    service.getUrl(), service.getServiceName(), service.getServerType(),
                    service.getServiceInfo().getConfigFile().getIdentifier(),
                    service.getIdentifier());
        }
        return str;
    }
}
