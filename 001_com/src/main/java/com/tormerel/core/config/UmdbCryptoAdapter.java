package com.tormerel.core.config;

import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

/**
 * XmlAdapter that translates an clear text (String) element to a chipered text and reads it again and adapter
 * that translates an chipered text (String) element to a clear text and reads it again
 */
public class UmdbCryptoAdapter extends XmlAdapter<String, Object> {

   /**
    * Returns the decrypted String for the provided value.
    * The method assumes that the provided value is encrypted.
    */
   public String decrypt(String value) {
      if (StringUtils.isBlank(value)) {
         return value;
      }
      return CryptoUtil.decrypt(value, ApplicationEnvironmentType.WEBOFFICE_UMDB);
   }

   public String encrypt(String value) {
      if (StringUtils.isBlank(value)) {
         return value;
      }
      return CryptoUtil.encrypt(value, ApplicationEnvironmentType.WEBOFFICE_UMDB);
   }


   @Override
   public String marshal(Object v) throws Exception {
      return encrypt((String) v);
   }

   @Override
   public Object unmarshal(String v) throws Exception {
      return decrypt(v);
   }

}
