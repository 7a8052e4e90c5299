package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single optional colorRamp element; a null value writes no element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_authoring_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "colorRamp"
})
public class Type_Authoring_Info
    extends AJAXBBean
{

    // With no name given, the element name defaults to the field name, colorRamp.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Color_Ramp colorRamp;

    /**
     * Gets the value of the colorRamp property.
     * <p>
     * Possible object is
     * {@link Type_Color_Ramp }
     *
     * @return
     */
    public Type_Color_Ramp getColorRamp() {
        return colorRamp;
    }

    /**
     * Sets the value of the colorRamp property.
     * <p>
     * Allowed object is
     * {@link Type_Color_Ramp }
     *
     * @param value
     */
    public void setColorRamp(Type_Color_Ramp value) {
        this.colorRamp = value;
    }

}
