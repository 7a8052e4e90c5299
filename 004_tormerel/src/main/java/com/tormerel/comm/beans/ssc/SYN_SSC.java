package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.comm.Type_Comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to Type_Comm. It only gives that content a root element in the ssc namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SYN_SSC", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class SYN_SSC extends Type_Comm {

}
