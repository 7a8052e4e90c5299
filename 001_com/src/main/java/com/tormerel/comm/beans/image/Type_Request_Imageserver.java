package com.tormerel.comm.beans.image;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the image service resource (the service description).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_imageserver", namespace = "http://www.tormerel.com/schemas/image")
public class Type_Request_Imageserver extends Type_Request_Auth {
}
