/*
 * Loads a handler factory from an implementation class and presents it to the gateway as an
 * IHandlerFactory over reflect wrapper types. The constructor creates an instance of the class and
 * builds a ReflectContext from ISoeContext as seen by the implementation's classloader. It then
 * passes that context to the implementation's setContext, which must succeed before the factory is
 * usable. The other methods forward to the proxy and cast its results to the reflect wrapper
 * types.
 */
package com.tormerel.handler;

import com.tormerel.comm.ReflectBinder;
import com.tormerel.comm.ReflectRequest;
import com.tormerel.comm.ReflectTransaction;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;
import com.tormerel.util.StringUtil;

import java.util.Map;

public class ReflectHandlerFactory extends AReflectWrapperR2I<IHandlerFactory>
		implements IHandlerFactory<ReflectTransaction, ReflectRequest, ReflectBinder, ReflectHandler> {
	/**
	 * The first %s is the implementation instance and the second is its classloader.
	 */
	private final static String OUT_FORMAT = "ReflectHandlerFactory (implInstance: %s@%s)";

	public ReflectHandlerFactory(final Class<?> implClazz) throws ReflectException {
		super(IHandlerFactory.class, AReflectWrapperR2I.createInstance(implClazz));
		try {
			final ARootLog log = ARootLog.getInstance();

			log.debug(ELogCategory.REFLECT, "loading implementions context class (class: %s, classloader: %s)",
					IContext.class.getName(), String.valueOf(implClazz.getClassLoader()));
			// Resolving ISoeContext through the implementation's classloader gives ReflectContext
			// the copy of the interface that this loader sees.
			final Class<?> implContextClass = Class.forName(ISoeContext.class.getName(), true, implClazz.getClassLoader());
			log.debug(ELogCategory.REFLECT, "setting up reflectContext");
			final ReflectContext ctx = new ReflectContext(implContextClass);
			log.debug(ELogCategory.REFLECT, "initializing handlerFactory implementation with context (to provide a logging handler etc.)");
			this.getProxy().setContext(ctx);
		} catch (final Throwable throwable_root) {
			throw new ReflectException(throwable_root, "failed to instantiate context to provide back to implementation (class: %s, classloader: %s)",
					implClazz.getName(), String.valueOf(implClazz.getClassLoader()));
		}
	}

	@Override
	public void setContext(final ISoeContext ctx) {
		// Always throws, because the context is set only once, in the constructor.
		throw ContextRuntimeException.ni("init(...) not meant to be implemented or called in ReflectHandlerFactory");
	}

	@Override
	public ReflectHandler getHandler(final ReflectTransaction transaction) {
		// The cast expects the proxy to return a ReflectHandler, and any other type raises a
		// ClassCastException here.
		return (ReflectHandler) this.getProxy().getHandler(transaction);
	}

	@Override
	public ReflectRequest getStatusRequest() {
		return (ReflectRequest) this.getProxy().getStatusRequest();
	}

	@Override
	public Map<String, ReflectRequest> getOperationRequests() {
		return this.getProxy().getOperationRequests();
	}

	@Override
	public ReflectBinder getBinder() {
		return (ReflectBinder) this.getProxy().getBinder();
	}

	@Override
	public String getName() {
		return this.getProxy().getName();
	}

	@Override
	public String getDescription() {
		return this.getProxy().getDescription();
	}

	@Override
	public String getVersion() {
		return this.getProxy().getVersion();
	}

	@Override
	public String toString() {
		return StringUtil.getMessage(OUT_FORMAT, String.valueOf(this.getImplInstance()),
				String.valueOf(this.getImplInstance().getClass().getClassLoader()));
	}
}
