package com.tormerel.core.config.project;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * REST spatial analysis service entry with a required task list and an optional wait time for
 * asynchronous execution.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_rest_spatial_analysis_service", propOrder = {
    "spatial_ANALYSIS_TASK_LIST"
})
@XmlRootElement(name = "AGS_REST_SPATIAL_ANALYSIS_SERVICE")
public class AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config
    extends Ags_Rest_Service_Basetype
    implements Serializable
{

	private static final long serialVersionUID = 44441L;
	// Marked required for the schema, but the field is still null if the element is missing on
	// read.
	@XmlElement(name = "SPATIAL_ANALYSIS_TASK_LIST", required = true)
    protected SPATIAL_ANALYSIS_TASK_LIST_Config spatial_ANALYSIS_TASK_LIST;
    @XmlAttribute(name = "executionAsynchronousWaitTime")
    protected BigInteger executionAsynchronousWaitTime;

    /**
     * Gets the value of the sPATIALANALYSISTASKLIST property.
     * 
     * @return
     *     possible object is
     *     {@link SPATIAL_ANALYSIS_TASK_LIST_Config }
     *     
     */
    public SPATIAL_ANALYSIS_TASK_LIST_Config getSPATIAL_ANALYSIS_TASK_LIST() {
        return spatial_ANALYSIS_TASK_LIST;
    }

    /**
     * Sets the value of the sPATIALANALYSISTASKLIST property.
     * 
     * @param value
     *     allowed object is
     *     {@link SPATIAL_ANALYSIS_TASK_LIST_Config }
     *     
     */
    public void setSPATIAL_ANALYSIS_TASK_LIST(SPATIAL_ANALYSIS_TASK_LIST_Config value) {
        this.spatial_ANALYSIS_TASK_LIST = value;
    }

    /**
     * Gets the value of the executionAsynchronousWaitTime property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getExecutionAsynchronousWaitTime() {
    	// A missing attribute reads as 60 without storing it; every call returns a new BigInteger,
    	// so compare values with equals, not ==.
    	if (executionAsynchronousWaitTime == null) return new BigInteger("60");
        return executionAsynchronousWaitTime;
    }

    /**
     * Sets the value of the executionAsynchronousWaitTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setExecutionAsynchronousWaitTime(BigInteger value) {
        this.executionAsynchronousWaitTime = value;
    }

}
