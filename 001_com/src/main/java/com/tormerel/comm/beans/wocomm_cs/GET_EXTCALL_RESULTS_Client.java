package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; it binds the Get_Extcall_Results content to the GET_EXTCALL_RESULTS root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_extcall_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EXTCALL_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EXTCALL_RESULTS_Client extends Get_Extcall_Results {

}
