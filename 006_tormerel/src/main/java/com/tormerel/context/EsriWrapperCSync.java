package com.tormerel.context;

import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A class based synchronized proxy dispatcher wrapping ESRI ArcObject instances.
 * 
 * The reentrant locks of this dispatcher system allows multiple ESRI ArcObject instances
 * which have been loaded into one ESRI SOE class loader and therefore into one thread,
 * to perform its methods only evenly.
 */
public class EsriWrapperCSync<T> extends AEsriWrapper<T> {

    /**
     * This is the class based synchronized lock.
     */
    private final ReentrantLock classLock = new ReentrantLock();

    /**
     * Default constructor.
     */
    EsriWrapperCSync(T implInstance) {
        // One wrapper per instance, so each wrapped object has its own lock.
        super(implInstance);
    }

    /**
     * Always reference the private class lock here, do not care about the passed method.
     */
    @Override
    protected ReentrantLock getLock(Method method) {
        // All methods of this instance share one lock, so at most one call runs on it at a time
        // while nested calls from the same thread can reenter.
        return classLock;
    }

}
