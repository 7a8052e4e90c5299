package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to Get_Image_Base; only its root element name sets it apart from GET_OVERLAY_IMAGE.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_overview_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_OVERVIEW_IMAGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_OVERVIEW_IMAGE_Client extends Get_Image_Base {

}
