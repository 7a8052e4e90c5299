package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to the export base. Only the XML type name differs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_markup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Markup extends Type_Subresponse_Ssc_Export {
}
