/*
 * JAXB registry that creates empty CRS_ROOT and Crs instances for the binding context.
 */
package com.tormerel.functions.impl.crs.data;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public CRS_ROOT createCRS_ROOT() {
        return new CRS_ROOT();
    }

    public Crs createCrs() {
        return new Crs();
    }

}
