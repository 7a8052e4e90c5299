/*
 * Reorders a list of time slider profiles in place so that configured ones come first.
 * applyTimeAwareProfiles walks the time-awareness entries in order and moves matching profiles
 * into a new list. For a service entry, profiles are matched by the service's type name. For a
 * layer entry, they are matched by the matched layer's display name. Next come the profiles named
 * by the manual profile entries, then every profile left over. Each move goes through
 * moveProfilesNamed, which removes the profile from the source list, so no profile lands twice.
 */
package com.tormerel.functions.impl.timeslider;

import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.config.project.TIME_AWARE_LAYER_Config;
import com.tormerel.core.config.project.TIME_AWARE_SERVICE_Config;
import com.tormerel.core.config.project.TIME_SLIDER_PROFILE_Config;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;

public class TimeSliderProfileUtil {

  private TimeSliderProfileUtil() {
  }

  /**
   * Example: allProfiles [a "m", b "svc", c "q"], one service entry whose type name is "svc", and
   * a manual profile "q" give [b, c, a]. A void config leaves the list untouched.
   */
  public static void applyTimeAwareProfiles(List<TIME_SLIDER_PROFILE_Client> allProfiles,
    TIME_AWARENESS_Config timeAwareConfig, List<UserQueryLayer> layers) {
    if (Objects.isVoid(timeAwareConfig)) return;

    List<TIME_SLIDER_PROFILE_Client> finalOrder = new ArrayList<>();

    for (LocalizedConfigParameter service : timeAwareConfig.getTIME_AWARE_SERVICESAndTIME_AWARE_LAYERS()) {
      if (service instanceof TIME_AWARE_SERVICE_Config) {
        collectServiceProfiles(allProfiles, finalOrder, service);
      } else if (service instanceof TIME_AWARE_LAYER_Config) {
        collectLayerProfiles(allProfiles, layers, finalOrder, service);
      }
    }
    //then the profiles named in the configuration
    for (TIME_SLIDER_PROFILE_Config manualProfile : timeAwareConfig.getTIME_SLIDER_PROFILES()) {
      // Profiles already moved by a service or layer entry are gone from allProfiles and cannot be
      // moved again here.
      moveProfilesNamed(allProfiles, finalOrder, manualProfile.getDisplayName());
    }

    //copy all other profiles to the order list
    for (TIME_SLIDER_PROFILE_Client last : allProfiles) {
      finalOrder.add(last);
    }

    // Clearing and refilling keeps the caller's list object, so the new order is visible through
    // the reference the caller passed in.
    allProfiles.clear();
    allProfiles.addAll(finalOrder);
  }

  /**
   * Matches layers the same way TimeAwareUtil.mapLayersToConfigs does. A layer whose config
   * carries a layer-id mapping is compared by that mapping. Any other layer is compared by its
   * layer object's name and its source's service info. Only the first matching layer moves
   * profiles.
   */
  private static void collectLayerProfiles(List<TIME_SLIDER_PROFILE_Client> allProfiles,
    List<UserQueryLayer> layers, List<TIME_SLIDER_PROFILE_Client> finalOrder,
    LocalizedConfigParameter service) {
    boolean mappable;
    TIME_AWARE_LAYER_Config serv = (TIME_AWARE_LAYER_Config) service;
    LAYERID_MAPPING_Config conf = (LAYERID_MAPPING_Config) serv.getRef_Layerid_Mapping();
    for (UserQueryLayer cur : layers) {
      // Computed for every layer but read only in the else branch, where it guards the null checks
      // before the name and service comparisons.
      mappable = cur.getLayerObject() != null &&
        cur.getSource() != null && cur.getSource().getServiceInfo() != null;
      if (cur.getConfig4() != null && cur.getConfig4().getRef_Layerid_Mapping() != null) {
        if (cur.getConfig4().getRef_Layerid_Mapping().equals(conf)) {
          moveProfilesNamed(allProfiles, finalOrder,
            cur.getDisplayName());
          break;
        }
      } else {
        if (mappable &&
          cur.getLayerObject().getName().equals(conf.getLayer_Identifier()) &&
          cur.getSource().getServiceInfo().equals(conf.getRef_Mapservice())) {
          moveProfilesNamed(allProfiles, finalOrder,
            cur.getDisplayName());
          break;
        }
      }
    }
  }

  /**
   * Only image service and map service references are handled; any other referenced service type
   * moves no profile.
   */
  private static void collectServiceProfiles(List<TIME_SLIDER_PROFILE_Client> allProfiles, List<TIME_SLIDER_PROFILE_Client> finalOrder, LocalizedConfigParameter service) {
    AGS_ONPREMISE_SERVICE_Config mapserviceConf;
    AGS_ONPREMISE_IMAGE_SERVICE_Config imageConf;
    TIME_AWARE_SERVICE_Config serv = (TIME_AWARE_SERVICE_Config) service;
    if (serv.getRef_Mapservice() instanceof AGS_ONPREMISE_IMAGE_SERVICE_Config) {
      imageConf = (AGS_ONPREMISE_IMAGE_SERVICE_Config) serv.getRef_Mapservice();
      // Profiles for services are named after the service's type name. A null result from the
      // dispatcher moves no profile.
      moveProfilesNamed(allProfiles, finalOrder,
        Optional.ofNullable(ServiceDispatcher.INSTANCE.getService((ServiceSource) new ConfigImageService(imageConf)))
          .map(s -> s.getTypeName()).orElse(null));
    } else if (serv.getRef_Mapservice() instanceof AGS_ONPREMISE_SERVICE_Config) {
      mapserviceConf = (AGS_ONPREMISE_SERVICE_Config) serv.getRef_Mapservice();
      moveProfilesNamed(allProfiles, finalOrder,
        Optional.ofNullable(ServiceDispatcher.INSTANCE.getService((ServiceSource) new ConfiguredRestService(mapserviceConf)))
          .map(s -> s.getTypeName()).orElse(null));
    }
  }

  /**
   * Moves, in list order, each profile whose non-null name equals 'name' from allProfiles to the
   * end of collectorList. A null 'name' matches nothing. Removal goes through the iterator so the
   * list can shrink while it is being walked.
   */
  private static void moveProfilesNamed(List<TIME_SLIDER_PROFILE_Client> allProfiles,
    List<TIME_SLIDER_PROFILE_Client> collectorList, String name) {
    TIME_SLIDER_PROFILE_Client curProfile;
    boolean hasName;
    ListIterator<TIME_SLIDER_PROFILE_Client> iter = allProfiles.listIterator();
    while (iter.hasNext()) {
      curProfile = iter.next();
      hasName = curProfile.getName() != null;
      if (hasName && curProfile.getName().equals(name)) {
        collectorList.add(curProfile);
        iter.remove();
      }
    }
  }
}
