package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields; only the XML type name and what AJAXBBean binds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_key_value_base", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Key_Value_Base extends AJAXBBean {

}
