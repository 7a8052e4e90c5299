/*
 * JAXB binding of the QUERY XML element: a required id attribute plus a list of USER_QUERY child
 * elements, both bound directly to fields. The list getter creates the list on first use and
 * returns the live list. There is no list setter, so callers add or remove entries through that
 * list.
 */
package com.tormerel.functions.impl.userqueries.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user_QUERIES" })
@XmlRootElement(name = "QUERY")
public class QUERY 
{
    @XmlElement(name = "USER_QUERY", required = true)
    protected List<USER_QUERY> user_QUERIES;

    @XmlAttribute(name = "id", required = true)
    protected String id;

    public List<USER_QUERY> getUSER_QUERIES() 
	{
        // The list is never returned as null: when the XML held no USER_QUERY elements, an empty
        // list is created on first access.
        if (user_QUERIES == null) 
		{
            user_QUERIES = new ArrayList<USER_QUERY>();
        }
        return this.user_QUERIES;
    }

    /**
     * Id of the user query container
     */
    public String getId() 
	{
        return id;
    }

    public void setId(String value) 
	{
        this.id = value;
    }

}
