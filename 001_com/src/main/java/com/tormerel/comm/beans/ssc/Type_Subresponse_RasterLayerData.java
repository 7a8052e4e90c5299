package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Array_Of_Double;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is rasterBands, then rasterOrigin. pixelWidth and pixelHeight go on the start tag
 * as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_rasterlayerdata", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"rasterBands", "rasterOrigin"})
public class Type_Subresponse_RasterLayerData extends Type_Subresponse_Ssc {

	// Pixel sizes travel as attributes, so they sit outside propOrder. Both are boxed, and null
	// leaves the attribute out.
	@XmlAttribute(name = "pixelWidth")
	protected Double pixelWidth;
	@XmlAttribute(name = "pixelHeight")
	protected Double pixelHeight;
	@XmlElement(name = "rasterBands", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_RasterBand> rasterBands;
	@XmlElement(name = "rasterOrigin", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Array_Of_Double rasterOrigin;

	public Double getPixelWidth() {
		return pixelWidth;
	}

	public void setPixelWidth(final Double value) {
		this.pixelWidth = value;
	}

	public Double getPixelHeight() {
		return pixelHeight;
	}

	public void setPixelHeight(final Double value) {
		this.pixelHeight = value;
	}

	public List<Type_RasterBand> getRasterBands() {
		if (rasterBands == null) {
			rasterBands = new ArrayList<Type_RasterBand>();
		}
		return rasterBands;
	}

	// May return null. This wrapper is not created lazily.
	public Array_Of_Double getRasterOrigin() {
		return rasterOrigin;
	}

	public void setRasterOrigin(final Array_Of_Double value) {
		this.rasterOrigin = value;
	}
}
