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
 *
 * Feature set for spatial analysis.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_analysis_feature_set", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "features",
    "spatialReference"
})
public class Type_Spatial_Analysis_Feature_Set extends AJAXBBean {
    
    // Filled directly by JAXB; the getter creates the list on first use.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Feature> features;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // A plain String, so values outside the three listed in the getter are still accepted.
    @XmlAttribute(name = "geometryType")
    protected String geometryType;
    // Boxed so that an absent attribute reads as null rather than false.
    @XmlAttribute(name = "exceededTransferLimit")
    protected Boolean exceededTransferLimit;
    
    /**
     * Array of Features.
     */
    public List<Feature> getFeatures() {
        // The list is created on first read, and the caller modifies this instance directly.
        if (features == null) {
            features = new ArrayList<>();
        }
        return this.features;
    }
    
    /**
     * Spatial reference used for all features in this feature set.
     */
    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }
    
    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }
    
    /**
     * Value can be esriGeometryPoint, esriGeometryPolyline and esriGeometryPolygon.
     */
    public String getGeometryType() {
        return geometryType;
    }
    
    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }
    
    /**
     * If the number of features found for a query exceeds the transfer limit,
     * only the first N features will be transferred, and the value exceededTransferLimit will be true.
     */
    public Boolean isExceededTransferLimit() {
        return exceededTransferLimit;
    }
    
    public void setExceededTransferLimit(Boolean exceededTransferLimit) {
        this.exceededTransferLimit = exceededTransferLimit;
    }
}
