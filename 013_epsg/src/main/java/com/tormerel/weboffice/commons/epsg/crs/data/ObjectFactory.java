package com.tormerel.weboffice.commons.epsg.crs.data;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in this package. <p> An
 * ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and
 * model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link CRS_ROOT }
     */
    public CRS_ROOT createCRS_ROOT()
    {
        // Returns an empty root whose list is created on first getCRS call.
        return new CRS_ROOT();
    }

    /**
     * Create an instance of {@link Crs }
     */
    public Crs createCrs()
    {
        return new Crs();
    }

}
