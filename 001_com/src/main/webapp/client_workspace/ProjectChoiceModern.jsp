<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.connectivity.ErrorReport, com.tormerel.core.controller.jsp.JspUtil, com.tormerel.core.controller.jsp.JspUtilLandingPage, com.tormerel.core.config.appli.landingpage.LandingPage, com.tormerel.core.config.appli.landingpage.ContentSearchSource" %><%--
	The modern project choice, the landing page (EJsp.PROJECT_CHOICE_MODERN), where a project that can not be opened leads when the
	application configures the modern skin and a landing page: the error that the program reported in the session, and the sources
	of its content search (whose search is /synservicejson?action=agolsearch&query=...).
--%><% final ErrorReport error = JspUtil.getErrorReport(request); final LandingPage landingPage = JspUtilLandingPage.getLandingPage(); %><!DOCTYPE html>
<html>
<head><title>Projects</title></head>
<body>
<p id="error"><%= error == null ? "" : error.getCode() + ": " + error.getMessage() %></p>
<ul id="content_search"><% if (landingPage != null && landingPage.hasContentSearch()) { for (final ContentSearchSource source : landingPage.getContentSearch().getSources()) { %>
<li><%= source.getName() %></li><% } } %>
</ul>
</body>
</html>
