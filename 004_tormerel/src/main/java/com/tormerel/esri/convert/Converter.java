/*
 * Base class for converters: its constructor builds two fixed messages from the simple names of
 * its two classes, and forwardError and reverseError attach one of them to a ConversionException
 * wrapping the cause.
 */
package com.tormerel.esri.convert;

public abstract class Converter {

    private final String forwardMessage, reverseMessage;

    public Converter(Class forward, Class reverse) {
        // For Converter(A.class, B.class) the forward message is "from A to B" and the reverse one
        // "from B to A".
        this.forwardMessage = String.format("from %s to %s", forward.getSimpleName(), reverse.getSimpleName());
        this.reverseMessage = String.format("from %s to %s", reverse.getSimpleName(), forward.getSimpleName());
    }

    final ConversionException forwardError(Exception ex) {
        return new ConversionException(forwardMessage, ex);
    }

    final ConversionException reverseError(Exception ex) {
        return new ConversionException(reverseMessage, ex);
    }
}
