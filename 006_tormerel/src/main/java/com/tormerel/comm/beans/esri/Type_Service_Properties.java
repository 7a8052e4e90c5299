/*
 * Holds the three attributes of a type_service_properties element in the ArcGIS 10.2 namespace;
 * with field access JAXB reads and writes the protected fields directly, so the getters and
 * setters here serve only application code.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_service_properties", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Service_Properties extends AJAXBBean {

    // Attribute Fields
    @XmlAttribute(name = "dynamicDataWorkspaces")
    protected String dynamicDataWorkspaces;
    /**
     * Boxed Integer so an absent attribute unmarshals as null and a null value is left out when
     * marshalling; the getter returns that null unchanged.
     */
    @XmlAttribute(name = "maxImageHeight")
    protected Integer maxImageHeight;
    @XmlAttribute(name = "maxImageWidth")
    protected Integer maxImageWidth;

    /**
     * @return the dynamicDataWorkspaces
     */
    public String getDynamicDataWorkspaces() {
        return dynamicDataWorkspaces;
    }

    /**
     * @param dynamicDataWorkspaces the dynamicDataWorkspaces to set
     */
    public void setDynamicDataWorkspaces(String dynamicDataWorkspaces) {
        this.dynamicDataWorkspaces = dynamicDataWorkspaces;
    }

    /**
     * @return the maxImageHeight
     */
    public Integer getMaxImageHeight() {
        return maxImageHeight;
    }

    /**
     * @param maxImageHeight the maxImageHeight to set
     */
    public void setMaxImageHeight(Integer maxImageHeight) {
        this.maxImageHeight = maxImageHeight;
    }

    /**
     * @return the maxImageWidth
     */
    public Integer getMaxImageWidth() {
        // Callers that unbox this result into an int get a NullPointerException when the attribute
        // was absent.
        return maxImageWidth;
    }

    /**
     * @param maxImageWidth the maxImageWidth to set
     */
    public void setMaxImageWidth(Integer maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

}
