package com.tormerel.functions.geoserver.wmts.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the WMTS 1.0.0 capabilities: the root {@link Capabilities}, from which JAXB reaches the
 * other classes of the package and the OWS types they hold.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Capabilities createCapabilities() {
        return new Capabilities();
    }
}
