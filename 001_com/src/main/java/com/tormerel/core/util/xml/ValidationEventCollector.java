package com.tormerel.core.util.xml;

import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;

/**
 * A ValidationEventHandler implementation that collects and logs warning, error
 * and fatal error events from an unmarshalling operation.
 */
public class ValidationEventCollector implements ValidationEventHandler {
  private static Logger LOGGER = Logs.XML;

  /**
   * Map of severity codes to lists of {@link ValidationEvent}
   */
  private Map<Integer, List<ValidationEvent>> eventsBySeverity = new HashMap<Integer, List<ValidationEvent>>();

  /**
   * If true, validation events are not logged.
   */
  private final boolean quiet;

  public ValidationEventCollector(boolean quiet) {
    this.quiet = quiet;
  }

  @Override
  public boolean handleEvent(ValidationEvent ve) {
    Throwable te = ve.getLinkedException();
    int severity = ve.getSeverity();
    // Creates a list per severity on first use, so has* checks reduce to a key lookup until reset.
    if (!eventsBySeverity.containsKey(severity)) {
      eventsBySeverity.put(severity,
          new ArrayList<ValidationEvent>());
    }
    eventsBySeverity.get(severity).add(ve);

    switch (severity) {
      case ValidationEvent.WARNING:
        logWarning(ve, te);
        // Returning true tells JAXB to continue after warnings and errors; false on a fatal error
        // aborts the operation.
        return true;
      case ValidationEvent.ERROR:
        logError(ve, te);
        return true;
      case ValidationEvent.FATAL_ERROR:
        logError(ve, te);
        return false;
      default:
        // JAXB defines only these three severities.
        throw new AssertionError("ValidationEvent: " + severity);
    }
  }

  private void logError(ValidationEvent ve, Throwable te) {
    if (!quiet)
      LOGGER.error(describeEvent(ve), te);
  }

  private void logWarning(ValidationEvent ve,
      Throwable te) {
    if (!quiet)
      LOGGER.warn(describeEvent(ve), te);
  }

  public boolean hasWarnings() {
    return eventsBySeverity.containsKey(ValidationEvent.WARNING);
  }

  public boolean hasErrors() {
    return eventsBySeverity.containsKey(ValidationEvent.ERROR);
  }

  public boolean hasFatalErrors() {
    return eventsBySeverity.containsKey(ValidationEvent.FATAL_ERROR);
  }

  /**
   * Returns a description of the given validation event.
   */
  private static String describeEvent(final ValidationEvent ve) {
    StringBuilder t = new StringBuilder(
        "XML validation - parsing failure ");
    // Assumes the locator is not null; only the node may be missing, for example when the input
    // was not a DOM.
    Node n = ve.getLocator().getNode();
    if (n != null) {
      t.append("on ")
          .append(describeNode(n));
    }
    t.append(": ").append(ve.getMessage());

    return t.toString();
  }

  /**
   * Returns a string representation of {@code n} from the root node, in the
   * form {@code /one/child/and/its/child}.
   *
   * @param n
   * @return
   */
  private static String describeNode(Node n) {
    ArrayList<Node> lst = new ArrayList<Node>();
    lst.add(n);
    collectAncestors(lst);
    StringBuilder sb = new StringBuilder();
    // Ancestors were collected upwards from the node, so walking backwards prints the root first,
    // as in /root/child/node.
    for (int i = lst.size() - 1; i > -1; i--) {
      sb.append("/")
          .append(lst.get(i)
              .getNodeName());
    }
    return sb.toString();
  }

  /**
   * Adds the parent of the last node in the list, and recursively do the same
   * for that parent.
   *
   * @param parents
   */
  private static void collectAncestors(ArrayList<Node> parents) {
    if (parents == null || parents.isEmpty())
      return;

    Node n = parents.get(parents.size() - 1);
    Node parent = n.getParentNode();
    if (parent == null)
      return;

    // stop on a node that is its own parent
    if (n == parent)
      return;

    parents.add(parent);
    collectAncestors(parents);
  }

  /**
   * Clears all events.
   */
  public void reset() {
    // Clears all three severities at once, so has* checks return false until new events arrive.
    eventsBySeverity.clear();
  }

  @Override
  public String toString() {
    ToStringBuilder tsb = new ToStringBuilder(this,
        ToStringStyle.SHORT_PREFIX_STYLE);
    tsb.append("validationEvents", eventsBySeverity);
    return tsb.toString();
  }
}
