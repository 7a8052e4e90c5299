<%@ page contentType="text/html; charset=UTF-8" import="com.tormerel.core.connectivity.ErrorReport, com.tormerel.core.controller.jsp.JspUtil" %><%--
	The project choice (EJsp.PROJECT_CHOICE), where a project that can not be opened leads: the error that the program reported in the session (synergis_session).
--%><% final ErrorReport error = JspUtil.getErrorReport(request); %><!DOCTYPE html>
<html>
<head><title>Projects</title></head>
<body>
<p id="error"><%= error == null ? "" : error.getCode() + ": " + error.getMessage() %></p>
</body>
</html>
