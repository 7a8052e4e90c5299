package com.tormerel.core.application;

/**
 * Handle that can be attached to and detached from an application instance.
 * 
 * @param <T>
 *            type handled by interface
 */
public interface ManagedHandle<T extends Application> extends ApplicationHandle<T> {

	/**
	 * Attaches this handle to the specified object instance.
	 * 
	 * @param handle
	 *            attached to this handle
	 */
	void register(T handle);

	/**
	 * Detaches this handle from the instance given to register.
	 */
	void unregister();

	/** The managed object; same as {@link #getApplication()}. */
	default T get() {
		return getApplication();
	}

	/** Registers the managed object; same as {@link #register(Application)}. */
	default void put(T handle) {
		register(handle);
	}

}
