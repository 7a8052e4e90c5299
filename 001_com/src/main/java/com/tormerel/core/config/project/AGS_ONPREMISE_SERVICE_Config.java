package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB field binding; both attributes are nullable and read as false when missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_service")
@XmlRootElement(name = "AGS_ONPREMISE_SERVICE")
public class AGS_ONPREMISE_SERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable{

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "do_check_content")
    protected Boolean do_Check_Content;
    @XmlAttribute(name = "show_blank_tile")
    protected Boolean show_Blank_Tile;

    /**
     * Gets the value of the do_Check_Content property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isDo_Check_Content() {
        // A missing attribute counts as false.
        if (do_Check_Content == null) {
            return false;
        } else {
            return do_Check_Content;
        }
    }

    /**
     * Sets the value of the do_Check_Content property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDo_Check_Content(Boolean value) {
        this.do_Check_Content = value;
    }


    /**
     * Gets the value of the show_Blank_Tile property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isShow_Blank_Tile() {
        // A missing attribute counts as false.
        if (show_Blank_Tile == null) {
            return false;
        } else {
            return show_Blank_Tile;
        }
    }

    /**
     * Sets the value of the show_Blank_Tile property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setShow_Blank_Tile(Boolean value) {
        this.show_Blank_Tile = value;
    }

}
