/*
 * Declares the XML type for a service ping response; it adds no fields, so its content is only
 * what Type_Response_Base defines.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_serviceping", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Response_Serviceping extends Type_Response_Base
{

}
