/*
 * Audit columns the editing code handles, with per-column date, length-check and mandatory flags.
 */
package com.tormerel.functions.impl.editing.data.fields.audit;

public enum EAuditFieldUsedByEditing {
	CREATE_BY,
	CREATE_DAT,
	CHANGE_BY,
	CHANGE_DAT,
	CLIENT_ID,
	DELETE;

	public boolean isDateTypeRelated() {
		return (this == CREATE_DAT) || (this == CHANGE_DAT);
	}

	public boolean checkFieldLength() {
		return (this != CLIENT_ID) && (this != DELETE);
	}

	/**
	 * Every constant except CLIENT_ID is mandatory.
	 */
	public boolean isMandatory() {
		return (this != CLIENT_ID);
	}
}
