/*
 * Reference to a Project, pooled through EntityReference.of and resolved by its identifier.
 */
package com.tormerel.functions.impl.lookup;

import com.tormerel.core.application.Project;

/**
 * Lookup reference for {@link Project} instances.
 */
public class ProjectReference extends EntityReference<Project> {
	protected ProjectReference() {
	}

	@Override
	protected Class<Project> entityClass() {
		return Project.class;
	}
}
