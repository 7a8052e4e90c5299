package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; only its named XML type sets it apart from Type_Cleanup.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_cleanup_ags_service", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Cleanup_Ags_Service extends Type_Cleanup {

}
