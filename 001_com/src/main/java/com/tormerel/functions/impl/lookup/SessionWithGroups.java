/*
 * Session reference that collects the SessionWithRows groups attached to it and resolves through
 * SessionRegistry.
 */
package com.tormerel.functions.impl.lookup;

import com.tormerel.core.sessionmanagement.SessionRegistry;

import java.util.ArrayList;
import java.util.List;

public class SessionWithGroups extends EntityReference<SessionRegistry> {
	private final List<SessionWithRows> groups = new ArrayList<>();

	protected SessionWithGroups() {
	}

	/**
	 * A group already present by equals, which compares class and identifier, is not added again.
	 */
	void addGroup(SessionWithRows groupRows) {
		if (!groups.contains(groupRows)) {
			groups.add(groupRows);
		}
	}

	@Override
	protected Class<SessionRegistry> entityClass() {
		return SessionRegistry.class;
	}
}
