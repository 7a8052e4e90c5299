package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the version of a GEONIS server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_geonis_version", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
public class Type_Request_Geonis_Version extends Type_Request_Base {
}
