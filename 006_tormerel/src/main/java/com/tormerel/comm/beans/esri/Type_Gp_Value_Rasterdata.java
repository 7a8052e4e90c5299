package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields to Type_Mixed_Value_Complex; only the XML type name differs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_rasterdata", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Gp_Value_Rasterdata extends Type_Mixed_Value_Complex {

}
