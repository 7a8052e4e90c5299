package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authentication_required_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AUTHENTICATION_REQUIRED_Client extends AGui5Bean {

}
