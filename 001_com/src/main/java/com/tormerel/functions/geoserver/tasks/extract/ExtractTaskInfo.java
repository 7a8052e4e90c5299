/*
 * Descriptor for ExtractTask exposing a CRS as a long and a list of names.
 */
package com.tormerel.functions.geoserver.tasks.extract;

import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

import java.util.List;

public interface ExtractTaskInfo extends ServiceDescriptor<ExtractTask> {

  long getCrs();

  List<String> getNames();

}
