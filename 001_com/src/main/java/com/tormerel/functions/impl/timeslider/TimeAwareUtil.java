package com.tormerel.functions.impl.timeslider;

import com.tormerel.comm.beans.esri.Type_Layer_Time_Option;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.config.project.TIME_AWARE_LAYER_Config;
import com.tormerel.core.config.project.TIME_AWARE_SERVICE_Config;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that match configured time-aware services and layers to the loaded services and
 * layers, and that build time info objects.
 */
public class TimeAwareUtil {

  public final static int DEFAULT_TIME_LIMIT = 20;

  private TimeAwareUtil() {
  }

  /**
   * Tries to retrieve a Feature Layer REST for time-aware support from the
   * given 'layer'.
   *
   * @param layer the layer containing unparsed service information
   * @param curTask receives a message if the layer's type cannot have a
   * TimeInfo
   *
   * @return the parsed Feature Layer REST information, including time-aware
   * information
   */
  public static FeatureLayerRest findFeatureLayer(AUserLayer<?> layer, TimedAction curTask) {
    // A null layer returns null without logging, and curTask is not touched in that case.
    if (layer == null) return null;

    Layer2 obj = layer.getLayerObject();
    if (obj instanceof FeatureLayerRest) {
      return (FeatureLayerRest) obj;
    } else if (obj != null) {
      // Reached when obj is not a FeatureLayerRest; a null obj returns null without logging.
      curTask.log(describeLayer(layer) + " cannot have a timeInfo because of its type ('" + obj.getType() + "').");
    }

    return null;
  }

  public static String describeLayer(AUserLayer<?> layer) {
    String type = "<none>";
    if (layer != null) {
      type = "<unknown>";
      if (layer.getAdapter() != null) {
        type = layer.getAdapter().getIdentifier();
      }
      type = "Layer '" + layer.getDisplayName() + "' on service '" + type + "'";
    }
    return type;
  }

  /**
   * Retrieves the start extent from 'timeInfo'
   *
   * @param timeInfo the time time_info
   *
   * @return the start extent or 'null' if there is no start extent
   */
  public static Long getStartValue(Type_Time_Info timeInfo) {
    // Extents are read as [start, end]; with an empty list both getters return null, and with one
    // entry only the start is set.
    if (timeInfo.getTimeExtents().size() > 0) {
      return timeInfo.getTimeExtents().get(0);
    }
    return null;
  }

  /**
   * Retrieves the end extent from 'timeInfo'
   *
   * @param timeInfo the time time_info
   *
   * @return the end extent or 'null' if there is no end extent
   */
  public static Long getEndValue(Type_Time_Info timeInfo) {
    if (timeInfo.getTimeExtents().size() > 1) {
      return timeInfo.getTimeExtents().get(1);
    }
    return null;
  }

  /**
   * Helper method to create a {@link Type_Time_Info} from a given
   * Timeslider-configuration entry. This method puts default values in where
   * appropriate.
   *
   * @param layerConfig the time-aware layer configuration
   *
   * @return the new, non-cumulative time info
   */
  public static Type_Time_Info createTimeInfo(TIME_AWARE_LAYER_Config layerConfig) {
    Type_Time_Info currentTimeInfo = new Type_Time_Info();
    currentTimeInfo.setStartTimeField(layerConfig.getStart_Time_Field());
    currentTimeInfo.setEndTimeField(layerConfig.getEnd_Time_Field());
    currentTimeInfo.setExportOptions(new Type_Layer_Time_Option());
    // Always non-cumulative, and time extents are left empty; the caller has to supply them.
    currentTimeInfo.getExportOptions().setTimeDataCumulative(false);
    return currentTimeInfo;
  }

  /**
   * Creates a copy of 'info' with new time extents
   *
   * @param info a valid info
   * @param newAbsoluteExtents the start and endtime of the new info
   *
   * @return a copy of 'info' with new time extents
   */
  public static Type_Time_Info copyWithExtents(Type_Time_Info info, List<Long> newAbsoluteExtents) {
    Type_Time_Info result = new Type_Time_Info();
    // Copies only the listed fields. The export options object is shared with 'info', not
    // duplicated, so changing it in one changes it in the other.
    result.getTimeExtents().addAll(newAbsoluteExtents);
    result.setTimeReference(info.getTimeReference());
    result.setExportOptions(info.getExportOptions());
    result.setTimeRelation(info.getTimeRelation());
    result.setDefaultTimeWindow(info.getDefaultTimeWindow());
    result.setHasLiveData(info.isHasLiveData());
    result.setStartTimeField(info.getStartTimeField());
    result.setEndTimeField(info.getEndTimeField());
    result.setTrackIdField(info.getTrackIdField());
    result.setDefaultTimeInterval(info.getDefaultTimeInterval());
    result.setDefaultTimeIntervalUnits(info.getDefaultTimeIntervalUnits());
    result.setTimeInterval(info.getTimeInterval());
    result.setTimeIntervalUnits(info.getTimeIntervalUnits());
    return result;
  }

