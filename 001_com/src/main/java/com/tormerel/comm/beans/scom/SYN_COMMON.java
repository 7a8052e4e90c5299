package com.tormerel.comm.beans.scom;

import com.tormerel.comm.beans.comm.Type_Comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. It only gives the Type_Comm content a SYN_COMMON root element in the scom
 * namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SYN_COMMON", namespace = "http://www.tormerel.com/schemas/scom")
public class SYN_COMMON extends Type_Comm {

}
