/*
 * Holds int ids for data-binding variables, numbered 0 to 49 in ASCII order of their names, from
 * _all to viewModel. Names that differ only in spelling or underscores each get their own id, so a
 * layout and its code must use the same exact name.
 */
package com.zenlador.es.student;

public class BR {
  /**
   * Id 0 is the _all entry, used to signal that every bound property changed.
   */
  public static final int _all = 0;

  public static final int UIModel = 1;

  public static final int ac = 2;

  public static final int actionBgColor = 3;

  public static final int actionSpannableString = 4;

  public static final int actionText = 5;

  public static final int actionTextColor = 6;

  public static final int answer = 7;

  public static final int bean = 8;

  public static final int bottomState = 9;

  public static final int call = 10;

  public static final int click = 11;

  public static final int clickLis = 12;

  /**
   * click_lis is a separate id from clickLis, so setting one does not set the other.
   */
  public static final int click_lis = 13;

  public static final int countStateString = 14;

  public static final int countString = 15;

  public static final int descString = 16;

  public static final int detail = 17;

  public static final int dialogue = 18;

  public static final int enableZh = 19;

  public static final int entity = 20;

  public static final int examId = 21;

  public static final int exe = 22;

  public static final int finish_time = 23;

  public static final int history = 24;

  public static final int index = 25;

  public static final int info = 26;

  public static final int isExpire = 27;

  /**
   * is_expire and isExpire are likewise two ids.
   */
  public static final int is_expire = 28;

  public static final int item = 29;

  public static final int line1 = 30;

  public static final int line2 = 31;

  public static final int line3 = 32;

  public static final int line4 = 33;

  public static final int next = 34;

  public static final int paper_type = 35;

  public static final int pos = 36;

  public static final int position = 37;

  /**
   * postion, position and pos are three distinct ids.
   */
  public static final int postion = 38;

  public static final int pp = 39;

  public static final int qs = 40;

  public static final int qs_type = 41;

  public static final int select = 42;

  public static final int selected = 43;

  public static final int status = 44;

  public static final int text = 45;

  public static final int title = 46;

  public static final int uiListItem = 47;

  public static final int view = 48;

  public static final int viewModel = 49;
}
