/*
 * Exposes the four fixed protocol columns as resolvers, each returning its name from
 * EpaperProtocolFieldNames, or empty when that name is null. EpaperProtocolWriter calls
 * orElseThrow on the result, so a missing name fails with a message naming that field.
 */
package com.tormerel.functions.impl.epaper.protocol;

import java.util.Optional;

public enum ProtocolFieldType implements ProtocolFieldResolver {

    CREATOR {
        @Override
        public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
            return Optional.ofNullable(fieldNames.getUserField());
        }
    },

    DATE {
        @Override
        public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
            return Optional.ofNullable(fieldNames.getDateField());
        }
    },

    EPAPER {
        @Override
        public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
            return Optional.ofNullable(fieldNames.getEpaperField());
        }
    },

    FIDSET {
        @Override
        public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
            return Optional.ofNullable(fieldNames.getFidsetField());
        }
    }
}
