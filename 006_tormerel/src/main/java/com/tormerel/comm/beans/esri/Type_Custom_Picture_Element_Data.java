package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a string attribute named value plus repeated elementSize elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_custom_picture_element_data", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "elementSizes"
})
public class Type_Custom_Picture_Element_Data
    extends AJAXBBean
{

    // Each Double becomes one elementSize element, in list order.
    @XmlElement(name = "elementSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
    protected List<Double> elementSizes;
    @XmlAttribute(name = "value")
    protected String value;

    /**
     * Gets the value of the elementSize property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the elementSize property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getElementSizes().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Double }
     *
     * @return
     */
    public List<Double> getElementSizes() {
        // Lazy creation: callers get an empty live list, never null.
        if (elementSizes == null) {
            elementSizes = new ArrayList<Double>();
        }
        return this.elementSizes;
    }

    /**
     * Gets the value of the value property.
     * <p>
     * Possible object is
     * {@link String }
     *
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * <p>
     * Allowed object is
     * {@link String }
     *
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

}
