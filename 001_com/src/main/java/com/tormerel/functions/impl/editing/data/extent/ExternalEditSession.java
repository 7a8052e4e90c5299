/*
 * Keeps the current ExternalEditCall in the subsession under the EXT_CALL_EDIT_VALUES attribute:
 * setEditValues stores it, getEditValues returns it or null when it is absent, and clearEditValues
 * removes it.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;

public class ExternalEditSession {
	
	private ExternalEditSession() {
	}
	
	public static ExternalEditCall<?> getEditValues() {
		if(Subsessions.hasAttribute(SessionAttribute.ID.EXT_CALL_EDIT_VALUES)) {
			return (ExternalEditCall<?>) Subsessions.getAttributeValue(SessionAttribute.ID.EXT_CALL_EDIT_VALUES);
		} else {
			return null;
		}
	}
	
	public static void setEditValues(ExternalEditCall<?> newValue) {
		Subsessions.setAttribute(SessionAttribute.ID.EXT_CALL_EDIT_VALUES, newValue);
	}
	
	public static void clearEditValues() {
		Subsessions.removeAttribute(SessionAttribute.ID.EXT_CALL_EDIT_VALUES);
	}

}
