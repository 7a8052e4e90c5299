/*
 * Converts between Language values and their tags for JAXB. marshal casts its argument to
 * Language, so any other type fails with ClassCastException.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.language.Language;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ConfigTypeAdapter extends XmlAdapter<String, Object> {

   /**
    * Unknown tags get whatever Language.fromTag returns.
    */
   public Language parseValue(String value) {
      Language l = Language.fromTag(value);
      return l;
   }

   /**
    * Language -> tag
    */
   public String formatValue(Language l) {
      return l.getTag();
   }

   @Override
   public String marshal(Object v) throws Exception {
      return formatValue((Language) v);
   }

   @Override
   public Object unmarshal(String v) throws Exception {
      return parseValue(v);
   }
}
