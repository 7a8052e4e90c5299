/*
 * Binds the AGS_FEATURE_SERVICE element. On top of the shared REST service fields from
 * Ags_Rest_Service_Basetype, it may hold one nested AGS_ONPREMISE_DYNAMIC_SERVICE element. The
 * nested object is exposed through a plain getter and setter with no default, so it is null when
 * the element is absent.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_feature_service", propOrder = { "ags_ONPREMISE_DYNAMIC_SERVICE" })
@XmlRootElement(name = "AGS_FEATURE_SERVICE")
public class AGS_FEATURE_SERVICE_Config extends Ags_Rest_Service_Basetype
	implements Serializable {

	private static final long serialVersionUID = 44441L;

    // This field is listed in propOrder, so a rename must be made in both places.
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;

	/**
	 * @return the ags_ONPREMISE_DYNAMIC_SERVICE
	 */
	public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
		return ags_ONPREMISE_DYNAMIC_SERVICE;
	}

	/**
	 * @param ags_ONPREMISE_DYNAMIC_SERVICE the ags_ONPREMISE_DYNAMIC_SERVICE to set
	 */
	public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE) {
		this.ags_ONPREMISE_DYNAMIC_SERVICE = ags_ONPREMISE_DYNAMIC_SERVICE;
	}
}
