/*
 * Interned reference to a project, resolved as a Project by load.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.project.instance.Project;

public class ProjectRef extends ReferenceCache<Project> {

    protected ProjectRef() {
    }

    @Override
    protected Class<Project> getType() {
        return Project.class;
    }
}
