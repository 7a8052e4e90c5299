/*
 * A Spring resource transformer that rewrites the Swagger UI index.html as it is served. Each
 * resource first goes through the rest of the chain. Only a result named index.html is changed,
 * and everything else is returned as the chain produced it. The page is decoded as UTF-8, its
 * hard-coded spec URL is pointed at this application's swagger.json, and the encoded text becomes
 * a TransformedResource.
 */
package com.tormerel.rest.swagger;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.servlet.resource.ResourceTransformer;
import org.springframework.web.servlet.resource.ResourceTransformerChain;
import org.springframework.web.servlet.resource.TransformedResource;

public class SwaggerUiTransformer implements ResourceTransformer {

  private static final String INDEX_FILE_NAME = "index.html";
  private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  @Override
  public Resource transform(final HttpServletRequest request, final Resource resource, final ResourceTransformerChain chain) throws IOException {
    final Resource transformed = chain.transform(request, resource);
    if (!SwaggerUiTransformer.INDEX_FILE_NAME.equals(transformed.getFilename())) {
      return transformed;
    }
    return SwaggerUiTransformer.rewriteIndexHtml(request, transformed);
  }

  private static Resource rewriteIndexHtml(final HttpServletRequest request, final Resource resource) throws IOException {
    final byte[] indexHtmlBytes = FileCopyUtils.copyToByteArray(resource.getInputStream());
    // The first replace builds the spec URL from the request's context path, so /app yields
    // /app/rest/swagger.json. The second adds docExpansion none and validatorUrl null after the
    // layout setting. If either search string is absent, that part of the page is left unchanged.
    final String transformedHtml = new String(indexHtmlBytes, UTF8_CHARSET)
      .replace("http://petstore.swagger.io/v2/swagger.json", request.getContextPath().concat("/rest/swagger.json"))
      .replace("layout: \"StandaloneLayout\"", "layout: \"StandaloneLayout\",docExpansion: \"none\",validatorUrl: null");
    final StringWriter resultWriter = new StringWriter();
    resultWriter.write(transformedHtml);
    return new TransformedResource(resource, resultWriter.toString().getBytes(UTF8_CHARSET));
  }
}
