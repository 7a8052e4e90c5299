/*
 * Keeps the Spring application context in a static field so code outside Spring can read it.
 * Spring calls setApplicationContext when it creates this component, and until then getContext
 * returns null.
 */
package com.tormerel.core.application;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ApplicationContextHolder implements ApplicationContextAware {

	private static ApplicationContext ctx;

	@Override
	public synchronized void setApplicationContext(ApplicationContext applicationContext) {
		ctx = applicationContext;
	}

	public static ApplicationContext getContext() {
		return ctx;
	}

}
