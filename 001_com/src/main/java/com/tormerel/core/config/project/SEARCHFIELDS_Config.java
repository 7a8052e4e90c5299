/*
 * Binds the SEARCHFIELDS element: an ordered list of SEARCHFIELD children plus an optional sort
 * order and RowID. The list is reached only through getSEARCHFIELDS, whose result callers change
 * in place. getSortorder turns an absent sortorder attribute into ascending.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "searchfields"
})
@XmlRootElement(name = "SEARCHFIELDS")
public class SEARCHFIELDS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "SEARCHFIELD", required = true)
    protected List<SEARCHFIELD_Config> searchfields = new FixedList<SEARCHFIELD_Config>();

    @XmlAttribute(name = "sortorder")
    protected Sortorder_List sortorder;

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // There is no setter for the list, so callers add to the returned instance. If the field is
    // null, it is first replaced by a new, empty FixedList, so the result is never null.
    public List<SEARCHFIELD_Config> getSEARCHFIELDS() {
        if (searchfields == null) {
            searchfields = new FixedList<SEARCHFIELD_Config>();
        }
        return this.searchfields;
    }

    public Sortorder_List getSortorder() {
        if (sortorder == null) {
            return Sortorder_List.ASCENDING;
        }
        return sortorder;
    }

    public void setSortorder(final Sortorder_List value) {
        this.sortorder = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
