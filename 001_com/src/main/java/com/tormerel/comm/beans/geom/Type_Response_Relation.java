package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields, so only what Type_Response_Base binds is read or written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_relation", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
public class Type_Response_Relation extends Type_Response_Base {

}
