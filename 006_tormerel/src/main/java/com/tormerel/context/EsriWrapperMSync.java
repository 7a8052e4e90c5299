package com.tormerel.context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A method based synchronized proxy dispatcher wrapping ESRI ArcObject instances.
 * 
 * The reentrant locks of this dispatcher system allows multiple ESRI ArcObject instances
 * which have been loaded into one ESRI SOE class loader and therefore into one thread,
 * to perform its methods only evenly.
 */
public class EsriWrapperMSync<T> extends AEsriWrapper<T> {

    /**
     * This is the method based synchronized lock provider.
     */
    private final Map<Method, ReentrantLock> locksByMethod = new HashMap<Method, ReentrantLock>();

    /**
     * Default constructor.
     */
    EsriWrapperMSync(T implInstance) {
        // Locks are created lazily per method, so different methods of one instance may run at the
        // same time.
        super(implInstance);
    }

    /**
     * The lock map is checked and filled while holding the map's monitor, so concurrent
     * first calls of one method share a single lock.
     */
    @Override
    protected ReentrantLock getLock(Method method) {

        synchronized (locksByMethod) {
            // create lock for method first
            if (!locksByMethod.containsKey(method)) {
                locksByMethod.put(method, new ReentrantLock());
            }

            // The same Method object always maps to the same lock once the entry exists.
            return locksByMethod.get(method);
        }

    }

}
