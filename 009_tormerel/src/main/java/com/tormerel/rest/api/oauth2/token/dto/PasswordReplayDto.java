/*
 * Pairs a password with a replay token and can write the pair as JSON under the keys password and
 * replay_token.
 */
package com.tormerel.rest.api.oauth2.token.dto;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

public class PasswordReplayDto implements IDtoSerializableAsJson {

   @Expose
   @SerializedName("password")
   @Schema(name = "password", example = "eyJhbGciOiJIUzUxMiJ9.eyMSBGaXJlZm94LzYyLjAifQ.kDtp2EXDes")
   private String password;

   @Expose
   @SerializedName("replay_token")
   @Schema(name = "replay_token", example = "eyJhbGciOiJIUzUxMiJ9.eyMSBGaXJlZm94LzYyLjAifQ.kDtp2EXDes")
   private String replayToken;

   public PasswordReplayDto(final String password, final String replayToken) {
      super();
      this.password = password;
      this.replayToken = replayToken;
   }

   /** @return the password */
   public String getPassword() {
      return this.password;
   }

   /** @param password the password to set */
   public void setPassword(final String password) {
      this.password = password;
   }

   /** @return the replayToken */
   public String getReplayToken() {
      return this.replayToken;
   }

   /** @param replayToken the replayToken to set */
   public void setReplayToken(final String replayToken) {
      this.replayToken = replayToken;
   }

   public String toJsonString() {
      return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
   }
}
