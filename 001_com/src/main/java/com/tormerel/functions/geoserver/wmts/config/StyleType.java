package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;
import net.opengis.ows._1.CodeType;
import net.opengis.ows._1.LanguageStringType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A style of a WMTS layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title", "identifier", "legendURL" })
public class StyleType extends CacheBase {

    @XmlAttribute(name = "isDefault")
    protected Boolean isDefault;
    @XmlElement(name = "Title", namespace = "http://www.opengis.net/ows/1.1")
    protected List<LanguageStringType> title;
    @XmlElement(name = "Identifier", namespace = "http://www.opengis.net/ows/1.1")
    protected CodeType identifier;
    @XmlElement(name = "LegendURL")
    protected List<LegendURL> legendURL;

    // A missing isDefault attribute reads as false. A null passed to setIsDefault is also reported
    // as false.
    public boolean isIsDefault() {
        return isDefault == null ? false : isDefault;
    }

    // Takes Boolean so that null clears the attribute, which then is left out when marshalling.
    public void setIsDefault(final Boolean value) {
        this.isDefault = value;
    }

    public List<LanguageStringType> getTitle() {
        if (title == null) {
            title = new ArrayList<LanguageStringType>();
        }
        return title;
    }

    public CodeType getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final CodeType value) {
        this.identifier = value;
    }

    // Returns the live list, created on first call and never null.
    public List<LegendURL> getLegendURL() {
        if (legendURL == null) {
            legendURL = new ArrayList<LegendURL>();
        }
        return legendURL;
    }
}
