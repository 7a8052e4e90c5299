/*
 * JAXB registry that creates empty instances of the three user-query XML element classes through
 * no-argument factory methods.
 */
package com.tormerel.functions.impl.userqueries.data;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory() 
	{
    }

    public USER_QUERIES createUSER_QUERIES() 
	{
        return new USER_QUERIES();
    }

    public QUERY createQUERY() 
	{
        return new QUERY();
    }

    public USER_QUERY createUSER_QUERY() 
	{
        return new USER_QUERY();
    }

}
