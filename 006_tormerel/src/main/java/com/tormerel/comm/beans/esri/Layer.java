/*
 * Holds one layer description for JAXB binding, adding four nested child elements and a set of
 * scalar XML attributes to what Table provides. Because access is by field, JAXB reads and writes
 * the fields directly during marshal and unmarshal, and the accessors serve only Java callers.
 * Every field is an object or boxed type, so null stands for an element or attribute that was
 * absent from the input, and a null value is left out when marshalling.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
				propOrder = {"extent","drawingInfo","timeInfo","dateFieldsTimeReference"})
@XmlSeeAlso({Layer_Mapserver.class})
public class Layer extends Table
{
	// Each element names the type's namespace explicitly, so its qualified name does not depend on
	// any package-level default.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Envelope extent;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Drawing_Info drawingInfo;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Time_Info timeInfo;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Time_Reference dateFieldsTimeReference;
	// From here on the fields map XML attributes rather than child elements, so they never take
	// part in the element order above.
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "defaultVisibility")
	protected Boolean defaultVisibility;
	@XmlAttribute(name = "geometryType")
	protected String geometryType;
	@XmlAttribute(name = "hasZ")
	protected Boolean hasZ;
	@XmlAttribute(name = "hasM")
	protected Boolean hasM;
	@XmlAttribute(name = "copyrightText")
	protected String copyrightText;
	// Scale attributes are parsed as xs:double text, so for example 1.5E5 becomes 150000.0.
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	@XmlAttribute(name = "effectiveMinScale")
	protected Double effectiveMinScale;
	@XmlAttribute(name = "effectiveMaxScale")
	protected Double effectiveMaxScale;
	@XmlAttribute(name = "htmlPopupType")
	protected String htmlPopupType;
	// timeInterval keeps the raw attribute text with no numeric parsing, while timeIntervalUnits
	// is parsed as an integer.
	@XmlAttribute(name = "timeInterval")
	protected String timeInterval;
	@XmlAttribute(name = "timeIntervalUnits")
	protected Integer timeIntervalUnits;
	@XmlAttribute(name = "isDataVersioned")
	protected Boolean isDataVersioned;
	@XmlAttribute(name = "useStandardizedQueries")
	protected Boolean useStandardizedQueries;
	// Accessors assign and return the fields with no copying or checks. JAXB bypasses them, so
	// logic added here will not run during unmarshal.
	public Type_Envelope getExtent()
	{
		return extent;
	}
	public void setExtent(Type_Envelope extent)
	{
		this.extent = extent;
	}
	public Type_Drawing_Info getDrawingInfo()
	{
		return drawingInfo;
	}
	public void setDrawingInfo(Type_Drawing_Info drawingInfo)
	{
		this.drawingInfo = drawingInfo;
	}
	public Type_Time_Info getTimeInfo()
	{
		return timeInfo;
	}
	public void setTimeInfo(Type_Time_Info timeInfo)
	{
		this.timeInfo = timeInfo;
	}
	public Type_Time_Reference getDateFieldsTimeReference()
	{
		return dateFieldsTimeReference;
	}
	public void setDateFieldsTimeReference(Type_Time_Reference dateFieldsTimeReference)
	{
		this.dateFieldsTimeReference = dateFieldsTimeReference;
	}
	public String getCurrentVersion()
	{
		return currentVersion;
	}
	public void setCurrentVersion(String currentVersion)
	{
		this.currentVersion = currentVersion;
	}
	// Boolean getters use the is prefix but return the boxed type, which is null when the
	// attribute was absent. Assigning the result to a primitive boolean then throws
	// NullPointerException, so callers must test for null first.
	public Boolean isDefaultVisibility()
	{
		return defaultVisibility;
	}
	public void setDefaultVisibility(Boolean defaultVisibility)
	{
		this.defaultVisibility = defaultVisibility;
	}
	public String getGeometryType()
	{
		return geometryType;
	}
	public void setGeometryType(String geometryType)
	{
		this.geometryType = geometryType;
	}
	public Boolean isHasZ()
	{
		return hasZ;
	}
	public void setHasZ(Boolean hasZ)
	{
		this.hasZ = hasZ;
	}
	public Boolean isHasM()
	{
		return hasM;
	}
	public void setHasM(Boolean hasM)
	{
		this.hasM = hasM;
	}
	public String getCopyrightText()
	{
		return copyrightText;
	}
	public void setCopyrightText(String copyrightText)
	{
		this.copyrightText = copyrightText;
	}
	public Double getMinScale()
	{
		return minScale;
	}
	public void setMinScale(Double minScale)
	{
		this.minScale = minScale;
	}
	public Double getMaxScale()
	{
		return maxScale;
	}
	public void setMaxScale(Double maxScale)
	{
		this.maxScale = maxScale;
	}
	public Double getEffectiveMinScale()
	{
		return effectiveMinScale;
	}
	public void setEffectiveMinScale(Double effectiveMinScale)
	{
		this.effectiveMinScale = effectiveMinScale;
	}
	public Double getEffectiveMaxScale()
	{
		return effectiveMaxScale;
	}
	public void setEffectiveMaxScale(Double effectiveMaxScale)
	{
		this.effectiveMaxScale = effectiveMaxScale;
	}
	public String getHtmlPopupType()
	{
		return htmlPopupType;
	}
	public void setHtmlPopupType(String htmlPopupType)
	{
		this.htmlPopupType = htmlPopupType;
	}
	public String getTimeInterval()
	{
		return timeInterval;
	}
	public void setTimeInterval(String timeInterval)
	{
		this.timeInterval = timeInterval;
	}
	public Integer getTimeIntervalUnits()
	{
		return timeIntervalUnits;
	}
	public void setTimeIntervalUnits(Integer timeIntervalUnits)
	{
		this.timeIntervalUnits = timeIntervalUnits;
	}
	public Boolean isIsDataVersioned()
	{
		return isDataVersioned;
	}
	public void setIsDataVersioned(Boolean isDataVersioned)
	{
		this.isDataVersioned = isDataVersioned;
	}
	public Boolean isUseStandardizedQueries()
	{
		return useStandardizedQueries;
	}
	public void setUseStandardizedQueries(Boolean useStandardizedQueries)
	{
		this.useStandardizedQueries = useStandardizedQueries;
	}
}
