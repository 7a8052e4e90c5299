package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the geoprocessing service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_gpserver", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Request_Gpserver extends Type_Request_Auth {
}
