/*
 * Batch request reporting whether GIS services answer queries. It collects the registered
 * GisService instances that are NamedService, either all of them or the first whose label equals
 * the service parameter. The list is sorted by label, entries with repeated labels are dropped,
 * and each remaining service is probed with isQueryEnabled. The message has one line per service:
 * "label : status" when listing all, or the bare status when a name was given.
 */
package com.tormerel.core.monitor.status;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.batch.result.BatchResultStatus;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.NamedService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceStatusMonitor extends BatchRequest {
  /**
   * Null means every named service is listed.
   */
  private String serviceName;

  public ServiceStatusMonitor(IHttpRequestWrapper wrapper) {
    this.serviceName = wrapper.getParameterValueCaseInsensitive(PARAM.service);
  }

  @Override
  public BatchAction getAction() {
    return BatchAction.GET_SERVICE_STATUS;
  }

  @Override
  public String toString() {
    final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
    sb.append(super.toString());
    sb.append(this.serviceName);
    return sb.toString();
  }

  @Override
  public BatchResult execute() {

    StringBuilder res = null;

    //find the service
    final List<NamedService<?>> services = new ArrayList<NamedService<?>>();
    try (final TimedAction action = new TimedAction(String.format("Monitoring service status %s", this.serviceName == null ? "" : this.serviceName), Logs.UTIL)) {
      for (ApplicationHandle<?> serviceHandle : ResourceManager.referencesOf(GisService.class)) {
        final GisService<?> s = (GisService<?>) serviceHandle.getApplication();
        // Services that carry no label are skipped since the report and the matching both rely on
        // it.
        if (!(s instanceof NamedService)) continue;
        final NamedService<?> namedService = (NamedService<?>) s;
        if (this.serviceName == null || this.serviceName.equals(namedService.getLabel())) {
          services.add((NamedService<?>) s);
          // With a name given, the search stops at the first match, so at most one entry is
          // probed.
          if (this.serviceName != null) break;
        }
      }
      // Sorting by label with String.compareTo places equal labels next to each other, which the
      // duplicate removal below relies on.
      Collections.sort(services, new Comparator<Object>() {
        public int compareLabels(NamedService<?> s1, NamedService<?> s2) {
          return s1.getLabel().compareTo(s2.getLabel());
        }

        @Override
        public int compare(Object o1, Object o2) {
          return compareLabels((NamedService<?>) o1, (NamedService<?>) o2);
        }
      });

      // remove duplicate service entries
      NamedService<?> serviceBefore = null;
      // Keeps the first of each run of equal labels: labels [a, a, b] become [a, b].
      for (final Iterator<NamedService<?>> serviceIterator = services.iterator(); serviceIterator.hasNext(); ) {
        NamedService<?> service = serviceIterator.next();
        if (serviceBefore == null) serviceBefore = service;
        else if (serviceBefore.getLabel().equals(service.getLabel())) {
          serviceIterator.remove();
        } else {
          serviceBefore = service;
        }
      }

      // check if service is available
      action.log(services.size() + " service(s) found");
      for (NamedService<?> s : services) {
        // Status defaults to the ERROR text; only a true isQueryEnabled switches it to DONE. An
        // UncheckedException is handled and hidden from the client, leaving ERROR, while other
        // exceptions propagate.
        String status = BatchResultStatus.ERROR.getText();
        try {
          if (s.isQueryEnabled())
            status = BatchResultStatus.DONE.getText();
        } catch (UncheckedException e) {
          ErrorHandler2.handleThrowable(e);
          e.hideFromClient();
        }
        // Lines are joined with newlines and no trailing newline, for example "a : <done text>"
        // then "b : <error text>".
        if (res == null) res = new StringBuilder();
        else res.append("\n");
        final String line = this.serviceName == null ? s.getLabel() + " : " + status : status;
        res.append(line);
        action.log(line);
      }
      // Even when no service matched, the result is success with an empty message.
      return BatchResult.successWithMessage(res == null ? "" : res.toString());
    }
  }

}
