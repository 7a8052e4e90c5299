/*
 * Upload response bean that puts an uploaded item element and a success attribute on top of the
 * base response. JAXB binds both fields directly, and the accessors only get and set them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Response after upload.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_upload", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "item"
})
public class Type_Response_Upload extends Type_Response_Base {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Item item;
    // A wrapper Boolean, so an absent success attribute stays null and is distinct from an
    // explicit false. Callers who unbox isSuccess must handle null.
    @XmlAttribute(name = "success")
    protected Boolean success;
    
    /**
     * This item returned as the response for successful upload.
     */
    public Type_Item getItem() {
        return item;
    }
    
    public void setItem(Type_Item item) {
        this.item = item;
    }
    
    /**
     * Whether the upload succeeded.
     */
    public Boolean isSuccess() {
        return success;
    }
    
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
