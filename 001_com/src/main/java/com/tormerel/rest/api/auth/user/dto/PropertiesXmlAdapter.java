package com.tormerel.rest.api.auth.user.dto;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML adapter to convert Map properties into an Element DOM object.
 *
 */
class PropertiesXmlAdapter
    extends XmlAdapter<Object, Object>
{
//---------------------------- VARIABLES --------------------------------------
    
	private DocumentBuilder documentBuilder;
	
//---------------------------- CONSTRUCTOR ------------------------------------
	
	public PropertiesXmlAdapter() throws Exception
	{
		// Each adapter instance keeps one DocumentBuilder; DocumentBuilder is not thread-safe, so
		// one instance must not be shared across concurrent marshalling.
		documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}
	
//---------------------------- PUBLIC METHODS ---------------------------------
	
	/**
	 * Marshal properties to an Element
	 *
	 * @param properties a Map with properties with key type {@link IExtendedProperty}
	 * @return Element DOM object
	 * @throws Exception
	 */
	public Element marshalProperties(final Map<IExtendedProperty, String> properties) throws Exception
	{
		final Document document = documentBuilder.newDocument();
		
		final Element propertiesElement = document.createElement("properties");
		document.appendChild(propertiesElement);
		
		// Each key's toString becomes an element name, so it must be a valid XML name or
		// createElement throws a DOMException. An empty map yields an empty properties element.
		for(final Map.Entry<IExtendedProperty, String> propertyEntry : properties.entrySet())
		{
			Element property = document.createElement(propertyEntry.getKey().toString());
			property.setTextContent(propertyEntry.getValue());
			propertiesElement.appendChild(property);
		}
		
		return propertiesElement;
	}
	
	/**
	 * Unmarshalling is not supported.
	 *
	 * @return empty Map
	 */
	public Map<IExtendedProperty, String> unmarshalProperties(final Element propertiesElement) throws Exception
	{
		return new HashMap<>();
	}
	
//---------------------------- OVERRIDDEN METHODS -----------------------------	

	@Override
	public Object marshal(final Object object) throws Exception
	{
		// Unchecked cast: the bound field must hold a Map keyed by IExtendedProperty.
		return marshalProperties((Map<IExtendedProperty, String>) object);
	}

	@Override
	public Object unmarshal(final Object object) throws Exception
	{
		// Reading XML back always gives an empty map; properties cannot be round-tripped.
		return unmarshalProperties((Element) object);
	}
}
