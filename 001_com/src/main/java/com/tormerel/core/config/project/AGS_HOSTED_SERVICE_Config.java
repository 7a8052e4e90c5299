package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB field binding; the three attributes are nullable wrappers so that a missing attribute can
 * be told apart and replaced by a default in the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_hosted_service", propOrder = {
        "ags_ONPREMISE_DYNAMIC_SERVICE"
})
@XmlRootElement(name = "AGS_HOSTED_SERVICE")
public class AGS_HOSTED_SERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable{

    private static final long serialVersionUID = 44441L;
    
    // Optional nested element; the getter returns null when absent.
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;
    // Kept null when the attribute is missing; getService_Usagetype supplies the default.
    @XmlAttribute(name = "service_usagetype")
    protected Ags_Online_Service_Usagetype_List service_Usagetype;
    @XmlAttribute(name = "do_check_content")
    protected Boolean do_Check_Content;
    @XmlAttribute(name = "show_blank_tile")
    protected Boolean show_Blank_Tile;

    
    /**
     * Gets the value of the ags_ONPREMISE_DYNAMIC_SERVICE property.
     * 
     * @return
     *     possible object is
     *     {@link AGS_ONPREMISE_DYNAMIC_SERVICE_Config }
     *     
     */
    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_ONPREMISE_DYNAMIC_SERVICE;
    }


    /**
     * Sets the value of the ags_ONPREMISE_DYNAMIC_SERVICE property.
     * 
     * @param value
     *     allowed object is
     *     {@link AGS_ONPREMISE_DYNAMIC_SERVICE_Config }
     *     
     */
    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_ONPREMISE_DYNAMIC_SERVICE = value;
    }

    
    /**
     * Gets the value of the service_Usagetype property.
     * 
     * @return
     *     possible object is
     *     {@link Ags_Online_Service_Usagetype_List }
     *     
     */
    public Ags_Online_Service_Usagetype_List getService_Usagetype() {
    	// A missing attribute falls back to MAP___DISPLAY_____QUERY, so callers never see null.
    	if (service_Usagetype == null) {
    		return Ags_Online_Service_Usagetype_List.MAP___DISPLAY_____QUERY;
    	} else {
    		return service_Usagetype;
    	}
    }
    
    
    /**
     * Sets the value of the service_Usagetype property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ags_Online_Service_Usagetype_List }
     *     
     */
    public void setService_Usagetype(Ags_Online_Service_Usagetype_List value) {
        this.service_Usagetype = value;
    }

  

    /**
     * Gets the value of the do_Check_Content property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDo_Check_Content() {
        // A missing attribute counts as false.
        if (do_Check_Content == null) {
            return false;
        } else {
            return do_Check_Content;
        }
    }

    /**
     * Sets the value of the do_Check_Content property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDo_Check_Content(Boolean value) {
        this.do_Check_Content = value;
    }

    
    /**
     * Gets the value of the show_Blank_Tile property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_Blank_Tile() {
        // A missing attribute counts as false.
        if (show_Blank_Tile == null) {
            return false;
        } else {
            return show_Blank_Tile;
        }
    }

    /**
     * Sets the value of the show_Blank_Tile property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_Blank_Tile(Boolean value) {
        this.show_Blank_Tile = value;
    }


}
