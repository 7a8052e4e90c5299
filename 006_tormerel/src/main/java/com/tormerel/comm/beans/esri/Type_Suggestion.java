/*
 * Maps a type_suggestion element whose three child elements JAXB writes in propOrder order: text,
 * magicKey, then isCollection.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_suggestion", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "text",
    "magicKey",
    "isCollection"
})
public class Type_Suggestion extends AJAXBBean {

    // Marking text and magicKey required makes them mandatory in a schema generated from this
    // class; unmarshalling without a schema does not reject a missing one and leaves the field
    // null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String text;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String magicKey;
    // Primitive boolean: a missing element unmarshals as false, and marshalling always writes the
    // element because the field can never be null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected boolean isCollection;

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the magicKey
     */
    public String getMagicKey() {
        return magicKey;
    }

    /**
     * @param magicKey the magicKey to set
     */
    public void setMagicKey(String magicKey) {
        this.magicKey = magicKey;
    }

    /**
     * @return the isCollection
     */
    public boolean isIsCollection() {
        return isCollection;
    }

    /**
     * @param isCollection the isCollection to set
     */
    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

}
