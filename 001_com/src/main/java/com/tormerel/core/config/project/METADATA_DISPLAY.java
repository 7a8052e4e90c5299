package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "display_MODE_IFRAME_PROJECT",
    "display_MODE_IFRAME_MAPVIEW",
    "display_MODE_IFRAME_LAYERGROUP",
    "display_MODE_IFRAME_LAYER",
    "display_MODE_IFRAME_WMS_LEGEND",
    "display_MODE_POPUP_PROJECT",
    "display_MODE_POPUP_MAPVIEW",
    "display_MODE_POPUP_LAYERGROUP",
    "display_MODE_POPUP_LAYER",
    "display_MODE_POPUP_WMS_LEGEND"
})

public class METADATA_DISPLAY extends LocalizedConfigParameter
    implements Serializable {

	// The serialVersionUID value is shared with the other config classes in this package; changing
	// it makes previously serialized instances of this class unreadable.
	private final static long serialVersionUID = 44441L;

    // Element order in the XML follows propOrder on the class, not the order of these fields, so a
    // rename here must also be made in propOrder or JAXB rejects the mapping.
    @XmlElement(name = "DISPLAY_MODE_IFRAME_PROJECT")
    protected Display_Mode_Iframe display_MODE_IFRAME_PROJECT;
    @XmlElement(name = "DISPLAY_MODE_IFRAME_MAPVIEW")
    protected Display_Mode_Iframe display_MODE_IFRAME_MAPVIEW;
    @XmlElement(name = "DISPLAY_MODE_IFRAME_LAYERGROUP")
    protected Display_Mode_Iframe display_MODE_IFRAME_LAYERGROUP;
    @XmlElement(name = "DISPLAY_MODE_IFRAME_LAYER")
    protected Display_Mode_Iframe display_MODE_IFRAME_LAYER;
    @XmlElement(name = "DISPLAY_MODE_IFRAME_WMS_LEGEND")
    protected Display_Mode_Iframe display_MODE_IFRAME_WMS_LEGEND;
    // The popup elements use Display_Mode_Popup, while the iframe elements above use
    // Display_Mode_Iframe; each mode keeps its own type for the same five targets.
    @XmlElement(name = "DISPLAY_MODE_POPUP_PROJECT")
    protected Display_Mode_Popup display_MODE_POPUP_PROJECT;
    @XmlElement(name = "DISPLAY_MODE_POPUP_MAPVIEW")
    protected Display_Mode_Popup display_MODE_POPUP_MAPVIEW;
    @XmlElement(name = "DISPLAY_MODE_POPUP_LAYERGROUP")
    protected Display_Mode_Popup display_MODE_POPUP_LAYERGROUP;
    @XmlElement(name = "DISPLAY_MODE_POPUP_LAYER")
    protected Display_Mode_Popup display_MODE_POPUP_LAYER;
    @XmlElement(name = "DISPLAY_MODE_POPUP_WMS_LEGEND")
    protected Display_Mode_Popup display_MODE_POPUP_WMS_LEGEND;
    // Popup size attributes stay null when absent from the XML; the getters supply the defaults,
    // so a marshalled object still omits them.
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    // Both CSW attributes have no default and are returned as stored, so callers must handle null.
    @XmlAttribute(name = "csw_url")
    protected String csw_Url;
    @XmlAttribute(name = "csw_action")
    protected String csw_Action;
    // This constant is static, and JAXB with FIELD access skips static fields, so the lic
    // attribute is neither read nor written. The value is only available in code.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    // RowID is a boxed Long and stays null until it is set or read from the XML.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the display_MODE_IFRAME_PROJECT property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME_PROJECT() {
        return display_MODE_IFRAME_PROJECT;
    }

    /**
     * Sets the value of the display_MODE_IFRAME_PROJECT property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public void setDISPLAY_MODE_IFRAME_PROJECT(Display_Mode_Iframe value) {
        this.display_MODE_IFRAME_PROJECT = value;
    }

    /**
     * Gets the value of the display_MODE_IFRAME_MAPVIEW property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME_MAPVIEW() {
        return display_MODE_IFRAME_MAPVIEW;
    }

    /**
     * Sets the value of the display_MODE_IFRAME_MAPVIEW property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public void setDISPLAY_MODE_IFRAME_MAPVIEW(Display_Mode_Iframe value) {
        this.display_MODE_IFRAME_MAPVIEW = value;
    }

    /**
     * Gets the value of the display_MODE_IFRAME_LAYERGROUP property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME_LAYERGROUP() {
        return display_MODE_IFRAME_LAYERGROUP;
    }

    /**
     * Sets the value of the display_MODE_IFRAME_LAYERGROUP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public void setDISPLAY_MODE_IFRAME_LAYERGROUP(Display_Mode_Iframe value) {
        this.display_MODE_IFRAME_LAYERGROUP = value;
    }

    /**
     * Gets the value of the display_MODE_IFRAME_LAYER property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME_LAYER() {
        return display_MODE_IFRAME_LAYER;
    }

    /**
     * Sets the value of the display_MODE_IFRAME_LAYER property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public void setDISPLAY_MODE_IFRAME_LAYER(Display_Mode_Iframe value) {
        this.display_MODE_IFRAME_LAYER = value;
    }

    /**
     * Gets the value of the display_MODE_IFRAME_WMS_LEGEND property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME_WMS_LEGEND() {
        return display_MODE_IFRAME_WMS_LEGEND;
    }

    /**
     * Sets the value of the display_MODE_IFRAME_WMS_LEGEND property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Iframe }
     *     
     */
    public void setDISPLAY_MODE_IFRAME_WMS_LEGEND(Display_Mode_Iframe value) {
        this.display_MODE_IFRAME_WMS_LEGEND = value;
    }

    /**
     * Gets the value of the display_MODE_POPUP_PROJECT property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public Display_Mode_Popup getDISPLAY_MODE_POPUP_PROJECT() {
        return display_MODE_POPUP_PROJECT;
    }

    /**
     * Sets the value of the display_MODE_POPUP_PROJECT property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public void setDISPLAY_MODE_POPUP_PROJECT(Display_Mode_Popup value) {
        this.display_MODE_POPUP_PROJECT = value;
    }

    /**
     * Gets the value of the display_MODE_POPUP_MAPVIEW property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public Display_Mode_Popup getDISPLAY_MODE_POPUP_MAPVIEW() {
        return display_MODE_POPUP_MAPVIEW;
    }

    /**
     * Sets the value of the display_MODE_POPUP_MAPVIEW property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public void setDISPLAY_MODE_POPUP_MAPVIEW(Display_Mode_Popup value) {
        this.display_MODE_POPUP_MAPVIEW = value;
    }

    /**
     * Gets the value of the display_MODE_POPUP_LAYERGROUP property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public Display_Mode_Popup getDISPLAY_MODE_POPUP_LAYERGROUP() {
        return display_MODE_POPUP_LAYERGROUP;
    }

    /**
     * Sets the value of the display_MODE_POPUP_LAYERGROUP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public void setDISPLAY_MODE_POPUP_LAYERGROUP(Display_Mode_Popup value) {
        this.display_MODE_POPUP_LAYERGROUP = value;
    }

    /**
     * Gets the value of the display_MODE_POPUP_LAYER property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public Display_Mode_Popup getDISPLAY_MODE_POPUP_LAYER() {
        return display_MODE_POPUP_LAYER;
    }

    /**
     * Sets the value of the display_MODE_POPUP_LAYER property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public void setDISPLAY_MODE_POPUP_LAYER(Display_Mode_Popup value) {
        this.display_MODE_POPUP_LAYER = value;
    }

    /**
     * Gets the value of the display_MODE_POPUP_WMS_LEGEND property.
     * 
     * @return
     *     possible object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public Display_Mode_Popup getDISPLAY_MODE_POPUP_WMS_LEGEND() {
        return display_MODE_POPUP_WMS_LEGEND;
    }

    /**
     * Sets the value of the display_MODE_POPUP_WMS_LEGEND property.
     * 
     * @param value
     *     allowed object is
     *     {@link Display_Mode_Popup }
     *     
     */
    public void setDISPLAY_MODE_POPUP_WMS_LEGEND(Display_Mode_Popup value) {
        this.display_MODE_POPUP_WMS_LEGEND = value;
    }

    /**
     * Gets the value of the popupwidth property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPopupwidth() {
        // With no popupwidth attribute the getter returns 300. The field itself stays null, so
        // calling setPopupwidth(null) restores the default.
        if (popupwidth == null) {
            // A new BigInteger is built on each call, so two default results are equal by equals()
            // but are not the same object.
            return new BigInteger("300");
        } else {
            return popupwidth;
        }
    }

    /**
     * Sets the value of the popupwidth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPopupwidth(BigInteger value) {
        this.popupwidth = value;
    }

    /**
     * Gets the value of the popupheight property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPopupheight() {
        // With no popupheight attribute the getter returns 400, so the default popup is 300 wide
        // and 400 high. Setting null restores the default.
        if (popupheight == null) {
            return new BigInteger("400");
        } else {
            return popupheight;
        }
    }

    /**
     * Sets the value of the popupheight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPopupheight(BigInteger value) {
        this.popupheight = value;
    }

    /**
     * Gets the value of the csw_Url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCsw_Url() {
        return csw_Url;
    }

    /**
     * Sets the value of the csw_Url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCsw_Url(String value) {
        this.csw_Url = value;
    }

    /**
     * Gets the value of the csw_Action property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCsw_Action() {
        return csw_Action;
    }

    /**
     * Sets the value of the csw_Action property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCsw_Action(String value) {
        this.csw_Action = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
