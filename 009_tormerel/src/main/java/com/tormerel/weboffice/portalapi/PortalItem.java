package com.tormerel.weboffice.portalapi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A portal item, as the portal answers it on "content/items/{id}" and lists it in the user
 * content ("items").
 */
public class PortalItem {

	@SerializedName("id")
	private String itemId;

	@SerializedName("owner")
	private String owner;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	@SerializedName("tags")
	private List<String> tags;

	@SerializedName("description")
	private String description;

	@SerializedName("snippet")
	private String snippet;

	/**
	 * The id of the folder that holds the item; absent or null for the user's root folder.
	 */
	@SerializedName("ownerFolder")
	private String folderId;

	public String getItemId() {
		return itemId;
	}

	public String getOwner() {
		return owner;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * @return the item type, never null (its value is null when the portal gave no type)
	 */
	public ItemType getType() {
		// A new ItemType on each call, wrapping the raw string even when it is null, so callers
		// never get a null result.
		return new ItemType(type);
	}

	/**
	 * @return the tags, an empty list when the item has none
	 */
	public List<String> getTags() {
		// When tags were sent, the field itself is returned, so changes to it reach the item; when
		// absent, each call gives a fresh list and changes to it are lost.
		return tags == null ? new ArrayList<>() : tags;
	}

	public String getDescription() {
		return description;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getFolderId() {
		return folderId;
	}
}
