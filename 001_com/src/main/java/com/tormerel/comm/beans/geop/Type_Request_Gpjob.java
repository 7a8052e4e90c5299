package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the resource of one job of a geoprocessing task (its status and messages).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_gpjob", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Request_Gpjob extends Type_Request_Auth {
}
