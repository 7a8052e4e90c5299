package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own; only what AJAXBBean binds is kept.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_centerpoint_scale", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
public class Type_Centerpoint_Scale extends AJAXBBean {

}
