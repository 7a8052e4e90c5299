package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Toolbox option for the polygon selection.
 * 
 * <p>Java-Klasse für tool_select_poly_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_select_poly_")
@XmlRootElement(name = "TOOL_SELECT_POLYGON")
public class TOOL_SELECT_POLYGON_Config
    extends Tool_Base_Standard
    implements Serializable
{

    /**
     * Same shared serial version as the other tool config classes.
     */
    private final static long serialVersionUID = 44441L;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;
    @XmlAttribute(name = "filter_layercollection")
    protected Boolean filter_Layercollection;

    /**
     * Ruft den Wert der show_In_Toolbar-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_In_Toolbar() {
        // An absent show_in_toolbar reads as true, the same as the other selection tools.
        if (show_In_Toolbar == null) {
            return true;
        }
        return show_In_Toolbar;
    }

    /**
     * Legt den Wert der show_In_Toolbar-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_In_Toolbar(Boolean value) {
        this.show_In_Toolbar = value;
    }

    /**
     * Ruft den Wert der filter_Layercollection-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isFilter_Layercollection() {
        // An absent filter_layercollection reads as false.
        if (filter_Layercollection == null) {
            return false;
        }
        return filter_Layercollection;
    }

    /**
     * Legt den Wert der filter_Layercollection-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFilter_Layercollection(Boolean value) {
        this.filter_Layercollection = value;
    }

}
