/*
 * Response bean that adds a list of attachment info entries to the base response. JAXB binds the
 * field directly and writes each entry as a repeated attachmentInfos element. There is no setter,
 * so callers fill it by adding to the live list the getter returns.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Object has a list of Type_Attachment_Info objects. Each Type_Attachment_Info is attached to a feature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_attachment_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "attachmentInfos"
})
public class Type_Response_Attachment_Info extends Type_Response_Base {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Attachment_Info> attachmentInfos;
    
    /**
     * The attachment list.
     */
    public List<Type_Attachment_Info> getAttachmentInfos() {
        // The list is created on first access, so callers never get null and their additions land
        // in the field that JAXB writes.
        if (attachmentInfos == null) {
            attachmentInfos = new ArrayList<>();
        }
        return this.attachmentInfos;
    }
}
