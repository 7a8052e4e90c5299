/*
 * Builds a locator URL request from a base URL and the caller's parameters. It then appends the
 * current language's locale code, the response format and a request for all output fields. Its
 * connection settings pick the locator connector with a medium external timeout.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

import java.util.List;

public class GeolocatorRequest extends AbstractUrlRequest {

    private static final String LOCALE_CODE_PARAM = "localeCode";
    private static final String FORMAT_PARAM = "f";
    private static final String JSON_FORMAT = "json";
    private static final String PJSON_FORMAT = "pjson";
    private static final String OUT_FIELDS_PARAM = "outFields";
    private static final String ALL_FIELDS = "*";

    public GeolocatorRequest(String url, List<Parameter2> parameters) {
        super(url, AUrlResponse.RESPONSE_TYPE.LOCATOR);

        // Caller parameters are added first, in list order, and the fixed parameters follow them.
        for (Parameter2 p : parameters) {
            addUrlParameter(p.getName(), p.getValue());
        }

        Language currentLanguage = Language.getCurrent();
        // No locale code is sent when there is no current language.
        if (currentLanguage != null)
            addUrlParameter(LOCALE_CODE_PARAM, currentLanguage.getLocaleCode());

        String outputFormat = JSON_FORMAT;
        // Development builds ask for pjson instead of json.
        if (BuildInfo.isDevelopmentBuild())
            outputFormat = PJSON_FORMAT;
        addUrlParameter(FORMAT_PARAM, outputFormat);

        // The star value asks for every field of each candidate.
        addUrlParameter(OUT_FIELDS_PARAM, ALL_FIELDS);
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_LOCATOR,
                ConnectionTimeout.EXTERNAL_MEDIUM);
    }

}
