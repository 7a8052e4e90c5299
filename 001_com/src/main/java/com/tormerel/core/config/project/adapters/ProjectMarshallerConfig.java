/*
 * Builds a ConfigFileLoader for the com.tormerel.core.config.project package with a given schema,
 * and changes the marshaller passed to configureMarshaller so it writes AnySimpleTypeAdapter
 * values through a replacement adapter.
 */
package com.tormerel.core.config.project.adapters;

import com.tormerel.core.config.ConfigFileLoader;
import com.tormerel.core.config.project.AnySimpleTypeAdapter;
import com.tormerel.core.config.project.AnySimpleTypeAdapterIgnoringNullValuesAndReplacingReferencesWithIdentifiers;
import com.tormerel.core.util.xml.XmlSchema2;

import javax.xml.bind.Marshaller;

/**
 * Loads and writes the project configuration using the JAXB context of the
 * com.tormerel.core.config.project package.
 */
public class ProjectMarshallerConfig extends ConfigFileLoader {

	public ProjectMarshallerConfig(XmlSchema2 xSchema) 
			throws InstantiationException, ClassNotFoundException,
				   IllegalAccessException {

		super(xSchema, "com.tormerel.core.config.project");

	}

	@Override
	protected void configureMarshaller(Marshaller marshaller){

		// Registering under AnySimpleTypeAdapter.class makes JAXB use this instance wherever that
		// adapter type is declared, instead of one it would create itself.
		marshaller.setAdapter(
		        AnySimpleTypeAdapter.class,
				new AnySimpleTypeAdapterIgnoringNullValuesAndReplacingReferencesWithIdentifiers()
		);

	}

}
