package com.tormerel.functions.geoserver;

import com.tormerel.core.thread.InterruptibleTask;

/**
 * Base for threads that initialize an object. The thread name is "Initializer of " followed by the
 * name.
 */
public abstract class InitializerThread extends InterruptibleTask {
    /**
     * @param name Name of the initialized object, used in the thread name.
     */
    protected InitializerThread(final String name) {
        super("Initializer of " + name);
    }
}
