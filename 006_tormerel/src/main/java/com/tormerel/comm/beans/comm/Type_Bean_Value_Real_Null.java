package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries no content of its own; the XML type name alone marks it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_real_null", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Real_Null extends Type_Kv_Value {

}
