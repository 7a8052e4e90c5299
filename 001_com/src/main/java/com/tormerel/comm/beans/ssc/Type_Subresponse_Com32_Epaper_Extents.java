package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to its parent and exists only under its own XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_com32_epaper_extents", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Com32_Epaper_Extents extends Type_Subresponse_Woext_Epaper_Extents {

}
