package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the resource of one layer of a feature service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_feature_layer", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Feature_Layer extends Type_Request_Auth {
}
