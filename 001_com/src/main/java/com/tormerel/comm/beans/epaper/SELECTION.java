package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SELECTION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class SELECTION extends AJAXBBean {

}
