/*
 * Sets up directory cleanup for one REST layer. run picks at most one data share cleanup and one
 * service cleanup from the application configuration, passes both to a CleanupSetupTask built on
 * the resolved map service, and logs the share and service reports the task returns. The two find
 * methods each resolve the map service again, look up matching configuration entries, wrap them as
 * cleanup objects, log the valid and invalid ones, and return the valid entry with the earliest
 * start, or null. All progress is written to the single TimedAction that run opens and closes.
 */
package com.tormerel.functions.impl.cleanup;

import static java.lang.String.format;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.CLEANUP_AGS_SERVICE_Config;
import com.tormerel.core.config.appli.CLEANUP_DATA_SHARE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.CleanupSetupTask;
import com.tormerel.functions.impl.share.DataShare;
import com.tormerel.functions.impl.share.ShareHandshakeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class CleanupSetup {
    
    private static final Logger logger = Logs.UTIL;
    
    /**
     * A null layer returns at once, without opening a TimedAction or logging anything.
     */
    public static void run(AbstractRestLayer restLayer) {
        if (restLayer == null)
            return; // nothing to do
        
        DefaultServiceProvider serviceProvider = DefaultServiceProvider.INSTANCE;
        // The try-with-resources closes the TimedAction when run leaves, including when selection
        // below throws, since only the setup step has its own catch.
        try (TimedAction action = new TimedAction(String.format(
                     "Directory Cleanup Configuration for AGS Output Service: %s ...", restLayer.getConfig().getServer()), logger)) {
            // check / validate configuration, select the one for setup             
            action.log("***************************** VALIDATION");
            // Selection sits outside the inner try, so an exception from configuration lookup,
            // share resolution or the cast in DataShareCleanupImpl leaves run after the action is
            // closed.
            CleanupSelection selection = selectCleanups(restLayer, action);
            DataShareCleanup dsCleanup = selection.getDataShareCleanup();
            AgsCleanup agsCleanup = selection.getAgsCleanup();
            
            // Both being null changes only the log text; execution still continues to the setup
            // step, and the task receives two nulls.
            if (dsCleanup == null && agsCleanup == null) {
                action.log("canceling cleanup...");
            } else action.log("done.");

            // setup
            action.log("***************************** SETUP");
            
            if (dsCleanup != null)
                action.log(String.format("Selected Data Share Cleanup: %s", dsCleanup.getIdentifier()));
            if (agsCleanup != null)
                action.log(String.format("Selected AGS Output Service Cleanup: %s", agsCleanup.getIdentifier()));
            
            // Any Throwable from resolving the map service, running the task or logging the
            // reports is logged as a warning with the layer identifier and noted in the action,
            // and run then returns normally.
            try {
                // This is the third resolution of the map service for this layer; each find method
                // resolved it separately before.
                MapServiceRest mapService = serviceProvider.resolveMapService(restLayer);
                CleanupSetupTask cleanupTask = new CleanupSetupTask(mapService, dsCleanup, agsCleanup);            
                cleanupTask.execute();

                // Either report may be null; logReport skips a null report.
                CleanupReport shrStatus = cleanupTask.getShareStatus();
                CleanupReport agsStatus = cleanupTask.getServiceStatus();

                logReport(shrStatus, "SHR", action);
                logReport(agsStatus, "AGS", action);

                action.log("done.");
            } catch (Throwable t) {
                ThrowableUtil.logWarning(logger, format("failed to setup Cleanup Task for REST Service (%s)",
                        restLayer.getIdentifier()), t);
                action.log(format("Failed to Setup Cleanup :: %s", t.getMessage()));
            }
        }        
    }
    
    /**
     * Data share selection runs before service selection, so their log lines appear in that order;
     * each result may be null independently.
     */
    private static CleanupSelection selectCleanups(AbstractRestLayer restLayer, TimedAction action) {
        DataShareCleanup dsCleanup = findDataShareCleanup(restLayer, action);
        AgsCleanup agsCleanup = findAgsCleanup(restLayer, action);
        
        return new CleanupSelectionImpl(dsCleanup, agsCleanup);
    }
    
    /**
     * Returns null at the first failing step: no map service, no configuration for the host, no
     * resolvable share, a share path that breaks the naming convention, or no valid entry.
     */
    private static DataShareCleanup findDataShareCleanup(AbstractRestLayer restLayer, TimedAction action) {
        DefaultServiceProvider serviceProvider = DefaultServiceProvider.INSTANCE;
        
        MapServiceRest mapService = serviceProvider.resolveMapService(restLayer);
        if (mapService == null)
            return null;
        
        HostRest hostRest = mapService.getServer().getHost();
        ApplicationContext2 context = ApplicationContext2.getInstance();
        // Entries are looked up by the host URL of the map service's server, not by the layer's
        // configured server.
        Collection<CLEANUP_DATA_SHARE_Config> configurations = context.findCleanupDataShares(hostRest.getUrl());
        // CollectionUtils.isEmpty is true for a null result as well as an empty one, and both give
        // a configuration warning and null.
        if (CollectionUtils.isEmpty(configurations)) {
            ThrowableUtil.logWarning(Logs.CONFIG, format("No Data Share / Data Share Cleanup Configuration available for Output Service: %s. " +
                                                     "Please complete the Configuration in the Application Configuration.",
                                                     mapService.getIdentifier()),
                                     null);
            return null;
        }
        
        // resolve the data share and check its path against the naming convention
        DataShare selectedShare = ShareHandshakeManager.INSTANCE.resolveDataShare(mapService, action);
        if (selectedShare == null)
            return null;
        
        if (ShareHandshakeManager.violatesNamingConvention(selectedShare.getServerPath())) {
            action.log(format("Invalid GIS Path Configuration for Data Share: %s", selectedShare.getServerPath()));
            return null;
        }
        
        // check the SHARE configurations, there can be more than one
        Collection<DataShareCleanup> cleanups = new ArrayList<>(1);
        Collection<DataShareCleanup> invalidCleanups = new ArrayList<>();
        for (CLEANUP_DATA_SHARE_Config cleanupConfig : configurations) {
            DataShareCleanup cleanupConfiguration = DataShareCleanupImpl.create(cleanupConfig, selectedShare);
            if (cleanupConfiguration.isValid()) {
                cleanups.add(cleanupConfiguration);
                action.log(format("Data Share Cleanup Configuration found: %s", cleanupConfiguration.getIdentifier()));                
            } else {
                invalidCleanups.add(cleanupConfiguration);
                action.log(format("Data Share Cleanup Configuration invalid: %s", cleanupConfiguration.getIdentifier()));
            }
        }
        
        // Checked first because Collections.min throws NoSuchElementException on an empty
        // collection; among several entries with equal starts it keeps the first in iteration
        // order.
        if (CollectionUtils.isEmpty(cleanups)) {
            ThrowableUtil.logWarning(Logs.CONFIG, format("no valid Data Share Cleanup Configuration found for Output Service: %s. " +
                                                         "Please update the Configuration in the Application Configuration :: invalid Configurations: %s",
                                                         mapService.getIdentifier(), invalidCleanups),
                                     null);
            return null;
        }
        
        // the one with the earliest start
        return Collections.min(cleanups);
    }
    
    /**
     * Same steps as findDataShareCleanup without the share checks; the map service is only checked
     * for null and used in warnings, and entries are looked up by the layer's configured server.
     */
    private static AgsCleanup findAgsCleanup(AbstractRestLayer restLayer, TimedAction action) {
        DefaultServiceProvider serviceProvider = DefaultServiceProvider.INSTANCE;
        
        MapServiceRest mapService = serviceProvider.resolveMapService(restLayer);
        if (mapService == null)
            return null;
        
        String serviceUrl = restLayer.getConfig().getServer();
        ApplicationContext2 context = ApplicationContext2.getInstance();
        Collection<CLEANUP_AGS_SERVICE_Config> configurations = context.findCleanupAgsServices(serviceUrl);
        if (CollectionUtils.isEmpty(configurations)) {
            ThrowableUtil.logWarning(Logs.CONFIG, format("No Service Cleanup Configuration available for Output Service: %s. " +
                                                     "Please complete the Configuration in the Application Configuration.",
                                                     mapService.getIdentifier()),
                                     null);
            return null;
        }
        
        // check the AGS Output Service configurations, there can be more than one
        Collection<AgsCleanup> cleanups = new ArrayList<>(1);
        Collection<AgsCleanup> invalidCleanups = new ArrayList<>();
        // Validity here also needs an interval above zero, so an entry with interval 0 is logged
        // as invalid and kept for the warning text.
        for (CLEANUP_AGS_SERVICE_Config cleanupConfig : configurations) {
            AgsCleanup cleanupConfiguration = AgsCleanupImpl.create(cleanupConfig);
            if (cleanupConfiguration.isValid()) {
                cleanups.add(cleanupConfiguration);
                action.log(format("AGS Output Service Cleanup Configuration found: %s", cleanupConfiguration.getIdentifier()));                
            } else {
                invalidCleanups.add(cleanupConfiguration);
                action.log(format("AGS Output Service Cleanup Configuration invalid: %s", cleanupConfiguration.getIdentifier()));
            }
        }
        
        // Guards Collections.min below, which would throw on an empty collection.
        if (CollectionUtils.isEmpty(cleanups)) {
            ThrowableUtil.logWarning(Logs.CONFIG, format("no valid AGS Output Service Configuration found for Output Service: %s. " +
                                                         "Please update the Configuration in the Application Configuration :: invalid Configurations: %s",
                                                         mapService.getIdentifier(), invalidCleanups),
                                     null);
            return null;
        }
        
        // the one with the earliest start
        return Collections.min(cleanups);
    }

    /**
     * Writes the setup line for a non-null report and, when the latest run time is positive, a
     * second line with that time and message; each line is also sent as a configuration warning
     * when its own failure flag is set.
     */
    private static void logReport(CleanupReport report, String reportEntity, TimedAction action) {
        if (report != null) {
            String reportTitle = format("[SOE Setup %s] :: %s", reportEntity, report.getReport());
            action.log(reportTitle);
            
            if (report.isFailed())
                ThrowableUtil.logWarning(Logs.CONFIG, reportTitle, null);
            
            long latestRun = report.getLatestRun();
            // Example: a latestRun of 0 means no run is reported, so only the setup line is
            // written.
            if (latestRun > 0) {
                String latestRunCaption = DateUtil.formatDateTime(new DateTime(latestRun));
                String latestRunTitle = format("[SOE Log %s] :: %s :: %s", reportEntity, latestRunCaption, report.getLatestRunMessage());
                action.log(latestRunTitle);
                
                if (report.isLatestRunFailed())
                    ThrowableUtil.logWarning(Logs.CONFIG, latestRunTitle, null);
            }
        }
    }
    
}
