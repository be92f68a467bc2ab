/*
 * Gson fills the two fields from the JSON keys in the SerializedName annotations, and validate is
 * the one check made on the parsed result.
 */
package obrora;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token response: {"access_token": "...", "expires_in": seconds}.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    /** Whether the token is there and not yet expired. */
    public boolean validate() {
        // True only for a non-empty token with a positive lifetime; expiresIn 0, which is also
        // what the field keeps when the key is absent, gives false.
        return accessToken != null && !accessToken.isEmpty() && expiresIn > 0;
    }
}
