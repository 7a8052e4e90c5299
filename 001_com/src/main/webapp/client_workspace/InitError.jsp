<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.connectivity.ErrorReport, com.tormerel.core.controller.jsp.JspUtil" %><%--
	The init error page (EJsp.ERROR_INIT): the error that the program reported in the session (synergis_session).
--%><% final ErrorReport error = JspUtil.getErrorReport(request); %><!DOCTYPE html>
<html>
<head><title>Error</title></head>
<body>
<p id="error"><%= error == null ? "" : error.getCode() + ": " + error.getMessage() %></p>
</body>
</html>
