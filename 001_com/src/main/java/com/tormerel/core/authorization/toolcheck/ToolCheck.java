package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;

/**
 * Judgement, if a tool fits to a certain project based on a set of requirements that a project must fulfil (e.g. certain gis backends, config parts, security-access)
 */
public interface ToolCheck extends FunctionalityProvider {

	/**
	 * Returns a result that is valid when the tool fits the session's project, otherwise carrying
	 * the reasons.
	 */
	CheckResult check(ProjectSession session);
}
