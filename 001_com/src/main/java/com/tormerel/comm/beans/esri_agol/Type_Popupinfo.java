package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_popupinfo", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Popupinfo extends AJAXBBean {

}
