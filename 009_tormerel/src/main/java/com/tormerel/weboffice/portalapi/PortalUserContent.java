package com.tormerel.weboffice.portalapi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a portal user ("content/users/{user}[/{folder}]"): the items of the listed folder
 * and, for the root folder, the user's folders.
 */
public class PortalUserContent {

	@SerializedName("username")
	private String username;

	@SerializedName("folders")
	private List<PortalFolder> folders;

	@SerializedName("items")
	private List<PortalItem> items;

	public String getUsername() {
		return username;
	}

	/**
	 * @return the folders, an empty list when the answer has none
	 */
	public List<PortalFolder> getFolders() {
		// Gson leaves the field null when the answer has no "folders", as for a non-root listing;
		// the fresh list returned then does not write back.
		return folders == null ? new ArrayList<>() : folders;
	}

	/**
	 * @return the items, an empty list when the answer has none
	 */
	public List<PortalItem> getItems() {
		// Same rule as the folders: a fresh, unattached list when the answer has no items.
		return items == null ? new ArrayList<>() : items;
	}
}
