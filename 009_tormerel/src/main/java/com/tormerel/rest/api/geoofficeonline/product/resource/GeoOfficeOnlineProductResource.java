/*
 * Exposes HTTP endpoints under /geooffice-online-products for one product family (BEV GST):
 * estimating costs, creating, downloading, archiving, purchasing and deleting an order object.
 * Every endpoint takes baseUrl, user and password as query parameters and wraps them in a
 * ServiceCredentials. The remaining parameters go into a small request object, and both are handed
 * to the injected service, which does all the work. A returned DTO becomes 200, a null result
 * becomes 400 (or 404 for download), and any exception is turned into a response by the shared
 * ErrorResponder.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBevGstService;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineCostsDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineNamedObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlinePurchaseDto;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.DownloadableFile;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.NotSupportedException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;

/**
 * One instance serves all requests concurrently, so every endpoint keeps its request data in local
 * variables and only reads the injected fields.
 */
@Singleton
@Path("/geooffice-online-products")
@Tag(name = "geooffice online - products")
public class GeoOfficeOnlineProductResource {

	@Context private Request request;

	/**
	 * Guice injects this field after construction; every endpoint delegates to it, so it must be
	 * set before the first request is served.
	 */
	@Inject
	private GeoOfficeOnlineBevGstService productService;

	/**
	 * Resolved eagerly when the instance is built, through the static application injector with
	 * the ErrorHandlerAnnotation qualifier. The injector must therefore already exist when this
	 * resource is constructed, otherwise construction fails rather than the first request.
	 */
	final private ErrorResponder errorHandler = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

