/*
 * A client-side record set view that adds selected, visible and removed flags to the base view.
 * New instances start unselected and visible. The selected flag decides whether a markup image is
 * returned, and the removed and selected flags together decide the suffix in toString. requestSkip
 * arms a one-time suppression of getFormattedValue. getGeoserverObject falls back to the
 * LayerSelection held as the alternate identifier when the base view has none.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.LayerSelection;

public class ClientRecordSet extends RecordSetView<AbstractQueryResult> {
	private static final long serialVersionUID = -6290815330010431670L;

	private boolean selected;

	private boolean visible;

	/** when false, the next call of getFormattedValue returns null once and resets this flag */
	private boolean skipNext = true;

	/** marks the record set as removed */
	private boolean removed = false;

	public ClientRecordSet(final LayerSelection layerSelection, final ViewId viewId, final String navigationKey,
			final DataRow formfield) {
		super(layerSelection, viewId, navigationKey, formfield);

		this.selected = false;
		this.visible = true;
	}

	@Override
	public MARKUP_IMAGE_Client getMarkupImage() {
		// An unselected record set yields no markup image, even when the base view has one.
		return this.isSelected() ? super.getMarkupImage() : null;
	}

	void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	boolean isRemoved() {
		return this.removed;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Package-private trigger for the one-time null described on skipNext; two calls before a read
	 * still suppress only one read, because the flag is a boolean.
	 */
	void requestSkip() {
		this.skipNext = false;
	}

	@Override
	public String getFormattedValue() {
		if (this.skipNext) {
			return super.getFormattedValue();
		} else {
			this.skipNext = true;
			return null;
		}
	}

	@Override
	public String toString() {
		String string = "CLI " + super.toString();
		// The removed flag is checked first, so a removed set shows only " (rem)" even if it is
		// also unselected, for example "CLI x (rem)" rather than "CLI x (unsel)".
		if (this.removed) {
			string += " (rem)";
		} else if (!this.isSelected()) {
			string += " (unsel)";
		}
		return string;
	}

	@Override
	public FeatureDescription getGeoserverObject() {
		FeatureDescription object = super.getGeoserverObject();
		if (object == null) {
			// The alternate identifier is cast to LayerSelection, so a value of another type ends
			// in a ClassCastException; the lookup key is this view's label.
			object = ((LayerSelection) this.getAlternateIdentifier()).getFeatureDescription(this.getLabel());
		}
		return object;
	}
}
