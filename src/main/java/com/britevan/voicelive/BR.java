/*
 * Integer ids of data-binding variables, used by setVariable and its callers.
 */
package com.britevan.voicelive;

public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int ViewModel = 6;
}
