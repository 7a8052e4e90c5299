package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The keywords of a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "keyword" })
public class KeywordList extends WmsElement {

    @XmlElement(name = "Keyword")
    protected List<String> keyword;

    // Returns the live list, created on first call and never null. There is no setter, so callers
    // add keywords to the returned list.
    public List<String> getKeyword() {
        if (keyword == null) {
            keyword = new ArrayList<String>();
        }
        return keyword;
    }
}
