package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

/**
 * Implementation context interface.
 *
 */
@ClassInfo(uid = "2edddc7f-babd-4071-90f7-54f425e48e1f", version = "105.0.2.201901250918", callback = true)
public interface IContext {
	/**
	 * @return Logger implementation supplied by the base system.
	 */
	@MethodInfo(uid = "f1e323dc-ea13-45b7-b627-174c93147e1d")
	ILog getLog();

	/**
	 * @return ID of the gateway instance, to (potentially) use in logging.
	 */
	@MethodInfo(uid = "27568c65-4b82-4d26-9535-0b7d32022563")
	String getID();

	/**
	 * Forward the exception generation.
	 *
	 * @param err_root
	 *            Root cause of the exception to generate.
	 * @param logCode
	 *            Log code that represents the scenario where the problem
	 *            occurred.
	 * @param formattedErrorMessage
	 *            Message describing the scenario where the problem occurred.
	 * @param logArgs
	 *            Arguments to format the error message with.
	 * @return RuntimeException to throw by the implementation.
	 */
	@MethodInfo(uid = "0866b71a-c6ea-4ecf-87f7-ad21439309b3")
	RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs);
}
