package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields: the request carries only what Type_Request_Auth binds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_admin_directory_system_licenses", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Request_Admin_Directory_System_Licenses extends Type_Request_Auth {

}
