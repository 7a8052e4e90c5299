package com.tormerel.core.util.xml;

import com.tormerel.comm.geometry.ISpatialReference;

import org.w3c.dom.Node;

/**
 * Converter interface for XML.
 */
public interface XmlConvertible {

	/**
	 * Gets the serialized identifier, not to be confused with a constant value.
	 * @return The name
	 */
	String name();

	/**
	 * Parses an XML node to an object.
	 * @param node The XML node
	 * @param spatialReference The optional Reference of the spatial coordinate system or {@code null} if irrelevant
	 * @return The object
	 */
	Object parseXml(Node node, ISpatialReference spatialReference);
}
