package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * KEY_HYPER element: a Key with only a show_fieldnames flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_extapp_hyper")
@XmlRootElement(name = "KEY_HYPER")
public class KEY_HYPER_Config extends Key implements Serializable {

    private final static long serialVersionUID = 44441L;
    @XmlAttribute(name = "show_fieldnames")
    protected Boolean         show_Fieldnames;

    /**
     * Gets the value of the show_Fieldnames property; true if unset.
     * 
     */
    public boolean isShow_Fieldnames() {
        // An absent show_fieldnames attribute means field names are shown.
        if (show_Fieldnames == null) {
            return true;
        } else {
            return show_Fieldnames;
        }
    }

    /**
     * Sets the value of the show_Fieldnames property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setShow_Fieldnames(Boolean value) {
        this.show_Fieldnames = value;
    }

}
