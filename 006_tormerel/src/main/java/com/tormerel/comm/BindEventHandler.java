/*
 * Collects the bind events raised during one binding, in the order they were added, and carries a
 * flag for skipping binding warnings. The flag defaults to false and is only stored here.
 * getBindEvents hands out the live list, so callers see later additions and can change it.
 * ACommREST.handleResponse reads these events to build its log and error text.
 */
package com.tormerel.comm;

import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;

import java.util.ArrayList;
import java.util.List;

public class BindEventHandler {
	
	
	public boolean isSkipBindingWarnings() {
		return skipBindingWarnings;
	}

	public void setSkipBindingWarnings(boolean skipBindingWarnings) {
		this.skipBindingWarnings = skipBindingWarnings;
	}

	private final List<BindEvent> bindEvents = new ArrayList<BindEvent>();
	
	private boolean skipBindingWarnings;
	
	
	public boolean hasBindEvents() {
		return bindEvents.size() > 0;
	}
	
	public List<BindEvent> getBindEvents() {
		return bindEvents;
	}
	
	public void addBindEvent(ELogLevel level, ELogCode logCode, String messageFormat, Object ... args) {
		final BindEvent bevent = new BindEvent(level, logCode, messageFormat, args);
		bindEvents.add(bevent);
	}
}
