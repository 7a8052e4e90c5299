package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_EPAPER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"epapers"})
@XmlRootElement(name = "TOOL_EPAPER")
public class TOOL_EPAPER_Config extends Tool_Base_Epaper implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "EPAPER")
    protected List<EPAPER_Config> epapers = new FixedList<EPAPER_Config>();

    public List<EPAPER_Config> getEPAPERS() {
        if (epapers == null) {
            epapers = new FixedList<EPAPER_Config>();
        }
        return this.epapers;
    }

}
