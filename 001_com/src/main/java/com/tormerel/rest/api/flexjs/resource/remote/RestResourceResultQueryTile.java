/*
 * Holds the result of a tile query as a single link, which is exposed to JSON under "href" and to
 * callers through getResourceUrl.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultQueryTile extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------

	@Expose
	@SerializedName("href")
	private String href;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultQueryTile() {
		super();
	}

	public RestResourceResultQueryTile(final ERestResponseFormatDto outputFormat) {
		// Forwards the requested output format to the base class; href stays null until setHref
		// runs.
		super(outputFormat);
	}

	// -------------------------------------------------------------------------
	// Commands
	// -------------------------------------------------------------------------

	public void setHref(final String hrefLocalWithParams) {
		// Stores the value exactly as given, without trimming or validation; a blank value later
		// makes getResourceUrl report no URL.
		this.href = hrefLocalWithParams;
	}

	// -------------------------------------------------------------------------
	// Queries
	// -------------------------------------------------------------------------

	@Override
	public Optional<String> getResourceUrl() {
		// Null, empty and whitespace-only values all map to Optional.empty(); any other text is
		// returned untouched, including surrounding spaces.
		return StringUtils.isNotBlank(href) ? Optional.of(href) : Optional.empty();
	}

	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Only the base class's output is included; href is not appended, so the link never shows
		// in this object's toString.
		builder.appendSuper(super.toString());
		return builder.toString();
	}

}
