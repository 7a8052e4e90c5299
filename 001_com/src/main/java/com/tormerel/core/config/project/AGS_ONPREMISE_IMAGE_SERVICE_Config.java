/*
 * Adds no fields, so JAXB binds only what Ags_Rest_Service_Basetype declares. The class exists to
 * give this service type its own element name, AGS_ONPREMISE_IMAGE_SERVICE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_image_service")
@XmlRootElement(name = "AGS_ONPREMISE_IMAGE_SERVICE")
public class AGS_ONPREMISE_IMAGE_SERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable {

    private static final long serialVersionUID = 44441L;
}
