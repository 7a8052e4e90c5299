package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.gui.results.DataClientFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

/**
 * Collects information about given {@link GisService}s into a {@link Data_Client}.
 */
public class ServiceCollector {
    private final TimedAction log;

    /**
     * Constructs a service collector.
     *
     * @param log log sink
     */
    public ServiceCollector(TimedAction log) {
        this.log = log;
    }

    /**
     * Returns a {@link Data_Client} with collected information about the given {@code services}.
     *
     * @param services services to collect information for
     * @return collected information
     */
    public Data_Client collect(List<? extends GisService<?>> services) {
        // Null or empty input returns a fresh empty data client without sorting or logging.
        if (CollectionUtils.isEmpty(services)) {
            return DataClientFactory.create();
        }
        this.log.note("Sorting services...");
        // The list is sorted in place, so the caller's list order changes and it must be mutable.
        sortServices(services);
        this.log.note("Rendering services...");
        // Elements may be added from parallel threads, hence the synchronized list; they are added
        // in the sorted order.
        List rendered = Collections.synchronizedList(new ArrayList<Element>());
        services.parallelStream().forEachOrdered((service) -> ServiceCollector.this.renderService(service, rendered));
        return toDataClient(rendered);
    }

    /**
     * Collects the information for a single service and queues it in {@code elements} to be later
     * {@link #collect(List) collected}.
     *
     * @param service service
     * @param elements concurrent list to queue record in
     */
    private void renderService(GisService<?> service, List<Element> elements) {
        if (this.log.isEnabled()) {
            this.log.recordNested(String.format("Service %s...", service.getIdentifier()));
        }
        // Services whose description fails are skipped, so the result may hold fewer records than
        // services.
        new ServiceDescriber(service).describe().ifPresent(elements::add);
    }

    /**
     * Returns a {@link Data_Client} with the given {@code rendered} elements.
     *
     * @param rendered elements
     * @return data client
     */
    private static Data_Client toDataClient(List<Element> rendered) {
        Data_Client dataClient = DataClientFactory.create();
        dataClient.getAnies().addAll(rendered);
        return dataClient;
    }

    /**
     * Sorts the {@code services} by service url, data frame and identifier.
     *
     * @param services services to sort
     */
    private static void sortServices(List<? extends GisService<?>> services) {
        // Services without capability sort after those with one; two without capability compare
        // equal.
        Collections.sort(services, (service, against) -> {
            ServiceSettings capability = service.getCapability();
            ServiceSettings againstCapability = against.getCapability();
            if (capability == null) {
                return (againstCapability == null) ? 0 : 1;
            }
            if (againstCapability == null) {
                return -1;
            }
            String serviceUrl = capability.getSetting(ServiceSetting.SERVICE);
            if (StringUtils.isBlank(serviceUrl)) {
                serviceUrl = capability.getSetting(ServiceSetting.SERVICE_URL);
            }
            String againstServiceUrl = againstCapability.getSetting(ServiceSetting.SERVICE);
            if (StringUtils.isBlank(againstServiceUrl)) {
                againstServiceUrl = againstCapability.getSetting(ServiceSetting.SERVICE_URL);
            }
            // A service whose url setting and fallback are both null makes this call throw.
            int compared = serviceUrl.compareTo(againstServiceUrl);
            if (compared != 0) {
                return compared;
            }
            String dataFrame = capability.getSetting(ServiceSetting.DATAFRAME);
            String againstDataFrame = againstCapability.getSetting(ServiceSetting.DATAFRAME);
            // When this data frame is set it decides the order alone; a blank or missing other data
            // frame sorts first.
            if (!StringUtils.isBlank(dataFrame)) {
                return StringUtils.isBlank(againstDataFrame) ? 1 : dataFrame.compareTo(againstDataFrame);
            }
            // When only the other side has a data frame, this blank or missing one sorts first.
            if (!StringUtils.isBlank(againstDataFrame)) {
                return -1;
            }
            // Identifiers break ties only when neither data frame is set.
            return service.getIdentifier().compareTo(against.getIdentifier());
        });
    }
}
