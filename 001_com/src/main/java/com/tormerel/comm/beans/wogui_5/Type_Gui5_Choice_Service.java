package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so JAXB reads and writes these fields directly and the accessors below play no
 * part in the XML. Attribute names are fixed in the annotations, so renaming a Java field leaves
 * the XML format unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_choice_service", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Choice_Service extends AGui5Bean {

    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "servicename")
    protected String serviceName;
    @XmlAttribute(name = "servicesourcename")
    protected String serviceSourceName;
    @XmlAttribute(name = "servicesourceurl")
    protected String serviceSourceURL;
    @XmlAttribute(name = "serviceurl")
    protected String serviceUrl;
    @XmlAttribute(name = "username")
    protected String username;
    /**
     * Every attribute is a String. An absent attribute unmarshals as null, and a null field is
     * left out when marshalling.
     */
    @XmlAttribute(name = "value")
    protected String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public String getServiceSourceName() {
        return serviceSourceName;
    }

    public void setServiceSourceName(String value) {
        this.serviceSourceName = value;
    }

    public String getServiceSourceURL() {
        return serviceSourceURL;
    }

    public void setServiceSourceURL(String value) {
        this.serviceSourceURL = value;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String value) {
        this.serviceUrl = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
