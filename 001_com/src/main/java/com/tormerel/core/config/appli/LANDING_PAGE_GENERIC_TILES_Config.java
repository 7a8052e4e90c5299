package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LANDING_PAGE_GENERIC_TILES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_page_generic_tiles", "landing_page_generic_tile_groups", "content"})
@XmlRootElement(name = "LANDING_PAGE_GENERIC_TILES")
public class LANDING_PAGE_GENERIC_TILES_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Tiles placed directly under this element. Tiles inside a group are held by that group
    // instead.
    @XmlElement(name = "LANDING_PAGE_GENERIC_TILE")
    protected List<LANDING_PAGE_GENERIC_TILE_Config> landing_page_generic_tiles = new FixedList<LANDING_PAGE_GENERIC_TILE_Config>();
    // On output, all direct tiles are written before all groups. Any interleaving of tiles and
    // groups in the input is therefore lost when the document is rewritten.
    @XmlElement(name = "LANDING_PAGE_GENERIC_TILE_GROUP")
    protected List<LANDING_PAGE_GENERIC_TILE_GROUP_Config> landing_page_generic_tile_groups = new FixedList<LANDING_PAGE_GENERIC_TILE_GROUP_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null. The list itself is returned, so edits to it change this configuration.
    public List<LANDING_PAGE_GENERIC_TILE_Config> getLANDING_PAGE_GENERIC_TILES() {
        if (landing_page_generic_tiles == null) {
            landing_page_generic_tiles = new FixedList<LANDING_PAGE_GENERIC_TILE_Config>();
        }
        return this.landing_page_generic_tiles;
    }

    // Same rule as for the tiles: a null field becomes an empty list, and the list itself is
    // returned.
    public List<LANDING_PAGE_GENERIC_TILE_GROUP_Config> getLANDING_PAGE_GENERIC_TILE_GROUPS() {
        if (landing_page_generic_tile_groups == null) {
            landing_page_generic_tile_groups = new FixedList<LANDING_PAGE_GENERIC_TILE_GROUP_Config>();
        }
        return this.landing_page_generic_tile_groups;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
