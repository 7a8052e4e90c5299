package com.tormerel.comm.beans.scom;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. It is the common named scom type that replies such as Type_Response_Agolsearch
 * extend.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_syncommon", namespace = "http://www.tormerel.com/schemas/scom")
public class Type_Response_Syncommon extends Type_Response_Base {

}
