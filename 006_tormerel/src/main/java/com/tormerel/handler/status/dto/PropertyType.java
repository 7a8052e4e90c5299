/*
 * Builds a key/value Type_Property, storing the value via String.valueOf so any object, including
 * null, becomes text.
 */
package com.tormerel.handler.status.dto;

import com.tormerel.comm.beans.sgc.Type_Property;

public class PropertyType
{
   private PropertyType() {
   }

   public static Type_Property create(String _key,
                                      Object _value) {
      Type_Property property = new Type_Property();
      property.setKey(_key);
      property.setValue(String.valueOf(_value));
      return property;
   }
}
