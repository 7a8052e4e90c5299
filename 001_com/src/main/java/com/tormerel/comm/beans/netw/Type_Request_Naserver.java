package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the network analyst service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_naserver", namespace = "http://www.tormerel.com/schemas/netw")
public class Type_Request_Naserver extends Type_Request_Auth {
}
