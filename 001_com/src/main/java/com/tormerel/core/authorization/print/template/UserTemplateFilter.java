/*
 * Gathers, for one user token, the print profile and the names of templates denied to that user
 * for one service folder and export format, then removes those templates from candidate lists.
 * Failures of the user management calls are logged, not thrown. A missing profile stays null, and
 * a failure while reading denied templates marks every template as unavailable.
 */
package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IGeoTemplate;
import at.co.synergis.usermgmt.itf.IPrintProfile;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserTemplateFilter
{
   private final IPrintProfile      profile;
   private final List<String>      deniedTemplates;
   private final boolean            templatesUnavailable;
   
   private UserTemplateFilter(IUserToken userToken, ServiceDefinition<?> s, ExportFormat f)
   {
      IPrintProfile p = null;
      final List<String> templates = new ArrayList<>();
      try {
         p = userToken.getPrintProfile();
      } catch (Throwable t) {
         new UncheckedException("Failed to get the User Management print profile", t, LOG_ERROR_CODE.UM_NO_PRINT_PROFILE).log();
      }
      boolean templatesInaccessible = false;
      try {
         for (IGeoTemplate ts : userToken.getDeniedTemplates(s.getFolder()))
         {
            // Keeps only denials whose type equals the export format's label, so denials for other
            // formats do not affect this filter.
            if (f.getLabel().equals(ts.getType())){
               templates.add(ts.getName());
            }
         }
      } catch (Throwable t) {
         new UncheckedException("Failed to get the User Management rights on the templates. No template can be used.", t, LOG_ERROR_CODE.UM_NO_TEMPLATE).log();
         // Makes filterDeniedTemplates empty the whole list instead of filtering by name.
         templatesInaccessible = true;
      }
      
      this.templatesUnavailable = templatesInaccessible;
      this.profile = p;
      this.deniedTemplates = templates;
   }
   
   static UserTemplateFilter create(IUserToken userToken, ExportFormat f, ServiceDefinition<?> s)
   {
      // A null token yields no filter at all, so callers must handle a null result.
      if (userToken == null) return null;
      
      return new UserTemplateFilter(userToken, s, f);
   }
   
   IPrintProfile getPrintProfile() {return this.profile;}
   
   void filterDeniedTemplates(List<? extends OutputTemplate<?,?>> templates)
   {
      // Works in place through the caller's iterator, so the list passed in must support removal.
      if (Objects.isVoid(templates)) return;
      
      if (this.templatesUnavailable) {
         templates.clear(); // No template can be used
      } else {
         // With an empty deny list every template stays.
         if (Objects.isVoid(this.deniedTemplates)) return; // No template rights defined
         
         Iterator<? extends OutputTemplate<?,?>> i = templates.iterator();
         List<String> unauthorizedTemplateNames = new ArrayList<String>();
         while(i.hasNext()) 
         {
            OutputTemplate<?,?> t = i.next();
            // Templates are matched by exact name.
            if (deniedTemplates.contains(t.getName())) {
               i.remove();
               // Names are collected only while trace logging is on; otherwise the list stays
               // empty and nothing is logged.
               if (Logs.USER.isTraceEnabled()) {
                  unauthorizedTemplateNames.add(t.getName());
               }
            }
         }
         if (!Objects.isVoid(unauthorizedTemplateNames) && Logs.USER.isTraceEnabled()) {
            Logs.USER.trace("Denied templates: " + unauthorizedTemplateNames.toString());
         }
      }
   }
}
