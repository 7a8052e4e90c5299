/*
 * Immutable pair of a uid and a display name; WorkspaceIdResolver builds it, with both values null
 * when the workspace cannot be resolved.
 */
package com.tormerel.layer.info;

import com.tormerel.layer.schema.IdentifiedName;

final class IdentifiedNameImpl implements IdentifiedName {

	private final String uid;
	private final String displayName;

	IdentifiedNameImpl(String uid, String displayName) {
		super();
		this.uid = uid;
		this.displayName = displayName;
	}

	@Override
	public final String getUid() {
		return uid;
	}

	@Override
	public final String getDisplayName() {
		return displayName;
	}

}
