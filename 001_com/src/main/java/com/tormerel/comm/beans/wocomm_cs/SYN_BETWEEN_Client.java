package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to Syn_Comparison; only its own XML type name sets it apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_between_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SYN_BETWEEN_Client extends Syn_Comparison {

}
