/*
 * Represents one legend entry of a layer in the TOC by wrapping an Item. The node identifier comes
 * from the item, the title from the item's label, and the item's image is exposed as encoded text
 * plus its width and height. The node takes no children and has nothing to refresh. It reports
 * itself inactive, collapsed, without a legend and not loaded, but visible and switchable, and it
 * has no resource bundles.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.files.FileStore;
import com.tormerel.functions.geoserver.Item;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Leaf node of a grouped layer.
 */
public class LegendNode extends TocNode<TocNode<?>> {

	private static final long serialVersionUID = 2613262263404761607L;

	/**
	 * Title, descriptions and image data are read from this item on every call and are not cached.
	 */
	private final Item legendClass;

	LegendNode(final Item rasterItem) {
		super(rasterItem.getIdentifier());

		this.legendClass = rasterItem;
	}

	@Override
	void addChild(final TocNode<?> node) {
		// leaf nodes do not have children
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public String getTitle() {
		return this.legendClass.getLabel();
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public boolean isLegendVisible() {
		return false;
	}

	@Override
	public boolean isExpanded() {
		return false;
	}

	@Override
	public boolean isVisibleInToc() {
		return true;
	}

	@Override
	public boolean isSwitchable() {
		return true;
	}

	/**
	 * Returns null, so getDefaultResourceBundle below also yields null.
	 */
	public RESOURCE_BUNDLE getDefaultBundle() {
		return null;
	}

	public RESOURCE_BUNDLE getBundle() {
		return null;
	}

	@Override
	void refresh() {
		// leaf node nothing to refresh
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	public String getLegendText() {
		// getWidth and getHeight dereference the same image, so those two calls fail when the item
		// has no image.
		return FileStore.encode(this.legendClass.getImage());
	}

	public int getWidth() {
		return this.legendClass.getImage().getWidth();
	}

	public int getHeight() {
		return this.legendClass.getImage().getHeight();
	}

	@Override
	public String describeDetailed() {
		// The "L " marker sets legend entries apart in descriptions; an item labelled Forest adds
		// "L Forest" after the base text.
		return String.format("%sL %s", super.describeDetailed(), this.legendClass.getLabel());
	}

	@Override
	public String describe() {
		return String.format("%sL %s", super.describe(), this.legendClass.getLabel());
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// The base toString contributes the id, so the output shows both the id and the wrapped
		// item.
		builder.appendSuper(super.toString());
		builder.append("legendClass", this.legendClass);
		return builder.toString();
	}


    @Override
    public Object getDefaultResourceBundle() {
        return this.getDefaultBundle();
    }

    
    @Override
    public Object getResourceBundle() {
        return this.getBundle();
    }


}
