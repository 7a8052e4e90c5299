package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "map_services_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MAP_SERVICES_Client extends AGui5Bean {

    /**
     * The two host kinds sit in separate lists, so on output all AGS_HOST elements come as one
     * group and all OTHER_THAN_AGS_HOST as another; any interleaving in the input is not kept.
     */
    @XmlElement(name = "AGS_HOST")
    protected List<AGS_HOST_Client> AGS_HOSTS;
    @XmlElement(name = "OTHER_THAN_AGS_HOST")
    protected List<OTHER_THAN_AGS_HOST_Client> OTHER_THAN_AGS_HOSTS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<AGS_HOST_Client> getAGS_HOSTS() {
        if (AGS_HOSTS == null) {
            AGS_HOSTS = new ArrayList<AGS_HOST_Client>();
        }
        return this.AGS_HOSTS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<OTHER_THAN_AGS_HOST_Client> getOTHER_THAN_AGS_HOSTS() {
        if (OTHER_THAN_AGS_HOSTS == null) {
            OTHER_THAN_AGS_HOSTS = new ArrayList<OTHER_THAN_AGS_HOST_Client>();
        }
        return this.OTHER_THAN_AGS_HOSTS;
    }

}
