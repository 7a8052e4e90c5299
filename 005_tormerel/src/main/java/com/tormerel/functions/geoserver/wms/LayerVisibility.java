/*
 * Tracks whether one layer node is switched on, plus a flag that its state changed since it was
 * last marked valid. A node counts as effectively visible only when it is visible and, if asked,
 * each ancestor up the parent chain is too. duplicate and copy give a separate object bound to the
 * same owner node.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.LayerFilter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerVisibility extends Object implements LayerFilter {

	private final LayerNode owner;
	private boolean visible;
	private boolean invalidated;

	private LayerVisibility(LayerVisibility visibility) {
		this.owner = visibility.owner;
		this.visible = visibility.visible;
		this.invalidated = visibility.invalidated;
	}

	public LayerVisibility(LayerNode layerNode) {
		this.owner = layerNode;
		this.visible = true;
		this.invalidated = true;
	}

	public LayerVisibility duplicate() {
		return new LayerVisibility(this);
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		// Invalidates even when the new value equals the old one.
		invalidate();
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Recurses up the parents, and each parent's visibility must be a LayerVisibility or the cast
	 * fails. The first hidden node ends the walk with false. With checkParent false only this
	 * node's own flag counts.
	 */
	public boolean isEffectivelyVisible(boolean checkParent) {
		boolean parentIsEffectivelyVisible = true;
		if (!visible) {
			return false;
		} else if (checkParent && owner.getParent() != null) {
			parentIsEffectivelyVisible = ((LayerVisibility) owner.getParent().getVisibility()).isEffectivelyVisible(true);
		}
		return parentIsEffectivelyVisible;
	}

	@Override
	public boolean isInvalidated() {
		return invalidated;
	}

	@Override
	public void markValid(boolean valid) {
		this.invalidated = false;
	}

	@Override
	public void invalidate() {
		this.invalidated = true;
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toStringBuilder.append("isVisible", visible);
		toStringBuilder.append("isInvalidated", invalidated);
		return toStringBuilder.toString();
	}

	@Override
	public Copyable copy() {
		return duplicate();
	}
}
