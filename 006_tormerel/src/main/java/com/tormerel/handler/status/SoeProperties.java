package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Properties;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.status.dto.PropertyType;
import com.tormerel.soe.SynSOEGateway;

/**
 * Add SOE specific parameters to
 * {@link Type_Subresponse_Soe_Status#getProperties()}.
 *
 */
class SoeProperties {

  private SoeProperties() {
    super();
  }

  /**
   * Mask written in place of the value of password properties.
   */
  private static final String SOE_PASSWORD_PROPERTY_VALUE = "******";

  /**
   * Add all soe properties to given <code>response</code>. The SOE properties are enumerated by {@link ESoeProperty}.
   *
   * @param response response
   */
  static void addToResponse(final Type_Subresponse_Soe_Status response) {
    // A new properties object on every call, so setProperties replaces whatever was there.
    Type_Properties properties = new Type_Properties();

    for (ESoeProperty prop : ESoeProperty.values()) {
      String value = SynSOEGateway.getInstance().getSoePropertyValue(prop);

      // add soe property to status response if it could be successfully retrieved
      if (value == null) {
        // A null value means the property could not be retrieved; it is left out.
        continue;
      }

      // The fixed-length mask replaces any password value, even an empty one, so its length is not
      // exposed.
      if (prop.isPasswordProperty()) {
        value = SOE_PASSWORD_PROPERTY_VALUE;
      }

      properties.getProps_Soes().add(PropertyType.create(prop.name(), value));
    }

    response.setProperties(properties);
  }
}
