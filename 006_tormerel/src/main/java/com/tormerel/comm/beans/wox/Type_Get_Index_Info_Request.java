package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Enum_Page_Units;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Five child elements in this fixed order, with the remaining settings carried as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_get_index_info_request", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = {
    "centerPointScales",
    "geometry",
    "mapFrameSizes",
    "spatialReference",
    "spatialReferenceOut"
})
public class Type_Get_Index_Info_Request
    extends AJAXBBean
{

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Centerpoint_Scale> centerPointScales;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Array_Of_Coords geometry;
    // Each Double in the list becomes its own mapFrameSize element; the singular XML name differs
    // from the plural field name.
    @XmlElement(name = "mapFrameSize", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Double.class)
    protected List<Double> mapFrameSizes;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReference;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Spatial_Reference spatialReferenceOut;
    // Every optional attribute below is stored nullable so an absent value is not written out; the
    // getters supply defaults where noted.
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "maxPages")
    protected Integer maxPages;
    @XmlAttribute(name = "method")
    protected Enum_Index_Info_Method method;
    @XmlAttribute(name = "scale")
    protected Double scale;
    // Required by the schema and without a getter default, so getPageUnits returns null when the
    // value was never set.
    @XmlAttribute(name = "pageUnits", required = true)
    protected Enum_Page_Units pageUnits;
    @XmlAttribute(name = "overlapping")
    protected Integer overlapping;
    // Held as a String, not a Boolean, so any text passes through unchanged; only the absent case
    // defaults to "false".
    @XmlAttribute(name = "errorOnIndexLineNotFullyCovered")
    @XmlSchemaType(name = "anySimpleType")
    protected String errorOnIndexLineNotFullyCovered;
    @XmlAttribute(name = "transformationName")
    protected String transformationName;
    @XmlAttribute(name = "transformationString")
    protected String transformationString;

    /**
     * Gets the value of the centerPointScales property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the centerPointScales property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getCenterPointScales().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Centerpoint_Scale }
     *
     *
     */
    public List<Type_Centerpoint_Scale> getCenterPointScales() {
        // Lazy creation as with the other lists; an empty list marshals to no centerPointScales
        // elements.
        if (centerPointScales == null) {
            centerPointScales = new ArrayList<Type_Centerpoint_Scale>();
        }
        return this.centerPointScales;
    }

    /**
     * Gets the value of the geometry property.
     *
     * @return
     *     possible object is
     *     {@link Array_Of_Coords }
     *
     */
    public Array_Of_Coords getGeometry() {
        return geometry;
    }

    /**
     * Sets the value of the geometry property.
     *
     * @param value
     *     allowed object is
     *     {@link Array_Of_Coords }
     *
     */
    public void setGeometry(Array_Of_Coords value) {
        this.geometry = value;
    }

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
        // Returns the live list; a caller adding to it changes what gets marshalled.
        if (mapFrameSizes == null) {
            mapFrameSizes = new ArrayList<Double>();
        }
        return this.mapFrameSizes;
    }

    /**
     * Gets the value of the spatialReference property.
     *
     * @return
     *     possible object is
     *     {@link Type_Spatial_Reference }
     *
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    /**
     * Sets the value of the spatialReference property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Spatial_Reference }
     *
     */
    public void setSpatialReference(Type_Spatial_Reference value) {
        this.spatialReference = value;
    }

    /**
     * Gets the value of the spatialReferenceOut property.
     *
     * @return
     *     possible object is
     *     {@link Type_Spatial_Reference }
     *
     */
    public Type_Spatial_Reference getSpatialReferenceOut() {
        return spatialReferenceOut;
    }

    /**
     * Sets the value of the spatialReferenceOut property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Spatial_Reference }
     *
     */
    public void setSpatialReferenceOut(Type_Spatial_Reference value) {
        this.spatialReferenceOut = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        // An unset version reads as "0.1"; the field itself stays null, so marshalling still
        // leaves the attribute out.
        if (version == null) {
            return "0.1";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the maxPages property.
     *
     */
    public int getMaxPages() {
        // An unset limit reads as 10; an explicit value, including 0 or a negative, is returned
        // without checks.
        if (maxPages == null) {
            return 10;
        } else {
            return maxPages;
        }
    }

    /**
     * Sets the value of the maxPages property.
     *
     */
    public void setMaxPages(Integer value) {
        this.maxPages = value;
    }

    /**
     * Gets the value of the method property.
     *
     * @return
     *     possible object is
     *     {@link Enum_Index_Info_Method }
     *
     */
    public Enum_Index_Info_Method getMethod() {
        // An absent method reads as DEFAULT, the same as setting DEFAULT explicitly.
        if (method == null) {
            return Enum_Index_Info_Method.DEFAULT;
        } else {
            return method;
        }
    }

    /**
     * Sets the value of the method property.
     *
     * @param value
     *     allowed object is
     *     {@link Enum_Index_Info_Method }
     *
     */
    public void setMethod(Enum_Index_Info_Method value) {
        this.method = value;
    }

    /**
     * Gets the value of the scale property.
     *
     */
    public double getScale() {
        // An unset scale reads as 1000.0; returning a primitive double means callers never see
        // null.
        if (scale == null) {
            return 1000.0D;
        } else {
            return scale;
        }
    }

    /**
     * Sets the value of the scale property.
     *
     */
    public void setScale(Double value) {
        this.scale = value;
    }

    /**
     * Gets the value of the pageUnits property.
     *
     * @return
     *     possible object is
     *     {@link Enum_Page_Units }
     *
     */
    public Enum_Page_Units getPageUnits() {
        return pageUnits;
    }

    /**
     * Sets the value of the pageUnits property.
     *
     * @param value
     *     allowed object is
     *     {@link Enum_Page_Units }
     *
     */
    public void setPageUnits(Enum_Page_Units value) {
        this.pageUnits = value;
    }

    /**
     * Gets the value of the overlapping property.
     *
     */
    public int getOverlapping() {
        // An unset overlap reads as 0, which cannot be told apart from an explicit 0.
        if (overlapping == null) {
            return 0;
        } else {
            return overlapping;
        }
    }

    /**
     * Sets the value of the overlapping property.
     *
     */
    public void setOverlapping(Integer value) {
        this.overlapping = value;
    }

    /**
     * Gets the value of the errorOnIndexLineNotFullyCovered property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorOnIndexLineNotFullyCovered() {
        // Returns the string "false" when unset; callers must parse the text themselves, and any
        // other value comes back as it was given.
        if (errorOnIndexLineNotFullyCovered == null) {
            return "false";
        } else {
            return errorOnIndexLineNotFullyCovered;
        }
    }

    /**
     * Sets the value of the errorOnIndexLineNotFullyCovered property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorOnIndexLineNotFullyCovered(String value) {
        this.errorOnIndexLineNotFullyCovered = value;
    }

    /**
     * Gets the value of the transformationName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransformationName() {
        return transformationName;
    }

    /**
     * Sets the value of the transformationName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransformationName(String value) {
        this.transformationName = value;
    }

    /**
     * Gets the value of the transformationString property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransformationString() {
        return transformationString;
    }

    /**
     * Sets the value of the transformationString property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransformationString(String value) {
        this.transformationString = value;
    }

}
