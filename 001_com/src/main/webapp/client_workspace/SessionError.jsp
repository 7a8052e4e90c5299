<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.connectivity.ErrorReport, com.tormerel.core.controller.jsp.JspUtil" %><%--
	The session error page (EJsp.ERROR_SESSION): an expired or unknown session; the error that the program reported in it, if any.
--%><% final ErrorReport error = JspUtil.getErrorReport(request); %><!DOCTYPE html>
<html>
<head><title>Session error</title></head>
<body>
<p id="error"><%= error == null ? "" : error.getCode() + ": " + error.getMessage() %></p>
</body>
</html>
