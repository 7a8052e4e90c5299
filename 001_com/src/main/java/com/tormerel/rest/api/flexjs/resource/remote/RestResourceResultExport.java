/*
 * Holds the result of an export operation: a link to the produced resource together with its
 * width, height, extent and scale. Callers fill the fields through setters and read them through
 * getters, and each field is serialized under a key equal to its name. getResourceUrl hands the
 * link to callers of the base type only when it holds text.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultExport extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------

	@Expose
	@SerializedName("href")
	private String href;

	/**
	 * Width and height default to 0 when never set, and their setters accept any int, including
	 * negatives.
	 */
	@Expose
	@SerializedName("width")
	private int width;

	@Expose
	@SerializedName("height")
	private int height;

	@Expose
	@SerializedName("extent")
	private ExtentDto extent;

	/**
	 * Defaults to 0.0 until setScale is called.
	 */
	@Expose
	@SerializedName("scale")
	private double scale;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultExport() {
		super();
	}

	public RestResourceResultExport(final ERestResponseFormatDto outputFormat) {
		// Passes the requested output format up to the base class; the export fields still start
		// at their defaults.
		super(outputFormat);
	}

	// -------------------------------------------------------------------------
	// Queries
	// -------------------------------------------------------------------------

	@Override
	public Optional<String> getResourceUrl() {
		// Blank means null, empty or whitespace only, so href values null, "" and "  " all give
		// Optional.empty(), while " a.png " gives Optional.of(" a.png ") untrimmed.
		return StringUtils.isNotBlank(href) ? Optional.of(href) : Optional.empty();
	}

	/**
	 * @return the href
	 */
	public String getHref() {
		// Returns the raw field, which may be null or blank, unlike getResourceUrl.
		return href;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @return the extent
	 */
	public ExtentDto getExtent() {
		return extent;
	}

	/**
	 * @return the scale
	 */
	public double getScale() {
		return scale;
	}

	// -------------------------------------------------------------------------
	// Commands
	// -------------------------------------------------------------------------

	/**
	 * @param href the href to set
	 */
	public void setHref(final String href) {
		this.href = href;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(final int width) {
		this.width = width;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(final int height) {
		this.height = height;
	}

	/**
	 * @param extent the extent to set
	 */
	public void setExtent(final ExtentDto extent) {
		this.extent = extent;
	}

	/**
	 * @param scale the scale to set
	 */
	public void setScale(final double scale) {
		this.scale = scale;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Prints the base class's fields first, then the five export fields in declaration order.
		builder.appendSuper(super.toString());
		builder.append("href", href);
		builder.append("width", width);
		builder.append("height", height);
		builder.append("extent", extent);
		builder.append("scale", scale);
		return builder.toString();
	}

}
