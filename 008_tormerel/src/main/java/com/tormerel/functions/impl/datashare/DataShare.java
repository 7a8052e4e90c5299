/*
 * Names a data share and gives its path as seen by each server.
 */
package com.tormerel.functions.impl.datashare;

import com.tormerel.core.util.Identifiable;

import java.nio.file.Path;

public interface DataShare extends Identifiable {

  @Override
  String getIdentifier();

  Path getGisServerPath();

  Path getAppServerPath();
}
