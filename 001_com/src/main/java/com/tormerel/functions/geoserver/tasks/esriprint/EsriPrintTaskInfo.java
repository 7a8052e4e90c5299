/*
 * Descriptor for EsriPrintTask giving template name, fixed-scale and watermark flags and
 * resolution, and turning a resolution in a given print unit into an integer coordinate.
 */
package com.tormerel.functions.geoserver.tasks.esriprint;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Esri_Print_Unit_List;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

public interface EsriPrintTaskInfo extends ServiceDescriptor<EsriPrintTask> {

  String getTemplateName();

  boolean isScaleFixed();

  Resolution getResolution();

  ICoordinate<Integer> convertToCoordinate(Resolution pResolution, Esri_Print_Unit_List pUnit);

  boolean isWatermarked();
}
