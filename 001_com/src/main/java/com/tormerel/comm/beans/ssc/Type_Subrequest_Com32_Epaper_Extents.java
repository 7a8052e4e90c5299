package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_com32_epaper_extents", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Com32_Epaper_Extents extends Type_Subrequest_Base {

}
