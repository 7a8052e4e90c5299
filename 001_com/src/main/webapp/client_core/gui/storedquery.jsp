<%@ page contentType="application/json; charset=UTF-8" import="com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr" %><%--
	The search form of a stored query (Gui5Page.STOREDQUERY): /syngui?gui_m=storedquery&id_query=... hands the
	processor's answer (request attribute rBean: the stored query with its search fields) to this view, as JSON.
--%><%= ((Type_Gui5_Qr) request.getAttribute("rBean")).toJSON() %>
