/*
 * Binds the REST_GEONIS_NETTRACE_SERVICE element to a subclass with no fields of its own, so all
 * of its content comes from Rest_Service_Basetype under its own XML element and type names.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_geonis_nettrace_service")
@XmlRootElement(name = "REST_GEONIS_NETTRACE_SERVICE")
public class REST_GEONIS_NETTRACE_SERVICE_Config extends Rest_Service_Basetype implements Serializable {

	private static final long serialVersionUID = 44441L;

}
