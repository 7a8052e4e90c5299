/*
 * Converts the encoding query parameter between its text and Url_Encoding_List, delegating both
 * directions to that type's fromValue and value methods.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.resource;

import com.tormerel.core.config.project.Url_Encoding_List;

import jakarta.ws.rs.ext.ParamConverter;

public class UrlEncodingParamConverter implements ParamConverter<Url_Encoding_List> {

    @Override
    public Url_Encoding_List fromString(String encoding) {
        return Url_Encoding_List.fromValue(encoding);
    }

    @Override
    public String toString(Url_Encoding_List encoding) {
        return encoding.value();
    }

}
