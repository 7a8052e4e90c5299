/*
 * Declares the XML type for a service ping request; it adds no fields, so its content is only what
 * Type_Request_Auth defines.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_serviceping", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Request_Serviceping extends Type_Request_Auth
{

}
