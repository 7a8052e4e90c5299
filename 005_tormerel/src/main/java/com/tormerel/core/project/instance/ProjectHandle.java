package com.tormerel.core.project.instance;

import com.tormerel.core.reference.ReferenceImpl;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Handle object for a project object.
 * The object can be inserted into the session by using this object directly instead of using the project object itself.
 *
 */
public class ProjectHandle extends ReferenceImpl<Project> implements AttributeStatus {

	private static final long serialVersionUID = 112674567689494L;

	/**
	 * Creates a handle referencing the project with the given key.
	 *
	 * @param referenceKey
	 */
	public ProjectHandle(final Object referenceKey) {
		// The project key and the Project type together identify the resource this handle
		// resolves.
		super(referenceKey, Project.class);
	}

	/**
	 * @return a short textual description of this handle
	 */
	@Override
	public String updateTimestamp() {
		// The method name says timestamp, but it returns a descriptive string; ProjectResolver
		// uses it in its not-found error message.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

		builder.append("id", getKey());

		builder.append("initializationTime", getLastChanged());
		builder.append("lastModified", getTimestamp());
		builder.append("lastModifier", getChangedBy());
		return builder.toString();
	}

}
