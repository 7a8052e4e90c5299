/*
 * Keeps a service URL, user name and password for a local GIS service in a map keyed by
 * ServiceSetting, and hands them out through the ServiceSettings interface, with the URL also
 * serving as the identifier.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.HashMap;

public class GeoServerConnectionParams implements ServiceSettings<LocalServiceType> {

    private static final long serialVersionUID = 7289831888029952125L;

    /**
     * The constructor fills this once with exactly three entries, and HashMap stores null
     * arguments as null values.
     */
    private final HashMap<ServiceSetting, String> values = new HashMap<>();

    public GeoServerConnectionParams(String serviceUrl, final String user, final String password) {
        this.values.put(ServiceSetting.SERVICE_URL, serviceUrl);
        this.values.put(ServiceSetting.USER, user);
        this.values.put(ServiceSetting.PASSWORD, password);
    }

    @Override
    public String getSetting(ServiceSetting key) {
        // Any key other than the three stored ones yields null.
        return this.values.get(key);
    }

    @Override
    public String getIdentifier() {
        // Two instances built with the same service URL report the same identifier, whatever their
        // credentials.
        return getSetting(ServiceSetting.SERVICE_URL);
    }

    @Override
    public ApplicationHandle<GisService<LocalServiceType>> getReference() {
        return null;
    }
}
