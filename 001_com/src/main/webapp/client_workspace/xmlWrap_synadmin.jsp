<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.text.StringEscapeUtils" %><%--
	The answer of a multipart upload of the administration (EJsp.XML_WRAP_SYNADMIN): the administration posts its
	upload form into a frame and reads the answer's XML (request attribute content) from this page.
--%><!DOCTYPE html>
<html>
<head><title>Upload</title></head>
<body>
<textarea id="content"><%= StringEscapeUtils.escapeHtml4((String) request.getAttribute("content")) %></textarea>
</body>
</html>
