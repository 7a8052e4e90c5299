package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the geometry service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_geomserver", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
public class Type_Request_Geomserver extends Type_Request_Auth {
}
