package com.tormerel.functions.data.recordsets;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;

/**
 * A simple holder class supplying access to the current instance of the client session.
 *
 */
public class ClientSessionHolder {

	/**
	 * Static access only.
	 */
	private ClientSessionHolder() {
		// Intentional
	}

	/**
	 * Returns the instance.
	 *
	 * @return
	 */
	public static RecordSetSelectionManager getInstance() {
		// Creates a plain manager; ClientSession.bufferResults later replaces it with a
		// ClientSession.
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.CLIENT_RECORDS)) {
			SubsessionManager.setAttribute(SessionAttribute.ID.CLIENT_RECORDS, new RecordSetSelectionManager());
		}
		return (RecordSetSelectionManager) SubsessionManager.getAttribute(SessionAttribute.ID.CLIENT_RECORDS);
	}
}
