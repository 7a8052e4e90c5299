/*
 * JAXB adapter that encrypts string values with the WEBOFFICE_UMDB environment type when writing
 * XML and decrypts them when reading. Both directions go through CryptoUtil.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class UmdbValueAdapter extends XmlAdapter {

    public String decryptValue(String value) {
        // Null, empty and whitespace-only values are returned unchanged, so blank settings stay
        // blank instead of becoming ciphertext.
        if (StringUtils.isBlank(value)) {
            return value;
        } else {
            return CryptoUtil.decrypt(value, ApplicationEnvironmentType.WEBOFFICE_UMDB);
        }
    }

    public String encryptValue(String value) {
        if (StringUtils.isBlank(value)) {
            return value;
        } else {
            return CryptoUtil.encrypt(value, ApplicationEnvironmentType.WEBOFFICE_UMDB);
        }
    }

    @Override
    public Object marshal(Object value) throws Exception {
        return encryptValue((String) value);
    }

    @Override
    public Object unmarshal(Object value) throws Exception {
        return decryptValue((String) value);
    }

}
