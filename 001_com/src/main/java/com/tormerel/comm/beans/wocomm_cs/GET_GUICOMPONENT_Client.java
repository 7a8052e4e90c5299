package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to Get_Guicomponent_Base; it only binds that content to the GET_GUICOMPONENT root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_guicomponent_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_GUICOMPONENT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_GUICOMPONENT_Client extends Get_Guicomponent_Base {

}
