/*
 * A runtime exception carrying an admin message, a user message made of an ErrorCode and
 * parameters, an optional cause, and a DiagnosticContext that supplies its ID and creation time.
 * The constructor copies all state from an UncheckedException cause whose code matches or is
 * absent, so both share one context and ID. Otherwise it builds a new context and filters the
 * origin's stack trace. Setting a client-visible code hands the exception to the session's
 * StatusTracker. ThrowableUtil.logAt reads and sets the alreadyLogged flag, after which getMessage
 * shrinks to code and ID.
 */
package com.tormerel.core.util;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.LocaleDateFormatter;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.format.Granularity;

import java.io.PrintWriter;
import java.util.Date;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Runtime exception intended for all exceptions that can not be handled.
 */
public class UncheckedException extends RuntimeException
{
	private static final long serialVersionUID = 4236199490568916100L;

	/**
	 * Separator between a message and the one it wraps, e.g. "outer" + line separator + tab +
	 * "caused by inner".
	 */
	public static final String CAUSED_BY =
			FileUtil.LINE_SEPARATOR + "\t" + "caused by ";
	
	/**
	 * Shared fallback. userMessage is transient, so after deserialization it is null and
	 * getUserMessage returns this one.
	 */
	private static final UserMessage defaultUserMessage = new UserMessage(CLIENT_ERROR_CODE.DEFAULT, null);

	/**
	 * Source of getId and getCreationTime. It is copied, not recreated, when wrapping a matching
	 * UncheckedException, so both report the same ID.
	 */
	private final DiagnosticContext context;

	/**
	 * Kept apart from Throwable's own cause; getCause and getOrigin read this field first.
	 */
	private final Throwable cause;

	private String adminMessage;

	private transient UserMessage userMessage = defaultUserMessage;
	
	private Severity severity = Severity.ERROR;
	
	/**
	 * Next link of a singly linked chain built by setNext.
	 */
	private UncheckedException next;
	private boolean alreadyLogged = false;
	private boolean recovered = false;
	/**
	 * True only while printStackTrace runs, so that getMessage returns "" then.
	 */
	private boolean suppressMessage = false;
	
	private enum Severity
	{
		WARNING,
		ERROR,
		FATAL
	};
	
	public UncheckedException(String pAdminMessage, Throwable pCause, ErrorCode pCode, Object... pParams)
	{
		this(null, pAdminMessage, pCause, pCode, pParams);
	}
	
	protected UncheckedException(Object sender, String pAdminMessage, 
			Throwable pCause, ErrorCode pCode, Object... pParams)
	{
		String adminMessageLocal = StringUtils.defaultIfBlank(pAdminMessage, "");
		Throwable causeLocal = pCause;
		ErrorCode codeLocal = pCode;
		if (causeLocal != null)
		{
			// handle case where incoming throwable was not ok
			if (causeLocal instanceof OutOfMemoryError && codeLocal != CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY)
			{
				// An OutOfMemoryError becomes a MemoryLimitException unless the code is
				// INSUFFICIENT_MEMORY or StackTraces reports a MemoryLimitException already on the
				// current stack.
				if (!StackTraces.isOnStack(MemoryLimitException.class))
					causeLocal = new MemoryLimitException((OutOfMemoryError)causeLocal);			
			}
			else if (causeLocal instanceof ThreadDeath &&
					 ApplicationLifecycle.getInstance() != null &&
					 ApplicationLifecycle.getInstance().isRestartPending())
			{
				// During a pending restart a ThreadDeath forces THREAD_INTERRUPTED. A blank
				// message becomes e.g. "<display name> being stopped (OLD_CODE)".
				if (StringUtils.isBlank(adminMessageLocal))
				{
					adminMessageLocal = ApplicationLifecycle.getInstance().getDisplayName() + " being stopped";
					if (codeLocal != null)
						adminMessageLocal = adminMessageLocal + " (" + codeLocal.toString() + ")";
				}
				codeLocal = LOG_ERROR_CODE.THREAD_INTERRUPTED;
			}
			
			// process UncheckedException
			if (causeLocal instanceof UncheckedException)
			{
				UncheckedException uce = (UncheckedException) causeLocal;
				// With no code or the same code, state is copied and the method returns early, so
				// the final context and cause fields are assigned exactly once on each path.
				if (codeLocal == null || uce.isCode(codeLocal))
				{
					// copy contents of previous record and return this so codes are same
					this.context = uce.context;
					this.cause = uce.cause;
					this.adminMessage = uce.adminMessage;
					this.userMessage = uce.userMessage;
					this.severity = uce.severity;
					this.next = uce.next;
					this.alreadyLogged = uce.alreadyLogged;
					setStackTrace(uce.getStackTrace());
					// addMessage puts the new message in front of the copied admin message.
					addMessage(adminMessageLocal, codeLocal, pParams);
					return;
				}
				else if (!codeLocal.shouldBeDisplayedOnClient()
						 && uce.getCode().shouldBeDisplayedOnClient())
				{
					try {
						StatusTracker tracker = StatusTracker.getInstanceFromSession();
						if (tracker != null)
						{
							if (uce.equals(tracker.getError()))
								tracker.clearUserMessage();
						}
					}
					catch (UncheckedException ueStatusTracker)
					{
						if (!ueStatusTracker.isCode(LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION))
							throw ueStatusTracker;
						else
							ueStatusTracker.log();
					}
				}
				// fall through to bottom of method if code is set and incoming error has different code 
				// new error gets a new location with the new code
			}
		} // cause != null
		
		this.adminMessage = adminMessageLocal;
		this.context = new DiagnosticContext();
				
		this.cause = causeLocal;
		// getOrigin gives the deepest unlogged link, or this. Its own stack trace is replaced by
		// the filtered one, even when it is a foreign throwable.
		Throwable originator = getOrigin();
		originator.setStackTrace(StackTraces.filterStackTrace(originator.getStackTrace()));		
		// Runs last because a client-visible code passes this instance to the StatusTracker, which
		// needs the context and messages already set.
		setUserMessage(codeLocal, pParams);
	}
	
