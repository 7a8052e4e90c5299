package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Key_Value_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a required value element on top of the key and value fields of Type_Key_Value_Base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_custom_picture_element", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "value"
})
public class Type_Custom_Picture_Element
    extends Type_Key_Value_Base
{

    // The field name value is also the element name; the setter parameter shadows it, hence the
    // this qualifier.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Custom_Picture_Element_Data value;

    /**
     * Gets the value of the value property.
     * <p>
     * Possible object is
     * {@link Type_Custom_Picture_Element_Data }
     *
     * @return
     */
    public Type_Custom_Picture_Element_Data getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * <p>
     * Allowed object is
     * {@link Type_Custom_Picture_Element_Data }
     *
     * @param value
     */
    public void setValue(Type_Custom_Picture_Element_Data value) {
        this.value = value;
    }

}
