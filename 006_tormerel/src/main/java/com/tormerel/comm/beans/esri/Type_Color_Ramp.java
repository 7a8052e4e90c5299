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
 * A ramp may be composite. colorRamps nests further ramps, and propOrder writes all nested ramps
 * first, then every fromColor element, then every toColor element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_color_ramp", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "colorRamps",
    "fromColors",
    "toColors"
})
public class Type_Color_Ramp extends AJAXBBean {

    // A self-referencing list. Each entry is marshalled by the same rules, including its own
    // nested ramps.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Color_Ramp> colorRamps;
    // fromColors and toColors are separate lists with no pairing enforced here. Their lengths may
    // differ, and entries at the same index are never checked against each other.
    @XmlElement(name = "fromColor", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> fromColors;
    @XmlElement(name = "toColor", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> toColors;
    // The type and algorithm fields are attributes, and are null when absent.
    @XmlAttribute(name = "type")
    protected Enum_Color_Ramp_Type type;
    @XmlAttribute(name = "algorithm")
    protected Enum_Color_Ramp_Algorithm algorithm;

    /**
     * Gets the value of the colorRamps property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the colorRamps property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColorRamps().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Color_Ramp }
     * 
     * 
     */
    public List<Type_Color_Ramp> getColorRamps() {
        // Created lazily and never null after this call. An empty list writes no elements.
        if (colorRamps == null) {
            colorRamps = new ArrayList<Type_Color_Ramp>();
        }
        return this.colorRamps;
    }

    /**
     * Gets the value of the fromColors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fromColors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFromColors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getFromColors() {
        // Same lazy creation as getColorRamps. Adding to the returned list changes what is
        // marshalled.
        if (fromColors == null) {
            fromColors = new ArrayList<Integer>();
        }
        return this.fromColors;
    }

    /**
     * Gets the value of the toColors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the toColors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getToColors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getToColors() {
        // Same lazy creation. An empty list writes no toColor elements.
        if (toColors == null) {
            toColors = new ArrayList<Integer>();
        }
        return this.toColors;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Color_Ramp_Type }
     *     
     */
    public Enum_Color_Ramp_Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Color_Ramp_Type }
     *     
     */
    public void setType(Enum_Color_Ramp_Type value) {
        this.type = value;
    }

    /**
     * Gets the value of the algorithm property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Color_Ramp_Algorithm }
     *     
     */
    public Enum_Color_Ramp_Algorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Color_Ramp_Algorithm }
     *     
     */
    public void setAlgorithm(Enum_Color_Ramp_Algorithm value) {
        this.algorithm = value;
    }

}
