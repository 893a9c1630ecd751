package br.com.ixmemex.zinbird;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
