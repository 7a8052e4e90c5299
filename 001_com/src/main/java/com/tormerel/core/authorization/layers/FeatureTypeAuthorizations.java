/*
 * Turns feature type configs into WFS datasets. Configs whose service is not yet initialized stay
 * pending, so later convertPending calls can retry them. Iteration walks the datasets built so
 * far. While configs are still pending it walks a copy, so that a concurrent convertPending
 * appending under the same lock does not change the list being iterated.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.wfs.WfsDataset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureTypeAuthorizations implements Iterable<WfsDataset> {

    /**
     * Also used as the lock for converting and for copying in iterator.
     */
    private final ArrayList<WfsDataset> authorizedFeatures = new ArrayList<>();
    private final List<FEATURE_TYPE_Config> pendingConfigs;

    public FeatureTypeAuthorizations(ArrayList<FEATURE_TYPE_Config> configs) {
        // Cloned so that removing converted configs never changes the caller's list.
        pendingConfigs = (ArrayList<FEATURE_TYPE_Config>) configs.clone();
        convertPending();
    }

    /**
     * Returns only the datasets created by this call. For example, three pending configs where one
     * succeeds, one fails with SERVICE_NOT_INITIALIZED and one fails with another code return one
     * dataset and leave one config pending.
     */
    public List<WfsDataset> convertPending() {
        final List<WfsDataset> newFeatures = new ArrayList<WfsDataset>();
        synchronized (authorizedFeatures) {
            for (Iterator<FEATURE_TYPE_Config> it = pendingConfigs.iterator(); it.hasNext(); ) {
                FEATURE_TYPE_Config cfg = it.next();
                try {
                    newFeatures.add(new WfsDataset(cfg));
                    it.remove();
                } catch (UncheckedException e) {
                    // Only an uninitialized service keeps the config for a retry; any other error
                    // drops it for good, and both cases are logged.
                    if (!e.isCode(LOG_ERROR_CODE.SERVICE_NOT_INITIALIZED)) {
                        it.remove();
                    }
                    e.log();
                }
            }
            authorizedFeatures.addAll(newFeatures);
        }
        return newFeatures;
    }

    public boolean isPendingEmpty() {
        return pendingConfigs.isEmpty();
    }

    @Override
    public Iterator<WfsDataset> iterator(){
        if(this.isPendingEmpty()) {
            return authorizedFeatures.iterator();
        }
        synchronized (authorizedFeatures){
            if(this.isPendingEmpty()){
                return authorizedFeatures.iterator();
            }
            return ((ArrayList<WfsDataset>)authorizedFeatures.clone()).iterator();
        }
    }
}
