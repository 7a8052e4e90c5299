package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class declares no fields of its own, so it adds nothing to the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_profile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVE_PROFILE_Client extends AGui5Bean {

}
