package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the execute or submitJob operation of a geoprocessing task; the task parameters go with
 * it as parameters of their own names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_gpexecute", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Request_Gpexecute extends Type_Request_Auth {
}
