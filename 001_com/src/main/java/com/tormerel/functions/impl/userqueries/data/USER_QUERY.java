package com.tormerel.functions.impl.userqueries.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A query saved by a user: its id (set by the store when added), its name, the grid of the query
 * builder and whether the current map extent was offered and chosen as a restriction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "grid" })
@XmlRootElement(name = "USER_QUERY")
public class USER_QUERY 
{
    // The only child element, hence the only entry in propOrder; the grid text travels as element
    // content rather than as an attribute.
    @XmlElement(name = "GRID", required = true)
    protected String grid;

    // A primitive long, so a missing id attribute reads as 0 and an id is always written, even one
    // the store has not yet set.
    @XmlAttribute(name = "id", required = true)
    protected long id;

    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Boxed so that an absent attribute stays null and is left out when marshalled, which keeps
    // "not stated" apart from false.
    @XmlAttribute(name = "current_extent_available")
    protected Boolean current_Extent_Available;

    @XmlAttribute(name = "current_extent")
    protected Boolean current_Extent;

    /**
     * Grid (the multifilter top node) of the query builder
     */
    public String getGrid() 
	{
        return grid;
    }

    public void setGrid(String value) 
	{
        this.grid = value;
    }

    public long getId() 
	{
        return id;
    }

    public void setId(long value) 
	{
        this.id = value;
    }

    public String getName() 
	{
        return name;
    }

    public void setName(String value) 
	{
        this.name = value;
    }

    public Boolean isCurrent_Extent_Available() 
	{
        return current_Extent_Available;
    }

    public void setCurrent_Extent_Available(Boolean value) 
	{
        this.current_Extent_Available = value;
    }

    // May return null; unboxing it directly in a condition throws NullPointerException.
    public Boolean isCurrent_Extent() 
	{
        return current_Extent;
    }

    public void setCurrent_Extent(Boolean value) 
	{
        this.current_Extent = value;
    }

}
