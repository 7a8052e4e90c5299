/*
 * Walks a ConfigParameter tree by reflection over the fields declared on each class up to
 * ConfigParameter, reading single-child and list-child fields through getParameters. checkDisabled
 * clears children that are already disabled. checkLicense checks licensing from the top down,
 * disabling an unlicensed node and clearing the field that holds it. When a required field ends up
 * empty, the parent is disabled too and the defect is thrown, so the removal climbs the tree; in
 * checkLicense the parent's own catch receives it.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * applies business logic to specific parameter properties, e.g. license programs or the Active status.
 */

class ConfigParameterChecker {

   private ConfigParameterChecker() {
   }

   /**
    * Checks the subtree for disabled parameters.
    * @param currentParameter to be checked
    * @return null for active parameters.
    */
   protected static UncheckedException checkDisabled(ConfigParameter currentParameter) {
      // A node that is already disabled returns its stored error, so its caller clears it without
      // walking its subtree again.
      if (currentParameter.isDefinitelyDisabled()) {
         //Already disabled
         return currentParameter.getError();
      }

      Class<? extends ConfigParameter> configClass = currentParameter.getClass();
      FieldAccessor field = currentParameter.getAccessorConfig();
      // The loop climbs the class hierarchy because getDeclaredFields lists only the fields of one
      // class; it stops before ConfigParameter, so the base class's own fields are never scanned.
      while (configClass != ConfigParameter.class) {
         checkFields(field, configClass, currentParameter);
         configClass = (Class) configClass.getSuperclass();
      }

      return null;
   }

   private static void checkFields(FieldAccessor field, Class clazz, ConfigParameter current) {
      for (Field f : clazz.getDeclaredFields()) {
         try {
            checkField(field, f, current);
         }
         catch (ConfigParameterException ex) {
            // ConfigParameterException passes through unchanged, while access failures and other
            // runtime failures are wrapped by ThrowableUtil.create.
            throw ex;
         }
         catch (IllegalAccessException | RuntimeException ex) {
            throw ThrowableUtil.create(ex);
         }
      }
   }

   /**
    * @param field access class
    * @param fieldToCheck to be checked
    * @param current the record to set the fields at
    * @throws IllegalAccessException
    */
   private static void checkField(FieldAccessor field, Field fieldToCheck, ConfigParameter current) throws IllegalAccessException {
      List<ConfigParameter> children = getParameters(field, fieldToCheck, current);
      if (CollectionUtils.isEmpty(children)) {
         //Already cleaned up or empty list
         return;
      }
      UncheckedException defect = null;
      // List entries are replaced by null instead of being removed, so indices stay valid inside
      // the loop and the list keeps its size; the null check skips them on later passes.
      for (int i = 0; i < children.size(); i++) {
         ConfigParameter remove = children.get(i);
         if (remove != null) {
            defect = checkDisabled(remove);
            if (defect != null) {
               if (Logs.CONFIG.isDebugEnabled()) {
                  ThrowableUtil.logDebug(Logs.CONFIG, String.format("IGNORED :: the configuration parameter %s.%s, due to being disabled.", fieldToCheck.getName(),
                        current.toString()), defect);
               }

               if (ConfigParameter.isSimpleParameter(fieldToCheck)) {
                  field.setField(fieldToCheck, current, null);
               }
               else if (ConfigParameter.isListParameter(fieldToCheck)) {
                  children.set(i, null);
                  field.setField(fieldToCheck, current, children);
               }
            }
         }
      }

      // defect holds the result for the last non-null child only, and the required check below
      // uses it.
      failIfRequiredDisabled(field, fieldToCheck, current, defect);
   }

   private static void failIfRequiredDisabled(FieldAccessor field, Field fieldToCheck, ConfigParameter current, UncheckedException defect) throws IllegalAccessException {
      // Here "empty" means a simple field that is now null, or a list field that is null or has no
      // entries; a list that holds only the nulls left by checkField is not empty.
      if (CollectionUtils.isEmpty(getParameters(field, fieldToCheck, current)) && JaxbAnnotations.isRequired(fieldToCheck)) {
         //A required child is gone: disable the parent as well
         current.disable(defect);
         Logs.CONFIG.warn(String.format("Required parameter '%s' in the configuration file was disabled. Project file is not valid anymore.", fieldToCheck.getName()));

         throw defect;
      }
   }

   /**
    * Checks the whole subtree
    * @param currentParameter to be checked
    */
   public static void checkLicense(ConfigParameter currentParameter) {
      // The node itself is checked first. A failure disables it and reaches the caller, which in
      // the recursive case is the catch below.
      try {
         currentParameter.checkLicensed();
      }
      catch (UncheckedException ex) {
         currentParameter.disable(ex);
         throw ex;
      }

      Class<? extends ConfigParameter> configClass = currentParameter.getClass();
      FieldAccessor field = currentParameter.getAccessorConfig();
      while (configClass != ConfigParameter.class) {
         for (Field f : configClass.getDeclaredFields()) {
            try {
               List<ConfigParameter> children = getParameters(field, f, currentParameter);
               if (Objects.isVoid(children)) {
                  continue;
               }
               try {
                  // Only the first element of a list is checked recursively, and a failure there
                  // clears the whole field and disables every element.
                  if (children != null && children.get(0) != null) {
                     checkLicense(children.get(0));
                  }
               }
               catch (UncheckedException ex) {
                  ThrowableUtil.logWarning(Logs.CONFIG, String.format("IGNORED :: the configuration parameter %s.%s, due to license issues.", f.getName(),
                        currentParameter.toString()), ex);

                  field.setField(f, currentParameter, null);
                  for (ConfigParameter remove : children) {
                     remove.disable(ex);
                  }
                  failIfRequiredDisabled(field, f, currentParameter, ex);
               }

            }
            catch (Exception ex) {
               // This also wraps the exception that failIfRequiredDisabled throws from the inner
               // catch, so it reaches the caller through ThrowableUtil.create.
               throw ThrowableUtil.create(ex);
            }
         }
         configClass = (Class) configClass.getSuperclass();
      }
   }

   /**
    * A null simple field and a field that is neither a simple nor a list parameter both give an
    * empty list. A list field comes back as read from the field, possibly null, and callers change
    * it in place.
    */
   private static List<ConfigParameter> getParameters(FieldAccessor field, Field fieldToCheck, ConfigParameter current) throws IllegalAccessException {
      if (ConfigParameter.isSimpleParameter(fieldToCheck)) {
         ConfigParameter child = (ConfigParameter) field.getField(fieldToCheck, current);
         if (child != null) {
            return Collections.singletonList(child);
         }
      }
      else if (ConfigParameter.isListParameter(fieldToCheck)) {
         @SuppressWarnings("unchecked")
         List<ConfigParameter> children = (List<ConfigParameter>) field.getField(fieldToCheck, current);
         return children;
      }
      return Collections.emptyList();
   }
}
