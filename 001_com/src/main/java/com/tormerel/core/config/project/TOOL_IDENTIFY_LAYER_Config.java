package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_IDENTIFY_LAYER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_IDENTIFY_LAYER")
public class TOOL_IDENTIFY_LAYER_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * All three flags are optional attributes and each reads as false when absent, so the layer
     * collection is neither shown nor filtered unless configured.
     */
    @XmlAttribute(name = "show_layercollection")
    protected Boolean show_Layercollection;
    @XmlAttribute(name = "filter_layercollection")
    protected Boolean filter_Layercollection;
    @XmlAttribute(name = "disable_flexjs_client")
    protected Boolean disable_Flexjs_Client;

    public boolean isShow_Layercollection() {
        if (show_Layercollection == null) {
            return false;
        } else {
            return show_Layercollection;
        }
    }

    public void setShow_Layercollection(Boolean value) {
        this.show_Layercollection = value;
    }

    public boolean isFilter_Layercollection() {
        if (filter_Layercollection == null) {
            return false;
        } else {
            return filter_Layercollection;
        }
    }

    public void setFilter_Layercollection(Boolean value) {
        this.filter_Layercollection = value;
    }

    public boolean isDisable_Flexjs_Client() {
        if (disable_Flexjs_Client == null) {
            return false;
        } else {
            return disable_Flexjs_Client;
        }
    }

    /**
     * Null clears the flag back to its false default and leaves the attribute out when marshalled.
     */
    public void setDisable_Flexjs_Client(Boolean value) {
        this.disable_Flexjs_Client = value;
    }

}
