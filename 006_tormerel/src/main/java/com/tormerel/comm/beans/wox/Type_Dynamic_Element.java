package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own; only what AJAXBBean binds is kept.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_dynamic_element", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
public class Type_Dynamic_Element extends AJAXBBean {

}
