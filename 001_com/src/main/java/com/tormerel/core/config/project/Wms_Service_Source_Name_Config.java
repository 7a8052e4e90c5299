/*
 * Declares wms_service_source_name as a serializable JAXB root element whose whole content is
 * inherited from RESOURCE_BUNDLE; no fields of its own are added.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "wms_service_source_name")
public class Wms_Service_Source_Name_Config extends RESOURCE_BUNDLE implements Serializable {

    private static final long serialVersionUID = 44441L;

}
