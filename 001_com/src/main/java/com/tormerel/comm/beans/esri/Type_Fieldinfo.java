package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own; any content comes from AJAXBBean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_fieldinfo", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Fieldinfo extends AJAXBBean {

}