	public void log()
	{
		ErrorCode myCode = getCode();
		// Logs under the code's logger and level with no extra text, so logAt writes toString.
		ThrowableUtil.logAt(myCode.getLogger(),
				null, 
				this, 
				myCode.getLevel());
	}
	
	public void displayOnClient()
	{
		// With a tracker, addAndLogError both shows and logs the error. Without one, or if that
		// fails, the error is only logged.
		try {
			StatusTracker tracker = StatusTracker.getInstanceFromSession();
			if (tracker != null)
			{
				tracker.addAndLogError(this);
				return;
			}
		}
		catch (Exception e)
		{
			ErrorHandler2.handleThrowable(e);
		}
		log();
	}
	public void hideFromClient()
	{
		try {
			// Marks itself logged even when the logger wrote nothing. It then clears the client
			// message only if the tracker's current code is this error's code.
			log();
			resetRecord();
			setIsAlreadyLogged(true);
			StatusTracker tracker = StatusTracker.getInstanceFromSession();
			if (tracker == null || getCode() != tracker.getCode())
				return;
			tracker.clearUserMessage();
		}
		catch (Exception e)
		{
			ThrowableUtil.create(e).log();
			log();
		}
	}

	public boolean isCode(ErrorCode pCode)
	{
		// Codes are compared by identity.
		return (getCode() == pCode);
	}
	public ErrorCode getCode()
	{
		return getUserMessage().getCode();
	}
	public Object[] getParameters()
	{
		return getUserMessage().getParams();
	}
	public Object[] getParameters(SupportedLocale pLocale)
	{
		// For the DEFAULT code the parameters are the ID and the creation time to the second,
		// formatted for the locale or, with no locale, by the default formatter.
		if (isCode(CLIENT_ERROR_CODE.DEFAULT))
		{
			String clientDate;
			if (pLocale == null)
				clientDate = getClientDate();
			else
				clientDate = LocaleDateFormatter.format(pLocale, new Date(getCreationTime()), Granularity.SECOND);
			return new Object[]{getId(), clientDate};
		}
		else
			return getUserMessage().getParams();
	}
	@Override
	public String getMessage()
	{
		// Examples: a logged error with code X gives "X - # <id>". An unlogged DEFAULT error with
		// admin text "load failed" and a cause gives "load failed" + CAUSED_BY + the cause's
		// message.
		if (suppressMessage)
			return "";

		ErrorCode myCode = getUserMessage().getCode();
		StringBuilder sb = new StringBuilder();
		if (myCode != CLIENT_ERROR_CODE.DEFAULT)
			sb.append(myCode.toString()).append(" - ");
		
		if (isAlreadyLogged())
			return sb.append("# ").append(getId()).toString();
			
		String initiatorMessage = getAdminMessage();
		if (StringUtils.isNotBlank(initiatorMessage))
			sb.append(initiatorMessage);
		Throwable c = getCause();
		if (c != null && c != this)
		{
			sb.append(CAUSED_BY).append(c.getMessage());
		}
		return sb.toString();
	}

	/**
	 * Whether the throwable is an UncheckedException that has already been logged
	 */
	private static boolean isAlreadyLoggedCause(Throwable throwable)
	{
		return (throwable instanceof UncheckedException
				&& ((UncheckedException)throwable).isAlreadyLogged());
	}

