/*
 * Sorts services and renders each one into a client data object. describeAll sorts the caller's
 * list in place, describes every service in that sorted order through ServiceDescriber, collects
 * the resulting elements, and finally copies them into a new client object. Services whose
 * description fails are left out, and the progress log passed to the constructor reports each
 * phase.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.gui.client.DataClientFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class ServiceSorter
{
    private final ProgressLog progress;

    public ServiceSorter(final ProgressLog progress)
    {
        this.progress = progress;
    }

    public Data_Client describeAll(final List<? extends Service2<?>> services)
    {
        // Special-case: No services, no stuff to be checked.
        
        if (CollectionUtils.isEmpty(services))
        {
            // A null or empty list yields a fresh client with no items, and no progress step is
            // logged.
            return DataClientFactory.create();
        }

        this.progress.step("Sorting services...");        

        // The list is sorted in place, so it must be modifiable; with an unmodifiable list,
        // Collections.sort throws UnsupportedOperationException.
        ServiceSorter.sortServices(services);

        this.progress.step("Rendering services...");
        
        // Synchronised because the parallel stream may add from several threads; the items are
        // added in the sorted order.
        final List<Element> data = Collections.synchronizedList(new ArrayList<>());

        services.parallelStream().forEachOrdered(s -> describeInto(s, data));
        
        return toClient(data);
    }

    private void describeInto(final Service2<?> service, final List<Element> data)
    {
        if (this.progress.isDetailEnabled())
        {
            this.progress.detail(String.format("Service %s...", service.getIdentifier()));
        }

        // An empty result means the description failed and was already logged, so the service is
        // left out of the data.
        Optional<AnyElement> item = new ServiceDescriber(service).describe();
        
        if (item.isPresent())
        {
            data.add(item.get());
        }
    }
 
    private static Data_Client toClient(final List<Element> items)
    {
        final Data_Client client = DataClientFactory.create();
        client.getAnies().addAll(items);

        return client;
    }

    /**
     * Order services as desired.
     */
    private static void sortServices(final List<? extends Service2<?>> services)
    {
        // Services without a resource go last. The rest are ordered by service name, using the
        // service URL when the name is blank, then by dataframe, and finally by identifier.
        // Example: resources naming "rivers" and "roads" put "rivers" first, because "i" comes
        // before "o".
        Collections.sort(services, (fst, snd) ->
        {
            final GeoServerResource endpoint1 = fst.getResource();
            final GeoServerResource endpoint2 = snd.getResource();

            if (endpoint1 == null)
            {
                if (endpoint2 == null)
                {
                    return 0;
                }
                
                // Only the first resource is missing, so returning 1 places it after the second.
                return 1;
            }
            
            if (endpoint2 == null)
            {
                return -1;
            }

            String ident1 = endpoint1.getParam(EndpointParam.SERVICE);
            
            if (StringUtils.isBlank(ident1))
            {
                ident1 = endpoint1.getParam(EndpointParam.SERVICE_URL);
            }
            
            String ident2 =  endpoint2.getParam(EndpointParam.SERVICE);
            
            if (StringUtils.isBlank(ident2))
            {
                ident2 = endpoint2.getParam(EndpointParam.SERVICE_URL);
            }
             
            int cmp = ident1.compareTo(ident2);
            
            if (cmp != 0)
            {
                return cmp;
            }

            final String dataframe1 = endpoint1.getParam(EndpointParam.DATAFRAME);
            final String dataframe2 = endpoint2.getParam(EndpointParam.DATAFRAME);
                       
            // A non-blank first dataframe is compared directly; a null second dataframe sorts
            // first.
            if (!StringUtils.isBlank(dataframe1))
            {
                return dataframe2 == null ? 1 : dataframe1.compareTo(dataframe2);
            }
            
            // This is reached only when the first dataframe is blank. If isVoid is false for the
            // second, the first service sorts ahead when its dataframe is null. Otherwise the
            // negated comparison is used, e.g. "" against "Layers" gives -("Layers".compareTo(""))
            // = -6, so the first still sorts ahead.
            if (!Objects.isVoid(dataframe2))
            {
                return dataframe1 == null ? -1 : -dataframe2.compareTo(dataframe1);
            }
                      
            // Identifiers decide only when neither dataframe did; two equal non-blank dataframes
            // return 0 above and never get here.
            return fst.getIdentifier().compareTo(snd.getIdentifier());            
        });
    }
}
