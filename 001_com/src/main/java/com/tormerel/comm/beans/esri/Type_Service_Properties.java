/*
 * Service properties bean with three attributes: a workspace string and the largest image height
 * and width. JAXB binds the fields directly as attributes, and the accessors do nothing beyond get
 * and set.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Generic service properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_service_properties", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Service_Properties extends AJAXBBean {
    
    /**
     * Kept as one raw string. Nothing here parses it or gives it structure.
     */
    @XmlAttribute(name = "dynamicDataWorkspaces")
    protected String dynamicDataWorkspaces;
    /**
     * Height and width are Integer wrappers, so a missing attribute stays null rather than
     * becoming zero. Callers must check for null before unboxing or comparing sizes.
     */
    @XmlAttribute(name = "maxImageHeight")
    protected Integer maxImageHeight;
    @XmlAttribute(name = "maxImageWidth")
    protected Integer maxImageWidth;
    
    /**
     * Dynamic Data Workspaces.
     */
    public String getDynamicDataWorkspaces() {
        return dynamicDataWorkspaces;
    }
    
    public void setDynamicDataWorkspaces(String dynamicDataWorkspaces) {
        this.dynamicDataWorkspaces = dynamicDataWorkspaces;
    }
    
    /**
     * Maximum image height.
     */
    public Integer getMaxImageHeight() {
        return maxImageHeight;
    }
    
    public void setMaxImageHeight(Integer maxImageHeight) {
        this.maxImageHeight = maxImageHeight;
    }
    
    /**
     * Maximum image width.
     */
    public Integer getMaxImageWidth() {
        return maxImageWidth;
    }
    
    public void setMaxImageWidth(Integer maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }
}
