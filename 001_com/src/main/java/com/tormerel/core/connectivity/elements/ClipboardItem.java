package com.tormerel.core.connectivity.elements;

/**
 * Node for one projection offered to the client (coordinate search, print, upload, extract and
 * edit tools): the projection id as value, its localized name as label, whether coordinates in
 * this projection are copied to the clipboard as XY, whether the projection is geographic, and the
 * identifier of the projection category it is grouped under (null when ungrouped).
 */
public class ClipboardItem extends ElementNode{

	/**
	 * The fields are final, so an item cannot change after construction.
	 */
	private final boolean clipboardXy;
	private final boolean geographic;
	private final String category;

	/**
	 * category may be null for an ungrouped projection. The two flags are primitives, so they
	 * cannot be left unset.
	 */
	public ClipboardItem(Object value, String label, boolean clipboardXy, boolean geographic, String category) {
		super(value, label);
		this.clipboardXy = clipboardXy;
		this.geographic = geographic;
		this.category = category;
	}

	public boolean isClipboardXy() {
		return clipboardXy;
	}

	public boolean isGeographic() {
		return geographic;
	}

	/**
	 * The identifier of the projection category, or null for a projection without category.
	 */
	public String getCategory() {
		return category;
	}
}
