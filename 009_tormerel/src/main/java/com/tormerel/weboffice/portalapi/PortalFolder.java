package com.tormerel.weboffice.portalapi;

import com.google.gson.annotations.SerializedName;

/**
 * A folder of a portal user, as the portal lists it in the user content ("folders").
 */
public class PortalFolder {

	/**
	 * The portal's "id" field; an item's "ownerFolder" holds this value for the folder it lies in.
	 */
	@SerializedName("id")
	private String folderId;

	@SerializedName("title")
	private String title;

	@SerializedName("username")
	private String username;

	public String getFolderId() {
		return folderId;
	}

	public String getTitle() {
		return title;
	}

	public String getUsername() {
		return username;
	}
}
