/*
 * Maps the SortBy root element, whose schema type is SortByType, to a list of SortProperty entries
 * kept in document order.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SortByType", propOrder =
{
		"sortProperties"
})
@XmlRootElement(name = "SortBy")
public class SortBy
		extends Result
{
	@XmlElement(name = "SortProperty", required = true)
	protected List<SortPropertyType> sortProperties;

	/**
	 * Gets the value of the sortProperties property.
	 * 
	 */
	public List<SortPropertyType> getSortProperties()
	{
		// The list is created empty on the first call and returned live. Since there is no setter,
		// callers add SortPropertyType entries to it directly.
		if (this.sortProperties == null)
		{
			this.sortProperties = new ArrayList<SortPropertyType>();
		}

		return this.sortProperties;
	}
}
