/*
 * Ties an image service to a cumulative flag and an optional time slider profile. The profile is
 * built once in the constructor, while the time info is read from the service on each request.
 */
package com.tormerel.functions.impl.timeslider.binding;

import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.impl.timeslider.TimeSliderProfiles;

public class TimeSliderBinding {

  private final ImageService service;
  private final boolean cumulative;
  private final TIME_SLIDER_PROFILE_Client profile;

  /**
   * A profile is built only when absoluteTime is true, otherwise getProfile returns null.
   * maxFeatureCount and curTask are used only for building that profile.
   */
  public TimeSliderBinding(ImageService s, boolean absoluteTime, boolean isCumulative, int maxFeatureCount, TimedAction curTask) {
    this.service = s;
    if (absoluteTime) {
      this.profile = TimeSliderProfiles.createProfileFromServiceLayer(service, maxFeatureCount, curTask);
    } else this.profile = null;
    this.cumulative = isCumulative;
  }

  /**
   * @return the profile
   */
  public TIME_SLIDER_PROFILE_Client getProfile() {
    return profile;
  }

  public boolean isCumulative() {
    return cumulative;
  }

  /**
   * Not cached: each call asks the service again.
   */
  public Type_Time_Info getTimeInfo() {
    return service.getTimeInfo();
  }
  /**
   * @return the service
   */
  public ImageService getService() {
    return service;
  }

}
