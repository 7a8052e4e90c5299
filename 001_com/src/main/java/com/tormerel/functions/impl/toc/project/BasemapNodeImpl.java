/*
 * Adapts a BasemapEntry to the BasemapNode view by passing each getter straight through to the
 * wrapped entry. Nothing is cached or copied, so every call reflects the entry's current values
 * and item list.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.functions.impl.toc.basemap.entry.BasemapEntry;

import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BasemapNodeImpl implements BasemapNode {

	private final BasemapEntry basemapConfig;

	/**
	 * A null entry is rejected at once with a NullPointerException whose message is
	 * "basemapConfig", so no getter has to check for null later.
	 */
	public BasemapNodeImpl(final BasemapEntry basemapEntry) {
		super();

		if (basemapEntry == null) {
			throw new NullPointerException("basemapConfig");
		}

		basemapConfig = basemapEntry;
	}

	@Override
	public String getIdentifier() {
		return basemapConfig.getId();
	}

	@Override
	public String getExtCallId() {
		return basemapConfig.getExtCallId();
	}

	@Override
	public String getI18nName() {
		return basemapConfig.getName();
	}

	@Override
	public String getThumbnailUrl() {
		return basemapConfig.getThumbnailUrl();
	}

	@Override
	public int getLayerCount() {
		// Reads the size of the entry's items directly, so it always matches getLayers().size().
		return basemapConfig.getItems().size();
	}

	@Override
	public Collection<TocGroupNode<?>> getLayers() {
		// Returns a read-only view of the entry's item collection: callers cannot add or remove
		// layers, but later changes to the entry's items show through.
		return Collections.unmodifiableCollection(basemapConfig.getItems());
	}

	@Override
	public String toString() {
		// The layers are not part of this text; only the four scalar properties are printed, one
		// per line.
		final ToStringBuilder buffer = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		buffer.append("id", getIdentifier());
		buffer.append("extCallId", getExtCallId());
		buffer.append("i18nName", getI18nName());
		buffer.append("thumbnailUrl", getThumbnailUrl());

		return buffer.toString();
	}
}
