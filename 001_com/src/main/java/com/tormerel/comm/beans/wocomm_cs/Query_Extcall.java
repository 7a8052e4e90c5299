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
@XmlType(name = "query_extcall", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Query_Extcall extends AGui5Bean {

    /**
     * The XML element is JSON_RETURNKEY, and only the Java field and getter use the plural
     * spelling. Renaming them leaves the XML unchanged.
     */
    @XmlElement(name = "JSON_RETURNKEY")
    protected List<Json_Returnkey> JSON_RETURNKEIES;
    /**
     * Each KEY_EXTCALL element becomes one entry, in document order.
     */
    @XmlElement(name = "KEY_EXTCALL")
    protected List<Key_Extcall> KEY_EXTCALLS;
    /**
     * The query text is stored as given and is null when the attribute is absent.
     */
    @XmlAttribute(name = "query")
    protected String query;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Json_Returnkey> getJSON_RETURNKEIES() {
        if (JSON_RETURNKEIES == null) {
            JSON_RETURNKEIES = new ArrayList<Json_Returnkey>();
        }
        return this.JSON_RETURNKEIES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Key_Extcall> getKEY_EXTCALLS() {
        if (KEY_EXTCALLS == null) {
            KEY_EXTCALLS = new ArrayList<Key_Extcall>();
        }
        return this.KEY_EXTCALLS;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        this.query = value;
    }

}
