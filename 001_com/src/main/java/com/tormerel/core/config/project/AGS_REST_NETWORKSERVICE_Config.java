package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Network analysis service entry; each analysis kind is an optional child element, null when
 * absent from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_rest_networkservice", propOrder = {
    "network_ANALYSIS_ROUTE",
    "network_ANALYSIS_CLOSEST_FACILITY",
    "network_ANALYSIS_LOCATION_ALLOCATION",
    "network_ANALYSIS_SERVICE_AREAS",
    "network_ANALYSIS_VEHICLE_ROUTING_PROBLEM"
})
@XmlRootElement(name = "AGS_REST_NETWORKSERVICE")
public class AGS_REST_NETWORKSERVICE_Config
    extends Ags_Rest_Service_Basetype
    implements Serializable
{

	private static final long serialVersionUID = 44441L;
	@XmlElement(name = "NETWORK_ANALYSIS_ROUTE")
    protected NETWORK_ANALYSIS_ROUTE_Config network_ANALYSIS_ROUTE;
    @XmlElement(name = "NETWORK_ANALYSIS_CLOSEST_FACILITY")
    protected NETWORK_ANALYSIS_CLOSEST_FACILITY_Config network_ANALYSIS_CLOSEST_FACILITY;
    @XmlElement(name = "NETWORK_ANALYSIS_LOCATION_ALLOCATION")
    protected NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config network_ANALYSIS_LOCATION_ALLOCATION;
    @XmlElement(name = "NETWORK_ANALYSIS_SERVICE_AREAS")
    protected NETWORK_ANALYSIS_SERVICE_AREAS_Config network_ANALYSIS_SERVICE_AREAS;
    @XmlElement(name = "NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM")
    protected NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config network_ANALYSIS_VEHICLE_ROUTING_PROBLEM;
    // The Java field name differs from the XML attribute name, so the annotation name is what must
    // match the schema.
    @XmlAttribute(name = "datum_string")
    protected String datum_String;
    @XmlAttribute(name = "layername")
    protected String layername;

    /**
     * Gets the value of the nETWORKANALYSISROUTE property.
     * 
     * @return
     *     possible object is
     *     {@link NETWORK_ANALYSIS_ROUTE_Config }
     *     
     */
    public NETWORK_ANALYSIS_ROUTE_Config getNETWORK_ANALYSIS_ROUTE() {
        return network_ANALYSIS_ROUTE;
    }

    /**
     * Sets the value of the nETWORKANALYSISROUTE property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETWORK_ANALYSIS_ROUTE_Config }
     *     
     */
    public void setNETWORK_ANALYSIS_ROUTE(NETWORK_ANALYSIS_ROUTE_Config value) {
        this.network_ANALYSIS_ROUTE = value;
    }

    /**
     * Gets the value of the nETWORKANALYSISCLOSESTFACILITY property.
     * 
     * @return
     *     possible object is
     *     {@link NETWORK_ANALYSIS_CLOSEST_FACILITY_Config }
     *     
     */
    public NETWORK_ANALYSIS_CLOSEST_FACILITY_Config getNETWORK_ANALYSIS_CLOSEST_FACILITY() {
        return network_ANALYSIS_CLOSEST_FACILITY;
    }

    /**
     * Sets the value of the nETWORKANALYSISCLOSESTFACILITY property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETWORK_ANALYSIS_CLOSEST_FACILITY_Config }
     *     
     */
    public void setNETWORK_ANALYSIS_CLOSEST_FACILITY(NETWORK_ANALYSIS_CLOSEST_FACILITY_Config value) {
        this.network_ANALYSIS_CLOSEST_FACILITY = value;
    }

    /**
     * Gets the value of the nETWORKANALYSISLOCATIONALLOCATION property.
     * 
     * @return
     *     possible object is
     *     {@link NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config }
     *     
     */
    public NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config getNETWORK_ANALYSIS_LOCATION_ALLOCATION() {
        return network_ANALYSIS_LOCATION_ALLOCATION;
    }

    /**
     * Sets the value of the nETWORKANALYSISLOCATIONALLOCATION property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config }
     *     
     */
    public void setNETWORK_ANALYSIS_LOCATION_ALLOCATION(NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config value) {
        this.network_ANALYSIS_LOCATION_ALLOCATION = value;
    }

    /**
     * Gets the value of the nETWORKANALYSISSERVICEAREAS property.
     * 
     * @return
     *     possible object is
     *     {@link NETWORK_ANALYSIS_SERVICE_AREAS_Config }
     *     
     */
    public NETWORK_ANALYSIS_SERVICE_AREAS_Config getNETWORK_ANALYSIS_SERVICE_AREAS() {
        return network_ANALYSIS_SERVICE_AREAS;
    }

    /**
     * Sets the value of the nETWORKANALYSISSERVICEAREAS property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETWORK_ANALYSIS_SERVICE_AREAS_Config }
     *     
     */
    public void setNETWORK_ANALYSIS_SERVICE_AREAS(NETWORK_ANALYSIS_SERVICE_AREAS_Config value) {
        this.network_ANALYSIS_SERVICE_AREAS = value;
    }

    /**
     * Gets the value of the nETWORKANALYSISVEHICLEROUTINGPROBLEM property.
     * 
     * @return
     *     possible object is
     *     {@link NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config }
     *     
     */
    public NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config getNETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM() {
        return network_ANALYSIS_VEHICLE_ROUTING_PROBLEM;
    }

    /**
     * Sets the value of the nETWORKANALYSISVEHICLEROUTINGPROBLEM property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config }
     *     
     */
    public void setNETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM(NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config value) {
        this.network_ANALYSIS_VEHICLE_ROUTING_PROBLEM = value;
    }

    /**
     * Gets the value of the datumString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatum_String() {
        return datum_String;
    }

    /**
     * Sets the value of the datumString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatum_String(String value) {
        this.datum_String = value;
    }

    /**
     * Gets the value of the layername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLayername() {
    	// A missing layername attribute reads as "Route_World", but the field stays null, so the
    	// attribute is still left out when the object is written back.
    	if (layername == null) return "Route_World";
        return layername;
    }

    /**
     * Sets the value of the layername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLayername(String value) {
        this.layername = value;
    }

}
