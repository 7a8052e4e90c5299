package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "epaper_output_filetype_list", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class Epaper_Output_Filetype_List extends AJAXBBean {

}
