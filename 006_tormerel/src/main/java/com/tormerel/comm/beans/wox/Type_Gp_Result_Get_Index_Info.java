package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends the mixed-value complex type, so any elements that type defines come before these two in
 * the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_result_get_index_info", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = {
    "mapFrameSizes",
    "pages"
})
public class Type_Gp_Result_Get_Index_Info
    extends Type_Mixed_Value_Complex
{

    // Each entry is written as a mapFrameSize element, matching the request's element name.
    @XmlElement(name = "mapFrameSize", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Double.class)
    protected List<Double> mapFrameSizes;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Page> pages;
    // Unlike the request, this getter has no default: an absent attribute returns null, and
    // unboxing it to int would throw.
    @XmlAttribute(name = "maxPages")
    protected Integer maxPages;

    /**
     * Gets the value of the mapFrameSizes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the mapFrameSize property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getMapFrameSizes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Double }
     *
     *
     */
    public List<Double> getMapFrameSizes() {
        // Lazily created and live; the result's list is a separate list from the request's, even
        // though both use the same element name.
        if (mapFrameSizes == null) {
            mapFrameSizes = new ArrayList<Double>();
        }
        return this.mapFrameSizes;
    }

    /**
     * Gets the value of the pages property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the pages property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getPages().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Page }
     *
     *
     */
    public List<Type_Page> getPages() {
        // An empty or never-touched pages list marshals to no pages elements; the number of pages
        // is not checked against maxPages here.
        if (pages == null) {
            pages = new ArrayList<Type_Page>();
        }
        return this.pages;
    }

    /**
     * Gets the value of the maxPages property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMaxPages() {
        return maxPages;
    }

    /**
     * Sets the value of the maxPages property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMaxPages(Integer value) {
        this.maxPages = value;
    }

}
