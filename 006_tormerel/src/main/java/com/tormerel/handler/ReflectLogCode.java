/*
 * Presents a log code object from another classloader as ILogCode, forwarding getEsriCode and
 * isTracked to the proxy built by the reflect wrapper base.
 */
package com.tormerel.handler;

import com.tormerel.log.ILogCode;
import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;

public class ReflectLogCode extends AReflectWrapperR2I<ILogCode> implements ILogCode {
	public ReflectLogCode(final Object impl) throws ReflectException {
		super(ILogCode.class, impl);
	}

	@Override
	public int getEsriCode() {
		return this.getProxy().getEsriCode();
	}

	@Override
	public boolean isTracked() {
		return this.getProxy().isTracked();
	}
}
