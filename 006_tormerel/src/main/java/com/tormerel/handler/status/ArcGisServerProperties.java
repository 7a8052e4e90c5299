/*
 * Adds the ArcGIS identify formatting settings read through RegistryUtil (date format, decimal
 * separator and thousand separator) as runtime properties of the status response.
 */
package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Runtime;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.handler.status.dto.PropertyType;
import com.tormerel.handler.status.dto.RuntimeType;
import com.tormerel.util.RegistryUtil;

/**
 * Add ArcGIS server specific properties to status response.
 *
 */
class ArcGisServerProperties {


  /**
   * Private constructor: the class offers static methods only.
   */
  private ArcGisServerProperties() {
    super();
  }

  /**
   * Add all arcgis server specific entries to given <code>status</code> response.
   *
   * @param status status response
   */
  static void addToResponse(final Type_Subresponse_Soe_Status status) {
    // RuntimeProperties also fetches the runtime through getOrCreate and fills it further.
    Type_Runtime runtime = RuntimeType.getOrCreate(status);
    addArcgisIdentify(runtime);
  }
  
  private static void addArcgisIdentify(Type_Runtime runtime) {
	  // Each lookup may return null. Only found settings are added, so none, some or all three
	  // keys may appear.
	  String df = RegistryUtil.queryArcgisIdentifyDateFormat();
	  if(df != null) {
		  runtime.getProps_Rts().add(PropertyType.create("arcgis_identify_date_format", df));
	  }
	  
	  String ds = RegistryUtil.queryArcgisIdentifyDecimalSeparator();
	  if(ds != null) {
		  runtime.getProps_Rts().add(PropertyType.create("arcgis_identify_decimal_separator", ds));
	  }
	  
	  String ts = RegistryUtil.queryArcgisIdentifyThousandSeparator();
	  if(ts != null) {
		  runtime.getProps_Rts().add(PropertyType.create("arcgis_identify_thousand_separator", ts));
	  }  
  }
}
