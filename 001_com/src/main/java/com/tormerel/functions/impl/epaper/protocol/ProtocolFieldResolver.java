/*
 * Maps optional config entries to the protocol column a value should go to. Each typed overload
 * passes its referenced protocol field on to the Object overload. A null entry, or a reference
 * that is not a PROTOCOLFIELD_Config, gives EMPTY, and EpaperProtocolContext.setFieldValue then
 * skips the value. These resolvers ignore the field names they are given; ProtocolFieldType reads
 * them instead.
 */
package com.tormerel.functions.impl.epaper.protocol;

import com.tormerel.core.config.project.DYNAMIC_FIELD_Config;
import com.tormerel.core.config.project.EPAPER_DISCLAIMER_Config;
import com.tormerel.core.config.project.EPAPER_ORGADR_Config;
import com.tormerel.core.config.project.EPAPER_ORGNAME_Config;
import com.tormerel.core.config.project.EPAPER_TITLE_Config;
import com.tormerel.core.config.project.PROTOCOLFIELD_Config;

import java.util.Optional;

@FunctionalInterface
public interface ProtocolFieldResolver {

    /**
     * Shared resolver that never yields a column, so the value is dropped.
     */
    static ProtocolFieldResolver EMPTY = new ProtocolFieldResolver() {
        @Override
        public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
            return Optional.empty();
        }
    };

    Optional<String> resolve(EpaperProtocolFieldNames fieldNames);

    static ProtocolFieldResolver of(DYNAMIC_FIELD_Config f) {
        // Overloads are chosen by static type; the reference is typed as Object here, so the last
        // overload handles it.
        return f != null ? of(f.getRef_Protocolfield()) : EMPTY;
    }

    static ProtocolFieldResolver of(EPAPER_DISCLAIMER_Config f) {
        return f != null ? of(f.getRef_Protocolfield()) : EMPTY;
    }

    static ProtocolFieldResolver of(EPAPER_ORGADR_Config f) {
        return f != null ? of(f.getRef_Protocolfield()) : EMPTY;
    }

    static ProtocolFieldResolver of(EPAPER_ORGNAME_Config f) {
        return f != null ? of(f.getRef_Protocolfield()) : EMPTY;
    }

    static ProtocolFieldResolver of(EPAPER_TITLE_Config f) {
        return f != null ? of(f.getRef_Protocolfield()) : EMPTY;
    }

    /**
     * The column name is read once, when the resolver is created; resolve returns it whatever
     * field names are passed in.
     */
    static ProtocolFieldResolver of(Object field) {
        if (field != null && field instanceof PROTOCOLFIELD_Config) {
            String fieldName = ((PROTOCOLFIELD_Config) field).getProtocolfield();
            return new ProtocolFieldResolver() {
                @Override
                public Optional<String> resolve(EpaperProtocolFieldNames fieldNames) {
                    return Optional.of(fieldName);
                }
            };
        }
        return EMPTY;
    }
}
