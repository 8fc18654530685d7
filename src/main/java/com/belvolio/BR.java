package com.belvolio;

/**
 * Ids of the bindable properties and layout variables, the same numbers AppDataBinderMapper
 * names in its BR lookup (written by the data binding compiler in a real build).
 */
public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int code = 2;
  public static final int fileHeadPic = 3;
  public static final int friendBean = 4;
  public static final int model = 5;
  public static final int nickName = 6;
  public static final int phoneCode = 7;
  public static final int phoneNum = 8;
  public static final int res = 9;
  public static final int statusModel = 10;
  public static final int uiHandler = 11;
  public static final int viewHolder = 12;
}
