/*
 * Holds the countdown sync endpoint and its /api/v1 variant, both built on ApiUrl.HOST and so
 * following its host choice.
 */
package com.seltano.clock.api;

public final class CountdownSyncApi {

    public static final String SYNC = ApiUrl.HOST + "/countdown/sync";
    public static final String LEGACY_SYNC = ApiUrl.HOST + "/api/v1/countdown/sync";

    public static final CountdownSyncApi INSTANCE = new CountdownSyncApi();

    private CountdownSyncApi() { }
}
