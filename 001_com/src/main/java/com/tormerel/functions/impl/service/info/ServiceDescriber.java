package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GisService;

import java.util.Optional;

/**
 * Generates {@code <record>} xml descriptions with metadata for {@link GisService}s.
 */
class ServiceDescriber {
    private GisService<?> service;

    /**
     * Constructs a describer for the given {@code service}.
     *
     * @param service service
     */
    public ServiceDescriber(GisService<?> service) {
        this.service = service;
    }

    /**
     * Returns the {@code <record>} xml description with the metadata of the {@link #service}, or an empty optional if
     * any problem occurs.
     *
     * @return record or empty
     */
    public Optional<AnyElement> describe() {
        // The action is created outside the try so the finally block can always exit and close it,
        // on success or failure.
        TimedAction action = new TimedAction("Service renderer", Logs.CONTROLLER);
        try {
            if (action.isEnabled()) {
                action.enter(String.format("Service %s...", service.getIdentifier()));
            }
            return Optional.of(buildRecord(action));
        } catch (Exception exception) {
            ThrowableUtil.create("Failed to get a description of the service " + service, exception).log();
            return Optional.empty();
        } finally {
            action.exit(String.valueOf("Done!"));
            action.close();
        }
    }

    /**
     * Builds the {@code <record>} for the {@link #service}.
     *
     * @param action record action
     * @return record
     */
    private AnyElement buildRecord(TimedAction action) {
        // Writers append in this order, so the child order of the record follows the call order
        // here.
        AnyElement element = new AnyElement("record");
        // The id writer is the only one given no logger.
        new IdWriter(this.service).write(element);
        new NameWriter(this.service).setLogger(action).write(element);
        new TypeWriter(this.service).setLogger(action).write(element);
        new FeatureAccessWriter(this.service).setLogger(action).write(element);
        new VersionWriter(this.service).setLogger(action).write(element);
        new SoeCoreVersionWriter(this.service).setLogger(action).write(element);
        new WoeVersionWriter(this.service).setLogger(action).write(element);
        new InstancesWriter(this.service).setLogger(action).write(element);
        new SpatialReferenceWriter(this.service).setLogger(action).write(element);
        new ProjectionUnitWriter(this.service).setLogger(action).write(element);
        new StateWriter(this.service).setLogger(action).write(element);
        new ProjectsWriter(this.service).setLogger(action).write(element);
        return element;
    }
}
