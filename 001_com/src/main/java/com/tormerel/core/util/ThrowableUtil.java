/*
 * Converts arbitrary throwables into UncheckedException and writes them to log4j with passwords
 * masked. The create overloads strip common wrapper exceptions. They then either reuse an
 * UncheckedException cause that has not been logged, merging the new message and code into it, or
 * wrap the cause in a new one. The log helpers all lead to logAt, which picks the log4j level,
 * decides whether a stack trace is attached, skips errors the session StatusTracker already
 * logged, and records the outcome in the exception's alreadyLogged flag. An instance is also a
 * PrintStream whose println goes to the logger, and a thread's uncaught-exception handler.
 */
package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.StringUtil;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.ExecutionException;

import javax.servlet.ServletException;
import javax.xml.bind.UnmarshalException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

public final class ThrowableUtil extends PrintStream implements Thread.UncaughtExceptionHandler
{
	/**
	 * MDC key that flushError reads for a pending throwable and removes before reporting it.
	 */
	private static final String uncaughtKey = "uncaught";
	private static final Logger logger = Logs.UTIL;
	/**
	 * Private, so instances come only from forStream.
	 */
	private ThrowableUtil(OutputStream out)
	{
		super(out);
	}
	public static ThrowableUtil forStream(OutputStream out)
	{
		return new ThrowableUtil(out);
	}
	public static UncheckedException create(String uErrMsg, Throwable cause)
	{
		return create(uErrMsg, cause, null);
	}
	public static UncheckedException create(String uErrMsg)
	{
		return create(uErrMsg, null, null);
	}
	/** Same as {@link #create(String, Throwable, ErrorCode, Object...)}, the form in which callers give the code. */
	public static UncheckedException createWithCode(String pUserMessage, Throwable cause, ErrorCode pCode, Object... pParams)
	{
		return create(pUserMessage, cause, pCode, pParams);
	}
	/**
	 * Wraps the given throwable into an UncheckedException after unwrapping common wrapper exceptions
	 */
	public static UncheckedException create(String pUserMessage, Throwable cause, ErrorCode pCode, Object... pParams)
	{
		// A null or blank message becomes "", so the concatenations and blank checks below never
		// meet null.
		String userErrMsg = StringUtils.defaultIfBlank(pUserMessage,"");
		Throwable localCause = cause;
		if (localCause == null)
			return new UncheckedException(null, userErrMsg, null, pCode, pParams);
		
		// try InvocationTargetException
		if (localCause instanceof InvocationTargetException)
			localCause = ((InvocationTargetException) localCause).getTargetException();
		
		// unwrap UndeclaredThrowableException
		if (localCause instanceof UndeclaredThrowableException)
			localCause = localCause.getCause();
		
		// unwrap root cause of ServletException
		if (localCause instanceof ServletException) 
		{
			Throwable e = ((ServletException)localCause).getRootCause(); 
			if (e != null)
				localCause = e;
		}
		// As with the ServletException root cause above, only a non-null cause replaces the
		// ExecutionException.
		if (localCause instanceof ExecutionException)
		{
			Throwable e = localCause.getCause();
			if (e != null)
				localCause = e;
		}
		
		// unwrap UnmarshalException (which throws internal exception for error message)
		if (localCause instanceof UnmarshalException)
		{
			// The linked exception may be null. localCause then becomes null, which the checks in
			// the else branch allow for, and the result has no cause.
			localCause = ((UnmarshalException) localCause).getLinkedException();
		}
		if (localCause instanceof UncheckedException)
		{
			UncheckedException uce = (UncheckedException)localCause;
			// When a different code is requested and the existing code is not higher, the existing
			// exception is first logged under its own code. If that write happens, it is now
			// marked logged, so the check below fails and a new wrapper is built around it.
			if (pCode != null && !uce.isCode(pCode) && !uce.getCode().isHigherThan(pCode))
			{
				uce.log();
			}
			// An unlogged exception is reused: addMessage prepends the message and may adopt the
			// code, and the same instance is returned.
			if (!uce.isAlreadyLogged())
			{
				uce.addMessage(userErrMsg, pCode, pParams);
				return uce;
			} 
			// create new UncheckedException that wraps already logged uce
		}
		else
		{
			// Also looks one level below the cause, so an InterruptedException wrapped once still
			// counts.
			Throwable marked = null;
			if (localCause != null)
				marked = localCause.getCause();
			if (localCause instanceof ThreadDeath  
					|| localCause instanceof InterruptedException 
					|| marked instanceof InterruptedException)
			{
				ApplicationLifecycle session = ApplicationLifecycle.getInstance();
				if (session != null && session.isRestartPending())
				{
					// With a pending restart the text becomes, e.g., "load failed" + CAUSED_BY +
					// "<display name> being stopped", or just the latter when no message was
					// given.
					String nameOfService = StringUtils.isBlank(userErrMsg) ? "" : userErrMsg + UncheckedException.CAUSED_BY;
					nameOfService += session.getDisplayName() + " being stopped";
					userErrMsg = nameOfService;
				}
			}
			// Without a message, the cause's toString is used.
			if (StringUtils.isBlank(userErrMsg) && null != localCause )
			{
				userErrMsg = localCause.toString();				
			}
		}
		
		return new UncheckedException(null, userErrMsg, localCause, pCode, pParams);
	}
	
