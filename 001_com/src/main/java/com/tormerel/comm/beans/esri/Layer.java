/*
 * Binds layer metadata to XML through JAXB, extending Table. Each field maps to either a child
 * element, written in the fixed order given by propOrder, or an attribute. Because access is by
 * field, the marshaller reads and writes the fields directly. The public getters and setters serve
 * only Java callers and add no checks or conversion. Every attribute uses a boxed type, so null
 * stands for an attribute that was absent in the XML, and a null attribute is left out again on
 * output. Layer_Mapserver is registered as a known subtype, so a context built on this class can
 * also read and write that richer form.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name exactly the element fields declared here, and attributes never appear in it.
 * Renaming, adding or removing an element field without updating this list makes JAXB context
 * creation fail with an annotation error.
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
	"extent",
	"drawingInfo",
	"timeInfo",
	"dateFieldsTimeReference",
	"advancedQueryCapabilities"
})
@XmlSeeAlso({Layer_Mapserver.class})
public class Layer extends Table {
	// Each element names its namespace explicitly, so it is matched on input and written on output
	// in that namespace whatever the package-level defaults are.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Envelope extent;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Drawing_Info drawingInfo;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Time_Info timeInfo;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Time_Reference dateFieldsTimeReference;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Advanced_Query_Capabilities advancedQueryCapabilities;
	
	// From here on the fields are XML attributes. A null value means the attribute was missing on
	// input, and it leaves the attribute off the element on output.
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
	
	// Scales use Double rather than double so an absent value stays null instead of becoming 0.0,
	// which would otherwise be written back as minScale="0.0" and be indistinguishable from a real
	// zero.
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
	
	@XmlAttribute(name = "timeInterval")
	protected String timeInterval;
	
	@XmlAttribute(name = "timeIntervalUnits")
	protected Integer timeIntervalUnits;
	
	@XmlAttribute(name = "isDataVersioned")
	protected Boolean isDataVersioned;
	
	@XmlAttribute(name = "useStandardizedQueries")
	protected Boolean useStandardizedQueries;
	
	// JAXB needs this no-argument constructor to create instances while unmarshalling; every field
	// starts out null.
	public Layer() { }
	
	// Accessors are plain field reads and writes. JAXB bypasses them under field access, so logic
	// added here will not run during marshalling or unmarshalling.
	public Type_Envelope getExtent ()
	{ return extent; }
	public void setExtent (Type_Envelope extent)
	{ this.extent = extent; }
	
	public Type_Drawing_Info getDrawingInfo ()
	{ return drawingInfo; }
	public void setDrawingInfo (Type_Drawing_Info drawingInfo)
	{ this.drawingInfo = drawingInfo; }
	
	public Type_Time_Info getTimeInfo ()
	{ return timeInfo; }
	public void setTimeInfo (Type_Time_Info timeInfo)
	{ this.timeInfo = timeInfo; }
	
	public Type_Time_Reference getDateFieldsTimeReference ()
	{ return dateFieldsTimeReference; }
	public void setDateFieldsTimeReference (Type_Time_Reference dateFieldsTimeReference)
	{ this.dateFieldsTimeReference = dateFieldsTimeReference; }
	
	public Type_Advanced_Query_Capabilities getAdvancedQueryCapabilities ()
	{ return advancedQueryCapabilities; }
	public void setAdvancedQueryCapabilities (Type_Advanced_Query_Capabilities advancedQueryCapabilities)
	{ this.advancedQueryCapabilities = advancedQueryCapabilities; }
	
	public String getCurrentVersion ()
	{ return currentVersion; }
	public void setCurrentVersion (String currentVersion)
	{ this.currentVersion = currentVersion; }
	
	// The Boolean getters use the is prefix but return the boxed type, so they yield null when the
	// attribute was absent. Assigning the result straight to a boolean then throws
	// NullPointerException.
	public Boolean isDefaultVisibility ()
	{ return defaultVisibility; }
	public void setDefaultVisibility (Boolean defaultVisibility)
	{ this.defaultVisibility = defaultVisibility; }
	
	public String getGeometryType ()
	{ return geometryType; }
	public void setGeometryType (String geometryType)
	{ this.geometryType = geometryType; }
	
	public Boolean isHasZ ()
	{ return hasZ; }
	public void setHasZ (Boolean hasZ)
	{ this.hasZ = hasZ; }
	
	public Boolean isHasM ()
	{ return hasM; }
	public void setHasM (Boolean hasM)
	{ this.hasM = hasM; }
	
	public String getCopyrightText ()
	{ return copyrightText; }
	public void setCopyrightText (String copyrightText)
	{ this.copyrightText = copyrightText; }
	
	public Double getMinScale ()
	{ return minScale; }
	public void setMinScale (Double minScale)
	{ this.minScale = minScale; }
	
	public Double getMaxScale ()
	{ return maxScale; }
	public void setMaxScale (Double maxScale)
	{ this.maxScale = maxScale; }
	
	public Double getEffectiveMinScale ()
	{ return effectiveMinScale; }
	public void setEffectiveMinScale (Double effectiveMinScale)
	{ this.effectiveMinScale = effectiveMinScale; }
	
	public Double getEffectiveMaxScale ()
	{ return effectiveMaxScale; }
	public void setEffectiveMaxScale (Double effectiveMaxScale)
	{ this.effectiveMaxScale = effectiveMaxScale; }
	
	public String getHtmlPopupType ()
	{ return htmlPopupType; }
	public void setHtmlPopupType (String htmlPopupType)
	{ this.htmlPopupType = htmlPopupType; }
	
	public String getTimeInterval ()
	{ return timeInterval; }
	public void setTimeInterval (String timeInterval)
	{ this.timeInterval = timeInterval; }
	
	public Integer getTimeIntervalUnits ()
	{ return timeIntervalUnits; }
	public void setTimeIntervalUnits (Integer timeIntervalUnits)
	{ this.timeIntervalUnits = timeIntervalUnits; }
	
	public Boolean isIsDataVersioned ()
	{ return isDataVersioned; }
	public void setIsDataVersioned (Boolean isDataVersioned)
	{ this.isDataVersioned = isDataVersioned; }
	
	public Boolean isUseStandardizedQueries ()
	{ return useStandardizedQueries; }
	public void setUseStandardizedQueries (Boolean useStandardizedQueries)
	{ this.useStandardizedQueries = useStandardizedQueries; }
}
