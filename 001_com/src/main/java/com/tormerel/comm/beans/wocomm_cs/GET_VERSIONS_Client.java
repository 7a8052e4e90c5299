package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields of its own. The request is told apart from other Request subtypes only by its
 * root element name, GET_VERSIONS.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_versions_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_VERSIONS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_VERSIONS_Client extends Request {

}
