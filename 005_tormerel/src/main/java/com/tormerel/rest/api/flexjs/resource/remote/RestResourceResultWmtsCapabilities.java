/*
 * Returns a WMTS capabilities document as a raw XML string. The format is fixed to XML, and the
 * entity supplier returns the stored string.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;
import com.tormerel.rest.api.flexjs.resource.IEntitySupplier;

public class RestResourceResultWmtsCapabilities extends ARestResourceResult {

    private final String xml;

    public RestResourceResultWmtsCapabilities( String xml ) {
        super( ERestResponseFormat.XML );
        this.xml = xml;
    }

    @Override
    public IEntitySupplier getEntitySupplier() {

        return this::getXml;
    }

    public String getXml() {

        return xml;
    }

}
