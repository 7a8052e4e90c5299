/*
 * Maps the TOOL_LOGOUT XML element to a serializable object whose own setting is the optional
 * logout_url attribute, beside what Tool_Base_Standard holds.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write logout_Url directly, bypassing the accessors below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_logout_")
@XmlRootElement(name = "TOOL_LOGOUT")
public class TOOL_LOGOUT_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "logout_url")
    protected String logout_Url;

    /**
     * Gets the value of the logout_Url property.
     * 
     */
    public String getLogout_Url() {
        // Returns null when the attribute was absent, since no default is substituted.
        return logout_Url;
    }

    /**
     * Sets the value of the logout_Url property.
     * 
     */
    public void setLogout_Url(String value) {
        this.logout_Url = value;
    }

}
