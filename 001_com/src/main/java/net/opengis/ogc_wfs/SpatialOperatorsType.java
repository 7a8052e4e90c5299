/*
 * Maps the SpatialOperatorsType content to a list of SpatialOperator entries. The list is created
 * lazily by its getter, which callers use for both reading and adding.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialOperatorsType", propOrder =
{
		"spatialOperators"
})
public class SpatialOperatorsType
		extends Result
{
	@XmlElement(name = "SpatialOperator", required = true)
	protected List<SpatialOperatorType> spatialOperators;

	/**
	 * Gets the value of the spatialOperators property.
	 * 
	 */
	public List<SpatialOperatorType> getSpatialOperators()
	{
		// Created empty on the first call and returned live, so additions go straight into the
		// marshalled content. There is no setter.
		if (this.spatialOperators == null)
		{
			this.spatialOperators = new ArrayList<SpatialOperatorType>();
		}

		return this.spatialOperators;
	}
}
