package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for libGDX's Android backend, which needs EGL and a GL device that exist only on a phone.
 * The game runs on the served headless backend, on its own thread like Android's GL thread, with a GL
 * that draws nothing, the returned view's touches and size, and external files under Android's
 * external storage.
 */
public class AndroidApplication extends Activity {
	private HeadlessApplication application;

	/**
	 * config is ignored here; libGDX's Android backend applies it to the GL view it returns.
	 */
	public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
		final View view = new View(this);
		final AtomicInteger touches = new AtomicInteger();
		view.setOnTouchListener((v, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) touches.incrementAndGet();
			return true;
		});
		final File storage = Environment.getExternalStorageDirectory();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, method, args) -> {
				// Status and handle queries answer OK, so shaders "compile" and buffers exist.
				if (method.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer)
					((IntBuffer) args[args.length - 1]).put(0, 1);
				Class<?> type = method.getReturnType();
				return type == int.class ? 1 : type == boolean.class ? Boolean.FALSE : type == String.class ? "" : null;
			});
		application = new HeadlessApplication(listener, new HeadlessApplicationConfiguration()) {
			@Override
			protected void mainLoop() {
				Gdx.input = new MockInput() {
					@Override
					public boolean justTouched() {
						// One true per touch-down, even for several in one frame; libGDX gives one
						// per frame.
						return touches.getAndUpdate(n -> Math.max(n - 1, 0)) > 0;
					}
				};
				final Files headless = Gdx.files;
				Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
					(proxy, method, args) -> method.getName().equals("external")
						? headless.absolute(new File(storage, (String) args[0]).getPath())
						: method.invoke(headless, args));
				super.mainLoop();
			}
		};
		view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
			application.postRunnable(() -> listener.resize(right - left, bottom - top)));
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.exit();
	}
}
