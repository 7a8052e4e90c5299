package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds two attributes to the inherited flags; JAXB writes both sets on the same element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_layer_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Layer_Reference extends State_Base_Reference {

    @XmlAttribute(name = "layer_identifier")
    protected String layer_Identifier;
    /**
     * Kept as a string; no numeric parsing is done here.
     */
    @XmlAttribute(name = "left")
    protected String left;

    public String getLayer_Identifier() {
        return layer_Identifier;
    }

    public void setLayer_Identifier(String value) {
        this.layer_Identifier = value;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String value) {
        this.left = value;
    }

}
