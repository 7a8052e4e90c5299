/*
 * Maps the ServiceExceptionReport root element to a list of ServiceException entries and an
 * optional version attribute. The list is created on first access, so its getter never returns
 * null.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
		"serviceExceptions"
})
@XmlRootElement(name = "ServiceExceptionReport")
public class ServiceExceptionReport
		extends Result
{
	@XmlElement(name = "ServiceException")
	protected List<ServiceExceptionType> serviceExceptions;

	@XmlAttribute(name = "version")
	protected String version;

	/**
	 * Gets the value of the serviceExceptions property.
	 * 
	 */
	public List<ServiceExceptionType> getServiceExceptions()
	{
		// The list is returned live, and since there is no setter, adding to it is the way entries
		// are added.
		if (this.serviceExceptions == null)
		{
			this.serviceExceptions = new ArrayList<ServiceExceptionType>();
		}

		return this.serviceExceptions;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 */
	public String getVersion()
	{
		// Returns null when the version attribute was absent from the input or was never set.
		return this.version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 */
	public void setVersion(String value)
	{
		this.version = value;
	}
}
