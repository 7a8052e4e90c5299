/*
 * Atomic failure counter that Lockouts stores per session and per username. Increments return the
 * new count, decrements never go below zero, and enforceLimit throws once the count reaches a
 * fixed limit.
 */
package com.tormerel.core.authentication.lockout;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.UncheckedException;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tracks login failures of users and sessions.
 *
 *
 */
@ApplicationLayer(scope = ApplicationLayer.Scope.WEB_SESSION, description = "Authentication failures", size = 20)
public class LoginFailureCounter implements Serializable
{
	private static final long serialVersionUID = -6499581883530442597L;

	// failure count from which enforceLimit throws
	private static final int MAX_FAILURES = 3;

	private AtomicInteger failures = new AtomicInteger();

	public void enforceLimit(String username)
	{
		// With MAX_FAILURES at 3, counts 0 to 2 pass and any count of 3 or more throws
		// TOO_MANY_LOGIN_FAILURES.
		if (failures.get() >= MAX_FAILURES)
		{
			throwTooManyFailures(username);
		}
	}

	public void throwTooManyFailures(String username)
	{
		throw new UncheckedException(String.format("%d login failures of user %s.",failures.get(),username), null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES);
	}

	public void reset()
	{
		failures.set(0);
	}

	public int increment()
	{
		return failures.incrementAndGet();
	}

	public int getCount()
	{
		return failures.get();
	}

	public void decrement()
	{
		// Updated atomically. At 0 the decrement gives -1, which is clamped back to 0, so repeated
		// clearFailures calls cannot drive the count negative.
		failures.updateAndGet(x -> {
			x--;
			return x < 0 ? 0 : x;
		});
	}

	@Override
	public String toString()
	{
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// Appends the AtomicInteger itself, whose toString prints the current number.
		b.append(failures);
		return b.toString();
	}

}
