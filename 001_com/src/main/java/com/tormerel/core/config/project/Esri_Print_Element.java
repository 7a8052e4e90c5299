package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Base type for print elements. XmlSeeAlso lets the binding context know the image and text
 * subclasses, so xsi:type on an element can select them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_element")
@XmlSeeAlso({
    // A new subclass must also be listed here. Otherwise an xsi:type naming it is not recognized
    // when unmarshalling.
    Esri_Print_Imageelement.class,
    Esri_Print_Textelement.class
})
public class Esri_Print_Element extends LocalizedConfigParameter implements Serializable {

    // Each class in the hierarchy has its own serialVersionUID. Changing this one breaks
    // deserialization of earlier forms.
    private static final long serialVersionUID = 44441L;

    // Read from and written to the RowID attribute. It stays null when the attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

   /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        // May return null. Unboxing the result to long then throws NullPointerException.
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
        // Null clears the value, and the RowID attribute is then left out when marshalling.
        this.rowID = value;
    }

}
