/*
 * Carries an OAuth2 token response whose fields Gson writes under the snake_case names given by
 * @SerializedName, such as access_token and expires_in, with OpenAPI schema examples for the
 * documentation. Instances are made through the nested Builder, usually started by forAccessToken:
 * the builder collects values, starting from a bearer token type and a one-hour lifetime, and
 * build copies them into a fresh DTO through the private constructor. This class declares only
 * getters, so a built response cannot be altered through it.
 */
package com.tormerel.rest.api.oauth2.token.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;

public class OAuth2TokenResponseDto extends ResponseDto {

   /**
    * Default expires_in in seconds; it equals DEFAULT_EXPIRATION_TIME_MINUTES times 60, so both
    * defaults describe the same one-hour lifetime and must be changed together.
    */
   public static final int DEFAULT_EXPIRATION_TIME_SECONDS = 3600;

   public static final int DEFAULT_EXPIRATION_TIME_MINUTES = 60;

   public static final String DEFAULT_TOKEN_TYPE = "bearer";

   @Expose
   @SerializedName("access_token")
   @Schema(name = "access_token", example = "eyJhbGciOiJIUzUxMiJ9.eyMSBGaXJlZm94LzYyLjAifQ.kDtp2EXDes")
   private String accessToken;

   @Expose
   @SerializedName("token_type")
   @Schema(name = "token_type", example = DEFAULT_TOKEN_TYPE)
   private String tokenType;

   /**
    * Lifetime in whole seconds, set together with tokenDuration by Builder.expiration so both
    * fields describe the same lifetime.
    */
   @Expose
   @SerializedName("expires_in")
   @Schema(name = "expires_in", example = "3600")
   private int expiresIn;

   @Expose
   @SerializedName("id_token")
   @Schema(name = "id_token", example = "eyJhbGciOiJIUzUxMiJ9.eyMSBGaXJlZm94LzYyLjAifQ.kDtp2EXDes")
   private String idToken;

   @Expose
   @SerializedName("refresh_token")
   @Schema(name = "refresh_token", example = "eyJhbGciOiJIUzUxMiJ9.eyMSBGaXJlZm94LzYyLjAifQ.kDtp2EXDes")
   private String refreshToken;

   @Expose
   @SerializedName("scope")
   @Schema(name = "scope", example = "openid")
   private String scope;

   /** token lifetime in minutes */
   @Expose
   @SerializedName("token_duration")
   @Schema(name = "token_duration", description = "token lifetime in minutes", example = "30")
   private int tokenDuration;

   /**
    * Private so that other classes can create a response only through Builder.build.
    */
   private OAuth2TokenResponseDto() {
      super();
   }

   /** @return the token */
   public String getAccessToken() {
      return this.accessToken;
   }

   /** @return the tokenType */
   public String getTokenType() {
      return tokenType;
   }

   /** @return the expiresIn */
   public int getExpiresIn() {
      return expiresIn;
   }

   /** @return the idToken */
   public String getIdToken() {
      return idToken;
   }

   /** @return the refreshToken */
   public String getRefreshToken() {
      return refreshToken;
   }

   /** @return the scope */
   public String getScope() {
      return scope;
   }

   /** @return the tokenDuration */
   public int getTokenDuration() {
      return tokenDuration;
   }

   /**
    * Starts a Builder with the access token already set; every other value keeps the builder
    * default until overridden.
    */
   public static Builder forAccessToken(final String accessToken) {
      return new Builder().accessToken(accessToken);
   }

   public static class Builder {

      private String accessToken;

      private String tokenType = DEFAULT_TOKEN_TYPE;

      private int expiresIn = DEFAULT_EXPIRATION_TIME_SECONDS;

      private int tokenDuration = DEFAULT_EXPIRATION_TIME_MINUTES;

      private String idToken;

      private String refreshToken;

      private String scope;

      public Builder accessToken(final String accessToken) {
         this.accessToken = accessToken;

         return this;
      }

      public Builder tokenType(final String tokenType) {
         this.tokenType = tokenType;

         return this;
      }

      /**
       * Derives both lifetime fields from one Duration: seconds are cast to int, and minutes use
       * integer division, so 90 seconds gives expiresIn 90 and tokenDuration 1, and anything under
       * 60 seconds gives 0 minutes.
       */
      public Builder expiration(final Duration ttl) {
         this.expiresIn = (int) ttl.getSeconds();

         this.tokenDuration = (int) (ttl.getSeconds() / 60);

         return this;
      }

      public Builder idToken(final String idToken) {
         this.idToken = idToken;

         return this;
      }

      public Builder refreshToken(final String refreshToken) {
         this.refreshToken = refreshToken;

         return this;
      }

      public Builder scope(final String scope) {
         this.scope = scope;

         return this;
      }

      /**
       * Each call makes a new DTO from the builder's current values, so one builder can produce
       * several responses and later setter calls do not change responses already built.
       */
      public OAuth2TokenResponseDto build() {
         final OAuth2TokenResponseDto dto = new OAuth2TokenResponseDto();

         dto.accessToken = this.accessToken;
         dto.tokenType = this.tokenType;
         dto.expiresIn = this.expiresIn;
         dto.tokenDuration = this.tokenDuration;
         dto.idToken = this.idToken;
         dto.refreshToken = this.refreshToken;
         dto.scope = this.scope;

         return dto;
      }
   }
}
