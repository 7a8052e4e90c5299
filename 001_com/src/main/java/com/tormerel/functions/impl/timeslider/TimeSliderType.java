package com.tormerel.functions.impl.timeslider;

/**
 * Identifies the type of the Time Slider that is used to visualize the
 * time-dependent layers
 *
 */
public enum TimeSliderType {
  /**
   * does not use a Time Slider
   */
  NONE,
  /**
   * uses the Time Slider of ESRI
   */
  ESRI,
  /**
   * uses the WebOffice Time Slider
   */
  WEBOFFICE
}
