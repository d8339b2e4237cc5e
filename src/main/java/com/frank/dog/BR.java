/*
 * Integer ids 0 to 5 for bindable property names; InnerBrLookup in DataBinderMapperImpl maps the
 * same ids back to those names.
 */
package com.frank.dog;

public class BR {
  public static final int _all = 0;

  public static final int content = 1;

  public static final int isConnect = 2;

  public static final int model = 3;

  public static final int onClick = 4;

  public static final int programMode = 5;
}
