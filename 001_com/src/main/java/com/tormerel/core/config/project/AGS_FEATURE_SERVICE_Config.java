/*
 * Binds the AGS_FEATURE_SERVICE XML element through JAXB field access. It takes the shared service
 * settings from Ags_Rest_Service_Basetype and may hold one nested AGS_ONPREMISE_DYNAMIC_SERVICE
 * element.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_feature_service", propOrder = {
        "ags_ONPREMISE_DYNAMIC_SERVICE"
})
@XmlRootElement(name = "AGS_FEATURE_SERVICE")
public class AGS_FEATURE_SERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable{

    // The value 44441L is shared by the service config classes here, and changing it stops Java
    // serialization from reading data written with the current value.
    private static final long serialVersionUID = 44441L;
    
    // When the nested element is absent this stays null, and the getter hands that null on
    // unchanged.
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;

    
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
}
