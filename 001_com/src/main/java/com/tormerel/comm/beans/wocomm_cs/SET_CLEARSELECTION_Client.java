package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; it marshals as a SET_CLEARSELECTION root element carrying only what Request
 * contributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_clearselection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_CLEARSELECTION", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_CLEARSELECTION_Client extends Request {

}
