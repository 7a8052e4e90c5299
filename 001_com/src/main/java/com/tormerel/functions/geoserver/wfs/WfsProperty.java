/*
 * Adapts one XSD schema element of a WFS feature type to the DataColumn interface, taking its
 * names, qualified name and generic type from the element and letting the element parse values
 * from DOM nodes. Binary properties and those in a known namespace are excluded from filtering,
 * and repeatable properties count as large objects. The constructor only logs, without throwing,
 * when a repeatable property lies outside a known namespace. WfsGeometryProperty overrides
 * getXmlType and isGeometry.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.core.util.xml.SchemaElement;
import com.tormerel.core.util.xml.XmlConvertible;

import javax.xml.namespace.QName;

import org.w3c.dom.Node;

public class WfsProperty implements DataColumn
{
	private final SchemaElement xmlProperty;

	WfsProperty(SchemaElement xmlProperty)
	{
		// Must be assigned before the check below, which reads it through isMultiple,
		// hasKnownNamespace and toString.
		this.xmlProperty = xmlProperty;

		// The exception is created and logged but never thrown, so construction still succeeds.
		if (isMultiple() && !hasKnownNamespace())
		{
			new UncheckedException(
				"WFS property " + toString() + " can not be displayed because it can occur more than once",
				null, LOG_ERROR_CODE.WFS_FIELD_WITH_MULTIPLE_OCCURENCE).log();
		}
	}

	private SchemaElement getXmlProperty()
	{
		return xmlProperty;
	}

	protected XmlConvertible getXmlType()
	{
		return getXmlProperty().getXsdType();
	}

	/**
	 * The name of the XML type of the property, e.g. xsd_decimal (or the geometry type of a geometry property).
	 */
	public String getXmlTypeName()
	{
		return getXmlType().name();
	}

	public String getNamespace()
	{
		return getXmlProperty().getQName().getNamespaceURI();
	}

	Object parseXml(Node rootElement, ISpatialReference spatialRef)
	{
		return getXmlProperty().parseXml2(rootElement, spatialRef);
	}

	Object[] getValues()
	{
		return xmlProperty.getEnumerationValues();
	}


	// (Interface) DataColumn
	// /////////////////////////////////////////////////////////////////////////////

	@Override
	public String getIdentifier()
	{
		// String.valueOf turns a null qualified name into the text "null" instead of throwing.
		return String.valueOf(getXmlProperty().getQName());
	}

	@Override
	public QName getQName()
	{
		return getXmlProperty().getQName();
	}

	@Override
	public String getLocalName()
	{
		return getXmlProperty().getName();
	}

	public int getMaxOccurs()
	{
		// The schema element's max length is used as the occurrence limit.
		return getXmlProperty().getMaxLength();
	}

	@Override
	public EGenericType getGenericType()
	{
		return getXmlProperty().getXsdType().getGenericType();
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	public boolean isKey()
	{
		return false;
	}

	@Override
	public boolean isFilterable()
	{
		// A property is filterable only when it is neither binary nor in a known namespace such as
		// GML.
		return getGenericType() != EGenericType.BINARY && !hasKnownNamespace();
	}

	/**
	 * Whether this property holds the feature geometry (only {@link WfsGeometryProperty} does).
	 */
	public boolean isGeometry()
	{
		return false;
	}

	public boolean hasKnownNamespace()
	{
		return KnownNamespace.findByUri(getXmlProperty().getQName().getNamespaceURI()) != null;
	}

	protected boolean isMultiple()
	{
		return getXmlProperty().getBinding().isRepeatable();
	}

	public TriState getFieldType()
	{
		return TriState.FALSE;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}
	
	public boolean isLargeObject()
	{
		// Repeatable properties are treated as large objects alongside binary ones.
		return getGenericType() == EGenericType.BINARY || isMultiple();
	}

	@Override
	public String toString()
	{
		return getXmlProperty().toString();
	}
}
