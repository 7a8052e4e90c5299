/*
 * Reports a failure of one configuration parameter, with a message that names the parameter and,
 * where known, its project or file, and keeps the parameter for getRecord. The DEFAULT code is
 * reported as INVALID_CONFIG.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

/**
 * Reports an error of a particular configuration parameter.
 */
public class ConfigParameterException extends UncheckedException {

   private static final long SERIAL_VERSION = -7070889141150542278L;

   private final ConfigParameter parameter;

   protected ConfigParameterException(ConfigParameter record, String context, Throwable ex, ErrorCode key, Object... args) {
      super(null, buildMessage(record, context), ex, key, args);
      this.parameter = record;
   }

   private static String buildMessage(ConfigParameter record, String context) {
      StringBuilder builder = new StringBuilder();
      if (!Objects.isVoid(context)) {
         builder.append(context).append(" - ");
      }
      builder.append("configuration parameter: ").append(record.toString());

      AConfigFile root = record.getConfigFile();
      if (root != null) {
         builder.append(", project: ").append(root.toString());
      }
      else {
         AConfigParameterId code = record.getReferenceCode();
         if (code != null) {
            builder.append(", file: " + code.getFileName());
         }
      }
      return builder.toString();
   }

   public ConfigParameter getRecord() {
      return parameter;
   }

   @Override
   public ErrorCode getCode() {
      ErrorCode code = super.getCode();
      if (code != CLIENT_ERROR_CODE.DEFAULT) {
         return code;
      }

      return LOG_ERROR_CODE.INVALID_CONFIG;
   }

   @Override
   public void log() {
      // Passing null as the throwable logs only the message, at the logger and level of the code.
      ThrowableUtil.logAt(getCode().getLogger(), getMessage(), null, getCode().getLevel());
   }

}
