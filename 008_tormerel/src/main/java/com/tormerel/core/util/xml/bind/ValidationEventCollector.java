/*
 * JAXB validation handler that records every event by its severity, logs it unless quiet, and
 * tells the unmarshaller whether to go on. Warnings are logged at info and errors at warn, and
 * parsing continues after both. Fatal errors are logged at warn and stop parsing. hasWarnings,
 * hasErrors and hasFatalErrors report which severities occurred, and clear resets the record. When
 * the locator supplies a DOM node, messages name it by its path from the root.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.logging.Logs;

import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;
import jakarta.xml.bind.ValidationEventLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Level;
import org.w3c.dom.Node;

public class ValidationEventCollector implements ValidationEventHandler
{
    /**
     * Keyed by the ValidationEvent severity constant. A key exists only after at least one event
     * of that severity has arrived, and the has methods rely on this.
     */
    private Map<Integer, List<ValidationEvent>> eventsBySeverity = new HashMap<>();
    private final boolean quiet;

    public ValidationEventCollector(final boolean quiet)
    {
        this.quiet = quiet;
    }

    @Override
    public boolean handleEvent(final ValidationEvent event)
    {
        // The event is stored before the switch, so an unknown severity is recorded before the
        // AssertionError is thrown.
        final int severity = event.getSeverity();
        if (!this.eventsBySeverity.containsKey(severity))
        {
            this.eventsBySeverity.put(severity, new ArrayList<>());
        }
        this.eventsBySeverity.get(severity).add(event);

        switch (severity)
        {
            case ValidationEvent.WARNING:
                logInfo(event);
                return true;
            case ValidationEvent.ERROR:
                logWarning(event);
                return true;
            case ValidationEvent.FATAL_ERROR:
                logWarning(event);
                return false;
            default:
                throw new AssertionError("ValidationEvent: " + severity);
        }
    }

    private void logWarning(final ValidationEvent event)
    {
        if (!this.quiet && Logs.XML.isEnabledFor(Level.WARN))
        {
            Logs.XML.warn(formatMessage(event));
        }
    }

    private void logInfo(final ValidationEvent event)
    {
        if (!this.quiet && Logs.XML.isInfoEnabled())
        {
            Logs.XML.info(formatMessage(event));
        }
    }

    public boolean hasWarnings()
    {
        return this.eventsBySeverity.containsKey(ValidationEvent.WARNING);
    }

    public boolean hasErrors()
    {
        return this.eventsBySeverity.containsKey(ValidationEvent.ERROR);
    }

    public boolean hasFatalErrors()
    {
        return this.eventsBySeverity.containsKey(ValidationEvent.FATAL_ERROR);
    }

    private static String formatMessage(final ValidationEvent event)
    {
        final StringBuilder sb = new StringBuilder("XML validation - parsing failure ");
        final ValidationEventLocator eventLocator = event.getLocator();
        // When the locator has no node, the message reads "XML validation - parsing failure : "
        // followed by the event message.
        final Node node = eventLocator.getNode();
        if (node != null)
        {
            sb.append("on ").append(nodePath(node));
        }
        sb.append(": ").append(event.getMessage());
        return sb.toString();
    }

    /**
     * Collects the node and its ancestors from the bottom up, then walks the list backwards to
     * print the root first. For an element b inside a, inside a document, this gives
     * "/#document/a/b".
     */
    private static String nodePath(final Node node)
    {
        final ArrayList<Node> ancestors = new ArrayList<>();
        ancestors.add(node);
        collectAncestors(ancestors);
        final StringBuilder path = new StringBuilder();
        for (int i = ancestors.size() - 1; i > -1; i--)
        {
            final Node ancestor = ancestors.get(i);
            path.append("/").append(ancestor.getNodeName());
        }
        return path.toString();
    }

    private static void collectAncestors(final ArrayList<Node> ancestors)
    {
        if (ancestors == null || ancestors.isEmpty())
            return;
        final Node lastAncestor = ancestors.get(ancestors.size() - 1);
        final Node parent = lastAncestor.getParentNode();
        // Stops at the top of the tree, or when a node reports itself as its own parent, which
        // would otherwise recurse forever.
        if (parent == null || parent == lastAncestor)
            return;
        ancestors.add(parent);
        collectAncestors(ancestors);
    }

    public void clear()
    {
        this.eventsBySeverity.clear();
    }


    @Override
    public String toString()
    {
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        toStringBuilder.append("validationEvents", this.eventsBySeverity);
        return toStringBuilder.toString();
    }


}
