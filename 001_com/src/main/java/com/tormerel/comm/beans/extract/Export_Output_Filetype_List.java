package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "export_output_filetype_list", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class Export_Output_Filetype_List extends AJAXBBean {

}
