package com.tormerel.core.connectivity.tibco;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the Tibco component classes, so that the package can be bound by its name (see
 * TibcoTemplateLoader): the component files have a serialization root, data documents a data root.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Serialization_GUI createSerialization_GUI() {
        return new Serialization_GUI();
    }

    public Object_GUI createObject_GUI() {
        return new Object_GUI();
    }

    public Data_GUI createData_GUI() {
        return new Data_GUI();
    }

    public Record createRecord() {
        return new Record();
    }

    public Nettrace_Definition createNettrace_Definition() {
        return new Nettrace_Definition();
    }

    public Strings createStrings() {
        return new Strings();
    }

    public Variants createVariants() {
        return new Variants();
    }

    public Properties createProperties() {
        return new Properties();
    }

    public Dynamics createDynamics() {
        return new Dynamics();
    }

    public Events createEvents() {
        return new Events();
    }

    public Xslparameters createXslparameters() {
        return new Xslparameters();
    }

}
