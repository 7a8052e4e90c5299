package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A URL template for RESTful access to the tiles (resourceType "tile") or feature info of a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
public class URLTemplateType extends CacheBase {

    // Attributes only, no child elements, hence the empty propOrder; an attribute missing from the
    // document leaves its field null.
    @XmlAttribute(name = "format")
    protected String format;
    @XmlAttribute(name = "resourceType")
    protected String resourceType;
    // In WMTS the template holds placeholders in braces, such as {TileMatrix}, that are filled in
    // for each request.
    @XmlAttribute(name = "template")
    protected String template;

    public String getFormat() {
        return format;
    }

    public void setFormat(final String value) {
        this.format = value;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(final String value) {
        this.resourceType = value;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(final String value) {
        this.template = value;
    }
}
