package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import net.opengis.ows.WGS84BoundingBoxType;

/**
 * One FeatureType entry of a WFS 1.1.0 capabilities document. Name and Title are required; the
 * other elements may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureTypeType", propOrder = { "name", "title", "_abstract", "defaultSRS", "otherSRs", "noSRS", "wgs84BoundingBoxes" })
public class FeatureTypeType extends Result {
	// This is a QName, so a prefixed name such as topp:states resolves to its namespace URI on
	// unmarshal.
	@XmlElement(name = "Name", required = true)
	protected QName name;
	@XmlElement(name = "Title", required = true)
	protected String title;
	// The field is named _abstract because abstract is a Java keyword. propOrder must use this
	// field name, not the element name.
	@XmlElement(name = "Abstract")
	protected String _abstract;
	// Either DefaultSRS (with optional OtherSRS entries) or NoSRS is given, never both.
	@XmlElement(name = "DefaultSRS")
	protected String defaultSRS;
	@XmlElement(name = "OtherSRS")
	protected List<String> otherSRs;
	@XmlElement(name = "NoSRS")
	protected NoSRS noSRS;
	// The bounding boxes live in the OWS namespace, not the package's WFS namespace.
	@XmlElement(name = "WGS84BoundingBox", namespace = "http://www.opengis.net/ows")
	protected List<WGS84BoundingBoxType> wgs84BoundingBoxes;

	public QName getName() {
		return this.name;
	}
	public void setName(QName name) {
		this.name = name;
	}

	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstract() {
		return this._abstract;
	}
	public void setAbstract(String _abstract) {
		this._abstract = _abstract;
	}

	public String getDefaultSRS() {
		return this.defaultSRS;
	}
	public void setDefaultSRS(String defaultSRS) {
		this.defaultSRS = defaultSRS;
	}

	// Lazily created and live, like the other lists of this package.
	public List<String> getOtherSRs() {
		if(otherSRs == null)
			otherSRs = new ArrayList<>();
		return this.otherSRs;
	}

	public NoSRS getNoSRS() {
		return this.noSRS;
	}
	public void setNoSRS(NoSRS noSRS) {
		this.noSRS = noSRS;
	}

	// Several boxes may be listed. A type without any gives an empty list, never null.
	public List<WGS84BoundingBoxType> getWGS84BoundingBoxes() {
		if(wgs84BoundingBoxes == null)
			wgs84BoundingBoxes = new ArrayList<>();
		return this.wgs84BoundingBoxes;
	}
}
