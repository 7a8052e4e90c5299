package com.tormerel.rest.api.webauthor.services.ogc.wfs.resource;

import com.tormerel.core.config.project.Url_Encoding_List;

import jakarta.ws.rs.ext.ParamConverter;
import jakarta.ws.rs.ext.ParamConverterProvider;
import jakarta.ws.rs.ext.Provider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Provides the {@link UrlEncodingParamConverter} for request parameters of the type {@link Url_Encoding_List}
 * (e.g. "encoding_of_parameters=ISO-8859-1" of the wfs services).
 */
@Provider
public class UrlEncodingParamConverterProvider implements ParamConverterProvider {

    @SuppressWarnings("unchecked")
    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // Only the exact class matches.
        if (Url_Encoding_List.class.equals(rawType)) {
            return (ParamConverter<T>) new UrlEncodingParamConverter();
        }
        // Null tells JAX-RS that this provider has no converter for the type, so other providers
        // or the default conversion apply.
        return null;
    }

}
