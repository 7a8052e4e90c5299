package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the resource of one route layer of a network analyst service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_route_layer", namespace = "http://www.tormerel.com/schemas/netw")
public class Type_Request_Route_Layer extends Type_Request_Auth {
}
