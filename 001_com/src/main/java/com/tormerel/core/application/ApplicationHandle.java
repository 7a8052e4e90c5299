package com.tormerel.core.application;

import java.io.Serializable;

/**
 * Holds an application instance.
 * 
 * @param <T>
 *            type handled by interface
 */
public interface ApplicationHandle<T extends Application> extends Serializable {

	/**
	 * Returns the held application instance.
	 * 
	 * @return held application
	 */
	T getApplication();

	/**
	 * Checks if the application instance can be used.
	 * 
	 * @return true if the application instance can be used
	 */
	boolean isActive();

	/**
	 * Returns the application handle.
	 * 
	 * @return application handle
	 */
	Object getHandle();

	/* Returns the time in milliseconds that this application handle was created. */
	long getCreatedTime();

	/* Returns the time in milliseconds that this application handle was last accessed. */
	long getLastAccessTime();

}
