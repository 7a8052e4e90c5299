package com.tormerel.core.config.appli.loader;

import com.tormerel.core.config.ConfigFileLoader;
import com.tormerel.core.util.xml.XmlSchema2;

public class AppliConfigLoader extends ConfigFileLoader
{
    /**
     * Creates a loader for the configuration classes of the package "com.tormerel.core.config.appli".
     * 
     * @param schema
     *            the XML schema
     * @throws InstantiationException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     */
    public AppliConfigLoader(final XmlSchema2 schema)
        throws InstantiationException, ClassNotFoundException, IllegalAccessException
    {
        // Passes the package name up so the base loader works with the configuration classes of
        // that package only; the constructor declares the reflective exceptions the base
        // constructor can throw.
        super(schema, "com.tormerel.core.config.appli");
    }
}
