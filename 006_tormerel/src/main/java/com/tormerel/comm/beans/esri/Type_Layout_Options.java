package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Layout options: scale bar, custom text elements, legend and title, author and copyright texts. 
 * 
 * <p>Java class for type_layout_options complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layout_options", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "scaleBarOptions",
    "customTextElements",
    "legendOptions"
})
public class Type_Layout_Options
    extends AJAXBBean
{

    // The three element fields are written in propOrder order: scaleBarOptions,
    // customTextElements, legendOptions. Renaming a field requires updating propOrder, or the JAXB
    // context fails to build.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Scale_Bar_Option scaleBarOptions;
    // customTextElements uses Type_Kvs from the comm package. Its XML shape is defined there, not
    // in the ArcGIS namespace type.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Kvs customTextElements;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Legend_Option legendOptions;
    @XmlAttribute(name = "titleText")
    protected String titleText;
    @XmlAttribute(name = "authorText")
    protected String authorText;
    @XmlAttribute(name = "copyrightText")
    protected String copyrightText;

    /**
     * Gets the value of the scaleBarOptions property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Scale_Bar_Option }
     *     
     */
    public Type_Scale_Bar_Option getScaleBarOptions() {
        // Returns the live nested object, not a copy, so changes to it change this bean.
        return scaleBarOptions;
    }

    /**
     * Sets the value of the scaleBarOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Scale_Bar_Option }
     *     
     */
    public void setScaleBarOptions(Type_Scale_Bar_Option value) {
        this.scaleBarOptions = value;
    }

    /**
     * Gets the value of the customTextElements property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Kvs }
     *     
     */
    public Type_Kvs getCustomTextElements() {
        // May return null when no custom text elements were given, because there is no lazy
        // creation here, unlike the list getters.
        return customTextElements;
    }

    /**
     * Sets the value of the customTextElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Kvs }
     *     
     */
    public void setCustomTextElements(Type_Kvs value) {
        this.customTextElements = value;
    }

    /**
     * Gets the value of the legendOptions property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Legend_Option }
     *     
     */
    public Type_Legend_Option getLegendOptions() {
        // May return null. Callers must check before calling getOperationalLayers() on the result.
        return legendOptions;
    }

    /**
     * Sets the value of the legendOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Legend_Option }
     *     
     */
    public void setLegendOptions(Type_Legend_Option value) {
        this.legendOptions = value;
    }

    /**
     * Gets the value of the titleText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * Sets the value of the titleText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitleText(String value) {
        this.titleText = value;
    }

    /**
     * Gets the value of the authorText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorText() {
        return authorText;
    }

    /**
     * Sets the value of the authorText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorText(String value) {
        this.authorText = value;
    }

    /**
     * Gets the value of the copyrightText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCopyrightText() {
        return copyrightText;
    }

    /**
     * Sets the value of the copyrightText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCopyrightText(String value) {
        this.copyrightText = value;
    }

}
