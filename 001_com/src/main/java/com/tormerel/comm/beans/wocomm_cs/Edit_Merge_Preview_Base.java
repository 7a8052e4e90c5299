package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. Only its XML type and root element name set it apart from Edit_Request on the
 * wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_merge_preview_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Edit_Merge_Preview_Base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Edit_Merge_Preview_Base extends Edit_Request {

}
