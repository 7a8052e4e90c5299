package com.tormerel.core.application;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Used as identifier for a project at runtime.
 *
 */
public class ProjectReference extends ManagedReference<Project> {

    private static final long serialVersionUID = 112674567689494L;

    /**
     * @param identifier
     *            - the unique key in the type name space for the managed object that should be mapped
     */
    public ProjectReference(Object identifier) {
        // References compare by class, type and identifier, so any two ProjectReference objects
        // with the same identifier point to the same project.
        super(identifier, Project.class);
    }

    /** The project, null if none is registered; same as {@link #getApplication()}. */
    public Project getProject() {
        return getApplication();
    }

    /** Same as {@link #getApplication()}. */
    public Project resolve() {
        return getApplication();
    }

    public String describe() {
        ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        s.append("id", this.getHandle());
        // The initialization time comes from the resource registry. lastModified is this
        // reference's own timestamp, not a shared one.
        s.append("initializationTime", this.getCreatedTime());
        s.append("lastModified", this.getLastAccessTime());
        s.append("lastModifier", this.getLastModifier());
        return s.toString();
    }
}