	/**
	 * Builds "[...]" from the IDs of the UncheckedException arguments. Any other throwable, or an
	 * array that Objects.isVoid rejects, adds "<unknown E-number>" instead; entries are joined as
	 * StringUtil.appendToSb does.
	 */
	public static String formatIds( Throwable...cause )
	{
		StringBuilder sb = new StringBuilder();
		if ( Objects.isVoid(cause))
		{
			StringUtil.appendToSb(sb, "<unknown E-number>");
		}
		else
		{
			for ( Throwable t : cause )
			{
				if ( t instanceof UncheckedException )
				{
					StringUtil.appendToSb(sb, ((UncheckedException) t).getId() );
				}
				else
				{
					StringUtil.appendToSb(sb, "<unknown E-number>");
				}
			} 
		}	
		
		return "[" + sb.toString() + "]";
	}
	
	public static UncheckedException create(Throwable uErr)
	{
		return create(null, uErr);
	}
	/** Same as {@link #create(String, Throwable)}: the throwable wrapped into an UncheckedException. */
	public static UncheckedException wrap(String uErrMsg, Throwable cause)
	{
		return create(uErrMsg, cause);
	}
	/** Same as {@link #create(String, Throwable)}: the exception for the caller to throw. */
	public static UncheckedException throwException(String uErrMsg, Throwable cause)
	{
		return create(uErrMsg, cause);
	}
	/** Same as {@link #create(String, Throwable, ErrorCode, Object...)} with a log code. */
	public static UncheckedException createWithLogCode(String pUserMessage, Throwable cause, ErrorCode pCode, Object... pParams)
	{
		return create(pUserMessage, cause, pCode, pParams);
	}
	/**
	 * logError through logTrace each call logAt with a fixed ELogLevel; there an ERROR for a fatal
	 * code is raised to FATAL.
	 */
	public static UncheckedException logError(Logger logger, String userErrMsg, Throwable uErr)
	{
		return logAt(logger, userErrMsg, uErr, ELogLevel.ERROR);
	}
	public static UncheckedException logWarning(Logger logger, String userErrMsg, Throwable uErr)
	{
		return logAt(logger, userErrMsg, uErr, ELogLevel.WARN);
	}
	/** Same as {@link #logWarning(Logger, String, Throwable)}: the failure is logged as a warning, not thrown. */
	public static UncheckedException handleWarning(Logger logger, String userErrMsg, Throwable uErr)
	{
		return logWarning(logger, userErrMsg, uErr);
	}
	public static UncheckedException logInfo(Logger logger, String userErrMsg, Throwable uErr)
	{
		return logAt(logger, userErrMsg, uErr, ELogLevel.INFO);
	}
	public static UncheckedException logDebug(Logger logger, String userErrMsg, Throwable uErr)
	{
		return logAt(logger, userErrMsg, uErr, ELogLevel.DEBUG);
	}	
	public static UncheckedException logTrace(Logger logger, String userMsg, Throwable uErr)
	{
		return logAt(logger, userMsg, uErr, ELogLevel.TRACE);
	}
	/**
	 * Returns the UncheckedException that was handled: the argument itself when it is one, else a
	 * new wrapper around it. It never throws it; callers may.
	 */
	public static UncheckedException logAt(Logger pLogger, String userErrMsg, Throwable uErr, ELogLevel pLogLevel)
	{
		Validate.notNull(pLogLevel, "log level must not be null");
		Logger localLogger = ((pLogger != null) ? pLogger : Logger.getRootLogger());	// use root logger as default
		UncheckedException wrappedError = null;
		Throwable errorToLog = null;

		String errorMsgToLog = userErrMsg;
		if (uErr instanceof UncheckedException)
		{
			wrappedError = (UncheckedException)uErr;
			// if already logged and no message given, log the admin message at debug level and exit
			if (wrappedError.isAlreadyLogged())
			{
				// An already logged error with no new message only gets its admin message at debug
				// level. With a message it continues below and is logged as message + CAUSED_BY +
				// its short text, without a stack trace because errorToLog stays null.
				if (StringUtils.isBlank(errorMsgToLog))
				{
					String adminMsg = wrappedError.getAdminMessage();
					if (StringUtils.isNotBlank(adminMsg))
						localLogger.debug(sanitize(adminMsg));
					return wrappedError;				
				}
			}
			// only attach stack trace when level >= warn or debug enabled
			else if (pLogLevel.isHigherThan(ELogLevel.WARN) || localLogger.isDebugEnabled())
			{
				errorToLog = wrappedError;				
			}
			if (StringUtils.isBlank(errorMsgToLog))
				errorMsgToLog = wrappedError.toString();
			else
				errorMsgToLog = errorMsgToLog + UncheckedException.CAUSED_BY + wrappedError.toString();
		}
		else
		{
			// A foreign throwable is wrapped without a code and always logged with its stack
			// trace; the message may be null.
			wrappedError = new UncheckedException(userErrMsg, uErr, null);
			errorMsgToLog = userErrMsg;
			errorToLog = uErr;
		}

		// Don't write out a duplicate error stack trace if we've already logged this
		StatusTracker tracker = StatusTracker.getInstanceFromSession();
		// equals compares only the admin and user messages, so a different instance with the same
		// text as the tracker's logged error also counts as a duplicate. It releases its context
		// and is marked logged without anything being written.
		if (tracker != null && wrappedError.equals(tracker.getError())
				&& tracker.getError().isAlreadyLogged())
		{
			wrappedError.resetRecord();
			wrappedError.setIsAlreadyLogged(true);
			return wrappedError;
		}
				
		org.apache.log4j.Level log4jSeverityLevel;
		switch (pLogLevel)
		{
		case ERROR:
			// ERROR becomes log4j FATAL when isFatal reports one of the fatal client codes.
			log4jSeverityLevel = (!wrappedError.isFatal() ? org.apache.log4j.Level.ERROR : org.apache.log4j.Level.FATAL);
			break;
		case WARN:
			log4jSeverityLevel = org.apache.log4j.Level.WARN;
			break;
		case INFO:
			log4jSeverityLevel = org.apache.log4j.Level.INFO;
			break;
		case TRACE:
			log4jSeverityLevel = org.apache.log4j.Level.TRACE;
			break;
		case FATAL:
			log4jSeverityLevel = org.apache.log4j.Level.FATAL;
			break;
		default:
			// DEBUG and anything else
			log4jSeverityLevel = org.apache.log4j.Level.DEBUG;
		}
		
		// unless log level is set high enough, the error may not be logged
		boolean logged = false;
		if (localLogger.isEnabledFor(log4jSeverityLevel)) 
		{
			localLogger.log(log4jSeverityLevel, sanitize(errorMsgToLog), errorToLog);
			logged = true;
		}
		// The flag is set only on first logging, so an error logged earlier stays marked even if
		// this call wrote nothing. When the level is disabled, logged stays false and a later call
		// may log the error again.
		if (!wrappedError.isAlreadyLogged())
		{
			wrappedError.resetRecord();
			wrappedError.setIsAlreadyLogged(logged);
		}
		return wrappedError;
	}
	
