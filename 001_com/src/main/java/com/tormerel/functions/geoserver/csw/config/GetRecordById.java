package com.tormerel.functions.geoserver.csw.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ids", "elementSetName"})
@XmlRootElement(name = "GetRecordById")
public class GetRecordById extends RequestBaseType {

    // One Id element per requested record; setId replaces the list with the single given id.
    @XmlElement(name = "Id", required = true)
    @XmlSchemaType(name = "anyURI")
    protected List<String> ids;
    // The getter has no fallback here: it returns null when unset, unlike getOutputFormat.
    @XmlElement(name = "ElementSetName", defaultValue = "summary")
    protected ElementSetName elementSetName;
    // Null leaves the attribute out; getOutputFormat then reports the schema default.
    @XmlAttribute(name = "outputFormat")
    protected String outputFormat;
    // There is no default; null leaves the attribute out.
    @XmlAttribute(name = "outputSchema")
    @XmlSchemaType(name = "anyURI")
    protected String outputSchema;

    // Created on first access and never null. The returned list is the field itself, so changes to
    // it change the marshalled Id elements.
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<String>();
        }
        return this.ids;
    }

    public void setId(String value) {
        getIds().clear();
        getIds().add(value);
    }

    public ElementSetName getElementSetName() {
        return elementSetName;
    }

    public void setElementSetName(ElementSetName value) {
        this.elementSetName = value;
    }

    public String getOutputFormat() {
        if (outputFormat == null) {
            return "application/xml";
        } else {
            return outputFormat;
        }
    }

    // Setting null makes getOutputFormat report "application/xml" again and leaves the attribute
    // out.
    public void setOutputFormat(String value) {
        this.outputFormat = value;
    }

    public String getOutputSchema() {
        return outputSchema;
    }

    public void setOutputSchema(String value) {
        this.outputSchema = value;
    }

}
