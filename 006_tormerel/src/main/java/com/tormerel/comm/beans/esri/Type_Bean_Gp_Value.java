package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Kv_Value;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a content element. In the XML it follows any elements inherited from Type_Kv_Value, because
 * JAXB writes base-class properties first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_gp_value", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "content"
})
public class Type_Bean_Gp_Value extends Type_Kv_Value {

    // Marked required, but setContent does not reject null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String content;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
    }

}
