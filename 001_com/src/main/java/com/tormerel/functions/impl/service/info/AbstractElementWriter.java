/*
 * Base for the attribute writers: it holds the service each writer reads and an optional timed
 * logger, which setLogger attaches fluently and log uses only when it is present and enabled.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GisService;

abstract class AbstractElementWriter implements ElementWriter {
	protected GisService<?> service;
	private TimedAction logger;

	public AbstractElementWriter(GisService<?> service) {
		this.service = service;
	}
	
	public AbstractElementWriter setLogger(TimedAction logger) {
		this.logger = logger;
		return this;
	}
	
	protected void log(String message) {
		if (logger != null && logger.isEnabled()) {
			logger.record(message);
		}
	}
}
