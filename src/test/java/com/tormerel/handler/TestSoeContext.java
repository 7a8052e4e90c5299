package com.tormerel.handler;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

/** The context that the gateway hands to the extension's binders and handlers, here without a server object. */
public class TestSoeContext implements ISoeContext {
	@Override
	public ILog getLog() {
		return ARootLog.getInstance();
	}

	@Override
	public String getID() {
		return "test";
	}

	@Override
	public RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs) {
		return ContextRuntimeException.create(err_root, logCode, formattedErrorMessage, logArgs);
	}

	@Override
	public Object getServerObject() {
		return null;
	}

	/**
	 * Any handler that creates server objects fails here with IllegalStateException, so tests
	 * using this context reach only code that needs none.
	 */
	@Override
	public <I> I createObject(final Class<I> interfaceClass, final Class<? extends I> implClazz) {
		throw new IllegalStateException("no ArcObjects here");
	}

	@Override
	public <I> IObjectReference<I> getObjectReference(final I arcObject) {
		return null;
	}

	@Override
	public String getSoePropertyValue(final ESoeProperty property) {
		// Every extension property is unset.
		return null;
	}

	/**
	 * Nothing is created here, so there is nothing to release.
	 */
	@Override
	public void releaseImmediately(final Object arcObject) {
	}

	@Override
	public void releaseLater(final Object arcObject) {
	}

	@Override
	public String getVersion() {
		return "";
	}
}
