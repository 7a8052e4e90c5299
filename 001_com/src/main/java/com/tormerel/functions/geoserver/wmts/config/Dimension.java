package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;
import net.opengis.ows._1.CodeType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dimension (such as time) of a WMTS layer: its identifier, default and values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "identifier", "default_", "value" })
public class Dimension extends CacheBase {

    // Identifier binds only in the OWS 1.1 namespace. Default and Value take the default
    // namespace.
    @XmlElement(name = "Identifier", namespace = "http://www.opengis.net/ows/1.1")
    protected CodeType identifier;
    // The field is named default_ because default is a Java keyword. The accessors drop the
    // underscore.
    @XmlElement(name = "Default")
    protected String default_;
    @XmlElement(name = "Value")
    protected List<String> value;

    public CodeType getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final CodeType value) {
        this.identifier = value;
    }

    public String getDefault() {
        return default_;
    }

    public void setDefault(final String value) {
        this.default_ = value;
    }

    // Returns the live list, created on first call. It is empty, not null, when no values were
    // given.
    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return value;
    }
}
