/*
 * Binds an ArcGIS 10.2 web map frame element to XML through JAXB: repeated elementSize children
 * become a list of doubles and the name attribute a string, with fields bound directly under field
 * access.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_web_map_frame_element", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "elementSizes"
})
public class Type_Web_Map_Frame_Element extends AJAXBBean {

    // Each elementSize child is unmarshalled as one Double, kept in document order.
    @XmlElement(name = "elementSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
    protected List<Double> elementSizes;
    @XmlAttribute(name = "name")
    protected String name;

    public List<Double> getElementSizes() {
        // The list is created on first call and the field itself is returned, so callers fill it
        // through this reference; there is no setter.
        if (elementSizes == null) {
            elementSizes = new ArrayList<>();
        }
        return this.elementSizes;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
