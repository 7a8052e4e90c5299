/*
 * Produces one "record" element describing a service, with a progress log around the work.
 * describe opens the log, builds the record by running a fixed chain of attribute writers over the
 * same element, and always finishes and closes the log. An exception from any writer drops the
 * whole record: the error is logged and an empty Optional is returned, so callers skip that
 * service.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.Service2;

import java.util.Optional;

/**
 * Introduces the service via a base record of proprties. The description is composed by many minor
 * writers.
 * 
 */
class ServiceDescriber
{
    private Service2<?> service;

    public ServiceDescriber(final Service2<?> service)
    {
        this.service = service;
    }

    public Optional<AnyElement> describe()
    {
        final ProgressLog perfLog = new ProgressLog("Service renderer", Logs.CONTROLLER);
        
        try
        {
            // The start message is formatted only when detail logging is on, which avoids the
            // string work otherwise.
            if (perfLog.isDetailEnabled())
            {
                perfLog.start(String.format("Service %s...", this.service.getIdentifier()));
            }

            return Optional.of(buildRecord(perfLog));
        }
        catch (final Exception err)
        {
        	ThrowableUtil.wrap("Failed to get a description of the service " + this.service, err).log();
            
            return Optional.empty();
        } finally {
        	perfLog.finish("Done!"); perfLog.close();
        }
    }

    /**
     * Every writer adds its attributes to the shared element in this sequence. The progress log is
     * handed to each writer so it can report its step, except IdWriter, which is given none.
     */
    private AnyElement buildRecord(final ProgressLog perfLog)
    {
        final AnyElement data = new AnyElement("record");
        
        new IdWriter(this.service).describe(data);         
        new NameWriter(this.service).setLogger(perfLog).describe(data);         
        new TypeWriter(this.service).setLogger(perfLog).describe(data);
        new FeatureAccessWriter(this.service).setLogger(perfLog).describe(data);
        new VersionRenderer(this.service).setLogger(perfLog).describe(data);
        new SoeCoreVersionWriter(this.service).setLogger(perfLog).describe(data);
        new WoePlotRenderer(this.service).setLogger(perfLog).describe(data);
        new InstancesWriter(this.service).setLogger(perfLog).describe(data);
        new SpatialRefWriter(this.service).setLogger(perfLog).describe(data);
        new ProjectionUnitWriter(this.service).setLogger(perfLog).describe(data);
        new StateWriter(this.service).setLogger(perfLog).describe(data);
        new ProjectsWriter(this.service).setLogger(perfLog).describe(data);
        
        return data;
    }
}
