package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The legend image of a WMTS style.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
public class LegendURL extends CacheBase {

    // Both are attributes, unlike the WMS LegendURL, which uses child elements. An href without
    // the xlink namespace does not bind and stays null.
    @XmlAttribute(name = "format")
    protected String format;
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
    protected String href;

    public String getFormat() {
        return format;
    }

    public void setFormat(final String value) {
        this.format = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(final String value) {
        this.href = value;
    }
}
