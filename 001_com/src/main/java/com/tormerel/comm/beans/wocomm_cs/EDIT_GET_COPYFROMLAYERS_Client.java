package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to Edit_Request; the EDIT_GET_COPYFROMLAYERS element name alone distinguishes it in
 * the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_copyfromlayers_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_GET_COPYFROMLAYERS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_COPYFROMLAYERS_Client extends Edit_Request {

}
