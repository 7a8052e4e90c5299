package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; it only gives the inherited layer its own XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_gpresult", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Operational_Layer_GpResult extends Type_Operational_Layer {

}
