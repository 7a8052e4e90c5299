/*
 * Abstract JAXB base for CSW request types. It names GetRecordById and GetRecords as subclasses
 * the JAXB context must also know, and holds constants for the service name CSW and the version
 * 2.0.2.
 */
package com.tormerel.functions.geoserver.csw.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Basic type for all csw requests
 * 
 * 
 * <p>
 * Java class for RequestBaseType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestBaseType")
@XmlSeeAlso({ GetRecordById.class, GetRecords.class })
public abstract class RequestBaseType extends CacheBase {
    @XmlAttribute(name = "service")
    public static final String SERVICE = "CSW";

    // Not the same as Constraint's version constant, which is 1.1.0.
    @XmlAttribute(name = "version")
    public static final String VERSION = "2.0.2";

}
