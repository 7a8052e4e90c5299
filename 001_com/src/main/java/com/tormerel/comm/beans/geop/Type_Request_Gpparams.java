package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the resource of one geoprocessing task (its parameters).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_gpparams", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Request_Gpparams extends Type_Request_Auth {
}
