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
 * Java class for type_selection complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_selection", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = {"oidLists"})
public class Type_Selection extends AJAXBBean {

    // Each XML oidList element holds one Integer, and together they form this list, in spite of
    // the plural name.
    @XmlElement(name = "oidList", namespace = "http://www.vendor.example/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> oidLists;
    // The attribute is marked required only in the schema sense; the setter still takes null and
    // does not check.
    @XmlAttribute(name = "layerId", required = true)
    protected String layerId;


    // GETTER AND SETTERS

    /**
     * Gets the value of the oidLists property.
     *
     * @return possible object is {@link Integer }
     */
    public List<Integer> getOidLists() {
        // An absent oidList reads as an empty list, never as null.
        if (oidLists == null) {
            oidLists = new ArrayList<Integer>();
        }

        return oidLists;
    }

    /**
     * Gets the value of the layerId property.
     *
     * @return possible object is {@link String }
     */
    public String getLayerId() {
        return layerId;
    }

    /**
     * Sets the value of the layerId property.
     *
     * @param value
     *         allowed object is {@link String }
     */
    public void setLayerId(String value) {
        layerId = value;
    }

}
