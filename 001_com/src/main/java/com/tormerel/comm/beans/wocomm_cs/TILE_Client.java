package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One optional EXTENT plus any number of TILE_INFO children; EXTENT stays null when its element is
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TILE_Client extends AGui5Bean {

    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    @XmlElement(name = "TILE_INFO")
    protected List<TILE_INFO_Client> TILE_INFOS;

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TILE_INFO_Client> getTILE_INFOS() {
        if (TILE_INFOS == null) {
            TILE_INFOS = new ArrayList<TILE_INFO_Client>();
        }
        return this.TILE_INFOS;
    }

}