  /**
   * Maps existing ImageServices on configured TIME_AWARE_SERVICE_Config.
   *
   * @param services a list of available image services
   * @param timeConfig the time-aware configuration
   *
   * @return the map of services to their time-aware configurations
   */
  public static Map<ImageService, TIME_AWARE_SERVICE_Config> mapServicesToConfigs(List<ImageService> services,
    TIME_AWARENESS_Config timeConfig) {
    Map<ImageService, TIME_AWARE_SERVICE_Config> result = new HashMap<>();

    TIME_AWARE_SERVICE_Config serv;
    GeoService currTimeAwareService;
    for (LocalizedConfigParameter param : timeConfig.getTIME_AWARE_SERVICESAndTIME_AWARE_LAYERS()) {
      if (param instanceof TIME_AWARE_SERVICE_Config) {
        serv = (TIME_AWARE_SERVICE_Config) param;
        currTimeAwareService = null;
        // Only image service references can produce a match here; map service references are
        // handled by mapMapServicesToConfigs.
        if (serv.getRef_Mapservice() instanceof AGS_ONPREMISE_IMAGE_SERVICE_Config) {
          AGS_ONPREMISE_IMAGE_SERVICE_Config conf = (AGS_ONPREMISE_IMAGE_SERVICE_Config) serv.getRef_Mapservice();
          currTimeAwareService = ServiceDispatcher.INSTANCE.getService((ServiceSource) new ConfigImageService(conf));
        }
        if (currTimeAwareService != null) {
          for (ImageService cur : services) {
            // Matches by equals against the dispatcher's instance; only the first equal service is
            // mapped, and a later config for the same service overwrites the earlier one.
            if (cur.equals(currTimeAwareService)) {
              result.put(cur, serv);
              break;
            }
          }
        }
      }
    }

    return result;
  }

  /**
   * Maps existing MapServices on configured TIME_AWARE_SERVICE_Config.
   *
   * @param layers a list of available user query layers
   * @param timeConfig the time-aware configuration
   *
   * @return the map of services to their time-aware configurations
   */
  public static Map<GeoService<LocalServiceType>, TIME_AWARE_SERVICE_Config> mapMapServicesToConfigs(List<UserQueryLayer> layers,
    TIME_AWARENESS_Config timeConfig) {
    Map<GeoService<LocalServiceType>, TIME_AWARE_SERVICE_Config> result = new HashMap<>();

    TIME_AWARE_SERVICE_Config serv;
    GeoService<LocalServiceType> currTimeAwareService;
    for (LocalizedConfigParameter param : timeConfig.getTIME_AWARE_SERVICESAndTIME_AWARE_LAYERS()) {
      if (param instanceof TIME_AWARE_SERVICE_Config) {
        serv = (TIME_AWARE_SERVICE_Config) param;
        currTimeAwareService = null;
        if (serv.getRef_Mapservice() instanceof AGS_ONPREMISE_SERVICE_Config) {
          AGS_ONPREMISE_SERVICE_Config conf = (AGS_ONPREMISE_SERVICE_Config) serv.getRef_Mapservice();
          currTimeAwareService = ServiceDispatcher.INSTANCE.getService((ServiceSource) new ConfiguredRestService(conf));
        }
        if (currTimeAwareService != null) {
          for (UserQueryLayer cur : layers) {
            // The key is the dispatcher's service, not the layer's adapter. When a second config
            // names the same service, the containsKey check keeps the first config.
            if (cur.getAdapter().equals(currTimeAwareService) && !result.containsKey(currTimeAwareService)) {
              result.put(currTimeAwareService, serv);
              break;
            }
          }
        }
      }
    }

    return result;
  }

  /**
   * Maps existing layers on configured TIME_AWARE_LAYER_Config.
   *
   * @param layers a list of layers
   * @param timeConfig the time-aware configuration
   *
   * @return the map of layers to their TIME_AWARE_LAYER_Config
   */
  public static Map<UserQueryLayer, TIME_AWARE_LAYER_Config> mapLayersToConfigs(List<UserQueryLayer> layers,
    TIME_AWARENESS_Config timeConfig) {
    Map<UserQueryLayer, TIME_AWARE_LAYER_Config> result = new HashMap<>();

    TIME_AWARE_LAYER_Config curConf;
    LAYERID_MAPPING_Config layerId;
    for (LocalizedConfigParameter param : timeConfig.getTIME_AWARE_SERVICESAndTIME_AWARE_LAYERS()) {
      if (param instanceof TIME_AWARE_LAYER_Config) {
        curConf = (TIME_AWARE_LAYER_Config) param;
        // A null layer mapping makes the fallback branch below throw on
        // layerId.getLayer_Identifier().
        layerId = (LAYERID_MAPPING_Config) curConf.getRef_Layerid_Mapping();

        for (UserQueryLayer cur : layers) {
          // A layer that has a layer id mapping is matched only by that mapping; name and service
          // matching is used only for layers without one.
          if (cur.getConfig4() != null && cur.getConfig4().getRef_Layerid_Mapping() != null) {
            if (cur.getConfig4().getRef_Layerid_Mapping().equals(layerId)) {
              // A layer already mapped is overwritten by a later config that matches it as well.
              result.put(cur, curConf);
              break;
            }
          } else {
            if (cur.getLayerObject() != null &&
              cur.getSource() != null &&
              cur.getSource().getServiceInfo() != null &&
              cur.getLayerObject().getName().equals(layerId.getLayer_Identifier()) &&
              cur.getSource().getServiceInfo().equals(layerId.getRef_Mapservice())) {
              result.put(cur, curConf);
              break;
            }
          }
        }
      }
    }

    return result;
  }
}
