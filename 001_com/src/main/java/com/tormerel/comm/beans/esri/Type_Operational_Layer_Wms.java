/*
 * Binds one WMS operational layer to and from XML under JAXB. It adds sub-layer names and
 * visible-layer and style lists as elements to the general operational layer. As attributes it
 * adds the service URL, token, opacity, visibility, scale range, type, version, image format and
 * background transparency. Access is by field, so JAXB reads and writes the fields directly, and
 * the getter defaults here affect only Java callers, never what is marshalled.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as layers, visibleLayers, styles. Any new element field has to
 * be listed there too, or JAXB rejects the class when the context is built. Attributes are not
 * listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_wms", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
		"layers", "visibleLayers", "styles" })
public class Type_Operational_Layer_Wms extends Type_Operational_Layer {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Names layers;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> visibleLayers;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> styles;
	// url is the only attribute marked required. Like every attribute here it carries no
	// namespace, while the elements are qualified with the ArcGIS namespace.
	@XmlAttribute(name = "url", required = true)
	protected String url;
	@XmlAttribute(name = "token")
	protected String token;
	@XmlAttribute(name = "opacity")
	protected Double opacity;
	// The Boolean and Double attributes are boxed and stay null when absent, so unboxing them
	// unguarded throws a NullPointerException.
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "version")
	protected String version;
	@XmlAttribute(name = "format")
	protected Enum_Image_Formats_Wmf format;
	@XmlAttribute(name = "transparentBackground")
	protected Boolean transparentBackground;

	public Type_Names getLayers() {
		return this.layers;
	}

	public void setLayers(Type_Names value) {
		this.layers = value;
	}

	// Creates the list on first call and returns it live. There is no setter, so callers add
	// entries through this getter, and the same holds for styles.
	public List<String> getVisibleLayers() {
		if (this.visibleLayers == null) {
			this.visibleLayers = new ArrayList();
		}
		return this.visibleLayers;
	}

	public List<String> getStyles() {
		if (this.styles == null) {
			this.styles = new ArrayList();
		}
		return this.styles;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String value) {
		this.token = value;
	}

	public Double getOpacity() {
		return this.opacity;
	}

	public void setOpacity(Double value) {
		this.opacity = value;
	}

	public Boolean isVisibility() {
		return this.visibility;
	}

	public void setVisibility(Boolean value) {
		this.visibility = value;
	}

	public Double getMinScale() {
		return this.minScale;
	}

	public void setMinScale(Double value) {
		this.minScale = value;
	}

	public Double getMaxScale() {
		return this.maxScale;
	}

	public void setMaxScale(Double value) {
		this.maxScale = value;
	}

	// Reports "wms" while the field is null, yet a null field is still left out when marshalled,
	// because JAXB reads the field and not this getter.
	public String getType() {
		if (this.type == null) {
			return "wms";
		}
		return this.type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public Enum_Image_Formats_Wmf getFormat() {
		return this.format;
	}

	public void setFormat(Enum_Image_Formats_Wmf value) {
		this.format = value;
	}

	public Boolean isTransparentBackground() {
		return this.transparentBackground;
	}

	public void setTransparentBackground(Boolean value) {
		this.transparentBackground = value;
	}
}
