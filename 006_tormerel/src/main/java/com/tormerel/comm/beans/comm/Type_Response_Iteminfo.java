package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; only what Type_Response_Base binds is read or written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_iteminfo", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Response_Iteminfo extends Type_Response_Base {

}
