package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no fields of its own. The root element name Edit_Request_Feature is what distinguishes it
 * from Edit_Request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_request_feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Edit_Request_Feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Edit_Request_Feature extends Edit_Request {

}
