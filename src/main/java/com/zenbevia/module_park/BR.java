/*
 * Integer ids for the bindable variable names of this module's layouts; setVariable methods
 * compare against them, and DataBinderMapperImpl maps some of them back to names.
 */
package com.zenbevia.module_park;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int collect = 2;

  public static final int data = 3;

  public static final int dateExpired = 4;

  public static final int houseName = 5;

  public static final int item = 6;

  public static final int pop = 7;

  public static final int status = 8;

  public static final int topFlag = 9;

  public static final int view = 10;

  public static final int viewModel = 11;
}
