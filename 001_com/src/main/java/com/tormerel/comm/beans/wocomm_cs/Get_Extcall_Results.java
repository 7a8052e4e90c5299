package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_extcall_results", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Extcall_Results", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Extcall_Results extends Request_Image {

}
