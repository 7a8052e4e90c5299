/*
 * Descriptor for PrintTask with layout, a nullable Double scale, title and subtitle, resolution,
 * and auto-rotate, embedded and draft flags.
 */
package com.tormerel.functions.geoserver.tasks.print;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

public interface PrintTaskInfo extends ServiceDescriptor<PrintTask> {

  String getLayout();

  Double getScale();

  String getTitle();

  String getSubtitle();

  Resolution getResolution();

  boolean isAutoRotate();

  boolean isEmbedded();

  boolean isDraft();

}
