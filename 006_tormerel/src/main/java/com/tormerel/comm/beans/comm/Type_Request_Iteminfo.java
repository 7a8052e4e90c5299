package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Request_Auth, unlike Type_Request_Info, and adds no fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_iteminfo", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Request_Iteminfo extends Type_Request_Auth {

}
