/*
 * Names the log4j MDC entries that tag log lines for the current thread, each stored under its
 * lower-case name. Values follow first-write-wins: put keeps an existing value apart from a few
 * overrides. Keys flagged loginRequired are written only while user tracking is enabled.
 */
package com.tormerel.core.controller;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.CLIENT_ERROR_CODE;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.MDC;

public enum LogKey {
	PROJECT(false),
	SESSION(false),
	LOGIN(true),
	RESOURCE(false),
	ACTION(false),
	DURATION(false),
	IP(true),
	STATUS(false),
	SERVICE(false),
	OBJECT(false),
	USER_INFO(true),
	USER_AGENT(false),
	APP_REFERER(false),
	HTTP_REFERER(false),
	THREAD_ACTION_ID(false);
	
	private final boolean loginRequired;

	private LogKey(boolean loginRequired) {
		this.loginRequired = loginRequired;
	}

	public String getKeyName() {
		return this.name().toLowerCase();
	}

	@Override
	public String toString() {
		return getKeyName();
	}

	public static void clearAll() {
		for (LogKey logKey : LogKey.values()) {
			logKey.take();
		}
	}
	
	public String take() {
		String value = get();
		MDC.remove(toString());
		return value;
	}
	
	public String replace(String value) {
		// Removing the old value first lets put write the new one, even though put never
		// overwrites. The new value is still dropped when it is blank or tracking is off, which
		// leaves the key empty.
		String old = take();
		put(value);
		return old;
	}
	public String get() {
		return (String) MDC.get(toString());
	}

	public void put(String value) {
		if (StringUtils.isBlank(value)) {
			return;
		}
		String oldValue = get();
		String valueToPut;
		if (oldValue == null) {
			valueToPut = value;
		} else if (this == STATUS && CLIENT_ERROR_CODE.DEFAULT.toString().equals(value)) {
			valueToPut = value;
		} else if (this == ACTION && EServerAction.SERVER_LOGIN.name().equals(oldValue)) {
			valueToPut = value;
		} else if (this == ACTION && EServerAction.GET_RESOURCES.name().equals(oldValue)) {
			valueToPut = value;
		} else {
			return;
		}
		if (loginRequired && !ApplicationLifecycle.getInstance().isUserTrackingEnabled()) {
			return;
		}
		MDC.put(toString(), valueToPut);
	}
	
	public final boolean isLoginRequired() {
		return loginRequired;
	}
}
