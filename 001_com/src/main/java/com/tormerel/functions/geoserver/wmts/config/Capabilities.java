package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a WMTS 1.0.0 capabilities document; only the contents (layers and tile matrix sets) are
 * read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contents" })
@XmlRootElement(name = "Capabilities")
public class Capabilities extends CacheBase {

    // The version attribute is read as a plain string and is not checked here.
    @XmlAttribute(name = "version")
    protected String version;
    // Only Contents is bound. Other children of the root are skipped on unmarshalling, and
    // contents is null when the element is missing.
    @XmlElement(name = "Contents")
    protected ContentsType contents;

    public String getVersion() {
        return version;
    }

    public void setVersion(final String value) {
        this.version = value;
    }

    public ContentsType getContents() {
        return contents;
    }

    public void setContents(final ContentsType value) {
        this.contents = value;
    }
}
