package com.tormerel.core.util.logging.scope;

import com.tormerel.core.util.logging.tasks.TimedAction;

import org.apache.log4j.Logger;

/**
 * A timed, named scope of work whose steps are logged as one report when the scope closes
 * (use it in a try-with-resources block): the REST services' name for {@link TimedAction}.
 */
public class LogScope extends TimedAction {

	/**
	 * @param name what the scope does, e.g. "Getting all active web sessions..."
	 * @param logger the logger that gets the report
	 */
	public LogScope(final String name, final Logger logger) {
		super(name, logger);
	}

	/**
	 * Records the last step of the work, e.g. "Done!"; the report follows when the scope closes.
	 *
	 * @param args the column texts of the entry
	 */
	public void complete(final String... args) {
		// Adds an entry like any other step. Nothing reaches the logger until the scope is closed.
		addEntry(args);
	}
}
