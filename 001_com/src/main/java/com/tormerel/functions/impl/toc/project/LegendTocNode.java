/*
 * Leaf TOC node for a single legend class. Its flags are fixed: it is not a group, not visible on
 * the map, shown in the TOC, switchable, and never expanded, expandable or lazy. It ignores
 * addChild and markReadOnly. Its label, TOC id and display name are derived from the descriptor's
 * service URL, and all image data comes from the descriptor's ImageResource.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.LayerDescriptor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LegendTocNode extends TocNode<TocNode<?>> {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 2613262263404761607L;

	private final LayerDescriptor legendClass;

	/**
	 * The identifier is read from the descriptor, so a null descriptor fails here with a
	 * NullPointerException.
	 */
	LegendTocNode(final LayerDescriptor legendClass) {
		super(legendClass.getIdentifier());
		this.legendClass = legendClass;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public boolean isVisibleInToc() {
		return true;
	}

	@Override
	public boolean isExpanded2() {
		return false;
	}

	@Override
	public boolean isExpandable() {
		return false;
	}

	@Override
	void markReadOnly() {
	}

	@Override
	public boolean isSwitchable() {
		return true;
	}

	@Override
	public boolean isLazy() {
		return false;
	}

	@Override
	void addChild(final TocNode<?> child) {
	}

	/**
	 * Returns the URL that OutputManager resolves for the legend image.
	 */
	public String getLegendText() {
		return OutputManager.getUrl(legendClass.getImage());
	}

	/**
	 * The legend image of the legend class.
	 */
	public ImageResource getImage() {
		return legendClass.getImage();
	}

	/**
	 * Both the count and the index are read from the legend image resource on every call.
	 */
	public int getItemCount() {
		return legendClass.getImage().getItemCount();
	}

	public int getItemIndex() {
		return legendClass.getImage().getItemIndex();
	}

	@Override
	public String getLabel() {
		// Appends "L " and the service URL to the base label. For example, base label "abc" and
		// service URL "svc" give "abcL svc".
		return String.format("%sL %s", super.getLabel(), legendClass.getServiceUrl());
	}

	@Override
	public String getTocId() {
		// Same scheme as getLabel, applied to the base TOC id.
		return String.format("%sL %s", super.getTocId(), legendClass.getServiceUrl());
	}

	/**
	 * Legend nodes carry no label or icon bundle, so getFirstValue and getSecondValue both return
	 * null.
	 */
	public RESOURCE_BUNDLE getLabelBundle() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return legendClass.getServiceUrl();
	}

	public RESOURCE_BUNDLE getIconBundle() {
		return null;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		builder.appendSuper(super.toString());
		builder.append("legendClass", legendClass);

		return builder.toString();
	}

	@Override
	public Object getSecondValue() {
		return getIconBundle();
	}

	@Override
	public Object getFirstValue() {
		return getLabelBundle();
	}

}
