package com.badlogic.gdx.backends.android;

/** Stand-in for libGDX's Android backend configuration: the fields MainActivity sets. */
public class AndroidApplicationConfiguration {
	/**
	 * Nothing reads these here; libGDX's backend applies them.
	 */
	public boolean useGLSurfaceView20API18;
	public boolean useWakelock;
	public boolean useImmersiveMode;
	public boolean hideStatusBar;
}
