package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields, so it binds no attributes or elements of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Status extends AJAXBBean {

}
