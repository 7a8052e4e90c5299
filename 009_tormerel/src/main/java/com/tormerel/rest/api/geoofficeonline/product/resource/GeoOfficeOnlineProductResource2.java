/*
 * Exposes the BMJ EZ product over REST as four endpoints: create an order object in a folder,
 * download it as a file, archive it to a folder path, and purchase it. Every endpoint reads the
 * remote service's base URL, user and password from query parameters. It wraps them in a new
 * ServiceCredentials on each call and hands them, together with a small request object, to the
 * injected GeoOfficeOnlineBmjEzService. Results go back as DTO bodies or a file stream, and a null
 * result becomes 400 or 404. Every endpoint catches its exceptions and converts them through the
 * shared error responder, so none escapes to the runtime.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBmjEzService;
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
 * A single instance handles every request; the fields below are set once and only read afterwards,
 * so no request data is stored on the object.
 */
@Singleton
@Path("/geooffice-online-products")
@Tag(name = "geooffice online - products")
public class GeoOfficeOnlineProductResource2 {

    private static final String MEDIA_TYPE_GSON_JSON = "application/gson-json";
    /**
     * Used only by the download endpoint, whose actual Content-Type is taken from the file at run
     * time rather than from a fixed constant.
     */
    private static final String MEDIA_TYPE_GSON_UNSPECIFIED = "application/*";
    private static final String MEDIA_TYPE_PROTOBUF = "application/pjson";

    @Context
	private Request request;

    /**
     * Field-injected by Guice; all four endpoints delegate their work to this service.
     */
    @Inject
	private GeoOfficeOnlineBmjEzService productService;
	/**
	 * Looked up from the application's global injector under the ErrorHandlerAnnotation qualifier
	 * while the resource is being constructed, so that injector must already be built before this
	 * class is instantiated; every endpoint uses it to turn a caught exception into an error
	 * Response.
	 */
	private final ErrorResponder exceptionMapper = ApplicationLifecycle.getInjector()
    		.getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

