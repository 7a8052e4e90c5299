package com.tormerel.functions.impl.propsbundle.data;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry used when the context is built for this package. Each method returns a new
 * empty instance.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Data_Propsbundle }
     *
     */
    public Data_Propsbundle createData_Propsbundle() {
        return new Data_Propsbundle();
    }

    /**
     * Create an instance of {@link Locale_Propsbundle }
     *
     */
    public Locale_Propsbundle createLocale_Propsbundle() {
        return new Locale_Propsbundle();
    }

    /**
     * Create an instance of {@link Record_Propsbundle }
     *
     */
    public Record_Propsbundle createRecord_Propsbundle() {
        return new Record_Propsbundle();
    }

}
