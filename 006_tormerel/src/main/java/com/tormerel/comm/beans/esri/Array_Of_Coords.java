package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for array_of_coords complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_coords"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}points" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_coords", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
"points"
})
public class Array_Of_Coords
    extends AJAXBBean
{

    // Each entry is one nested array of doubles. Nothing here checks how many values a point holds
    // or that all points have the same length.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Array_Of_Double> points;

    /**
     * Gets the value of the points property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the points property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPoints().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Array_Of_Double }
     * 
     * 
     */
    public List<Array_Of_Double> getPoints() {
        // The list is created on first access, so this getter never returns null. An untouched
        // null field and an empty list both marshal to no points. To replace the contents, clear
        // the returned list and add to it.
        if (points == null) {
            points = new ArrayList<Array_Of_Double>();
        }
        return this.points;
    }

}
