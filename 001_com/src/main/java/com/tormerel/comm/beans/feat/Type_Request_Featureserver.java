package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the feature service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_featureserver", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Featureserver extends Type_Request_Auth {
}
