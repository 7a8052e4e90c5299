package com.tormerel.context;

import com.esri.arcgis.interop.Dispatch;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A generic proxy dispatcher wrapping ESRI ArcObject instances.
 * 
 * The reentrant locks of this dispatcher system allows multiple ESRI ArcObject instances
 * which have been loaded into one ESRI SOE class loader and therefore into one thread,
 * to perform its methods only evenly.
 * 
 * The wrapper understands either class- or method-based synchronization.
 */
public abstract class AEsriWrapper<T> implements InvocationHandler {

    T implInstance;

    /**
     * Default constructor.
     */
    AEsriWrapper(T implInstance) {
        this.implInstance = implInstance;
    }

    /**
     * @return the implInstance
     */
    public T getImplInstance() {
        return implInstance;
    }

    /**
     * Get the reentrant lock instance from implements - based on
     * class- or method-based synchronization.
     */
    protected abstract ReentrantLock getLock(Method method);

    /**
     * Test, if a given instance may be wrapped.
     */
    protected static boolean isApplicableForContextInstance(Object instance) {

        if (instance != null) {

            Class<?> clazz = instance.getClass();
            // Only concrete ArcObjects classes get wrapped; COM dispatch classes, interfaces and
            // the interop package stay as they are, so a result of those kinds is returned
            // unwrapped.
            return !Dispatch.class.isAssignableFrom(clazz)
                    && !clazz.isInterface()
                    && clazz.getName().startsWith("com.esri.arcgis")
                    && !clazz.getName().startsWith("com.esri.arcgis.interop");

        }

        // A null result is never wrapped and is passed through as is.
        return false;

    }

    /**
     * This is the function which actually perform the method invocation.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // get the lock instance, clients may be blocked because of this or
        // another running ao method
        ReentrantLock lock = getLock(method);
        if (lock != null) {
            // The queue length is read before locking, so the logged number counts only the
            // threads already waiting.
            int queueLength = lock.getQueueLength();
            ARootLog.getInstance().debug(ELogCategory.REFLECT, "ao method called (name: %s, queueLength: %s)",
                    method.getName(),
                    queueLength);
            // Locking sits before the try so that the finally block never unlocks a lock this
            // thread does not hold.
            lock.lock();
        } else {
            ARootLog.getInstance().debug(ELogCategory.REFLECT, "ao method called (name: %s, not synchronized)",
                    method.getName());
        }

        try {

            // perform the reflect method associated with the Object instance;
            // this will be either an operation or a setter/getter
            Method reflectMethod = implInstance.getClass().getMethod(method.getName(), method.getParameterTypes());

            // start time measure
            long startTime = System.currentTimeMillis();

            // The method is looked up again on the concrete instance by name and parameter types,
            // because the proxy's method belongs to the interface and may not be accessible the
            // same way.
            Object result = reflectMethod.invoke(implInstance, args);

            // stop time measure
            EsriCallStatistics.addCall(reflectMethod, System.currentTimeMillis() - startTime);

            // if the return value is next ArcObject instance, we first need to
            // wrap it, too
            if (isApplicableForContextInstance(result)) {
                // Returned ArcObjects go through the same context wrapping as created ones, so
                // calls on them are handled alike.
                return EsriContext.toContextInstance(result.getClass(), result);
            }

            return result;

        } catch (Exception e) {
            // Every checked or runtime failure, including the reflective invocation exception,
            // reaches the caller as a ContextRuntimeException carrying the method name.
            throw ContextRuntimeException.create(e, ELogCode.ERROR_OBJECT_INSTANCE,
                    "failed to execute ao method (name: %s)", method.getName());
        } finally {
            // unlock the next possible executing method (either if synchronized or not)
            if (lock != null)
                lock.unlock();
        }

    }

}
