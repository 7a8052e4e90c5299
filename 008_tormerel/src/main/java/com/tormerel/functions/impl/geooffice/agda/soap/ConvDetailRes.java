package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The status comes before the conversion detail on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvDetailRes", propOrder = {"status", "convDetail"})
public class ConvDetailRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Required by the schema, but a missing element still leaves the field null.
    @XmlElement(name = "ConvDetail", required = true)
    protected ConvType convDetail;

    /**
     *
     * @return possible object is
     * {@link ResultStatus }
     *
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     *
     * @param value allowed object is
     * {@link ResultStatus }
     *
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     *
     * @return possible object is
     * {@link ConvType }
     *
     */
    public ConvType getConvDetail() {
        return convDetail;
    }

    /**
     *
     * @param value allowed object is
     * {@link ConvType }
     *
     */
    public void setConvDetail(ConvType value) {
        this.convDetail = value;
    }

}
