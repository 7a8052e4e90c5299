/*
 * Lets a service-type-specific component report its single Editability verdict.
 */
package com.tormerel.functions.impl.editing.editability;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface EditabilityProvider <T extends ServiceType> {

  public Editability getEditability();
}
