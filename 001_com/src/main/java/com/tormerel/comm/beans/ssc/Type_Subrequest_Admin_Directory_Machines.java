package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_admin_directory_machines", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Admin_Directory_Machines extends Type_Subrequest_Base {

}
