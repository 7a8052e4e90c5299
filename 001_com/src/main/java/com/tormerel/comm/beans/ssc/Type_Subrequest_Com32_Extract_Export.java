package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing; reuses the Woext extract export fields under its own XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_com32_extract_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Com32_Extract_Export extends Type_Subrequest_Woext_Extract_Export {

}
