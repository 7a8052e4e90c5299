/*
 * Makes downstream code see a configured user and roles in request headers. When a request carries
 * both the paramUser and paramRoles parameters, or otherwise when a default user and default roles
 * are configured, the request passed down the chain is wrapped so that the user and roles headers
 * return those values. The wrapper also hides the test parameters from getParameterNames and
 * exposes the header names and the default role list as request attributes. Requests that meet
 * neither case pass through unchanged. When the header_user and header_roles init parameters are
 * void, the header names fall back to the userid and roles attributes of
 * AUTHENTICATION_PVP_Config.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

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

public class PvpProtocolTestFilter extends AbstractFilter {

  private String headerUserName;
  private String headerRolesName;
  private String defaultUser;
  /**
   * Filled from default_roles split on '|', so "admin|reader" gives two entries; it is an empty
   * array when the parameter is void.
   */
  private String[] defaultRoles;


  public static final String HEADER_NAME_USER = "headerUser";
  public static final String HEADER_NAME_ROLES = "headerRoles";
  public static final String ALL_ROLES = "allRoles";
  public static final String PARAM_NAME_USER = "paramUser";
  public static final String PARAM_NAME_ROLES = "paramRoles";
  public static final String PARAM_NAME_TARGET = "paramTarget";

  public void init(FilterConfig filterConfig) throws ServletException {
    headerUserName = filterConfig.getInitParameter("header_user");
    headerRolesName = filterConfig.getInitParameter("header_roles");
    if(Objects.isVoid(headerUserName)){ headerUserName = (new AUTHENTICATION_PVP_Config()).getUserid_Attr();}
    if(Objects.isVoid(headerRolesName)){ headerRolesName = (new AUTHENTICATION_PVP_Config()).getRoles_Attr();}

    defaultUser = filterConfig.getInitParameter("default_user");
    String roles = filterConfig.getInitParameter("default_roles");
    if(!Objects.isVoid(roles)){
      // The backslashes are needed because split takes a regex, in which a bare | means
      // alternation.
      defaultRoles = roles.split("\\|");
    } else {
      defaultRoles = new String[0];
    }
  }

  void doFilter(IHttpRequestWrapper inputRequest, HttpResponseOperations inputResponse, FilterChain chain) throws IOException, ServletException {
    Object request = inputRequest.getServletRequest();
    HttpServletResponse response = inputResponse.getResponse();

    final String pvpCodeParam = ((HttpServletRequest)request).getParameter(PARAM_NAME_USER);
    final String pvpRolesParam = ((HttpServletRequest)request).getParameter(PARAM_NAME_ROLES);
    // Both parameters must be non-void; with only one of them, the default user is tried instead.
    if(!Objects.isVoid(pvpCodeParam) && !Objects.isVoid(pvpRolesParam)){
      // the pvp parameters were provided
      request = wrapRequest(((HttpServletRequest)request), headerUserName, headerRolesName, pvpCodeParam, pvpRolesParam, defaultRoles);
    } else if(!Objects.isVoid(defaultUser) && !Objects.isVoid(defaultRoles)){
      // With defaults, only the first configured role becomes the roles header value, so
      // "admin|reader" sends "admin" while the whole array stays reachable through the allRoles
      // attribute.
      request = wrapRequest(((HttpServletRequest)request), headerUserName, headerRolesName, defaultUser, defaultRoles[0], defaultRoles);
    }
    chain.doFilter((ServletRequest) request, response);
  }

  /**
   * roles is always the configured default list, even when userRoles came from the request
   * parameter.
   */
  private static HttpServletRequestWrapper wrapRequest(HttpServletRequest req, final String headerUserName, final String headerRolesName, final String userCode, final String userRoles, final String[] roles){
    HttpServletRequestWrapper irqw = new HttpServletRequestWrapper(req){

      // Drops paramUser, paramRoles and paramTarget, compared case-insensitively. Only the name
      // listing is filtered; getParameter is not overridden.
      public Enumeration<String> getParameterNames(){
        Enumeration<String> result;
        Enumeration<String> enu = super.getParameterNames();

        // hide the test parameters
        List<String> cleanList = new ArrayList<String>();
        String temp;
        while(enu.hasMoreElements()){
          temp = enu.nextElement();
          if( !(temp.equalsIgnoreCase(PARAM_NAME_USER) || temp.equalsIgnoreCase(PARAM_NAME_ROLES) || temp.equalsIgnoreCase(PARAM_NAME_TARGET) )){
            cleanList.add(temp);
          }
        }

        final Iterator<String> iterator = cleanList.iterator();
        // The Enumeration walks a list built at call time, so it reflects the parameter names as
        // they were when getParameterNames was called.
        result  = new Enumeration<String>() {
          public boolean hasMoreElements() {
            return iterator.hasNext();
          }
          public String nextElement() {
            return iterator.next();
          }
        };
        return result;
      }

      public String getHeader(String name){
        // Header names are compared case-insensitively; every other header comes from the wrapped
        // request.
        if(name.equalsIgnoreCase(headerUserName)){
          return userCode;
        } else if(name.equalsIgnoreCase(headerRolesName)){
          return userRoles;
        } else {
          return super.getHeader(name);
        }
      }

      // The headerUser and headerRoles attributes return the configured header names, not the user
      // or role values.
      public Object getAttribute(String name){
        if(name.equalsIgnoreCase(HEADER_NAME_USER)){
          return headerUserName;
        } else if(name.equalsIgnoreCase(HEADER_NAME_ROLES)){
          return headerRolesName;
        } else if(name.equalsIgnoreCase(ALL_ROLES)){
          return roles;
        } else {
          return super.getAttribute(name);
        }
      }

    };
    return irqw;
  }

}
