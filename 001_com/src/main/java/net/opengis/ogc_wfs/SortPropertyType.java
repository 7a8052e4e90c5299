package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One sort key: the property to sort by and its order, "ASC" or "DESC". A missing order leaves
 * the element out, and the service then sorts ascending.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SortPropertyType", propOrder = { "propertyName", "sortOrder" })
public class SortPropertyType extends Result {

	// Required by the schema, but a null value still writes no element.
	@XmlElement(name = "PropertyName", required = true)
	protected PropertyNameType propertyName;

	// A plain String, so nothing here restricts it to "ASC" or "DESC"; a null value leaves the
	// element out of the output.
	@XmlElement(name = "SortOrder")
	protected String sortOrder;

	public PropertyNameType getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(PropertyNameType value) {
		this.propertyName = value;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String value) {
		this.sortOrder = value;
	}

}
