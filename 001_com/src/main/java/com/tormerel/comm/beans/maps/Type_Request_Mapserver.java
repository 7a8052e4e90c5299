package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the map service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_mapserver", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
public class Type_Request_Mapserver extends Type_Request_Auth {
}
