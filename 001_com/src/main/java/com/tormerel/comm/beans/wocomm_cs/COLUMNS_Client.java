package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columns_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COLUMNS_Client extends AGui5Bean {

    /**
     * Each COLUMN_Client is written as one COLUMN element, and list order is kept as XML order.
     */
    @XmlElement(name = "COLUMN")
    protected List<COLUMN_Client> COLUMNS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<COLUMN_Client> getCOLUMNS() {
        // There is no setter, so replacing the contents means clearing and refilling this list.
        if (COLUMNS == null) {
            COLUMNS = new ArrayList<COLUMN_Client>();
        }
        return this.COLUMNS;
    }

}
