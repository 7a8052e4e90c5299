/*
 * Builds WfsFeatureType objects from a private copy of the given configs. Configs whose service
 * reports SERVICE_NOT_INITIALIZED stay pending, so a later loadFeatures call can retry them.
 * Loading and initializeFeatures both lock on the features list, and iterator hands out a copy of
 * that list while configs are still pending.
 */
package com.tormerel.core.authorization.ftssubindex;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.wfs.WfsFeatureType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the {@link WfsFeatureType}s created from feature type configs; configs whose service is not yet
 * initialized stay pending.
 */
public class FeatureTypeList2 implements Iterable<WfsFeatureType> {

    private final ArrayList<WfsFeatureType> features = new ArrayList<WfsFeatureType>();

    private final List<FEATURE_TYPE_Config> pendingConfigs;

    public FeatureTypeList2(ArrayList<FEATURE_TYPE_Config> pendingConfigs, ProgressLog logger) {
        // Cloning lets the loader remove entries without changing the caller's list.
        this.pendingConfigs = (List<FEATURE_TYPE_Config>) pendingConfigs.clone();
        loadFeatures(logger);
    }

    /**
     * Tries each still-pending config once and returns only the features created in this call. A
     * config leaves the pending list when it loads or when it fails with any other code, so it is
     * retried only while its service is uninitialized. Example: of three pending configs, one
     * loads, one fails as not initialized and one fails otherwise; the call returns one feature
     * and one config stays pending.
     */
    public List<WfsFeatureType> loadFeatures(ProgressLog logger) {
        final List<WfsFeatureType> loadedFeatures = new ArrayList<WfsFeatureType>();
        synchronized (this.features) {
            Iterator<FEATURE_TYPE_Config> iter = this.pendingConfigs.iterator();
            while (iter.hasNext()) {
                final FEATURE_TYPE_Config feature = iter.next();
                try {
                    loadedFeatures.add(new WfsFeatureType(feature));
                    iter.remove();
                } catch (final UncheckedException e1) {
                    if (!e1.isCode(LOG_ERROR_CODE.SERVICE_NOT_INITIALIZED)) {
                        iter.remove();
                    }
                    e1.log();
                    // The logger may be null, and the server-prefixed message is written only for
                    // OGC map services.
                    if (logger != null) {
                        if (feature.getRef_Mapservice() instanceof Ogc_Mapservice) {
                            final Ogc_Mapservice service = (Ogc_Mapservice) feature.getRef_Mapservice();
                            logger.log(service.getServer() + " " + e1.getMessage());
                        }
                    }
                }
            }
            // New features are appended in one step while the lock is still held.
            this.features.addAll(loadedFeatures);
        }
        return loadedFeatures;
    }

    /**
     * A feature whose search-field caches fail to initialize is logged and dropped from the list
     * for good.
     */
    public void initializeFeatures() {
        synchronized (this.features) {
            Iterator<WfsFeatureType> iter = this.features.iterator();
            while (iter.hasNext()) {
                final WfsFeatureType feature = iter.next();
                try {
                    feature.initSearchFieldCaches();
                } catch (final UncheckedException e) {
                    Logs.CONTROLLER.warn("WFS FeatureType could not be initialised! FeatureType: '" + feature.getName()
                            + "'. Please check the previous log entries to evaluate the reason. The FeatureType will be removed.", e);
                    iter.remove();
                }
            }
        }
    }

    public boolean isPendingEmpty() {
        return this.pendingConfigs.isEmpty();
    }

    /**
     * With nothing pending, loadFeatures can no longer add features, so the live list is returned.
     * Otherwise the state is checked again under the lock and a copy is returned, so a concurrent
     * load cannot change the list being iterated.
     */
    @Override
    public Iterator<WfsFeatureType> iterator() {
        if (this.isPendingEmpty()) {
            return this.features.iterator();
        } else {
            synchronized (this.features) {
                if (this.isPendingEmpty()) {
                    return this.features.iterator();
                } else {
                    return ((ArrayList<WfsFeatureType>) this.features.clone()).iterator();
                }
            }
        }
    }
}