	public void setNext(UncheckedException pNext)
	{
		// Recurses to the tail before appending, so the chain keeps call order.
		if (next != null)
			next.setNext(pNext);
		else
			next = pNext;
	}
	public UncheckedException getNext()
	{
		return next;
	}
	@Override
	public void printStackTrace(PrintWriter s)
	{
		// The origin's trace is printed instead of this one. Nothing is printed when the origin is
		// an already logged UncheckedException, so its trace is not repeated.
		Throwable originator = getOrigin();
		if (originator != this)
		{
			if (originator instanceof UncheckedException
				&& ((UncheckedException) originator).isAlreadyLogged())
				return;
			originator.printStackTrace(s);
		}
		else
		{
			try {
				// The header line comes from toString, hence getMessage, which is empty while the
				// flag is set.
				suppressMessage = true;
				super.printStackTrace(s);
			}
			finally {
				suppressMessage = false;
			}
		}
	}
	public Throwable getOrigin()
	{
		// Follows unlogged UncheckedException causes down to the first logged one or the first
		// foreign throwable; with no cause this exception is its own origin.
		if (cause instanceof UncheckedException)
		{
			if (((UncheckedException) cause).isAlreadyLogged())
				return cause;
			else
				return ((UncheckedException) cause).getOrigin();
		}
		else if (cause == null)
			return this;
		else
			return cause;
	}
	
	public void setUserMessage(ErrorCode pCode, Object... pParams)
	{
		// A null code keeps the current user message; a client-visible code is displayed at once.
		if (pCode == null) return;
		userMessage = new UserMessage(pCode, pParams);
		if (pCode.shouldBeDisplayedOnClient())
			displayOnClient();
	}
	public UserMessage getUserMessage()
	{
		if (userMessage == null)
		{
			return defaultUserMessage;
		}
		return userMessage;
	}
	public String getAdminMessage()
	{
		return adminMessage;
	}
	public void appendAdminMessage( final String append )
	{
		if ( append != null )
		{
			// Joined with a single space; a null append is ignored.
			String fullMsg = (null != this.adminMessage) ? adminMessage+" "+append : append;
			this.adminMessage = fullMsg;
		}
	}
	protected void addMessage(String pMessage, ErrorCode pCode, Object... pParams)
	{
		// The tracker's message is cleared for a FAILOVER code, or when the tracker holds an equal
		// error with INSUFFICIENT_MEMORY. This runs even when the message is blank.
		if (pCode != null)
		{
			StatusTracker tracker = StatusTracker.getInstanceFromSession();
			if (tracker != null)
			{
				UncheckedException uce = tracker.getError();
				if (uce != null)
				{
					if ((pCode == LOG_ERROR_CODE.FAILOVER 
							|| (uce.isCode(CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY) && this.equals(uce))))
						tracker.clearUserMessage();
				}
			}
		}
		// A blank message stops here, so neither the code nor the admin message changes.
		if (StringUtils.isBlank( pMessage )) return;
		// The new code is adopted only if it is client-visible, is FAILOVER, or this error still
		// has the DEFAULT code. FAILOVER keeps the old code as a prefix, e.g. "X - old text".
		if (pCode != null 
				&& (pCode.shouldBeDisplayedOnClient()
					|| pCode == LOG_ERROR_CODE.FAILOVER
					|| isCode(CLIENT_ERROR_CODE.DEFAULT)))
		{
			if (pCode == LOG_ERROR_CODE.FAILOVER 
					&& getCode() != CLIENT_ERROR_CODE.DEFAULT)
				adminMessage = getCode().toString() + " - " + adminMessage;
			
			setUserMessage(pCode, pParams);
		}
		// The new message goes first: "new" + CAUSED_BY + "old".
		if (StringUtils.isBlank(adminMessage))
			adminMessage = pMessage;
		else
			adminMessage = new StringBuffer(pMessage)
			.append(UncheckedException.CAUSED_BY)
			.append(adminMessage)
			.toString();
	}

	
	public boolean isFatal()
	{
		// Only these four client codes count as fatal, which makes ThrowableUtil.logAt log at
		// FATAL.
		ErrorCode pCode = getUserMessage().getCode();
		if (pCode instanceof CLIENT_ERROR_CODE)
		{
			switch (((CLIENT_ERROR_CODE) pCode))
			{
			case LICENSE_NO_PRODUCT_LEVEL:
			case LICENSE_NO_VALID_FILE:
			case XSD_CHANGED:
			case SESSION_EXPIRED:
				return true;
			}
		}
		return false;
	}
	void resetRecord()
	{
		// Releases the context; ThrowableUtil.logAt calls this before setting the logged flag.
		context.release();
	}
	protected void setIsAlreadyLogged(boolean pIsAlreadyLogged)
	{
		alreadyLogged = pIsAlreadyLogged;
	}
	/**
	 * Return whether this instance of UncheckedException has already been logged
	 */
	public boolean isAlreadyLogged()
	{
		return alreadyLogged;
	}
	private UniqueId getRecord()
	{
		return context.getId();
	}
	public long getCreationTime()
	{
		return getRecord().getCreationTime();
	}
	public String getClientDate()
	{
		return DateFormatter.getDefault().format(new Date(getCreationTime()), Granularity.SECOND);
	}
	public String getId()
	{
		return getRecord().getId();
	}
	/**
	 * Return whether this instance of UncheckedException is recoverable
	 */
	public boolean isRecoverable()
	{
		// Example: with an init interval of 30 seconds, an error with a recoverable code becomes
		// recoverable 30000 ms after creation. A restart after creation also makes it recoverable,
		// and recover() does so at once.
		if (recovered)
			return true;
		long creationTime = getRecord().getCreationTime();
		if (getCode().isRecoverable() 
				&& (System.currentTimeMillis() - creationTime) > getTimeOutInMilliseconds())
		{
			return true;
		}
		return isPendingInSession(creationTime);
	}
	/**
	 * Test whether the application was restarted after the given creation time
	 */
	private static boolean isPendingInSession(long creationTime)
	{
		if (ApplicationLifecycle.getInstance() == null) return false;
		
		Long restartTime = ApplicationLifecycle.getInstance().getRestartTime();
		if (restartTime != null && restartTime > creationTime)
		{
			return true;
		}
		return false;
	}


	
	public static boolean isRetry() 
	{
		return false;
	}
	
