package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the resource of one table of a feature service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_feature_table", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Feature_Table extends Type_Request_Auth {
}
