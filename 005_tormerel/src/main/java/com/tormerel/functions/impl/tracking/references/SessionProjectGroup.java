/*
 * Interned reference to a session registry that collects project references.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.sessionmanagement.SessionRegistry;

import java.util.ArrayList;
import java.util.List;

public class SessionProjectGroup extends ReferenceCache<SessionRegistry> {
	private final List<ProjectRef> projects = new ArrayList<>();

	protected SessionProjectGroup() {
	}

	/**
	 * Unlike SessionGroup.addGroup, this keeps duplicates, so one project can appear more than
	 * once.
	 */
	void addProject(ProjectRef project) {
		projects.add(project);
	}

	@Override
	protected Class<SessionRegistry> getType() {
		return SessionRegistry.class;
	}
}
