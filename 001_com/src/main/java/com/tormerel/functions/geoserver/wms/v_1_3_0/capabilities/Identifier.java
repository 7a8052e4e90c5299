package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A layer identifier issued by the named authority.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "Identifier")
public class Identifier extends WmsElement {

    // The authority is an attribute and is null when absent.
    @XmlAttribute(name = "authority")
    protected String authority;
    // The element text is bound with @XmlValue, so the element can have no children. That is why
    // propOrder is empty.
    @XmlValue
    protected String value;

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(final String value) {
        this.authority = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
