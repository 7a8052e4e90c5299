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
 * The order in propOrder decides the order of the child elements on output: features first, then
 * spatialReference. A field that is added or renamed must be listed there as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_analysis_feature_set", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "features",
    "spatialReference"
})
public class Type_Spatial_Analysis_Feature_Set extends AJAXBBean {

    // Element Fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Feature> features;
    // Unlike the features list, this element has no default. It stays null when absent.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // Attribute Fields
    @XmlAttribute(name = "geometryType")
    protected String geometryType;
    // This is the Boolean wrapper, so there are three states: null when absent, true or false. An
    // isX method that returns Boolean is not taken as a bean getter by every tool.
    @XmlAttribute(name = "exceededTransferLimit")
    protected Boolean exceededTransferLimit;

    /**
     * Gets the value of the features property.
     *
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the features property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     * getFeatures().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list
     * {@link Feature }
     *
     *
     * @return the features
     */
    public List<Feature> getFeatures() {
        // The list is created on first access, so callers never get null, and a list that is empty
        // and never read is not written out. Each repeated features element becomes one entry, in
        // document order.
        if (features == null) {
            features = new ArrayList<Feature>();
        }
        return this.features;
    }

    /**
     * @return the spatialReference
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    /**
     * @param spatialReference the spatialReference to set
     */
    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /**
     * @return the geometryType
     */
    public String getGeometryType() {
        return geometryType;
    }

    /**
     * @param geometryType the geometryType to set
     */
    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    /**
     * @return the exceededTransferLimit
     */
    public Boolean isExceededTransferLimit() {
        return exceededTransferLimit;
    }

    /**
     * @param exceededTransferLimit the exceededTransferLimit to set
     */
    public void setExceededTransferLimit(Boolean exceededTransferLimit) {
        this.exceededTransferLimit = exceededTransferLimit;
    }

}
