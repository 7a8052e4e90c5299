package com.tormerel.context;

import com.esri.arcgis.system.Cleaner;
import com.tormerel.handler.ReflectObjectReference;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class, delegates the ESRI ArcObject specific Cleaner functions to organize resources.
 *
 */
public class CleanerUtil {

    /**
     * These static lists have no synchronization, so registering and releasing are expected to
     * happen on one thread at a time.
     */
    private static final List<Object> RELEASEABLE_OBJECTS = new ArrayList<Object>();

    private static final List<ReflectObjectReference<?>> RELEASEABLE_REFERENCES = new ArrayList<ReflectObjectReference<?>>();

    /**
     * Default constructor.
     */
    private CleanerUtil() {
    }

    /**
     * Free e given ArcObject instance from the the current thread.
     */
    public static void release(Object obj) {

        try {
            if (obj != null) {
                // The object is removed from the registry before the COM release, so a failed
                // release still leaves it unregistered.
                RELEASEABLE_OBJECTS.remove(obj);
                Cleaner.release(obj);
            }
        } catch (Throwable e) {
            // Release failures are only logged at debug level and never propagate.
            ARootLog.getInstance().debug(ELogCategory.UTIL, "Esri COM object %s cannot be released: %s", obj.toString(),
                    e.getMessage());
        }

    }

    /**
     * Free all registered ESRI ArcObjects from the current thread.
     */
    public static void releaseAllInCurrentThread() {

        // first release all explicitly registered reflect object references
        for (ReflectObjectReference<?> ref : RELEASEABLE_REFERENCES) {
            // References are released before plain objects, and the reference list is cleared even
            // if a reference leaves its object behind.
            ref.release();
        }
        RELEASEABLE_REFERENCES.clear();

        // iterate over a copy - release() removes the objects from the list
        for (Object l : new ArrayList<Object>(RELEASEABLE_OBJECTS)) {
            release(l);
        }
        RELEASEABLE_OBJECTS.clear();

        // finally, use the the default Cleaner method
        try {
            // The Cleaner-wide release runs last and covers objects tracked by Cleaner that were
            // never registered here.
            Cleaner.releaseAllInCurrentThread();
        } catch (Throwable e) {
            ARootLog.getInstance().debug(ELogCategory.UTIL, "Cleaner.releaseAllInCurrentThread failed: %s",
                    e.getMessage());
        }

    }

    /**
     * Register a reflect object reference for explicit release.
     */
    public static void registerReference(ReflectObjectReference<?> ref) {
        RELEASEABLE_REFERENCES.add(ref);
    }

    /**
     * Register a non-reflect object reference for explicit release.
     */
    public static void registerObject(Object ref) {
        RELEASEABLE_OBJECTS.add(ref);
    }

    /**
     * Track objects of the thread.
     */
    public static void trackObjectsInCurrentThread() {
        // Starting a tracking phase drops earlier registrations without releasing them.
        RELEASEABLE_OBJECTS.clear();
        try {
            Cleaner.trackObjectsInCurrentThread();
        } catch (Throwable e) {
            ARootLog.getInstance().debug(ELogCategory.UTIL, "Cleaner.trackObjectsInCurrentThread failed: %s",
                    e.getMessage());
        }
    }

}
