package com.google.android.gms.common.api;

/** Stand-in for Google Play services' API client: there is no Play services connection here. */
public class GoogleApiClient {
}
