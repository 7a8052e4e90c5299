package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_page_legend complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page_legend", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = {"dynamicElements"})
public class Type_Page_Legend extends AJAXBBean {

    // No setter is given for this list; it is filled through the list returned by the getter.
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;
    @XmlAttribute(name = "visible")
    protected Boolean visible;


    // GETTER AND SETTERS

    /**
     * Gets the value of the dynamicElements property.
     *
     * @return possible object is {@link Type_Dynamic_Element }
     */
    public List<Type_Dynamic_Element> getDynamicElements() {
        if (dynamicElements == null) {
            dynamicElements = new ArrayList<Type_Dynamic_Element>();
        }

        return dynamicElements;
    }

    /**
     * Gets the value of the visible property.
     */
    public boolean isVisible() {
        // A missing visible attribute is read as false, so a legend is shown only when it is set
        // to true explicitly.
        if (visible == null) {
            return false;
        }

        return visible;
    }

    /**
     * Sets the value of the visible property.
     *
     * @param value
     *         allowed object is {@link Boolean }
     */
    public void setVisible(Boolean value) {
        visible = value;
    }

}
