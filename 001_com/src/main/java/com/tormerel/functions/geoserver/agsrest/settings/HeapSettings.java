/*
 * Carries JVM option text, garbage-collector option text and a maximum heap size, with a one-line
 * text form. Both option strings start empty rather than null, but the setters accept anything;
 * the heap size defaults to 0.
 */
package com.tormerel.functions.geoserver.agsrest.settings;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HeapSettings
{
  private String  jvmOptions = "";
  private String  gcOptions  = "";
  private int     maxHeapSize;

  public String getJvmOptions() {
    return this.jvmOptions;
  }

  public void setJvmOptions(String jvmOptions) {
    this.jvmOptions = jvmOptions;
  }

  public String getGcOptions() {
    return this.gcOptions;
  }

  public void setGcOptions(String gcOptions) {
    this.gcOptions = gcOptions;
  }

  public int getMaxHeapSize() {
    return this.maxHeapSize;
  }

  public void setMaxHeapSize(int maxHeapSize) {
    this.maxHeapSize = maxHeapSize;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    // The two option strings are appended without field names, so they show only as values, JVM
    // options first, before the heap size labelled socMaxHeapSize.
    builder.append(this.jvmOptions);
    builder.append(this.gcOptions);
    builder.append("socMaxHeapSize", this.maxHeapSize);
    return builder.toString();
  }
}
