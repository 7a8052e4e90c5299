/*
 * Collects range domains keyed by subtype code for one subtype field. Adding a domain under a code
 * that already exists replaces the earlier domain.
 */
package com.tormerel.functions.geoserver.agsrest.domain.range;

import com.tormerel.comm.util.LogBuffer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RangeDomainsBySubtype {

  private String subtypeField;

  private Map<String, RangeDomain> domainsByCode = new HashMap<>();

  public RangeDomainsBySubtype(String subtypeField) {
    this.subtypeField = subtypeField;
  }

  public void addDomain(String code, RangeDomain domain) {
    domainsByCode.put(code, domain);
  }

  /**
   * Null for a code that was never added.
   */
  public RangeDomain getDomain(String code) {
    return domainsByCode.get(code);
  }

  public Set<RangeDomain> getDomains() {
    // Builds a fresh set on every call; subtypes that share an equal name and range appear only
    // once.
    return new HashSet<>(domainsByCode.values());
  }

  public String getSubtypeField() {
    return subtypeField;
  }

  @Override
  public String toString() {
    LogBuffer logBuffer = new LogBuffer("Range domains by subtype field " + getSubtypeField());
    // Each code and domain pair becomes one entry under the heading that names the subtype field.
    domainsByCode.forEach((s, r) -> logBuffer.append(String.valueOf(s), r.toString()));
    return logBuffer.toString();
  }

}
