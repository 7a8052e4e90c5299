/*
 * Describes an error kind: whether the client shows it, whether it is recoverable, its key, its
 * log level and logger, and how it ranks against another code. Also resolves a name to a client or
 * log error constant.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.logging.ELogLevel;

import java.util.Arrays;
import java.util.Optional;

import org.apache.log4j.Logger;

public interface ErrorCode {

	public static final String SERVER_PREFIX = "SERVER.";

	public static final String DOT = ".";

	public static final String DOT_REGEX = "\\.";

	boolean shouldBeDisplayedOnClient();

	boolean isRecoverable();

	String getKey();

	ELogLevel getLevel();

	Logger getLogger();

	boolean isHigherThan(ErrorCode errorCode);

	/**
	 * Case is ignored and client codes are searched first, so a name found in both resolves to the
	 * client one. A null or unknown name gives LOG_ERROR_CODE.DEFAULT.
	 */
	public static ErrorCode fromName(String name) {
		Optional<CLIENT_ERROR_CODE> clientSide = Arrays.stream(CLIENT_ERROR_CODE.values())
				.filter(v -> v.name().equalsIgnoreCase(name)).findFirst();
		if (clientSide.isPresent()) {
			return clientSide.get();
		} else {
			return Arrays.stream(LOG_ERROR_CODE.values()).filter(l -> l.name().equalsIgnoreCase(name)).findFirst()
					.orElse(LOG_ERROR_CODE.DEFAULT);
		}
	}

}
