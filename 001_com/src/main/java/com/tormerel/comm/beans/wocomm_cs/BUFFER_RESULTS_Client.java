package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buffer_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BUFFER_RESULTS_Client extends AGui5Bean {

    /**
     * Extent and geometry are kept as opaque strings, and this class does not parse them.
     */
    @XmlAttribute(name = "buffer_extent")
    protected String buffer_Extent;
    @XmlAttribute(name = "buffer_geometry")
    protected String buffer_Geometry;
    /**
     * Optional single child element that is null when absent from the document.
     */
    @XmlElement(name = "MULTILAYER_FILTERED_BUFFER")
    protected MULTILAYER_FILTERED_BUFFER_Client MULTILAYER_FILTERED_BUFFER;

    public String getBuffer_Extent() {
        return buffer_Extent;
    }

    public void setBuffer_Extent(String value) {
        this.buffer_Extent = value;
    }

    public String getBuffer_Geometry() {
        return buffer_Geometry;
    }

    public void setBuffer_Geometry(String value) {
        this.buffer_Geometry = value;
    }

    public MULTILAYER_FILTERED_BUFFER_Client getMULTILAYER_FILTERED_BUFFER() {
        return MULTILAYER_FILTERED_BUFFER;
    }

    public void setMULTILAYER_FILTERED_BUFFER(MULTILAYER_FILTERED_BUFFER_Client value) {
        this.MULTILAYER_FILTERED_BUFFER = value;
    }

}
