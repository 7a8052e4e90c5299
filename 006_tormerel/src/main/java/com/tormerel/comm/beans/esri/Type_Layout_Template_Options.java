package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_layout_template_options complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layout_template_options", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "customTextElements"
})
public class Type_Layout_Template_Options
    extends AJAXBBean
{

    // Declared as Object, so JAXB writes the runtime type with an xsi:type. The reader needs that
    // type in its context, or it gets back a DOM element. It is required in the schema, but a null
    // is still omitted on marshal.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Object customTextElements;
    // These has* flags are boxed: null means the attribute is absent, which is not the same as
    // false. The getters use the "is" prefix while returning a Boolean. Some bean tools only see
    // "is" getters for primitive boolean.
    @XmlAttribute(name = "hasAuthorText")
    protected Boolean hasAuthorText;
    @XmlAttribute(name = "hasCopyrightText")
    protected Boolean hasCopyrightText;
    @XmlAttribute(name = "hasTitleText")
    protected Boolean hasTitleText;
    @XmlAttribute(name = "hasLegend")
    protected Boolean hasLegend;

    /**
     * Gets the value of the customTextElements property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getCustomTextElements() {
        // The returned type depends on what was unmarshalled, so cast it only after an instanceof
        // check.
        return customTextElements;
    }

    /**
     * Sets the value of the customTextElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setCustomTextElements(Object value) {
        this.customTextElements = value;
    }

    /**
     * Gets the value of the hasAuthorText property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasAuthorText() {
        // May be null. Unboxing it directly throws a NullPointerException.
        return hasAuthorText;
    }

    /**
     * Sets the value of the hasAuthorText property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasAuthorText(Boolean value) {
        this.hasAuthorText = value;
    }

    /**
     * Gets the value of the hasCopyrightText property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasCopyrightText() {
        return hasCopyrightText;
    }

    /**
     * Sets the value of the hasCopyrightText property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasCopyrightText(Boolean value) {
        this.hasCopyrightText = value;
    }

    /**
     * Gets the value of the hasTitleText property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasTitleText() {
        return hasTitleText;
    }

    /**
     * Sets the value of the hasTitleText property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasTitleText(Boolean value) {
        this.hasTitleText = value;
    }

    /**
     * Gets the value of the hasLegend property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasLegend() {
        // May be null when the template gives no legend flag.
        return hasLegend;
    }

    /**
     * Sets the value of the hasLegend property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasLegend(Boolean value) {
        this.hasLegend = value;
    }

}
