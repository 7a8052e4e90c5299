/*
 * Base for configuration parameters that take their name from a RESOURCE_BUNDLE child. Each
 * instance owns its own ConfigParameterReference as its reference code. A RESOURCE_Config whose
 * reference cannot be resolved is disabled with a message, while other types fall back to the
 * default handling.
 */
package com.tormerel.core.config;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import java.util.List;

public abstract class LocalizedConfigParameter extends ConfigParameter {

   private final ConfigParameterReference referenceCode = new ConfigParameterReference();

   @Override
   protected ConfigParameterReference getReferenceCode() {
      return referenceCode;
   }

   @Override
   protected void nullReference(Object resourceBundle) {
      if (this instanceof RESOURCE_Config) {
         disable(String.format("Unexpected language %s having the message \"%s\" in the configuration file %s. Ignore this translation.", resourceBundle.toString(),
               ((RESOURCE_Config) this).getValue(), getReferenceCode().getFileName()), null, LOG_ERROR_CODE.I18N_UNSUPPORTED_LOCALE);
      }
      else {
         //any unsupported resource texts should be logged.
         super.nullReference(resourceBundle);
      }
   }

   @Override
   protected String getL10nName() {
      //Get name for the current language
      RESOURCE_BUNDLE resourceBundle = getChild(RESOURCE_BUNDLE.class);
      if (resourceBundle == null) {
         return null;
      }
      else {
         String result = TextUtil2.getLocalizedName(resourceBundle);

         // The first resource is used only when no current language is set; with a language set
         // but no translation, null is returned.
         if (result == null && Language.getCurrent() == null) {
            //return any name, if no current language is set
            List<RESOURCE_Config> resources = resourceBundle.getRESOURCES();
            if (!resources.isEmpty()) {
               result = resources.get(0).getValue();
            }
         }

         return result;
      }
   }
}
