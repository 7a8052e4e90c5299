package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. Its only own mapping is the root element name GET_CLIENT_INFO, on top of what
 * Request maps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_client_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CLIENT_INFO", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CLIENT_INFO_Client extends Request {

}
