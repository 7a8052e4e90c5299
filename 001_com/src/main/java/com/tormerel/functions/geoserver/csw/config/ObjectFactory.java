package com.tormerel.functions.geoserver.csw.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * 
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes of this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetRecords }
     * 
     */
    public GetRecords createGetRecords() {
        // Each factory method returns a fresh, unpopulated instance; callers must set the required
        // fields before marshalling.
        return new GetRecords();
    }

    /**
     * Create an instance of {@link Query }
     * 
     */
    public Query createQuery() {
        return new Query();
    }

    /**
     * Create an instance of {@link ElementSetName }
     * 
     */
    public ElementSetName createElementSetName() {
        return new ElementSetName();
    }

    /**
     * Create an instance of {@link Constraint }
     * 
     */
    public Constraint createConstraint() {
        return new Constraint();
    }

    /**
     * Create an instance of {@link GetRecordById }
     * 
     */
    public GetRecordById createGetRecordById() {
        return new GetRecordById();
    }

}
