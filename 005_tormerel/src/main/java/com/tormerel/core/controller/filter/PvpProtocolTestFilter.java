/*
 * Lets a request carry identity values as ordinary parameters and serves them as the headers named
 * by the PVP configuration, so code that reads those headers can run without them being sent. init
 * fixes the header names, taken from init parameters or else from AUTHENTICATION_PVP_Config and
 * two fixed names, plus optional default values. For each request, doFilter uses the parameter
 * values when all six are present, else the configured defaults when all are set, and wraps the
 * request so that getHeader returns them. With neither, the request passes through unchanged.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class PvpProtocolTestFilter extends AFilter {

  /**
   * Header names that the wrapped request answers with injected values. init fills any blank one
   * from the PVP configuration or from a fixed name.
   */
  private String headerUser;
  private String headerRoles;
  private String headerUserAssoc;
  private String headerPwdAssoc;
  private String headerPortalSession1;
  private String headerPortalSession2;

  /**
   * Fallback values used when the request lacks any of the six test parameters. They apply only if
   * every one is set and defaultRoles is non-empty.
   */
  private String defaultUser;
  private String[] defaultRoles;
  private String defaultUserAssoc;
  private String defaultPwdAssoc;
  private String defaultPortalSession1;
  private String defaultPortalSession2;

  /**
   * Attribute names under which the wrapped request exposes the configured header names, plus
   * ALL_ROLES for the default roles array.
   */
  public static final String HEADER_NAME_USER = "headerUser";
  public static final String HEADER_NAME_ROLES = "headerRoles";
  public static final String HEADER_NAME_USER_ASSOC = "headerUserAssoc";
  public static final String HEADER_NAME_PWD_ASSOC = "headerPwdAssoc";
  public static final String HEADER_NAME_PORTAL_SESSION1 = "headerPortalSession1";
  public static final String HEADER_NAME_PORTAL_SESSION2 = "headerPortalSession2";
  public static final String ALL_ROLES = "allRoles";
  /**
   * Request parameters that supply the injected values. The wrapped request's getParameterNames
   * hides all of them, including PARAM_NAME_TARGET, which doFilter does not read.
   */
  public static final String PARAM_NAME_USER = "paramUser";
  public static final String PARAM_NAME_ROLES = "paramRoles";
  public static final String PARAM_NAME_TARGET = "paramTarget";
  public static final String PARAM_NAME_USER_ASSOC = "paramUserAssoc";
  public static final String PARAM_NAME_PWD_ASSOC = "paramPwdAssoc";
  public static final String PARAM_NAME_PORTAL_SESSION1 = "paramPortalSession1";
  public static final String PARAM_NAME_PORTAL_SESSION2 = "paramPortalSession2";

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {

    headerUser = filterConfig.getInitParameter("header_user");
    headerRoles = filterConfig.getInitParameter("header_roles");
    headerUserAssoc = filterConfig.getInitParameter("header_user_assoc");
    headerPwdAssoc = filterConfig.getInitParameter("header_pwd_assoc");
    headerPortalSession1 = filterConfig.getInitParameter("header_portal_session1");
    headerPortalSession2 = filterConfig.getInitParameter("header_portal_session2");
    // let non set initialization parameters default to the pvp configuration
    if (StringUtils.isBlank(headerUser))
      headerUser = new AUTHENTICATION_PVP_Config().getUserid_Attr();
    if (StringUtils.isBlank(headerRoles))
      headerRoles = new AUTHENTICATION_PVP_Config().getRoles_Attr();
    if (StringUtils.isBlank(headerUserAssoc))
      headerUserAssoc = new AUTHENTICATION_PVP_Config().getUserid_Associated_Attr();
    if (StringUtils.isBlank(headerPwdAssoc))
      headerPwdAssoc = new AUTHENTICATION_PVP_Config().getUserpwd_Associated_Attr();
    if (StringUtils.isBlank(headerPortalSession1))
      headerPortalSession1 = "persistent-id";
    if (StringUtils.isBlank(headerPortalSession2))
      headerPortalSession2 = "shib-authentication-instant";

    defaultUser = filterConfig.getInitParameter("default_user");
    // Roles are separated by a pipe, so "admin|viewer" gives two entries. A blank or absent value
    // gives an empty array, which keeps the default branch in doFilter from ever applying.
    String rolesString = filterConfig.getInitParameter("default_roles");
    if (StringUtils.isNotBlank(rolesString)) {
      defaultRoles = rolesString.split("\\|");
    }
    else {
      defaultRoles = new String[] {};
    }
    defaultUser = filterConfig.getInitParameter("default_user");
    defaultUserAssoc = filterConfig.getInitParameter("default_user_assoc");
    defaultPwdAssoc = filterConfig.getInitParameter("default_pwd_assoc");
    defaultPortalSession1 = filterConfig.getInitParameter("default_portal_session1");
    defaultPortalSession2 = filterConfig.getInitParameter("default_portal_session2");
  }

  @Override
  void doFilter(IHttpRequestWrapper requestWrapper, HttpResponseAccess responseAccess, FilterChain chain) throws IOException, ServletException {

    ServletRequest request = requestWrapper.getServletRequest();
    HttpServletResponse response = responseAccess.getResponse();
    String user = ((HttpServletRequest) request).getParameter(PARAM_NAME_USER);
    String rolesParam = ((HttpServletRequest) request).getParameter(PARAM_NAME_ROLES);
    String userAssocParam = ((HttpServletRequest) request).getParameter(PARAM_NAME_USER_ASSOC);
    String pwdAssocParam = ((HttpServletRequest) request).getParameter(PARAM_NAME_PWD_ASSOC);
    String portalSession1Param = ((HttpServletRequest) request).getParameter(PARAM_NAME_PORTAL_SESSION1);
    String portalSession2Param = ((HttpServletRequest) request).getParameter(PARAM_NAME_PORTAL_SESSION2);

    // All six parameters must be non-blank. A single missing one falls through to the defaults;
    // parameter and default values are never mixed.
    if (StringUtils.isNotBlank(user) && StringUtils.isNotBlank(rolesParam) && StringUtils.isNotBlank(userAssocParam)
        && StringUtils.isNotBlank(pwdAssocParam) && StringUtils.isNotBlank(portalSession1Param)
        && StringUtils.isNotBlank(portalSession2Param)) {
      // The allRoles attribute still receives the configured default roles here, not the roles
      // parameter, so it may be an empty array.
      request = wrapRequest((HttpServletRequest) request, headerUser, headerRoles, headerUserAssoc, headerPwdAssoc, headerPortalSession1, headerPortalSession2, user, rolesParam,
          userAssocParam, pwdAssocParam, portalSession1Param, portalSession2Param, defaultRoles);
    }
    else if (StringUtils.isNotBlank(defaultUser) && ArrayUtils.isNotEmpty(defaultRoles) && StringUtils.isNotBlank(defaultUserAssoc) && StringUtils.isNotBlank(defaultPwdAssoc)
        && StringUtils.isNotBlank(defaultPortalSession1) && StringUtils.isNotBlank(defaultPortalSession2)) {
      // Only the first default role becomes the roles header. With default_roles "admin|viewer"
      // the header reads "admin", while allRoles holds both entries.
      request = wrapRequest((HttpServletRequest) request, headerUser, headerRoles, headerUserAssoc, headerPwdAssoc, headerPortalSession1, headerPortalSession2, defaultUser, defaultRoles[0],
          defaultUserAssoc, defaultPwdAssoc, defaultPortalSession1, defaultPortalSession2, defaultRoles);
    }

    // Runs with the original request when neither branch matched.
    chain.doFilter(request, response);
  }

  /**
   * The anonymous wrapper captures every argument, so each wrapped request keeps the header names
   * and values fixed at the time of wrapping.
   */
  private static HttpServletRequestWrapper wrapRequest(HttpServletRequest request, String headerUser, String headerRoles, String headerUserAssoc, String headerPwdAssoc, String headerPortalSession1,
      String headerPortalSession2, String user, String roles, String userAssoc, String pwdAssoc, String portalSession1, String portalSession2, String[] allRoles) {

    return new HttpServletRequestWrapper(request) {

      @Override
      public Enumeration<String> getParameterNames() {
        // Builds a filtered snapshot of the names at call time. Matching ignores case, so
        // "PARAMUSER" is hidden too. getParameter is not overridden, so the hidden values can
        // still be read by name.
        Enumeration<String> names = super.getParameterNames();
        List<String> newNames = new ArrayList<String>();

        while (names.hasMoreElements()) {
          String aparam = names.nextElement();
          if (!(aparam.equalsIgnoreCase(PARAM_NAME_USER) || aparam.equalsIgnoreCase(PARAM_NAME_ROLES) || aparam.equalsIgnoreCase(PARAM_NAME_TARGET)
              || aparam.equalsIgnoreCase(PARAM_NAME_USER_ASSOC) || aparam.equalsIgnoreCase(PARAM_NAME_PWD_ASSOC) || aparam.equalsIgnoreCase(PARAM_NAME_PORTAL_SESSION1)
              || aparam.equalsIgnoreCase(PARAM_NAME_PORTAL_SESSION2))) {
            newNames.add(aparam);
          }
        }
        // The Enumeration is backed by this snapshot's iterator, so calling nextElement past the
        // end throws NoSuchElementException from the iterator.
        final Iterator<String> iterator = newNames.iterator();
        return new Enumeration<String>() {

          @Override
          public boolean hasMoreElements() {
            return iterator.hasNext();
          }

          @Override
          public String nextElement() {
            return nextParameterName();
          }

          public String nextParameterName() {
            return iterator.next();
          }
        };
      }

      @Override
      public String getHeader(String name) {
        // Names are compared ignoring case, as HTTP header names are. The checks run in this
        // order, so if two configured names coincide, the earlier value wins. Only getHeader is
        // overridden; getHeaders and getHeaderNames still report the original request.
        if (name.equalsIgnoreCase(headerUser))
          return user;
        else if (name.equalsIgnoreCase(headerRoles))
          return roles;
        else if (name.equalsIgnoreCase(headerUserAssoc))
          return userAssoc;
        else if (name.equalsIgnoreCase(headerPwdAssoc))
          return pwdAssoc;
        else if (name.equalsIgnoreCase(headerPortalSession1))
          return portalSession1;
        else if (name.equalsIgnoreCase(headerPortalSession2))
          return portalSession2;

        else
          return super.getHeader(name);
      }

      // Exposes the configured header names, so downstream code can find which headers to read.
      // ALL_ROLES returns the String array rather than a String, and any other name falls through
      // to the wrapped request.
      public Object getAttribute(String name) {
        if (name.equalsIgnoreCase(HEADER_NAME_USER)) {
          return headerUser;
        }
        else if (name.equalsIgnoreCase(HEADER_NAME_ROLES))
          return headerRoles;
        else if (name.equalsIgnoreCase(HEADER_NAME_USER_ASSOC))
          return headerUserAssoc;
        else if (name.equalsIgnoreCase(HEADER_NAME_PWD_ASSOC))
          return headerPwdAssoc;
        else if (name.equalsIgnoreCase(HEADER_NAME_PORTAL_SESSION1))
          return headerPortalSession1;
        else if (name.equalsIgnoreCase(HEADER_NAME_PORTAL_SESSION2))
          return headerPortalSession2;
        else if (name.equalsIgnoreCase(ALL_ROLES))
          return allRoles;
        else
          return super.getAttribute(name);

      }

    };
  }

}
