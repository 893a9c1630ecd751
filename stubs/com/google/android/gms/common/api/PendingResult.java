package com.google.android.gms.common.api;

/** Stand-in for Google Play services' pending result. */
public interface PendingResult<R> {
	void setResultCallback(ResultCallback<R> callback);
}
