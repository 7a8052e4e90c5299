/*
 * Adapts a handler object from another classloader to IHandler for ReflectTransaction by
 * forwarding handleTransaction to the proxy that the reflect wrapper base builds.
 */
package com.tormerel.handler;

import com.tormerel.comm.ReflectTransaction;
import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;

public class ReflectHandler extends AReflectWrapperR2I<IHandler> implements IHandler<ReflectTransaction> {
	public ReflectHandler(final Object proxy) throws ReflectException {
		super(IHandler.class, proxy);
	}

	@Override
	public boolean handleTransaction(final ReflectTransaction proxy) {
		return this.getProxy().handleTransaction(proxy);
	}
}
