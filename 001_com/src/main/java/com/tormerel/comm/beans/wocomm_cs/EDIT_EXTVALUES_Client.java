package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no root element, so marshal it nested or wrapped in a JAXBElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_extvalues_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_EXTVALUES_Client extends Edit_Response {

}