	/**
	 * Cuts the message at TextUtil.findCutIndex and prefixes the simple class name unless the
	 * message already contains it; e.g. an IOException with "disk full" gives "IOException: disk
	 * full". A blank message is returned as is, so the result can be null or blank even for a
	 * non-null argument.
	 */
	public static String describe(Throwable uErr)
	{
		if (uErr == null)
			return null;
		String desc = uErr.getClass().getSimpleName();
		String msg = uErr.getMessage();
		if (StringUtils.isNotBlank(msg))
		{
			int p = TextUtil.findCutIndex(msg);
			if (p != -1)
				msg = msg.substring(0, p);
			if (!msg.contains(desc))
				msg = desc + ": " + msg;
		}
		return msg;
	}
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		// The exception is logged as a warning and not rethrown.
		ThrowableUtil.logWarning(logger, "Exception in thread " + t.getName(), e);
	}
	@Override
	public void println(Object value)
	{
		// Null is dropped. Throwables go to warn and other values to debug, masked, and this
		// override writes nothing to the wrapped stream.
		if (value == null) return;
		if (value instanceof Throwable)
			logger.warn("Standard error output " + sanitize(value.toString()));
		else
			logger.debug("Standard error output " + sanitize(value.toString()));
	}
	public static void handle(Exception e) 
	{
		// The check avoids building a wrapper when debug output would be discarded anyway.
		if (logger.isDebugEnabled())
		{
			logDebug(logger,"AWT Error",e);
		}
	}
	public static void flushError() 
	{
		try
		{
			// The key is removed before the throw, so each stored value is reported once. The
			// throw is caught right below and logged as a warning, so the method returns normally,
			// including when the stored value is not a Throwable.
			Object uncaught = MDC.get(uncaughtKey);
			if (uncaught != null)
			{
				MDC.remove(uncaughtKey);
				throw create((Throwable)uncaught);
			}
		}
		catch (Exception e)
		{		
			logWarning(logger,e.toString(),e);
		}
	}

	/**
	 * Log message texts from this class pass through here so PasswordMasker can mask passwords in
	 * them.
	 */
	private static String sanitize(String value)
	{
		return PasswordMasker.maskPasswords(value);
	}
}
