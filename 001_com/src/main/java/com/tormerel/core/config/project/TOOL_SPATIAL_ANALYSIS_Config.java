package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Toolbox option for spatial analysis.
 * 
 * <p>Java-Klasse für tool_spatial_analysis_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_spatial_analysis_", propOrder = {
    "ags_REST_SPATIAL_ANALYSIS_SERVICE"
})
@XmlRootElement(name = "TOOL_SPATIAL_ANALYSIS")
public class TOOL_SPATIAL_ANALYSIS_Config
    extends Tool_Base_Advanced
    implements Serializable
{

    // Same shared serial version as the other tool config classes.
    private final static long serialVersionUID = 44441L;
    // Marked required, yet the getter has no fallback and returns null when the element is
    // missing, so callers must check for it.
    @XmlElement(name = "AGS_REST_SPATIAL_ANALYSIS_SERVICE", required = true)
    protected AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config ags_REST_SPATIAL_ANALYSIS_SERVICE;

    /**
     * Ruft den Wert der ags_REST_SPATIAL_ANALYSIS_SERVICE-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config }
     *     
     */
    public AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config getAGS_REST_SPATIAL_ANALYSIS_SERVICE() {
        return ags_REST_SPATIAL_ANALYSIS_SERVICE;
    }

    /**
     * Legt den Wert der ags_REST_SPATIAL_ANALYSIS_SERVICE-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config }
     *     
     */
    public void setAGS_REST_SPATIAL_ANALYSIS_SERVICE(AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config value) {
        this.ags_REST_SPATIAL_ANALYSIS_SERVICE = value;
    }

}
