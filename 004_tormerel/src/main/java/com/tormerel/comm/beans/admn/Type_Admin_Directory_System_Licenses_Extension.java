package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_directory_system_licenses_extension", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Admin_Directory_System_Licenses_Extension extends AJAXBBean {

}
