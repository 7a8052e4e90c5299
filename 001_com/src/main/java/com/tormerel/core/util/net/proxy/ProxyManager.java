/*
 * Installs itself as the JVM-wide ProxySelector and keeps the selector it replaced as a fallback.
 * select sends a URI through the current ProxySettings only when an HTTP proxy is active and this
 * class shares ApplicationLifecycle's class loader; otherwise it defers to the replaced selector.
 * A failed connection is stored as lastError, which blocks proxying until that error reports
 * itself recoverable. unregister drops the settings so that later selections fall back. The
 * Iterable view walks the chain of replaced selectors.
 */
package com.tormerel.core.util.net.proxy;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.appli.HTTP_PROXY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicatorException;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProxyManager extends ProxySelector implements Iterable<ProxySelector> {
	
	private volatile ProxySettings proxySettings;
	private volatile ProxySelector defaultSelector;
	/**
	 * Written by connectFailed without a lock; isProxyAvailable re-reads it under the monitor
	 * before clearing it.
	 */
	private volatile UncheckedException lastError;
	
	public ProxyManager(final HTTP_PROXY_Config config) {
		proxySettings = ProxySettings.create(config);
		checkDefault();
	}
	
	public ProxySettings getProxy() {
		return proxySettings;
	}
	
	@Override
	public List<Proxy> select(final URI uri) {
		// A class loader other than ApplicationLifecycle's is treated as if no proxy were
		// configured, so both conditions fall back to the selector saved at construction.
		if ((!hasActiveProxy()) || ((getClass().getClassLoader() != ApplicationLifecycle.class.getClassLoader()))) {
			return defaultSelector.select(uri);
		
		} else {
			if (Logs.NET.isTraceEnabled())
				Logs.NET.trace("Proxy selection for " + uri.toString() + ", thread " + Thread.currentThread().getName());
		
			Proxy proxy = Proxy.NO_PROXY;
			// Even with an active proxy, a URI with an unproxied scheme, an excluded URL, or an
			// unrecoverable last error yields NO_PROXY, not the fallback selector.
			if (isProxyAvailable() && proxySettings.hasProxy() && proxySettings.shouldProxy(uri)) proxy = proxySettings.getProxy();
		
			return Collections.singletonList(proxy);
		}
	}
	
	private boolean hasActiveProxy() {
		return (proxySettings != null) && (proxySettings.getProxy() != Proxy.NO_PROXY);
	}
	
	private boolean isProxyAvailable() {
		if (proxySettings == null) return false;
	
		// The first check avoids locking in the usual no-error case. The second check under the
		// lock is needed because another thread may have cleared or replaced the error in between.
		if (lastError != null)
			synchronized (this) {
				if (lastError != null)
					if (lastError.isRecoverable())
						lastError = null;
					else {
						return false;
					}
				return true;
			}
		return true;
	}
	
	@Override
	public void connectFailed(final URI uri, final SocketAddress socketAddress, final IOException exception) {
		lastError = ThrowableUtil.create("Can not connect to " + uri.toString(), exception, LOG_ERROR_CODE.PROXY_NOT_FOUND);
		lastError.log();
		// The failure is also forwarded so the replaced selector sees it too.
		defaultSelector.connectFailed(uri, socketAddress, exception);
	}
	
	public void unregister() {
		proxySettings = null;
		lastError = null;
	}
	
	public void addError(final UrlCommunicatorException err) {
		if (proxySettings != null) proxySettings.recordError(err);
	}
	
	@Override
	public Iterator<ProxySelector> iterator() {
		return new ProxySelectorIterator(defaultSelector);
	}
	
	/**
	 * Yields the starting selector first. If that selector is itself Iterable, the next step
	 * yields only the first element of its iterator, so nested managers are walked one level per
	 * step.
	 */
	private class ProxySelectorIterator implements Iterator {
		private ProxySelector selector;
	
		ProxySelectorIterator(final ProxySelector selector) {
			this.selector = selector;
		}
	
		@Override
		public boolean hasNext() {
			return selector != null;
		}
	
		public ProxySelector nextSelector() {
			final ProxySelector ret = selector;
			selector = null;
	
			if (Iterable.class.isAssignableFrom(ret.getClass())) {
				final Iterator iterator = ((Iterable) ret).iterator();
				if (iterator.hasNext()) selector = (ProxySelector) iterator.next();
			}
			return ret;
		}
	
		@Override
		public void remove() {
			throw UncheckedException.ni();
		}
	
		@Override
		public Object next() {
			return nextSelector();
		}
	}
	
	/**
	 * Reinstalls this instance if another selector has become the default, keeping that selector
	 * as the new fallback. Calling it while already installed changes nothing.
	 */
	public void checkDefault() {
		if (getDefault() != this) {
			defaultSelector = getDefault();
			setDefault(this);
		}
	}
	
}
