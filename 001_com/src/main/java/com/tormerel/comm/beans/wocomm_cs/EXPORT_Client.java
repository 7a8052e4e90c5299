package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds any number of EXPORT_DOCUMENT elements, one Export_Document per element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "export_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXPORT_Client extends AGui5Bean {

    /**
     * The field name is plural and the XML element name singular; only the annotation name matters
     * in the XML.
     */
    @XmlElement(name = "EXPORT_DOCUMENT")
    protected List<Export_Document> EXPORT_DOCUMENTS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Export_Document> getEXPORT_DOCUMENTS() {
        if (EXPORT_DOCUMENTS == null) {
            EXPORT_DOCUMENTS = new ArrayList<Export_Document>();
        }
        return this.EXPORT_DOCUMENTS;
    }

}
