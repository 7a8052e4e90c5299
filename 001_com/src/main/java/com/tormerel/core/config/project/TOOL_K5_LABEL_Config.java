package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both attributes are marked required in the schema binding. JAXB still does not reject a document
 * that omits them when unmarshalling, so either getter may return null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_k5_label")
@XmlRootElement(name = "TOOL_K5_LABEL")
public class TOOL_K5_LABEL_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "k5serviceurl", required = true)
    protected String k5Serviceurl;
    @XmlAttribute(name = "k5configpath", required = true)
    protected String k5Configpath;

    /**
     * Gets the value of the k5Serviceurl property.
     * 
     */
    public String getK5Serviceurl() {
        // No default here: null is passed straight through to the caller.
        return k5Serviceurl;
    }

    /**
     * Sets the value of the k5Serviceurl property.
     * 
     */
    public void setK5Serviceurl(String value) {
        this.k5Serviceurl = value;
    }

    /**
     * Gets the value of the k5Configpath property.
     * 
     */
    public String getK5Configpath() {
        return k5Configpath;
    }

    /**
     * Sets the value of the k5Configpath property.
     * 
     */
    public void setK5Configpath(String value) {
        this.k5Configpath = value;
    }

}