	/**
	 * Reads only, so it is a GET; the credentials and object id all arrive in the query string.
	 */
	@Path("bev-gst/costs")
	@GET
	@Produces({"application/gson-json", "application/pjson"})
	@Operation(summary = "Estimate costs (BEV GST)", description = "Estimate costs of the BEV GST product")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully estimated",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlineCostsDto.class)) } ),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response estimateCosts(
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "Object id", required = true,
					example = "2826741",
					in = ParameterIn.QUERY)
			@QueryParam("objectId") final Long objectId) {

		// Any exception thrown while building the inputs or calling the service is caught below,
		// so no exception escapes to the JAX-RS runtime from this endpoint.
		try {
			// Missing query parameters arrive as null from JAX-RS and are passed on unchanged; no
			// check is made here.
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			// The Long objectId is boxed, so an absent parameter becomes a null id inside the
			// request rather than a conversion error.
			final var objectRequest = new ObjectIdRequest(objectId);
			final GeoOfficeOnlineCostsDto response = productService.estimateCosts(credentials, objectRequest);
			// Unlike the other endpoints there is no null check, so whatever the service returns
			// is handed to Response.ok as the body.
			return Response.ok(response).build();
		} catch (final Exception e) {
			// The error responder picks the status and body, for example the 500 with an ErrorDto
			// that the annotations declare.
			return errorHandler.toResponse(e);
		}
	}

	/**
	 * Shares the "bev-gst" path with deleteObject; JAX-RS tells them apart by the POST and DELETE
	 * methods.
	 */
	@Path("bev-gst")
	@POST
	@Produces({"application/gson-json", "application/pjson"})
	@Operation(summary = "Save object (product: BEV GST,EIG,DXF)", description = "Create and save object (order) in the folder, of the product BEV GST,EIG,DXF")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully created (saved)",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlineObjectDto.class)) } ),
			@ApiResponse(responseCode = "400", description = "Bad request",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } ),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response createObject(
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "Folder", required = true,
					example = "37443",
					in = ParameterIn.QUERY)
			@QueryParam("folderId") final Long folderId,
			@Parameter(description = "Name", required = true,
					example = "Seekirchen, 3 Grundstücke",
					in = ParameterIn.QUERY)
			@QueryParam("objectName") final String objectName,
			@Parameter(description = "Katastralgemeinde", required = true,
					example = "56316",
					in = ParameterIn.QUERY)
			@QueryParam("kgNr") final Long kgNr,
			@Parameter(description = "Grundstücke (durch Leerzeichen getrennt)", required = true,
					example = "326/1 325 14",
					in = ParameterIn.QUERY)
			@QueryParam("grNrs") final String grNrs) {

		// Follows the same pattern as the other endpoints: build the credentials, build the
		// request, call the service, then map null to 400.
		try {
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			// The parcel list stays the raw space-separated string, for example "326/1 325 14" for
			// three parcels; no splitting happens here. folderId and kgNr are passed as numbers as
			// bound by JAX-RS.
			final var productItem = new ProductItem(folderId, objectName, kgNr, grNrs);
			final GeoOfficeOnlineObjectDto response = productService.createObject(credentials, productItem);
			// A null from the service is answered with 400 and an empty body, unlike caught
			// exceptions, whose body comes from the error responder.
			if (response == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(response).build();
		} catch (final Exception e) {
			return errorHandler.toResponse(e);
		}
	}

	/**
	 * The object id is part of the path here, while every other endpoint takes it as a query
	 * parameter.
	 */
	@Path("bev-gst/{objectId}")
	@GET
	@Produces("application/*")
	@Operation(summary = "Get object (product: BEV GST,EIG,DXF)", description = "Downloading the object (order), of the product BEV GST,EIG,DXF. When not purchased yet, then only a preview of the order.")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully retrieved",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlineObjectDto.class)) } ),
			@ApiResponse(responseCode = "400", description = "Bad request",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } ),
			@ApiResponse(responseCode = "404", description = "Object (order) not found"),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response downloadObject(
			@Parameter(description = "Object id", required = true,
					example = "2826741",
					in = ParameterIn.PATH)
			@PathParam("objectId") final Long objectId,
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "File format", required = true,
					example = "PDF",
					schema = @Schema(allowableValues = { "DXF", "PDF", "ZIP" }),
					in = ParameterIn.QUERY)
			@QueryParam("fileType") final ProductFormat fileType) {

		// The local request object built below is a separate value from the injected field of the
		// same name.
		try {
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			// fileType has already been converted from the query string to ProductFormat by
			// JAX-RS, so an unknown value is rejected by the runtime before this method runs.
			final var request = new ObjectDownloadRequest(objectId, fileType);
			final DownloadableFile file = productService.downloadObject(credentials, request);
			// A null file is read as "no such object", so it gets the shared 404 response instead
			// of the 400 used by the other endpoints.
			if (file == null) {
				return CommonResponses.NOT_FOUND;
			}
			// Opening the stream may throw IOException, which falls through to the generic catch
			// below.
			return streamResponse(file);
		} catch (final NotSupportedException e) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, new NotSupportedDto(e.getMessage()));
		} catch (final Exception e) {
			return errorHandler.toResponse(e);
		}
	}

	/**
	 * The file content is not read here; the stream becomes the response entity and is written to
	 * the client after the method returns. This keeps large downloads out of memory.
	 */
	private static Response streamResponse(final DownloadableFile file) throws IOException {
		final InputStream stream = file.getStream();
		// The media type comes from the file, not from the @Produces wildcard. The file name is
		// appended unquoted, for example "plan.pdf" gives "attachment; filename=plan.pdf".
		return Response.ok(stream, file.getMediaType())
				.header("Content-Disposition", "attachment; filename=".concat(file.getFileName()))
				.build();
	}

	/**
	 * The literal "archive" segment is a POST path, so it does not clash with the GET
	 * "bev-gst/{objectId}" template.
	 */
	@Path("bev-gst/archive")
	@POST
	@Produces({"application/gson-json", "application/pjson"})
	@Operation(summary = "Archive object (product: BEV GST,EIG,DXF)", description = "Archive object (order), of the product BEV GST,EIG,DXF. When not purchased yet, then only a preview of the order will be archived.")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully archived",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlineNamedObjectDto.class)) } ),
			@ApiResponse(responseCode = "400", description = "Bad request",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } ),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response archiveObject(
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "Object id", required = true,
					example = "2826741",
					in = ParameterIn.QUERY)
			@QueryParam("objectId") final Long objectId,
			@Parameter(description = "Folder (valid path; UNC supported)", required = true,
					example = "\\\\remote-host\\archives\\bev-gst\\",
					in = ParameterIn.QUERY)
			@QueryParam("folder") final String folder,
			@Parameter(description = "File name (without extension)", required = true,
					example = "MaxMustermann_TEST.pdf",
					in = ParameterIn.QUERY)
			@QueryParam("fileName") final String fileName,
			@Parameter(description = "File format", required = true,
					example = "PDF",
					schema = @Schema(allowableValues = { "DXF", "PDF", "ZIP" }),
					in = ParameterIn.QUERY)
			@QueryParam("fileType") final ProductFormat fileType) {

		// The target folder and file name are passed to the service as given; no path checks are
		// made in this method.
		try {
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			// The constructor takes fileName before folder, the reverse of the query parameter
			// order. Both are Strings, so swapping them compiles but mixes up the values.
			final var request = new ProductRequest(objectId, fileName, folder, fileType);
			final GeoOfficeOnlineNamedObjectDto response = productService.archiveObject(credentials, request);
			// A null archive result is answered with 400 and an empty body, as in createObject.
			if (response == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(response).build();
		} catch (final Exception e) {
			return errorHandler.toResponse(e);
		}
	}

	/**
	 * Needs only the credentials and the object id, built the same way as for cost estimation.
	 */
	@Path("bev-gst/purchase")
	@POST
	@Produces({"application/gson-json", "application/pjson"})
	@Operation(summary = "Purchase object (product: BEV GST,EIG,DXF)", description = "Purchase object (order), of the product BEV GST,EIG,DXF.")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully archived",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlinePurchaseDto.class)) } ),
			@ApiResponse(responseCode = "400", description = "Bad request",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } ),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response purchaseObject(
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "Object id", required = true,
					example = "2826741",
					in = ParameterIn.QUERY)
			@QueryParam("objectId") final Long objectId) {

		// Structure matches deleteObject and estimateCosts: the only input besides the credentials
		// is an ObjectIdRequest.
		try {
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			final var request = new ObjectIdRequest(objectId);
			// The service result is typed as GeoOfficeOnlineObjectDto and is returned as the body
			// unchanged.
			final GeoOfficeOnlineObjectDto response = productService.purchaseObject(credentials, request);
			// A null purchase result maps to 400, the same convention as the other write
			// endpoints.
			if (response == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(response).build();
		} catch (final Exception e) {
			return errorHandler.toResponse(e);
		}
	}

	/**
	 * The object to delete comes from the objectId query parameter, not from the path.
	 */
	@Path("bev-gst")
	@DELETE
	@Produces({"application/gson-json", "application/pjson"})
	@Operation(summary = "Delete object (product: BEV GST,EIG,DXF)", description = "Delete object (order), of the product BEV GST,EIG,DXF")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "Successfully deleted",
					content = { @Content(schema = @Schema(implementation = GeoOfficeOnlineObjectDto.class)) } ),
			@ApiResponse(responseCode = "400", description = "Bad request",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } ),
			@ApiResponse(responseCode = "500", description = "In case an error is detected",
					content = { @Content(schema = @Schema(implementation = ErrorDto.class)) } )
	} )
	public Response deleteObject(
			@Parameter(description = "Base URL (AGDA)", required = true,
					example = "https://ww2.agda.at",
					in = ParameterIn.QUERY)
			@QueryParam("baseUrl") final String baseUrl,
			@Parameter(description = "Username", required = true,
					example = "max.mustermann",
					in = ParameterIn.QUERY)
			@QueryParam("user") final String user,
			@Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true,
					example = "mypassword",
					in = ParameterIn.QUERY)
			@QueryParam("password") final String password,
			@Parameter(description = "Object id", required = true,
					example = "2826741",
					in = ParameterIn.QUERY)
			@QueryParam("objectId") final Long objectId) {

		try {
			final var credentials = new ServiceCredentials(baseUrl, user, password);
			final var request = new ObjectIdRequest(objectId);
			// The service returns the affected object's DTO, which is sent back as the 200 body.
			final GeoOfficeOnlineObjectDto response = productService.deleteObject(credentials, request);
			// A null here means the service produced no object, which is reported as 400 with no
			// body.
			if (response == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(response).build();
		} catch (final Exception e) {
			// The same responder handles failures for every endpoint, so status mapping for errors
			// is changed in one place.
			return errorHandler.toResponse(e);
		}
	}

}
