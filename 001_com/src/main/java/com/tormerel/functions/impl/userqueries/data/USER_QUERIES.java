package com.tormerel.functions.impl.userqueries.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The user queries of one user in one project, grouped by the configured query ({@link QUERY})
 * they were saved for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "queries" })
@XmlRootElement(name = "USER_QUERIES")
public class USER_QUERIES 
{
    // Serialized as repeated QUERY elements with no wrapper element. The attributes below are not
    // part of propOrder, which orders only elements.
    @XmlElement(name = "QUERY")
    protected List<QUERY> queries;

    // Optional attribute; it stays null when the document has none and is then not written.
    @XmlAttribute(name = "version")
    protected String version;

    @XmlAttribute(name = "user", required = true)
    protected String user;

    // required only marks the attribute in a generated schema; without schema validation a missing
    // project unmarshals as null.
    @XmlAttribute(name = "project", required = true)
    protected String project;

    // Returns the live list, created lazily, so callers add and remove entries in place; it is
    // never null.
    public List<QUERY> getQUERIES() 
	{
        if (queries == null) 
		{
            queries = new ArrayList<QUERY>();
        }
        return this.queries;
    }

    public String getVersion() 
	{
        return version;
    }

    public void setVersion(String value) 
	{
        this.version = value;
    }

    public String getUser() 
	{
        return user;
    }

    public void setUser(String value) 
	{
        this.user = value;
    }

    public String getProject() 
	{
        return project;
    }

    public void setProject(String value) 
	{
        this.project = value;
    }

}
