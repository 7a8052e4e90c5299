package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Empty body: it differs from its parent only by its XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_extract_version", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({Type_Subrequest_Com32_Extract_Version.class})
public class Type_Subrequest_Woext_Extract_Version extends Type_Subrequest_Woext {

}
