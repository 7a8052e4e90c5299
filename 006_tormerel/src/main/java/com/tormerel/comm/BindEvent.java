/*
 * An immutable record of one binder message: a level, a log code and text formatted once at
 * construction with StringUtil.getMessage. Only code in this package can create one, for example
 * through BindEventHandler.addBindEvent.
 */
package com.tormerel.comm;

import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.util.StringUtil;

public class BindEvent {

	private final ELogLevel level;
	private final ELogCode logCode;
	private final String message;
	
	BindEvent(ELogLevel level, ELogCode logCode, String messageFormat, Object ... args) {
		this.level = level;
		this.logCode = logCode;
		this.message = StringUtil.getMessage(messageFormat, args);
	}
	
	public ELogLevel getLevel() {
		return level;
	}

	public ELogCode getLogCode() {
		return logCode;
	}
	
	public String getMessage() {
		return message;
	}
}