    /**
     * Creates a BMJ EZ order object from the folder id, object name, KG number and space-separated
     * plot numbers, passed to ProductItem in that order, and returns the new object's DTO with
     * status 200.
     */
    @POST
	@Path("bmj-ez")
	@Produces({ MEDIA_TYPE_GSON_JSON, MEDIA_TYPE_PROTOBUF })
	@Operation(
    		summary = "Save object (product: BMJ EZ, Vollständiger Auszug)",
    		description = "Create and save object (order) in the folder, of the product BMJ EZ, Vollständiger Auszug"
    )
	@ApiResponses(value = {
		    @ApiResponse(
		    		responseCode = "200", description = "Successfully created (saved)",
		    		content = @Content(schema = @Schema(implementation = GeoOfficeOnlineObjectDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "400", description = "Bad request",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "500", description = "In case an error is detected",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    )
		})
	public Response createBmjEzObject(
			@Parameter(in = ParameterIn.QUERY, description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at")
			@QueryParam("baseUrl") String baseUrl,
			@Parameter(in = ParameterIn.QUERY, description = "Username", required = true, example = "max.mustermann")
			@QueryParam("user") String user,
			@Parameter(in = ParameterIn.QUERY, description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword")
			@QueryParam("password") String password,
			@Parameter(in = ParameterIn.QUERY, description = "Folder", required = true, example = "37443")
			@QueryParam("folderId") Long folderId,
			@Parameter(in = ParameterIn.QUERY, description = "Name", required = true, example = "Seekirchen, 3 Grundstücke")
			@QueryParam("objectName") String objectName,
			@Parameter(in = ParameterIn.QUERY, description = "Katastralgemeinde", required = true, example = "56316")
			@QueryParam("kgNr") Long kgNr,
			@Parameter(in = ParameterIn.QUERY, description = "Grundstücke (durch Leerzeichen getrennt)", required = true, example = "326/1 325 14")
			@QueryParam("grNrs") String grNrs
		)
	{
		try {
			// Credentials and item are built fresh inside the try, so even a failure while
			// constructing them is handled by the catch below; the password string is passed on
			// exactly as received.
			GeoOfficeOnlineObjectDto objectDto = productService.createObject(
					new ServiceCredentials(baseUrl, user, password),
					new ProductItem(folderId, objectName, kgNr, grNrs));

			// A null DTO from the service is reported as 400 with an empty body, not as an
			// ErrorDto.
			if (objectDto == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(objectDto).build();
		} catch (Exception ex) {
			// Catching Exception covers checked and unchecked failures alike, so this method
			// always returns a Response and never throws.
			return exceptionMapper.toResponse(ex);
		}
	}

    /**
     * Streams the stored object as a file in the requested format; the documented allowed values
     * here are PDF and ZIP.
     */
    @GET
	@Path("bmj-ez/{objectId}")
	@Produces(MEDIA_TYPE_GSON_UNSPECIFIED)
	@Operation(
    		summary = "Get object (product: BMJ EZ, Vollständiger Auszug)",
			description = "Downloading the object (order), of the product BMJ EZ, Vollständiger Auszug. When not purchased yet, then only a preview of the order."
    )
	@ApiResponses(value = {
		    @ApiResponse(
		    		responseCode = "200", description = "Successfully retrieved",
		    		content = @Content(schema = @Schema(implementation = GeoOfficeOnlineObjectDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "400", description = "Bad request",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "404", description = "Object (order) not found"
		    ),
		    @ApiResponse(
		    		responseCode = "500", description = "In case an error is detected",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    )
		})
	public Response downloadBmjEzObject(
			@Parameter(in = ParameterIn.PATH, description = "Object id", required = true, example = "2826741")
			@PathParam("objectId") Long objectId,
			@Parameter(in = ParameterIn.QUERY, description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at")
			@QueryParam("baseUrl") String baseUrl,
			@Parameter(in = ParameterIn.QUERY, description = "Username", required = true, example = "max.mustermann")
			@QueryParam("user") String user,
			@Parameter(in = ParameterIn.QUERY, description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword")
			@QueryParam("password") String password,
			@Parameter(in = ParameterIn.QUERY, description = "File format", required = true, example = "PDF", schema = @Schema(allowableValues = { "PDF", "ZIP" }))
			@QueryParam("fileType") ProductFormat fileType
		)
	{
		try {
			// ObjectDownloadRequest carries only the object id and format; the credentials travel
			// to the service as a separate argument.
			DownloadableFile file = productService.downloadObject(
					new ServiceCredentials(baseUrl, user, password),
					new ObjectDownloadRequest(objectId, fileType));

			// The service returns null when it has no such object; the shared NOT_FOUND response
			// is returned unchanged.
			if (file == null) {
				return CommonResponses.NOT_FOUND;
			}
			// Conversion stays inside the try so that an IOException from opening the stream, or a
			// null file name, still reaches the catch blocks below.
			return toFileResponse(file);
		} catch (NotSupportedException ex) {
			// NotSupportedException gets its own 400 response carrying the exception message in a
			// NotSupportedDto instead of going through the generic mapper; Java requires this
			// narrower catch to stay before the catch of Exception.
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, new NotSupportedDto(ex.getMessage()));
		} catch (Exception ex) {
			return exceptionMapper.toResponse(ex);
		}
	}

    /**
     * Builds a 200 response whose entity is the file's open stream, so the bytes are read while
     * the response is being written rather than collected here; the header marks the body as an
     * attachment.
     */
    private static Response toFileResponse(DownloadableFile file) throws IOException {
    	InputStream inputStream = file.openStream();
        // The file name is appended directly: a name report.pdf gives the header value
        // "attachment; filename=report.pdf", and a null name makes concat throw
        // NullPointerException.
        return Response.ok(inputStream, file.getMediaType())
        		.header("Content-Disposition", "attachment; filename=".concat(file.getFileName())).build();
	}

    /**
     * Archives an existing object under the given folder and file name in the given format; unlike
     * the download endpoint, the documented values here also include DXF. Returns the named object
     * DTO.
     */
    @POST
	@Path("bmj-ez/archive")
	@Produces({ MEDIA_TYPE_GSON_JSON, MEDIA_TYPE_PROTOBUF })
	@Operation(
    		summary = "Archive object (product: BMJ EZ, Vollständiger Auszug)",
			description = "Archive object (order), of the product BMJ EZ, Vollständiger Auszug. When not purchased yet, then only a preview of the order will be archived."
    )
	@ApiResponses(value = {
		    @ApiResponse(
		    		responseCode = "200", description = "Successfully archived",
		    		content = @Content(schema = @Schema(implementation = GeoOfficeOnlineNamedObjectDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "400", description = "Bad request",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "500", description = "In case an error is detected",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    )
		})
	public Response archiveBmjEzObject(
			@Parameter(in = ParameterIn.QUERY, description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at")
			@QueryParam("baseUrl") String baseUrl,
			@Parameter(in = ParameterIn.QUERY, description = "Username", required = true, example = "max.mustermann")
			@QueryParam("user") String user,
			@Parameter(in = ParameterIn.QUERY, description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword")
			@QueryParam("password") String password,
			@Parameter(in = ParameterIn.QUERY, description = "Object id", required = true, example = "2826741")
			@QueryParam("objectId") Long objectId,
			@Parameter(in = ParameterIn.QUERY, description = "Folder (valid path; UNC supported)", required = true, example = "\\\\remote-host\\archives\\bmj-ez\\")
			@QueryParam("folder") String folder,
			@Parameter(in = ParameterIn.QUERY, description = "File name (without extension)", required = true, example = "MaxMustermann_TEST.pdf")
			@QueryParam("fileName") String fileName,
			@Parameter(in = ParameterIn.QUERY, description = "File format", required = true, example = "PDF", schema = @Schema(allowableValues = { "DXF", "PDF", "ZIP" }))
			@QueryParam("fileType") ProductFormat fileType
		)
	{
		try {
			// ProductRequest takes the id, file name and folder in that order, which differs from
			// the order of the query parameters above.
			GeoOfficeOnlineNamedObjectDto objectDto = productService.archiveObject(
					new ServiceCredentials(baseUrl, user, password),
					new ProductRequest(objectId, fileName, folder, fileType));

			// As in the create endpoint, a null result becomes 400 with an empty body.
			if (objectDto == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(objectDto).build();
		} catch (Exception ex) {
			// Every failure, including ones from building the request objects, goes through the
			// shared error responder.
			return exceptionMapper.toResponse(ex);
		}
	}

    /**
     * Purchases the object identified by objectId and returns the object DTO that the service
     * reports for it.
     */
    @POST
	@Path("bmj-ez/purchase")
	@Produces({ MEDIA_TYPE_GSON_JSON, MEDIA_TYPE_PROTOBUF })
	@Operation(
    		summary = "Purchase object (product: BMJ EZ, Vollständiger Auszug)",
			description = "Purchase object (order), of the product BMJ EZ, Vollständiger Auszug."
    )
	@ApiResponses(value = {
		    @ApiResponse(
		    		responseCode = "200", description = "Successfully archived",
		    		content = @Content(schema = @Schema(implementation = GeoOfficeOnlinePurchaseDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "400", description = "Bad request",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    ),
		    @ApiResponse(
		    		responseCode = "500", description = "In case an error is detected",
		    		content = @Content(schema = @Schema(implementation = ErrorDto.class))
		    )
		})
	public Response purchaseBmjEzObject(
			@Parameter(in = ParameterIn.QUERY, description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at")
			@QueryParam("baseUrl") String baseUrl,
			@Parameter(in = ParameterIn.QUERY, description = "Username", required = true, example = "max.mustermann")
			@QueryParam("user") String user,
			@Parameter(in = ParameterIn.QUERY, description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword")
			@QueryParam("password") String password,
			@Parameter(in = ParameterIn.QUERY, description = "Object id", required = true, example = "2826741")
			@QueryParam("objectId") Long objectId
		)
	{
		try {
			// Apart from the credentials, only the object id is sent to the service.
			GeoOfficeOnlineObjectDto objectDto = productService.purchaseObject(
					new ServiceCredentials(baseUrl, user, password),
					new ObjectIdRequest(objectId));

			// A null result from the service is answered with 400 and no body.
			if (objectDto == null) {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			return Response.ok(objectDto).build();
		} catch (Exception ex) {
			return exceptionMapper.toResponse(ex);
		}
	}

}
