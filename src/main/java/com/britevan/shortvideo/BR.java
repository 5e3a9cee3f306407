/*
 * Holds the integer ids for the data binding variables used by this module's layouts; each name
 * maps to a distinct value from 0 to 16.
 */
package com.britevan.shortvideo;

public class BR {
  /**
   * Binding runtimes look these ids up by number, so changing a value without regenerating the
   * mappers breaks variable lookups.
   */
  public static final int _all = 0;
  public static final int MessageCenterViewModel = 5;
  public static final int viewModel = 1;
  public static final int vipbean = 14;
  public static final int phoneTextWatcher = 6;
  public static final int markSrc = 4;
  public static final int stateVisibility = 10;
  public static final int callbackAllBroadcast = 13;
  public static final int isCodeEnabled = 9;
  public static final int callbackRecharge = 12;
  public static final int callbackContribute = 15;
  public static final int callback = 2;
  public static final int codeTextWatcher = 8;
  public static final int bean = 3;
  public static final int ac = 11;
  public static final int callbackLive = 16;
  public static final int isSureEnabled = 7;
}
