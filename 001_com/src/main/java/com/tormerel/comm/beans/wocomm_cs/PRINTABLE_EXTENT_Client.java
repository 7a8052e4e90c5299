package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "printable_extent_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PRINTABLE_EXTENT_Client extends AGui5Bean {

    /**
     * The scale list, the single EXTENT and max_pages are stored independently. Nothing here
     * checks that the page count and the list size agree.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected List<CENTERPOINT_SCALE_Client> CENTERPOINT_SCALES;
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    @XmlAttribute(name = "max_pages")
    protected Integer max_Pages;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CENTERPOINT_SCALE_Client> getCENTERPOINT_SCALES() {
        // There is no setter, so change the returned list in place. Null and empty both write no
        // CENTERPOINT_SCALE elements.
        if (CENTERPOINT_SCALES == null) {
            CENTERPOINT_SCALES = new ArrayList<CENTERPOINT_SCALE_Client>();
        }
        return this.CENTERPOINT_SCALES;
    }

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    public Integer getMax_Pages() {
        return max_Pages;
    }

    public void setMax_Pages(Integer value) {
        this.max_Pages = value;
    }

}
