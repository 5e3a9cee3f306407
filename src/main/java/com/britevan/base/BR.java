/*
 * Both base classes bind their view model with setVariable(BR.viewModel, …).
 */
package com.britevan.base;

/**
 * Binding variable ids the base classes set; the same ids as every module's BR.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
}
