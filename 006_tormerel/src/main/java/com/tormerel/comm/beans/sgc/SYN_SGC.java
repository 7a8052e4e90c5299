package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.comm.Type_Comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the SGC document with an anonymous type; all content comes from Type_Comm.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SYN_SGC", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class SYN_SGC extends Type_Comm {

}
