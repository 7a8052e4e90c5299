/*
 * Maps a user-management config to one AuthenticationType by checking its authentication sections
 * in a fixed order and returning the first one present.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.config.appli.USERMANAGEMENT_Config;

public class AuthenticationTypeResolver {
   /**
    * Private so the class is used only through its static method.
    */
   private AuthenticationTypeResolver() {

   }



   /**
    * Resolves the authentication type based on the config.
    *
    * @param conf
    *           the user-management config.
    * @return the <code>AuthenticationType</code>, <code>NONE</code> if there is no config.
    */
   public static AuthenticationType resolveType(final USERMANAGEMENT_Config conf) {
      if (conf == null) {
         return AuthenticationType.NONE;
      }
      // Order decides the result when several sections are set: a config with both BASIC and SSO
      // sections resolves to BASIC.
      if (conf.getAUTHENTICATION_BASIC() != null) {
         return AuthenticationType.BASIC;
      }
      if (conf.getAUTHENTICATION_DIGEST() != null) {
         return AuthenticationType.DIGEST;
      }
      if (conf.getAUTHENTICATION_HTTP() != null) {
         return AuthenticationType.HTTP;
      }
      if (conf.getAUTHENTICATION_JNDI_LDAP() != null) {
         return AuthenticationType.JNDI_LDAP;
      }
      if (conf.getAUTHENTICATION_NTLM() != null) {
         return AuthenticationType.NTLM;
      }
      if (conf.getAUTHENTICATION_SSO() != null) {
         return AuthenticationType.SSO;
      }
      if (conf.getAUTHENTICATION_PVP() != null) {
         return AuthenticationType.PVP_HTTP;
      }
      if (conf.getAUTHENTICATION_OAUTH_2() != null) {
         return AuthenticationType.OAUTH2;
      }

      // A config with none of the checked sections falls back to UM.
      return AuthenticationType.UM;
   }

}
