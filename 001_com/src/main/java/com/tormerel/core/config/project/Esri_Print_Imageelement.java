package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * propOrder fixes the child order on output: caption first, then field. Reordering it changes the
 * XML written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_imageelement", propOrder = {
    "imageelement_Caption",
    "imageelement_Field"
})
public class Esri_Print_Imageelement extends Esri_Print_Element implements Serializable {

    // Changing this value breaks deserialization of image elements serialized earlier, even if the
    // base class's value stays the same.
    private static final long serialVersionUID = 44441L;

    // Null when the imageelement_caption child is absent. The setter accepts null, and then the
    // element is left out when marshalling.
    @XmlElement(name = "imageelement_caption")
    protected Imageelement_Caption_Config imageelement_Caption;
    // Null when the imageelement_field child is absent. The setter stores the given object without
    // copying it.
    @XmlElement(name = "imageelement_field")
    protected Imageelement_Field_Config imageelement_Field;

    /**
     * Gets the value of the imageelement_Caption property.
     * 
     * @return
     *     possible object is
     *     {@link Imageelement_Caption_Config }
     *     
     */
    public Imageelement_Caption_Config getImageelement_Caption() {
        // Returns the stored object itself, so changes made through it show up in this element's
        // output.
        return imageelement_Caption;
    }

    /**
     * Sets the value of the imageelement_Caption property.
     * 
     * @param value
     *     allowed object is
     *     {@link Imageelement_Caption_Config }
     */
    public void setImageelement_Caption(Imageelement_Caption_Config value) {
        this.imageelement_Caption = value;
    }

    /**
     * Gets the value of the imageelement_Field property.
     * 
     * @return
     *     possible object is
     *     {@link Imageelement_Field_Config }
     */
    public Imageelement_Field_Config getImageelement_Field() {
        // Returns the stored object itself, so changes made through it show up in this element's
        // output.
        return imageelement_Field;
    }

    /**
     * Sets the value of the imageelement_Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link Imageelement_Field_Config }
     *     
     */
    public void setImageelement_Field(Imageelement_Field_Config value) {
        this.imageelement_Field = value;
    }
}
