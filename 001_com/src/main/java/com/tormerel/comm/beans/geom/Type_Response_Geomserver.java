package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the geometry service resource; it is requested to check that the service answers, its
 * description is not read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_geomserver", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
public class Type_Response_Geomserver extends Type_Response_Base {
}
