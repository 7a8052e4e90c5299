package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wfs_metadata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class WFS_METADATA_Client extends AGui5Bean {

    /**
     * Each schema is a repeated WFS_SCHEMA element with no wrapper. There is no setter, so adding
     * or clearing goes through getWFS_SCHEMAS.
     */
    @XmlElement(name = "WFS_SCHEMA")
    protected List<WFS_SCHEMA_Client> WFS_SCHEMAS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<WFS_SCHEMA_Client> getWFS_SCHEMAS() {
        if (WFS_SCHEMAS == null) {
            WFS_SCHEMAS = new ArrayList<WFS_SCHEMA_Client>();
        }
        return this.WFS_SCHEMAS;
    }

}
