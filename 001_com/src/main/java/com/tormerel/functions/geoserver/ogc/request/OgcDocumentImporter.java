package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.xml.ValidationEventCollector;
import com.tormerel.core.util.xml.XmlBinder;
import com.tormerel.core.util.xml.XmlSchema2;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;
import com.tormerel.functions.geoserver.cache.CacheBase;
import com.tormerel.functions.geoserver.layer.ServiceType;

/**
 * Represents the entry-point for consumers using the logic to import the various Open Geospatial Consortium
 * specification XML response documents. Given a {@link ServiceExceptionResponse response}, a consumer should call
 * {@link #parseResponse(ServiceExceptionResponse)}.
 *
 * @param <G>
 *            the result type expected from the XML parsing
 */
public class OgcDocumentImporter<G extends CacheBase> extends XmlBinder {

    final Class<G> resultClass;

    private final ServiceType descriptor;

    private final ValidationEventCollector errorCollector;

    /**
     * Creates a new importer for the given <tt>schema</tt>, <tt>resultClass</tt> and service type <tt>descriptor</tt>.
     */
    public OgcDocumentImporter(XmlSchema2 schema, Class<G> resultClass, ServiceType descriptor) {
        // The binder is given the package name of resultClass.
        super(schema, resultClass.getPackage().getName());
        this.resultClass = resultClass;
        this.descriptor = descriptor;
        // A single collector is reused across parses. Concurrent parses on one importer would
        // share and reset the same events.
        errorCollector = new ValidationEventCollector(false);
    }

    /**
     * Parses the node wrapped within the given response and returns the collected result.
     */
    public G parseResponse(ServiceExceptionResponse response) {
        ResultCollector collector = new ResultCollector();
        // Reset before unmarshalling so that reportMessages and the has* queries reflect only this
        // response.
        errorCollector.reset();

        unmarshalNode(response.getDocument(), collector, errorCollector);

        // Runs after unmarshalling so the messages cover the whole document.
        reportMessages();

        return collector.getResult();
    }

    /**
     * Examines the collected warnings and errors events from the parsing of the response and sets messages onto the
     * user message utility. The messages to set are based on the state of the messages.
     *
     * @see StatusTracker
     */
    private void reportMessages() {
        StatusTracker control = StatusTracker.getInstanceFromSession();

        // Without a session tracker no user message is set, but the events remain available
        // through the has* methods.
        if (control == null) {
            return;
        }

        // Errors take precedence, so at most one message is set per parse.
        if (errorCollector.hasErrors()) {
            control.setUserMessage(CLIENT_ERROR_CODE.OGC_IMPORT_ERRORS, descriptor.name());
        } else if (errorCollector.hasWarnings()) {
            control.setUserMessage(CLIENT_ERROR_CODE.OGC_IMPORT_WARNINGS, descriptor.name());
        }
    }

    /** Indicates if any errors were recorded during the last import attempt. */
    public boolean hasErrors() {
        return errorCollector.hasErrors();
    }

    /** Indicates if any <code>fatal</code> errors were recorded during the last import attempt. */
    public boolean hasFatalErrors() {
        return errorCollector.hasFatalErrors();
    }

    /**
     * Indicates if any non-fatal <code>warnings</code> were recorded during the last import attempt.
     */
    public boolean hasWarnings() {
        return errorCollector.hasWarnings();
    }

    class ResultCollector extends UnmarshalCallback {

        private G result;

        @Override
        public void onUnmarshalled(Object object, Object originalObj) {
            // An exact class match is required, so subclasses of resultClass are ignored. If
            // several matching objects are unmarshalled, the last one wins.
            if (object.getClass().equals(resultClass)) {
                result = resultClass.cast(object);
            }
        }

        /**
         * Can be <code>null</code> but correctly parsed documents should have a result set.
         */
        public G getResult() {
            return result;
        }
    }

}
