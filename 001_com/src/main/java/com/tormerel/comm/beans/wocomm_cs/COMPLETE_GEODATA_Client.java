package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Combines a list of QUERYLAYER_GEODATA elements with four bounds attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "complete_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COMPLETE_GEODATA_Client extends AGui5Bean {

    /**
     * Each entry is a separate QUERYLAYER_GEODATA element, with no wrapper.
     */
    @XmlElement(name = "QUERYLAYER_GEODATA")
    protected List<QUERYLAYER_GEODATA_Client> QUERYLAYER_GEODATAS;
    /**
     * The four bounds are set independently. No check keeps xmin at or below xmax, or ymin at or
     * below ymax, and any of them may be null.
     */
    @XmlAttribute(name = "xmax")
    protected Double xmax;
    @XmlAttribute(name = "xmin")
    protected Double xmin;
    @XmlAttribute(name = "ymax")
    protected Double ymax;
    @XmlAttribute(name = "ymin")
    protected Double ymin;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<QUERYLAYER_GEODATA_Client> getQUERYLAYER_GEODATAS() {
        if (QUERYLAYER_GEODATAS == null) {
            QUERYLAYER_GEODATAS = new ArrayList<QUERYLAYER_GEODATA_Client>();
        }
        return this.QUERYLAYER_GEODATAS;
    }

    public Double getXmax() {
        return xmax;
    }

    public void setXmax(Double value) {
        this.xmax = value;
    }

    public Double getXmin() {
        return xmin;
    }

    public void setXmin(Double value) {
        this.xmin = value;
    }

    public Double getYmax() {
        return ymax;
    }

    public void setYmax(Double value) {
        this.ymax = value;
    }

    public Double getYmin() {
        return ymin;
    }

    public void setYmin(Double value) {
        this.ymin = value;
    }

}
