package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly (field access), not through getters. This type declares no fields of
 * its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agol_webmap_base", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Agol_Webmap_Base extends AJAXBBean {

}
