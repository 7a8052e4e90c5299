package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; it exists so the EDIT_CUT_MP_FEATURE element name maps to its own class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_cut_mp_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_CUT_MP_FEATURE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_CUT_MP_FEATURE_Client extends Edit_Request {

}
