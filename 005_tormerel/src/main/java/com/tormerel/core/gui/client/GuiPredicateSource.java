package com.tormerel.core.gui.client;

import java.util.function.Predicate;

/**
 * Supplies predicates telling whether a GUI client is licensed or disabled for a project.
 */
public interface GuiPredicateSource {

	/**
	 * Returns true when the client may be used under the current license.
	 */
	Predicate<GuiClient> licensedPredicate();

	/**
	 * Returns true when the named project has switched the client off.
	 */
	Predicate<GuiClient> disabledPredicate(String projectName);
}