	// Marks this exception as recovered
	public void recover() 
	{
		recovered = true;
	}		

	protected long getTimeOutInMilliseconds()
	{
		// Needs an ApplicationLifecycle instance; 1000L keeps the product in long arithmetic.
		return  ApplicationLifecycle.getInstance().getInitIntervalSeconds() * 1000L;
	}

	public static NotImplementedException2 ni( String...msg )
	{
		// Only the first string is used; further ones are ignored.
		String localMsg = ArrayUtils.isEmpty(msg) ? null : msg[0];
		return new NotImplementedException2(localMsg);
	}	
	public static NotSupportedException ns( String...msg )
	{
		String localMsg = ArrayUtils.isEmpty(msg) ? null : msg[0];
		return new NotSupportedException(localMsg);
	}
	/** The error with the message alone (no cause, no code), as {@link ThrowableUtil#create(String)} gives it. */
	public static UncheckedException newMessageBuilder(String message)
	{
		return ThrowableUtil.create(message);
	}
	public static UncheckedException thisShouldNeverHappen(String...msg)
	{
		String exMsg = null;
		// As with ni and ns, only the first string becomes the message; the result carries
		// UNEXPECTED_STATE.
		if (ArrayUtils.isNotEmpty(msg))
			exMsg = msg[0];
		return thisShouldNeverHappen(exMsg, null);
	}
	public static UncheckedException thisShouldNeverHappen(String exMsg, Throwable cause)
	{
		return new UncheckedException(exMsg, cause, LOG_ERROR_CODE.UNEXPECTED_STATE);
	}
	@Override
	public boolean equals(Object o)
	{
		// Equality uses only the admin and user messages, not the cause or ID, so separate errors
		// with the same text are equal. StatusTracker comparisons in ThrowableUtil.logAt and the
		// constructor rely on this, and hashCode uses the same fields.
		if (o == null) return false;
		if (this == o) return true;
		if (this.getClass() != o.getClass()) return false;
		
		UncheckedException rhs = (UncheckedException) o;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.adminMessage, rhs.adminMessage);
		equalsBuilder.append(this.getUserMessage(), rhs.getUserMessage());
		return equalsBuilder.isEquals();
	}
	
	@Override
	public int hashCode()
	{
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(this.adminMessage);
		hashCodeBuilder.append(this.getUserMessage());
		return hashCodeBuilder.hashCode();
	}
	
	@Override
	public synchronized Throwable getCause() 
	{
		// Starts from the own cause field, else Throwable's, then walks at most five further
		// levels. It stops at a cause equal to its own cause, at an already logged
		// UncheckedException, or at the end; e.g. a chain A to B to C returns C.
		Throwable rootCause = null;
		if (this.cause != null)
		{
			rootCause = this.cause; 
		}
		else
		{
			rootCause = super.getCause();
		}
		// avoid looping through many causes
		if (rootCause != null)
		{
			int maxTries = 5;
			Throwable nextOldCause = rootCause.getCause();
			while (nextOldCause != null && !rootCause.equals(nextOldCause) && maxTries-- > 0 && !isAlreadyLoggedCause(rootCause))
			{
				rootCause = nextOldCause;
				nextOldCause = rootCause.getCause();
			}
		}
		return rootCause;
	}
		
	@Override
	public String toString()
	{
		// Unlike Throwable.toString, the text has no class-name prefix.
		return getMessage();
	}
}
