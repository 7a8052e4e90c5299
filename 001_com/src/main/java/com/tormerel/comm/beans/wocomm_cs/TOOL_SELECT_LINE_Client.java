package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Line selection settings with a single optional bufferdistance attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_select_line_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_SELECT_LINE_Client extends AGui5Bean {

    /**
     * Double wrapper that is null when absent. No sign or range check is made.
     */
    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;

    public Double getBufferdistance() {
        return bufferdistance;
    }

    public void setBufferdistance(Double value) {
        this.bufferdistance = value;
    }

}
