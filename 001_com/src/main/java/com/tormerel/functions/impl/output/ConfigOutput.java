/*
 * Abstract base for a service binding that keeps two values fixed at construction: a configuration
 * parameter and the service definition it belongs to. Subclasses provide the binding behaviour and
 * read both values back through the getters.
 */
package com.tormerel.functions.impl.output;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.ServiceBinding;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

public abstract class ConfigOutput<F extends ElementSpec<?>, T extends ServiceDescriptor<F>, C extends ConfigParameter>
        implements ServiceBinding<F, T> {

    /**
     * Assigned once in the constructor with no null check, so getConfig returns exactly what the
     * subclass passed in.
     */
    private final C config;

    private final ServiceDefinition<?> source;

    protected ConfigOutput(C config, ServiceDefinition<?> source) {
        super();
        this.config = config;
        this.source = source;
    }

    public C getConfig() {
        return config;
    }

    public ServiceDefinition<?> getSource() {
        return source;
    }
}
