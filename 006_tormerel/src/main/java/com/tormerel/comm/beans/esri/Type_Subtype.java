package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The child elements come in propOrder order, defaultValues before domains. The attributes code
 * and name are not part of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subtype", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "defaultValues",
    "domains"
})
public class Type_Subtype extends AJAXBBean {

    // Element fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs defaultValues;
    // Both element fields are optional Type_Kvs objects and stay null when absent. Neither gets a
    // lazy default.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs domains;
    // Attribute Fields
    @XmlAttribute(name = "code")
    protected Integer code;
    // This is plain text, and nothing here checks it against code for uniqueness.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * @return the defaultValues
     */
    public Type_Kvs getDefaultValues() {
        return defaultValues;
    }

    /**
     * @param defaultValues the defaultValues to set
     */
    public void setDefaultValues(Type_Kvs defaultValues) {
        this.defaultValues = defaultValues;
    }

    /**
     * @return the domains
     */
    public Type_Kvs getDomains() {
        return domains;
    }

    /**
     * @param domains the domains to set
     */
    public void setDomains(Type_Kvs domains) {
        this.domains = domains;
    }

    /**
     * @return the code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
