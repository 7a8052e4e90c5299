package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * KEY element: a Key with an optional parameter name, used inside KEYSET_SEPARATED.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_extapp")
@XmlRootElement(name = "KEY")
public class KEY_Config extends Key implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Optional attribute; null when absent, with no default applied by this getter.
     */
    @XmlAttribute(name = "parametername")
    protected String          parametername;

    /**
     * Gets the value of the parametername property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParametername() {
        return parametername;
    }

    /**
     * Sets the value of the parametername property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setParametername(String value) {
        this.parametername = value;
    }

}
