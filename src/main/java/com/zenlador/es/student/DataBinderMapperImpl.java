/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding subclass
 * for this app's data-bound layouts. A static SparseIntArray first maps each R.layout id to a
 * dense internal id from 1 to 122. getDataBinder then reads the root view's tag and picks one of
 * three switch helpers by splitting the internal id into blocks of 50. That helper builds the
 * binding only when the tag string matches exactly. getLayoutId works the other way, from tag
 * string to R.layout id, and convertBrIdToString names binding variable ids; all tables are
 * static, filled once at class initialisation and only read afterwards.
 */
package com.zenlador.es.student;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.databinding.ActivityArticleLineWordEndBindingImpl;
import com.zenlador.es.student.databinding.ActivityBindParentBindingImpl;
import com.zenlador.es.student.databinding.ActivityChangeAreaBindingImpl;
import com.zenlador.es.student.databinding.ActivityChangeClassBindingImpl;
import com.zenlador.es.student.databinding.ActivityChangeListBindingImpl;
import com.zenlador.es.student.databinding.ActivityChangeMockPaperBindingImpl;
import com.zenlador.es.student.databinding.ActivityChangePasswordV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityChangePhoneV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityChangeSyncBookBindingImpl;
import com.zenlador.es.student.databinding.ActivityChooseAreaBindingImpl;
import com.zenlador.es.student.databinding.ActivityClassDetailBindingImpl;
import com.zenlador.es.student.databinding.ActivityContactV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityErrDetailBindingImpl;
import com.zenlador.es.student.databinding.ActivityErrQuestionBindingImpl;
import com.zenlador.es.student.databinding.ActivityFillInfoBindingImpl;
import com.zenlador.es.student.databinding.ActivityFindAccountBindingImpl;
import com.zenlador.es.student.databinding.ActivityForgetPasswordBindingImpl;
import com.zenlador.es.student.databinding.ActivityHomeWordV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityHomeworkExamBindingImpl;
import com.zenlador.es.student.databinding.ActivityHomeworkExamNoShowGradeBindingImpl;
import com.zenlador.es.student.databinding.ActivityHomeworkExamReadyBindingImpl;
import com.zenlador.es.student.databinding.ActivityHomeworkWordReadyBindingImpl;
import com.zenlador.es.student.databinding.ActivityHwErrEndV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityImproveInfoBindingImpl;
import com.zenlador.es.student.databinding.ActivityPayForStudentBindingImpl;
import com.zenlador.es.student.databinding.ActivityPreWdLineArticleBindingImpl;
import com.zenlador.es.student.databinding.ActivityRegisterBaseInfoBindingImpl;
import com.zenlador.es.student.databinding.ActivityRegisterChooseBindingImpl;
import com.zenlador.es.student.databinding.ActivityRegisterPersonalInfoBindingImpl;
import com.zenlador.es.student.databinding.ActivityRegisterV3BindingImpl;
import com.zenlador.es.student.databinding.ActivityRegisterWayBindingImpl;
import com.zenlador.es.student.databinding.ActivitySettingV3BindingImpl;
import com.zenlador.es.student.databinding.ActivitySignInBindingImpl;
import com.zenlador.es.student.databinding.ActivitySignInCodeSigninBindingImpl;
import com.zenlador.es.student.databinding.ActivitySignInInputClassBindingImpl;
import com.zenlador.es.student.databinding.ActivitySignInSchoolcodeBindingImpl;
import com.zenlador.es.student.databinding.ActivityTransDetailInfoHWBindingImpl;
import com.zenlador.es.student.databinding.ActivityUserInfoBindingImpl;
import com.zenlador.es.student.databinding.ActivityWordReciteV3PagerBindingImpl;
import com.zenlador.es.student.databinding.ActivityWordV3PagerBindingImpl;
import com.zenlador.es.student.databinding.ActivityWriteOffBindingImpl;
import com.zenlador.es.student.databinding.ActivityWrittenOffAccountBindingImpl;
import com.zenlador.es.student.databinding.FramentArticleLineEndHeaderBindingImpl;
import com.zenlador.es.student.databinding.HeaderTransEndV3BindingImpl;
import com.zenlador.es.student.databinding.HeaderTransEndV3BindingXlargeImpl;
import com.zenlador.es.student.databinding.HeaderTransNormalEndV3BindingImpl;
import com.zenlador.es.student.databinding.HeaderTransNormalEndV3BindingXlargeImpl;
import com.zenlador.es.student.databinding.HomePhlearnPhV3BindingImpl;
import com.zenlador.es.student.databinding.HomePhlearnWordV3BindingImpl;
import com.zenlador.es.student.databinding.HomeWorldV3BindingImpl;
import com.zenlador.es.student.databinding.HwItemVpWordLineBindingImpl;
import com.zenlador.es.student.databinding.HwItemVpWordLineBottomBindingImpl;
import com.zenlador.es.student.databinding.HwVpWordLineBindingImpl;
import com.zenlador.es.student.databinding.ItemArticleReadEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemArticleReadEntityBindingImpl;
import com.zenlador.es.student.databinding.ItemArticleReciteEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemBindBottom1BindingImpl;
import com.zenlador.es.student.databinding.ItemBindBottom411BindingImpl;
import com.zenlador.es.student.databinding.ItemBindBottomBindingImpl;
import com.zenlador.es.student.databinding.ItemBindBottomLineBindingImpl;
import com.zenlador.es.student.databinding.ItemBindParentBindingImpl;
import com.zenlador.es.student.databinding.ItemClassDetailBindingImpl;
import com.zenlador.es.student.databinding.ItemClassReportV3BindingImpl;
import com.zenlador.es.student.databinding.ItemErrAsInfoV3BindingImpl;
import com.zenlador.es.student.databinding.ItemExanResultListBindingImpl;
import com.zenlador.es.student.databinding.ItemLeftHeaderBindingImpl;
import com.zenlador.es.student.databinding.ItemLeftHeaderResultBindingImpl;
import com.zenlador.es.student.databinding.ItemLineArticleEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemMisPronArticle0PageBindingImpl;
import com.zenlador.es.student.databinding.ItemMisPronPage1BindingImpl;
import com.zenlador.es.student.databinding.ItemMisPronPage2BindingImpl;
import com.zenlador.es.student.databinding.ItemMisPronPageBindingImpl;
import com.zenlador.es.student.databinding.ItemNormalBindingImpl;
import com.zenlador.es.student.databinding.ItemNormalImageBindingImpl;
import com.zenlador.es.student.databinding.ItemQsErrListBindingImpl;
import com.zenlador.es.student.databinding.ItemReadArticleEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemRightHeaderBindingImpl;
import com.zenlador.es.student.databinding.ItemRightHeaderResultBindingImpl;
import com.zenlador.es.student.databinding.ItemSentenceFollowReadEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemTranReadEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemTransAnswearErrBindingImpl;
import com.zenlador.es.student.databinding.ItemTransAnswearV3BindingImpl;
import com.zenlador.es.student.databinding.ItemTransAnswerMainErrBindingImpl;
import com.zenlador.es.student.databinding.ItemTransAnswerMainV3BindingImpl;
import com.zenlador.es.student.databinding.ItemTransEndViewBindingImpl;
import com.zenlador.es.student.databinding.ItemTransErrAnswearBindingImpl;
import com.zenlador.es.student.databinding.ItemTransErrGetBindingImpl;
import com.zenlador.es.student.databinding.ItemTvPhonReadBindingImpl;
import com.zenlador.es.student.databinding.ItemTvPhonReadyBindingImpl;
import com.zenlador.es.student.databinding.ItemTvWordBindingImpl;
import com.zenlador.es.student.databinding.ItemVpWordLineBindingImpl;
import com.zenlador.es.student.databinding.ItemVpWordLineBottomBindingImpl;
import com.zenlador.es.student.databinding.ItemWordReadEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemWordReadPhoneticEndv3BindingImpl;
import com.zenlador.es.student.databinding.ItemWordWritePhoneticEndv3BindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemChoiceBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemChoiceChildBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemCompletionBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemCompletionChildBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemDialogueBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRankBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRankChildBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRecordingBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartCenterTextBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartCountdownviewBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartDescBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartDialogueBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartImageBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartTextBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartTitleBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartVideoBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkShVp2PageBindingImpl;
import com.zenlador.es.student.databinding.LayoutHomeworkStytleTextBindingImpl;
import com.zenlador.es.student.databinding.PagerArticleReadHomeV3BindingImpl;
import com.zenlador.es.student.databinding.PagerArticleReadV3BindingImpl;
import com.zenlador.es.student.databinding.PagerArticleV3BindingImpl;
import com.zenlador.es.student.databinding.PagerArticleV3HomeBindingImpl;
import com.zenlador.es.student.databinding.PagerArticleV3ReciteBindingImpl;
import com.zenlador.es.student.databinding.PagerWorldV3BindingImpl;
import com.zenlador.es.student.databinding.PagerWorldV3PhoneticBindingImpl;
import com.zenlador.es.student.databinding.PagerWorldV3PhoneticHomeBindingImpl;
import com.zenlador.es.student.databinding.PagerWorldV3ReciteBindingImpl;
import com.zenlador.es.student.databinding.PagerWorldV3WriteBindingImpl;
import com.zenlador.es.student.databinding.VpWordLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The LAYOUT_ constants below are private internal ids, unrelated to resource ids, used only as
 * switch labels and as values in INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder routes by (id - 1) / 50,
 * so an id's place in this numbering decides which helper method must hold its case. Renumbering a
 * constant across a block boundary without moving its case makes getDataBinder return null for
 * that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYARTICLELINEWORDEND = 1;

  private static final int LAYOUT_ACTIVITYBINDPARENT = 2;

  private static final int LAYOUT_ACTIVITYCHANGEAREA = 3;

  private static final int LAYOUT_ACTIVITYCHANGECLASS = 4;

  private static final int LAYOUT_ACTIVITYCHANGELIST = 5;

  private static final int LAYOUT_ACTIVITYCHANGEMOCKPAPER = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORDV3 = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEV3 = 8;

  private static final int LAYOUT_ACTIVITYCHANGESYNCBOOK = 9;

  private static final int LAYOUT_ACTIVITYCHOOSEAREA = 10;

  private static final int LAYOUT_ACTIVITYCLASSDETAIL = 11;

  private static final int LAYOUT_ACTIVITYCONTACTV3 = 12;

  private static final int LAYOUT_ACTIVITYERRDETAIL = 13;

  private static final int LAYOUT_ACTIVITYERRQUESTION = 14;

  private static final int LAYOUT_ACTIVITYFILLINFO = 15;

  private static final int LAYOUT_ACTIVITYFINDACCOUNT = 16;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYHOMEWORDV3 = 18;

  private static final int LAYOUT_ACTIVITYHOMEWORKEXAM = 19;

  private static final int LAYOUT_ACTIVITYHOMEWORKEXAMNOSHOWGRADE = 20;

  private static final int LAYOUT_ACTIVITYHOMEWORKEXAMREADY = 21;

  private static final int LAYOUT_ACTIVITYHOMEWORKWORDREADY = 22;

  private static final int LAYOUT_ACTIVITYHWERRENDV3 = 23;

  private static final int LAYOUT_ACTIVITYIMPROVEINFO = 24;

  private static final int LAYOUT_ACTIVITYPAYFORSTUDENT = 25;

  private static final int LAYOUT_ACTIVITYPREWDLINEARTICLE = 26;

  private static final int LAYOUT_ACTIVITYREGISTERBASEINFO = 27;

  private static final int LAYOUT_ACTIVITYREGISTERCHOOSE = 28;

  private static final int LAYOUT_ACTIVITYREGISTERPERSONALINFO = 29;

  private static final int LAYOUT_ACTIVITYREGISTERV3 = 30;

  private static final int LAYOUT_ACTIVITYREGISTERWAY = 31;

  private static final int LAYOUT_ACTIVITYSETTINGV3 = 32;

  private static final int LAYOUT_ACTIVITYSIGNIN = 33;

  private static final int LAYOUT_ACTIVITYSIGNINCODESIGNIN = 34;

  private static final int LAYOUT_ACTIVITYSIGNININPUTCLASS = 35;

  private static final int LAYOUT_ACTIVITYSIGNINSCHOOLCODE = 36;

  private static final int LAYOUT_ACTIVITYTRANSDETAILINFOHW = 37;

  private static final int LAYOUT_ACTIVITYUSERINFO = 38;

  private static final int LAYOUT_ACTIVITYWORDRECITEV3PAGER = 39;

  private static final int LAYOUT_ACTIVITYWORDV3PAGER = 40;

  private static final int LAYOUT_ACTIVITYWRITEOFF = 41;

  private static final int LAYOUT_ACTIVITYWRITTENOFFACCOUNT = 42;

  private static final int LAYOUT_FRAMENTARTICLELINEENDHEADER = 43;

  /**
   * One internal id covers both folder copies of this layout; internalGetViewDataBinding0 tells
   * the default and layout-xlarge copies apart by tag string, not by id.
   */
  private static final int LAYOUT_HEADERTRANSENDV3 = 44;

  /**
   * Like id 44, this single id stands for a default copy and a layout-xlarge copy, chosen between
   * by tag in the helper.
   */
  private static final int LAYOUT_HEADERTRANSNORMALENDV3 = 45;

  private static final int LAYOUT_HOMEPHLEARNPHV3 = 46;

  private static final int LAYOUT_HOMEPHLEARNWORDV3 = 47;

  private static final int LAYOUT_HOMEWORLDV3 = 48;

  private static final int LAYOUT_HWITEMVPWORDLINE = 49;

  /**
   * 50 is the last id block 0 can hold: (50 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_HWITEMVPWORDLINEBOTTOM = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1, where its case
   * must live.
   */
  private static final int LAYOUT_HWVPWORDLINE = 51;

  private static final int LAYOUT_ITEMARTICLEREADENDV3 = 52;

  private static final int LAYOUT_ITEMARTICLEREADENTITY = 53;

  private static final int LAYOUT_ITEMARTICLERECITEENDV3 = 54;

  private static final int LAYOUT_ITEMBINDBOTTOM = 55;

  private static final int LAYOUT_ITEMBINDBOTTOM1 = 56;

  private static final int LAYOUT_ITEMBINDBOTTOM411 = 57;

  private static final int LAYOUT_ITEMBINDBOTTOMLINE = 58;

  private static final int LAYOUT_ITEMBINDPARENT = 59;

  private static final int LAYOUT_ITEMCLASSDETAIL = 60;

  private static final int LAYOUT_ITEMCLASSREPORTV3 = 61;

  private static final int LAYOUT_ITEMERRASINFOV3 = 62;

  private static final int LAYOUT_ITEMEXANRESULTLIST = 63;

  private static final int LAYOUT_ITEMLEFTHEADER = 64;

  private static final int LAYOUT_ITEMLEFTHEADERRESULT = 65;

  private static final int LAYOUT_ITEMLINEARTICLEENDV3 = 66;

  private static final int LAYOUT_ITEMMISPRONARTICLE0PAGE = 67;

  private static final int LAYOUT_ITEMMISPRONPAGE = 68;

  private static final int LAYOUT_ITEMMISPRONPAGE1 = 69;

  private static final int LAYOUT_ITEMMISPRONPAGE2 = 70;

  private static final int LAYOUT_ITEMNORMAL = 71;

  private static final int LAYOUT_ITEMNORMALIMAGE = 72;

  private static final int LAYOUT_ITEMQSERRLIST = 73;

  private static final int LAYOUT_ITEMREADARTICLEENDV3 = 74;

  private static final int LAYOUT_ITEMRIGHTHEADER = 75;

  private static final int LAYOUT_ITEMRIGHTHEADERRESULT = 76;

  private static final int LAYOUT_ITEMSENTENCEFOLLOWREADENDV3 = 77;

  private static final int LAYOUT_ITEMTRANREADENDV3 = 78;

  private static final int LAYOUT_ITEMTRANSANSWEARERR = 79;

  private static final int LAYOUT_ITEMTRANSANSWEARV3 = 80;

  private static final int LAYOUT_ITEMTRANSANSWERMAINERR = 81;

  private static final int LAYOUT_ITEMTRANSANSWERMAINV3 = 82;

  private static final int LAYOUT_ITEMTRANSENDVIEW = 83;

  private static final int LAYOUT_ITEMTRANSERRANSWEAR = 84;

  private static final int LAYOUT_ITEMTRANSERRGET = 85;

  private static final int LAYOUT_ITEMTVPHONREAD = 86;

  private static final int LAYOUT_ITEMTVPHONREADY = 87;

  private static final int LAYOUT_ITEMTVWORD = 88;

  private static final int LAYOUT_ITEMVPWORDLINE = 89;

  private static final int LAYOUT_ITEMVPWORDLINEBOTTOM = 90;

  private static final int LAYOUT_ITEMWORDREADENDV3 = 91;

  private static final int LAYOUT_ITEMWORDREADPHONETICENDV3 = 92;

  private static final int LAYOUT_ITEMWORDWRITEPHONETICENDV3 = 93;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICE = 94;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICECHILD = 95;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETION = 96;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETIONCHILD = 97;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMDIALOGUE = 98;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMRANK = 99;

  /**
   * 100 closes block 1, since (100 - 1) / 50 = 1 still yields 1.
   */
  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMRANKCHILD = 100;

  /**
   * 101 opens block 2: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 handles it and
   * everything after it.
   */
  private static final int LAYOUT_LAYOUTHOMEWORKEXAMITEMRECORDING = 101;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTCENTERTEXT = 102;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTCOUNTDOWNVIEW = 103;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTDESC = 104;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTDIALOGUE = 105;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTIMAGE = 106;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTTEXT = 107;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTTITLE = 108;

  private static final int LAYOUT_LAYOUTHOMEWORKEXAMPARTVIDEO = 109;

  private static final int LAYOUT_LAYOUTHOMEWORKSHVP2PAGE = 110;

  private static final int LAYOUT_LAYOUTHOMEWORKSTYTLETEXT = 111;

  private static final int LAYOUT_PAGERARTICLEREADHOMEV3 = 112;

  private static final int LAYOUT_PAGERARTICLEREADV3 = 113;

  private static final int LAYOUT_PAGERARTICLEV3 = 114;

  private static final int LAYOUT_PAGERARTICLEV3HOME = 115;

  private static final int LAYOUT_PAGERARTICLEV3RECITE = 116;

  private static final int LAYOUT_PAGERWORLDV3 = 117;

  private static final int LAYOUT_PAGERWORLDV3PHONETIC = 118;

  private static final int LAYOUT_PAGERWORLDV3PHONETICHOME = 119;

  private static final int LAYOUT_PAGERWORLDV3RECITE = 120;

  private static final int LAYOUT_PAGERWORLDV3WRITE = 121;

  /**
   * 122 is the highest id and gives (122 - 1) / 50 = 2. An id of 151 or more would give block 3,
   * which getDataBinder's switch has no case for, so that layout would resolve to null.
   */
  private static final int LAYOUT_VPWORDLINE = 122;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above. The capacity of 122 equals
   * the number of puts in the static block, so the table is filled once at class initialisation
   * without growing, and nothing writes to it afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Each put pairs a resource id with its internal id. A layout left out of this block would
    // make getDataBinder read 0 and return null for it, even though its case exists in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_line_word_end, LAYOUT_ACTIVITYARTICLELINEWORDEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_parent, LAYOUT_ACTIVITYBINDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_area, LAYOUT_ACTIVITYCHANGEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_class, LAYOUT_ACTIVITYCHANGECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_list, LAYOUT_ACTIVITYCHANGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mock_paper, LAYOUT_ACTIVITYCHANGEMOCKPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password_v3, LAYOUT_ACTIVITYCHANGEPASSWORDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_v3, LAYOUT_ACTIVITYCHANGEPHONEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_sync_book, LAYOUT_ACTIVITYCHANGESYNCBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_area, LAYOUT_ACTIVITYCHOOSEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_detail, LAYOUT_ACTIVITYCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_v3, LAYOUT_ACTIVITYCONTACTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_err_detail, LAYOUT_ACTIVITYERRDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_err_question, LAYOUT_ACTIVITYERRQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_info, LAYOUT_ACTIVITYFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_account, LAYOUT_ACTIVITYFINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_word_v3, LAYOUT_ACTIVITYHOMEWORDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_exam, LAYOUT_ACTIVITYHOMEWORKEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_exam_no_show_grade, LAYOUT_ACTIVITYHOMEWORKEXAMNOSHOWGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_exam_ready, LAYOUT_ACTIVITYHOMEWORKEXAMREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_word_ready, LAYOUT_ACTIVITYHOMEWORKWORDREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hw_err_end_v3, LAYOUT_ACTIVITYHWERRENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_improve_info, LAYOUT_ACTIVITYIMPROVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_for_student, LAYOUT_ACTIVITYPAYFORSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_wd_line_article, LAYOUT_ACTIVITYPREWDLINEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_base_info, LAYOUT_ACTIVITYREGISTERBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_choose, LAYOUT_ACTIVITYREGISTERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_personal_info, LAYOUT_ACTIVITYREGISTERPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_v3, LAYOUT_ACTIVITYREGISTERV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_way, LAYOUT_ACTIVITYREGISTERWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_v3, LAYOUT_ACTIVITYSETTINGV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_code_signin, LAYOUT_ACTIVITYSIGNINCODESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_input_class, LAYOUT_ACTIVITYSIGNININPUTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_schoolcode, LAYOUT_ACTIVITYSIGNINSCHOOLCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trans_detail_info_h_w, LAYOUT_ACTIVITYTRANSDETAILINFOHW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_recite_v3_pager, LAYOUT_ACTIVITYWORDRECITEV3PAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_v3_pager, LAYOUT_ACTIVITYWORDV3PAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_off, LAYOUT_ACTIVITYWRITEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_written_off_account, LAYOUT_ACTIVITYWRITTENOFFACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_article_line_end_header, LAYOUT_FRAMENTARTICLELINEENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_trans_end_v3, LAYOUT_HEADERTRANSENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_trans_normal_end_v3, LAYOUT_HEADERTRANSNORMALENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_phlearn_ph_v3, LAYOUT_HOMEPHLEARNPHV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_phlearn_word_v3, LAYOUT_HOMEPHLEARNWORDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_world_v3, LAYOUT_HOMEWORLDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hw_item_vp_word_line, LAYOUT_HWITEMVPWORDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hw_item_vp_word_line_bottom, LAYOUT_HWITEMVPWORDLINEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hw_vp_word_line, LAYOUT_HWVPWORDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_read_endv3, LAYOUT_ITEMARTICLEREADENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_read_entity, LAYOUT_ITEMARTICLEREADENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_recite_endv3, LAYOUT_ITEMARTICLERECITEENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_bottom, LAYOUT_ITEMBINDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_bottom1, LAYOUT_ITEMBINDBOTTOM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_bottom411, LAYOUT_ITEMBINDBOTTOM411);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_bottom_line, LAYOUT_ITEMBINDBOTTOMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_parent, LAYOUT_ITEMBINDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_detail, LAYOUT_ITEMCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_report_v3, LAYOUT_ITEMCLASSREPORTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_err_as_info_v3, LAYOUT_ITEMERRASINFOV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exan_result_list, LAYOUT_ITEMEXANRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_header, LAYOUT_ITEMLEFTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_header_result, LAYOUT_ITEMLEFTHEADERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_article_endv3, LAYOUT_ITEMLINEARTICLEENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mis_pron_article0_page, LAYOUT_ITEMMISPRONARTICLE0PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mis_pron_page, LAYOUT_ITEMMISPRONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mis_pron_page1, LAYOUT_ITEMMISPRONPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mis_pron_page2, LAYOUT_ITEMMISPRONPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal, LAYOUT_ITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal_image, LAYOUT_ITEMNORMALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qs_err_list, LAYOUT_ITEMQSERRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_article_endv3, LAYOUT_ITEMREADARTICLEENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_header, LAYOUT_ITEMRIGHTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_header_result, LAYOUT_ITEMRIGHTHEADERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sentence_follow_read_endv3, LAYOUT_ITEMSENTENCEFOLLOWREADENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tran_read_endv3, LAYOUT_ITEMTRANREADENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_answear_err, LAYOUT_ITEMTRANSANSWEARERR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_answear_v3, LAYOUT_ITEMTRANSANSWEARV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_answer_main_err, LAYOUT_ITEMTRANSANSWERMAINERR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_answer_main_v3, LAYOUT_ITEMTRANSANSWERMAINV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_end_view, LAYOUT_ITEMTRANSENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_err_answear, LAYOUT_ITEMTRANSERRANSWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_err_get, LAYOUT_ITEMTRANSERRGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_phon_read, LAYOUT_ITEMTVPHONREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_phon_ready, LAYOUT_ITEMTVPHONREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_word, LAYOUT_ITEMTVWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_word_line, LAYOUT_ITEMVPWORDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_word_line_bottom, LAYOUT_ITEMVPWORDLINEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_read_endv3, LAYOUT_ITEMWORDREADENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_read_phonetic_endv3, LAYOUT_ITEMWORDREADPHONETICENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_write_phonetic_endv3, LAYOUT_ITEMWORDWRITEPHONETICENDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_choice, LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_choice_child, LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_completion, LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_completion_child, LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_dialogue, LAYOUT_LAYOUTHOMEWORKEXAMITEMDIALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_rank, LAYOUT_LAYOUTHOMEWORKEXAMITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_rank_child, LAYOUT_LAYOUTHOMEWORKEXAMITEMRANKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_item_recording, LAYOUT_LAYOUTHOMEWORKEXAMITEMRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_center_text, LAYOUT_LAYOUTHOMEWORKEXAMPARTCENTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_countdownview, LAYOUT_LAYOUTHOMEWORKEXAMPARTCOUNTDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_desc, LAYOUT_LAYOUTHOMEWORKEXAMPARTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_dialogue, LAYOUT_LAYOUTHOMEWORKEXAMPARTDIALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_image, LAYOUT_LAYOUTHOMEWORKEXAMPARTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_text, LAYOUT_LAYOUTHOMEWORKEXAMPARTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_title, LAYOUT_LAYOUTHOMEWORKEXAMPARTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_exam_part_video, LAYOUT_LAYOUTHOMEWORKEXAMPARTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_sh_vp2_page, LAYOUT_LAYOUTHOMEWORKSHVP2PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_stytle_text, LAYOUT_LAYOUTHOMEWORKSTYTLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_article_read_home_v3, LAYOUT_PAGERARTICLEREADHOMEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_article_read_v3, LAYOUT_PAGERARTICLEREADV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_article_v3, LAYOUT_PAGERARTICLEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_article_v3_home, LAYOUT_PAGERARTICLEV3HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_article_v3_recite, LAYOUT_PAGERARTICLEV3RECITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_world_v3, LAYOUT_PAGERWORLDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_world_v3_phonetic, LAYOUT_PAGERWORLDV3PHONETIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_world_v3_phonetic_home, LAYOUT_PAGERWORLDV3PHONETICHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_world_v3_recite, LAYOUT_PAGERWORLDV3RECITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_world_v3_write, LAYOUT_PAGERWORLDV3WRITE);
    // With this last put the table holds one entry for each internal id from 1 to 122, and no
    // internal id appears twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_word_line, LAYOUT_VPWORDLINE);
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts exactly one tag string, or two for the layouts
   * with a layout-xlarge copy, and otherwise throws IllegalArgumentException naming the received
   * tag. Because it throws instead of returning null, a known layout with a wrong tag surfaces as
   * an error rather than as a missing binding. A match builds a new Impl on every call; nothing is
   * cached.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 1, first case of block 0 since (1 - 1) / 50 = 0; only the default-folder tag
      // for this layout is accepted.
      case  LAYOUT_ACTIVITYARTICLELINEWORDEND: {
        // The string literal sits on the left of equals, so a null tag or a tag that is not a
        // String simply fails the test and falls to the throw instead of raising
        // NullPointerException.
        if ("layout/activity_article_line_word_end_0".equals(tag)) {
          return new ActivityArticleLineWordEndBindingImpl(component, view);
        }
        // Reached when the view carries another layout's tag or a folder variant this layout
        // lacks; the message appends the tag's string form so the mismatch shows in the stack
        // trace.
        throw new IllegalArgumentException("The tag for activity_article_line_word_end is invalid. Received: " + tag);
      }
      // Internal id 2, block 0. The item_bind_parent tag belongs to id 59 in block 1 and fails
      // this check, so the two layouts never share an Impl.
      case  LAYOUT_ACTIVITYBINDPARENT: {
        if ("layout/activity_bind_parent_0".equals(tag)) {
          return new ActivityBindParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_parent is invalid. Received: " + tag);
      }
      // Internal id 3, (3 - 1) / 50 = 0. The tag must equal the string character for character; a
      // prefix or a different case fails and throws.
      case  LAYOUT_ACTIVITYCHANGEAREA: {
        if ("layout/activity_change_area_0".equals(tag)) {
          return new ActivityChangeAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_area is invalid. Received: " + tag);
      }
      // Internal id 4 in block 0; on a match, component and view are forwarded unchanged to the
      // Impl constructor.
      case  LAYOUT_ACTIVITYCHANGECLASS: {
        if ("layout/activity_change_class_0".equals(tag)) {
          return new ActivityChangeClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_class is invalid. Received: " + tag);
      }
      // Internal id 5, block 0; one accepted tag, and any other value throws
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYCHANGELIST: {
        if ("layout/activity_change_list_0".equals(tag)) {
          return new ActivityChangeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_list is invalid. Received: " + tag);
      }
      // Internal id 6: (6 - 1) / 50 = 0 keeps it in this method, and the only tag accepted is the
      // default-folder one ending in _0.
      case  LAYOUT_ACTIVITYCHANGEMOCKPAPER: {
        if ("layout/activity_change_mock_paper_0".equals(tag)) {
          return new ActivityChangeMockPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_mock_paper is invalid. Received: " + tag);
      }
      // Internal id 7, block 0. Only the default layout folder's tag is accepted here; no
      // layout-xlarge copy is handled for this layout.
      case  LAYOUT_ACTIVITYCHANGEPASSWORDV3: {
        if ("layout/activity_change_password_v3_0".equals(tag)) {
          return new ActivityChangePasswordV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password_v3 is invalid. Received: " + tag);
      }
      // Internal id 8, block 0, following the same single-tag rule as id 7; a mismatch throws.
      case  LAYOUT_ACTIVITYCHANGEPHONEV3: {
        if ("layout/activity_change_phone_v3_0".equals(tag)) {
          return new ActivityChangePhoneV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone_v3 is invalid. Received: " + tag);
      }
      // Internal id 9 in block 0. A tag mismatch throws rather than returning null, so callers see
      // the bad tag immediately.
      case  LAYOUT_ACTIVITYCHANGESYNCBOOK: {
        if ("layout/activity_change_sync_book_0".equals(tag)) {
          return new ActivityChangeSyncBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_sync_book is invalid. Received: " + tag);
      }
      // Internal id 10, block 0. Id 3's tag and this one's differ, and neither passes the other's
      // equals check, so the two layouts cannot be confused.
      case  LAYOUT_ACTIVITYCHOOSEAREA: {
        if ("layout/activity_choose_area_0".equals(tag)) {
          return new ActivityChooseAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_area is invalid. Received: " + tag);
      }
      // Internal id 11, block 0. The item_class_detail layout is a different id, 60, in block 1,
      // with its own tag and Impl.
      case  LAYOUT_ACTIVITYCLASSDETAIL: {
        if ("layout/activity_class_detail_0".equals(tag)) {
          return new ActivityClassDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
      }
      // Internal id 12: (12 - 1) / 50 = 0; a single tag is accepted and any other throws.
      case  LAYOUT_ACTIVITYCONTACTV3: {
        if ("layout/activity_contact_v3_0".equals(tag)) {
          return new ActivityContactV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_v3 is invalid. Received: " + tag);
      }
      // Internal id 13, block 0. Its tag differs from id 14's only in the final word, and
      // whole-string equals tells them apart.
      case  LAYOUT_ACTIVITYERRDETAIL: {
        if ("layout/activity_err_detail_0".equals(tag)) {
          return new ActivityErrDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_err_detail is invalid. Received: " + tag);
      }
      // Internal id 14, block 0, paired with id 13; each case accepts only its own tag string.
      case  LAYOUT_ACTIVITYERRQUESTION: {
        if ("layout/activity_err_question_0".equals(tag)) {
          return new ActivityErrQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_err_question is invalid. Received: " + tag);
      }
      // Internal id 15, block 0; one accepted tag, otherwise IllegalArgumentException with the
      // received value.
      case  LAYOUT_ACTIVITYFILLINFO: {
        if ("layout/activity_fill_info_0".equals(tag)) {
          return new ActivityFillInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_info is invalid. Received: " + tag);
      }
      // Internal id 16 in block 0, accepted only with its default-folder tag.
      case  LAYOUT_ACTIVITYFINDACCOUNT: {
        if ("layout/activity_find_account_0".equals(tag)) {
          return new ActivityFindAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_account is invalid. Received: " + tag);
      }
      // Internal id 17: (17 - 1) / 50 = 0, so it stays in this first helper; one tag accepted.
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      // Internal id 18, block 0. The activity_homework_* tags of ids 19 to 22 differ from this
      // one, so none of them passes here.
      case  LAYOUT_ACTIVITYHOMEWORDV3: {
        if ("layout/activity_home_word_v3_0".equals(tag)) {
          return new ActivityHomeWordV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_word_v3 is invalid. Received: " + tag);
      }
      // Internal id 19, block 0. The tags of ids 20 and 21 extend this tag with a suffix, but
      // exact equals keeps all three apart.
      case  LAYOUT_ACTIVITYHOMEWORKEXAM: {
        if ("layout/activity_homework_exam_0".equals(tag)) {
          return new ActivityHomeworkExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homework_exam is invalid. Received: " + tag);
      }
      // Internal id 20, block 0; accepts only the no_show_grade tag, not the plain exam tag of id
      // 19.
      case  LAYOUT_ACTIVITYHOMEWORKEXAMNOSHOWGRADE: {
        if ("layout/activity_homework_exam_no_show_grade_0".equals(tag)) {
          return new ActivityHomeworkExamNoShowGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homework_exam_no_show_grade is invalid. Received: " + tag);
      }
      // Internal id 21, block 0; the ready variant of id 19, checked against its own tag alone.
      case  LAYOUT_ACTIVITYHOMEWORKEXAMREADY: {
        if ("layout/activity_homework_exam_ready_0".equals(tag)) {
          return new ActivityHomeworkExamReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homework_exam_ready is invalid. Received: " + tag);
      }
      // Internal id 22, block 0; one accepted tag, separate from the exam ready tag of id 21.
      case  LAYOUT_ACTIVITYHOMEWORKWORDREADY: {
        if ("layout/activity_homework_word_ready_0".equals(tag)) {
          return new ActivityHomeworkWordReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homework_word_ready is invalid. Received: " + tag);
      }
      // Internal id 23: (23 - 1) / 50 = 0; default folder tag only, any other throws.
      case  LAYOUT_ACTIVITYHWERRENDV3: {
        if ("layout/activity_hw_err_end_v3_0".equals(tag)) {
          return new ActivityHwErrEndV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hw_err_end_v3 is invalid. Received: " + tag);
      }
      // Internal id 24, block 0; a mismatched tag throws rather than yielding a binding.
      case  LAYOUT_ACTIVITYIMPROVEINFO: {
        if ("layout/activity_improve_info_0".equals(tag)) {
          return new ActivityImproveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_improve_info is invalid. Received: " + tag);
      }
      // Internal id 25 in block 0; a single tag is accepted and a new Impl is built on each match.
      case  LAYOUT_ACTIVITYPAYFORSTUDENT: {
        if ("layout/activity_pay_for_student_0".equals(tag)) {
          return new ActivityPayForStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_for_student is invalid. Received: " + tag);
      }
      // Internal id 26, block 0; the tag must repeat the resource name exactly, segment by
      // segment.
      case  LAYOUT_ACTIVITYPREWDLINEARTICLE: {
        if ("layout/activity_pre_wd_line_article_0".equals(tag)) {
          return new ActivityPreWdLineArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_wd_line_article is invalid. Received: " + tag);
      }
      // Internal id 27, block 0. Ids 27 to 31 are the register_* layouts, each guarded by its own
      // exact tag.
      case  LAYOUT_ACTIVITYREGISTERBASEINFO: {
        if ("layout/activity_register_base_info_0".equals(tag)) {
          return new ActivityRegisterBaseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_base_info is invalid. Received: " + tag);
      }
      // Internal id 28, block 0; only the choose tag passes, not those of the other register_*
      // layouts.
      case  LAYOUT_ACTIVITYREGISTERCHOOSE: {
        if ("layout/activity_register_choose_0".equals(tag)) {
          return new ActivityRegisterChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_choose is invalid. Received: " + tag);
      }
      // Internal id 29, block 0; the personal_info tag only, not the base_info tag of id 27.
      case  LAYOUT_ACTIVITYREGISTERPERSONALINFO: {
        if ("layout/activity_register_personal_info_0".equals(tag)) {
          return new ActivityRegisterPersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_personal_info is invalid. Received: " + tag);
      }
      // Internal id 30: (30 - 1) / 50 = 0; its tag has no extra word after register_v3, and other
      // register tags fail.
      case  LAYOUT_ACTIVITYREGISTERV3: {
        if ("layout/activity_register_v3_0".equals(tag)) {
          return new ActivityRegisterV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_v3 is invalid. Received: " + tag);
      }
      // Internal id 31, last of the register_* ids, still in block 0; single tag.
      case  LAYOUT_ACTIVITYREGISTERWAY: {
        if ("layout/activity_register_way_0".equals(tag)) {
          return new ActivityRegisterWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_way is invalid. Received: " + tag);
      }
      // Internal id 32, block 0; one accepted tag, mismatch throws.
      case  LAYOUT_ACTIVITYSETTINGV3: {
        if ("layout/activity_setting_v3_0".equals(tag)) {
          return new ActivitySettingV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_v3 is invalid. Received: " + tag);
      }
      // Internal id 33, block 0. The tags of ids 34 to 36 start with this layout's name, but
      // equals compares whole strings, so only layout/activity_sign_in_0 passes.
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      // Internal id 34, block 0; accepts the code_signin tag, which is distinct from id 33's.
      case  LAYOUT_ACTIVITYSIGNINCODESIGNIN: {
        if ("layout/activity_sign_in_code_signin_0".equals(tag)) {
          return new ActivitySignInCodeSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in_code_signin is invalid. Received: " + tag);
      }
      // Internal id 35, block 0; the input_class tag only.
      case  LAYOUT_ACTIVITYSIGNININPUTCLASS: {
        if ("layout/activity_sign_in_input_class_0".equals(tag)) {
          return new ActivitySignInInputClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in_input_class is invalid. Received: " + tag);
      }
      // Internal id 36, block 0, the last of the sign_in variants; its own tag only.
      case  LAYOUT_ACTIVITYSIGNINSCHOOLCODE: {
        if ("layout/activity_sign_in_schoolcode_0".equals(tag)) {
          return new ActivitySignInSchoolcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in_schoolcode is invalid. Received: " + tag);
      }
      // Internal id 37, block 0. The tag keeps the h_w segment of the resource name while the Impl
      // class writes HW; only the tag string is compared.
      case  LAYOUT_ACTIVITYTRANSDETAILINFOHW: {
        if ("layout/activity_trans_detail_info_h_w_0".equals(tag)) {
          return new ActivityTransDetailInfoHWBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trans_detail_info_h_w is invalid. Received: " + tag);
      }
      // Internal id 38: (38 - 1) / 50 = 0; single default-folder tag.
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // Internal id 39, block 0; the recite pager tag, separate from id 40's plain pager tag.
      case  LAYOUT_ACTIVITYWORDRECITEV3PAGER: {
        if ("layout/activity_word_recite_v3_pager_0".equals(tag)) {
          return new ActivityWordReciteV3PagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_recite_v3_pager is invalid. Received: " + tag);
      }
      // Internal id 40, block 0; a tag for the recite pager of id 39 does not match here.
      case  LAYOUT_ACTIVITYWORDV3PAGER: {
        if ("layout/activity_word_v3_pager_0".equals(tag)) {
          return new ActivityWordV3PagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_v3_pager is invalid. Received: " + tag);
      }
      // Internal id 41, block 0; write_off tag only, distinct from id 42's written_off_account.
      case  LAYOUT_ACTIVITYWRITEOFF: {
        if ("layout/activity_write_off_0".equals(tag)) {
          return new ActivityWriteOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_off is invalid. Received: " + tag);
      }
      // Internal id 42, block 0; one tag accepted, any other throws.
      case  LAYOUT_ACTIVITYWRITTENOFFACCOUNT: {
        if ("layout/activity_written_off_account_0".equals(tag)) {
          return new ActivityWrittenOffAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_written_off_account is invalid. Received: " + tag);
      }
      // Internal id 43, block 0; the tag must repeat the resource name exactly as it is written.
      case  LAYOUT_FRAMENTARTICLELINEENDHEADER: {
        if ("layout/frament_article_line_end_header_0".equals(tag)) {
          return new FramentArticleLineEndHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frament_article_line_end_header is invalid. Received: " + tag);
      }
      // Internal id 44, block 0, the first of two layouts in this helper that accept two tags.
      case  LAYOUT_HEADERTRANSENDV3: {
        if ("layout/header_trans_end_v3_0".equals(tag)) {
          return new HeaderTransEndV3BindingImpl(component, view);
        }
        // Second accepted tag: a root view tagged from the layout-xlarge folder gets the Xlarge
        // Impl class instead, still under internal id 44. No other folder tag passes.
        if ("layout-xlarge/header_trans_end_v3_0".equals(tag)) {
          return new HeaderTransEndV3BindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trans_end_v3 is invalid. Received: " + tag);
      }
      // Internal id 45, block 0; same two-folder pattern as id 44, with a default tag and a
      // layout-xlarge tag.
      case  LAYOUT_HEADERTRANSNORMALENDV3: {
        if ("layout/header_trans_normal_end_v3_0".equals(tag)) {
          return new HeaderTransNormalEndV3BindingImpl(component, view);
        }
        // The layout-xlarge copy of this layout gets its own Xlarge Impl, while the default tag
        // above gets the plain one.
        if ("layout-xlarge/header_trans_normal_end_v3_0".equals(tag)) {
          return new HeaderTransNormalEndV3BindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trans_normal_end_v3 is invalid. Received: " + tag);
      }
      // Internal id 46, block 0; only the ph tag passes, so the word tag of id 47 fails here.
      case  LAYOUT_HOMEPHLEARNPHV3: {
        if ("layout/home_phlearn_ph_v3_0".equals(tag)) {
          return new HomePhlearnPhV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_phlearn_ph_v3 is invalid. Received: " + tag);
      }
      // Internal id 47, block 0; only the word tag passes, not the ph tag of id 46.
      case  LAYOUT_HOMEPHLEARNWORDV3: {
        if ("layout/home_phlearn_word_v3_0".equals(tag)) {
          return new HomePhlearnWordV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_phlearn_word_v3 is invalid. Received: " + tag);
      }
      // Internal id 48: (48 - 1) / 50 = 0; one tag accepted.
      case  LAYOUT_HOMEWORLDV3: {
        if ("layout/home_world_v3_0".equals(tag)) {
          return new HomeWorldV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_world_v3 is invalid. Received: " + tag);
      }
      // Internal id 49, block 0. Ids 51, 89 and 122 carry similar word_line names, but each has a
      // separate tag and case.
      case  LAYOUT_HWITEMVPWORDLINE: {
        if ("layout/hw_item_vp_word_line_0".equals(tag)) {
          return new HwItemVpWordLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_item_vp_word_line is invalid. Received: " + tag);
      }
      // Internal id 50, the last id block 0 can hold: (50 - 1) / 50 = 0, while 51 already moves to
      // block 1.
      case  LAYOUT_HWITEMVPWORDLINEBOTTOM: {
        if ("layout/hw_item_vp_word_line_bottom_0".equals(tag)) {
          return new HwItemVpWordLineBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_item_vp_word_line_bottom is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends ids 1 to 50 here, and each has a case, so this null is reached only
    // by a call with an id outside that block.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 by the same rule as block 0: an exact tag match builds the Impl
   * and any other tag throws. No case in this block has a layout-xlarge copy, so each accepts
   * exactly one tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, first of block 1, since (51 - 1) / 50 = 1.
      case  LAYOUT_HWVPWORDLINE: {
        if ("layout/hw_vp_word_line_0".equals(tag)) {
          return new HwVpWordLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_vp_word_line is invalid. Received: " + tag);
      }
      // Internal id 52, block 1; accepts the article_read_endv3 tag.
      case  LAYOUT_ITEMARTICLEREADENDV3: {
        if ("layout/item_article_read_endv3_0".equals(tag)) {
          return new ItemArticleReadEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_read_endv3 is invalid. Received: " + tag);
      }
      // Internal id 53, block 1; the entity tag, not the endv3 tag of id 52.
      case  LAYOUT_ITEMARTICLEREADENTITY: {
        if ("layout/item_article_read_entity_0".equals(tag)) {
          return new ItemArticleReadEntityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_read_entity is invalid. Received: " + tag);
      }
      // Internal id 54, block 1; the recite tag only.
      case  LAYOUT_ITEMARTICLERECITEENDV3: {
        if ("layout/item_article_recite_endv3_0".equals(tag)) {
          return new ItemArticleReciteEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_recite_endv3 is invalid. Received: " + tag);
      }
      // Internal id 55, block 1. The tags of ids 56, 57 and 58 start with this one's name, but
      // only layout/item_bind_bottom_0 equals it.
      case  LAYOUT_ITEMBINDBOTTOM: {
        if ("layout/item_bind_bottom_0".equals(tag)) {
          return new ItemBindBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_bottom is invalid. Received: " + tag);
      }
      // Internal id 56, block 1; the bottom1 tag only, rejected by ids 55 and 57.
      case  LAYOUT_ITEMBINDBOTTOM1: {
        if ("layout/item_bind_bottom1_0".equals(tag)) {
          return new ItemBindBottom1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_bottom1 is invalid. Received: " + tag);
      }
      // Internal id 57: (57 - 1) / 50 = 1; the bottom411 tag only.
      case  LAYOUT_ITEMBINDBOTTOM411: {
        if ("layout/item_bind_bottom411_0".equals(tag)) {
          return new ItemBindBottom411BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_bottom411 is invalid. Received: " + tag);
      }
      // Internal id 58, block 1; only the bottom_line tag passes.
      case  LAYOUT_ITEMBINDBOTTOMLINE: {
        if ("layout/item_bind_bottom_line_0".equals(tag)) {
          return new ItemBindBottomLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_bottom_line is invalid. Received: " + tag);
      }
      // Internal id 59, block 1; separate from id 2, even though both names contain bind_parent.
      case  LAYOUT_ITEMBINDPARENT: {
        if ("layout/item_bind_parent_0".equals(tag)) {
          return new ItemBindParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bind_parent is invalid. Received: " + tag);
      }
      // Internal id 60, block 1; its tag differs from id 11's activity_class_detail tag.
      case  LAYOUT_ITEMCLASSDETAIL: {
        if ("layout/item_class_detail_0".equals(tag)) {
          return new ItemClassDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_detail is invalid. Received: " + tag);
      }
      // Internal id 61, block 1; single tag, mismatch throws.
      case  LAYOUT_ITEMCLASSREPORTV3: {
        if ("layout/item_class_report_v3_0".equals(tag)) {
          return new ItemClassReportV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_report_v3 is invalid. Received: " + tag);
      }
      // Internal id 62, block 1; one accepted tag.
      case  LAYOUT_ITEMERRASINFOV3: {
        if ("layout/item_err_as_info_v3_0".equals(tag)) {
          return new ItemErrAsInfoV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_err_as_info_v3 is invalid. Received: " + tag);
      }
      // Internal id 63, block 1; the tag must match the resource name as written.
      case  LAYOUT_ITEMEXANRESULTLIST: {
        if ("layout/item_exan_result_list_0".equals(tag)) {
          return new ItemExanResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exan_result_list is invalid. Received: " + tag);
      }
      // Internal id 64, block 1. Ids 65, 75 and 76 are the result and right-hand header variants,
      // each checked separately.
      case  LAYOUT_ITEMLEFTHEADER: {
        if ("layout/item_left_header_0".equals(tag)) {
          return new ItemLeftHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_header is invalid. Received: " + tag);
      }
      // Internal id 65, block 1; the left result tag only.
      case  LAYOUT_ITEMLEFTHEADERRESULT: {
        if ("layout/item_left_header_result_0".equals(tag)) {
          return new ItemLeftHeaderResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_header_result is invalid. Received: " + tag);
      }
      // Internal id 66, block 1; one accepted tag.
      case  LAYOUT_ITEMLINEARTICLEENDV3: {
        if ("layout/item_line_article_endv3_0".equals(tag)) {
          return new ItemLineArticleEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_line_article_endv3 is invalid. Received: " + tag);
      }
      // Internal id 67, block 1; the article0 tag, distinct from the plain page tag of id 68.
      case  LAYOUT_ITEMMISPRONARTICLE0PAGE: {
        if ("layout/item_mis_pron_article0_page_0".equals(tag)) {
          return new ItemMisPronArticle0PageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mis_pron_article0_page is invalid. Received: " + tag);
      }
      // Internal id 68, block 1. The page1 and page2 tags of ids 69 and 70 do not equal this one.
      case  LAYOUT_ITEMMISPRONPAGE: {
        if ("layout/item_mis_pron_page_0".equals(tag)) {
          return new ItemMisPronPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mis_pron_page is invalid. Received: " + tag);
      }
      // Internal id 69, block 1; page1 tag only.
      case  LAYOUT_ITEMMISPRONPAGE1: {
        if ("layout/item_mis_pron_page1_0".equals(tag)) {
          return new ItemMisPronPage1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mis_pron_page1 is invalid. Received: " + tag);
      }
      // Internal id 70, block 1; page2 tag only.
      case  LAYOUT_ITEMMISPRONPAGE2: {
        if ("layout/item_mis_pron_page2_0".equals(tag)) {
          return new ItemMisPronPage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mis_pron_page2 is invalid. Received: " + tag);
      }
      // Internal id 71: (71 - 1) / 50 = 1; item_normal_image, id 72, is checked separately.
      case  LAYOUT_ITEMNORMAL: {
        if ("layout/item_normal_0".equals(tag)) {
          return new ItemNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal is invalid. Received: " + tag);
      }
      // Internal id 72, block 1; only the normal_image tag passes, not id 71's.
      case  LAYOUT_ITEMNORMALIMAGE: {
        if ("layout/item_normal_image_0".equals(tag)) {
          return new ItemNormalImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal_image is invalid. Received: " + tag);
      }
      // Internal id 73, block 1; single tag.
      case  LAYOUT_ITEMQSERRLIST: {
        if ("layout/item_qs_err_list_0".equals(tag)) {
          return new ItemQsErrListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qs_err_list is invalid. Received: " + tag);
      }
      // Internal id 74, block 1; the read_article tag, not the article_read tag of id 52.
      case  LAYOUT_ITEMREADARTICLEENDV3: {
        if ("layout/item_read_article_endv3_0".equals(tag)) {
          return new ItemReadArticleEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_article_endv3 is invalid. Received: " + tag);
      }
      // Internal id 75, block 1; right header tag only.
      case  LAYOUT_ITEMRIGHTHEADER: {
        if ("layout/item_right_header_0".equals(tag)) {
          return new ItemRightHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_header is invalid. Received: " + tag);
      }
      // Internal id 76, block 1; right header result tag only.
      case  LAYOUT_ITEMRIGHTHEADERRESULT: {
        if ("layout/item_right_header_result_0".equals(tag)) {
          return new ItemRightHeaderResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_header_result is invalid. Received: " + tag);
      }
      // Internal id 77, block 1; one accepted tag.
      case  LAYOUT_ITEMSENTENCEFOLLOWREADENDV3: {
        if ("layout/item_sentence_follow_read_endv3_0".equals(tag)) {
          return new ItemSentenceFollowReadEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sentence_follow_read_endv3 is invalid. Received: " + tag);
      }
      // Internal id 78, block 1; the tran tag, separate from the trans_* ids that follow.
      case  LAYOUT_ITEMTRANREADENDV3: {
        if ("layout/item_tran_read_endv3_0".equals(tag)) {
          return new ItemTranReadEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tran_read_endv3 is invalid. Received: " + tag);
      }
      // Internal id 79, block 1; accepts only the answear_err tag.
      case  LAYOUT_ITEMTRANSANSWEARERR: {
        if ("layout/item_trans_answear_err_0".equals(tag)) {
          return new ItemTransAnswearErrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_answear_err is invalid. Received: " + tag);
      }
      // Internal id 80, block 1; accepts only the answear_v3 tag.
      case  LAYOUT_ITEMTRANSANSWEARV3: {
        if ("layout/item_trans_answear_v3_0".equals(tag)) {
          return new ItemTransAnswearV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_answear_v3 is invalid. Received: " + tag);
      }
      // Internal id 81, block 1; distinct from ids 79 and 80 and matched against its own tag
      // alone.
      case  LAYOUT_ITEMTRANSANSWERMAINERR: {
        if ("layout/item_trans_answer_main_err_0".equals(tag)) {
          return new ItemTransAnswerMainErrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_answer_main_err is invalid. Received: " + tag);
      }
      // Internal id 82, block 1; main_v3 tag only, not the main_err tag of id 81.
      case  LAYOUT_ITEMTRANSANSWERMAINV3: {
        if ("layout/item_trans_answer_main_v3_0".equals(tag)) {
          return new ItemTransAnswerMainV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_answer_main_v3 is invalid. Received: " + tag);
      }
      // Internal id 83, block 1; one accepted tag.
      case  LAYOUT_ITEMTRANSENDVIEW: {
        if ("layout/item_trans_end_view_0".equals(tag)) {
          return new ItemTransEndViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_end_view is invalid. Received: " + tag);
      }
      // Internal id 84, block 1; its err_answear order differs from id 79's answear_err, and each
      // tag is matched whole.
      case  LAYOUT_ITEMTRANSERRANSWEAR: {
        if ("layout/item_trans_err_answear_0".equals(tag)) {
          return new ItemTransErrAnswearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_err_answear is invalid. Received: " + tag);
      }
      // Internal id 85, block 1; single tag, mismatch throws.
      case  LAYOUT_ITEMTRANSERRGET: {
        if ("layout/item_trans_err_get_0".equals(tag)) {
          return new ItemTransErrGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trans_err_get is invalid. Received: " + tag);
      }
      // Internal id 86, block 1. The tag of id 87 extends this one by a letter, yet equals still
      // rejects it here.
      case  LAYOUT_ITEMTVPHONREAD: {
        if ("layout/item_tv_phon_read_0".equals(tag)) {
          return new ItemTvPhonReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_phon_read is invalid. Received: " + tag);
      }
      // Internal id 87, block 1; accepts the ready tag only.
      case  LAYOUT_ITEMTVPHONREADY: {
        if ("layout/item_tv_phon_ready_0".equals(tag)) {
          return new ItemTvPhonReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_phon_ready is invalid. Received: " + tag);
      }
      // Internal id 88, block 1; one accepted tag.
      case  LAYOUT_ITEMTVWORD: {
        if ("layout/item_tv_word_0".equals(tag)) {
          return new ItemTvWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_word is invalid. Received: " + tag);
      }
      // Internal id 89, block 1; the item_ prefix separates it from vp_word_line, id 122, and from
      // hw_item_vp_word_line, id 49.
      case  LAYOUT_ITEMVPWORDLINE: {
        if ("layout/item_vp_word_line_0".equals(tag)) {
          return new ItemVpWordLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_word_line is invalid. Received: " + tag);
      }
      // Internal id 90: (90 - 1) / 50 = 1; bottom tag only.
      case  LAYOUT_ITEMVPWORDLINEBOTTOM: {
        if ("layout/item_vp_word_line_bottom_0".equals(tag)) {
          return new ItemVpWordLineBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_word_line_bottom is invalid. Received: " + tag);
      }
      // Internal id 91, block 1; the word read tag without phonetic.
      case  LAYOUT_ITEMWORDREADENDV3: {
        if ("layout/item_word_read_endv3_0".equals(tag)) {
          return new ItemWordReadEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_read_endv3 is invalid. Received: " + tag);
      }
      // Internal id 92, block 1; the read phonetic tag, not the write phonetic tag of id 93.
      case  LAYOUT_ITEMWORDREADPHONETICENDV3: {
        if ("layout/item_word_read_phonetic_endv3_0".equals(tag)) {
          return new ItemWordReadPhoneticEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_read_phonetic_endv3 is invalid. Received: " + tag);
      }
      // Internal id 93, block 1; the write phonetic tag only.
      case  LAYOUT_ITEMWORDWRITEPHONETICENDV3: {
        if ("layout/item_word_write_phonetic_endv3_0".equals(tag)) {
          return new ItemWordWritePhoneticEndv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_write_phonetic_endv3 is invalid. Received: " + tag);
      }
      // Internal id 94, block 1; first of the layout_homework_* ids, which run to 111 and cross
      // into block 2 at id 101.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICE: {
        if ("layout/layout_homework_exam_item_choice_0".equals(tag)) {
          return new LayoutHomeworkExamItemChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_choice is invalid. Received: " + tag);
      }
      // Internal id 95, block 1; the choice_child tag, not id 94's choice tag.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMCHOICECHILD: {
        if ("layout/layout_homework_exam_item_choice_child_0".equals(tag)) {
          return new LayoutHomeworkExamItemChoiceChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_choice_child is invalid. Received: " + tag);
      }
      // Internal id 96, block 1; completion tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETION: {
        if ("layout/layout_homework_exam_item_completion_0".equals(tag)) {
          return new LayoutHomeworkExamItemCompletionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_completion is invalid. Received: " + tag);
      }
      // Internal id 97, block 1; completion_child tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMCOMPLETIONCHILD: {
        if ("layout/layout_homework_exam_item_completion_child_0".equals(tag)) {
          return new LayoutHomeworkExamItemCompletionChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_completion_child is invalid. Received: " + tag);
      }
      // Internal id 98, block 1; the item dialogue tag, separate from the part dialogue tag of id
      // 105.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMDIALOGUE: {
        if ("layout/layout_homework_exam_item_dialogue_0".equals(tag)) {
          return new LayoutHomeworkExamItemDialogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_dialogue is invalid. Received: " + tag);
      }
      // Internal id 99, block 1; rank tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMRANK: {
        if ("layout/layout_homework_exam_item_rank_0".equals(tag)) {
          return new LayoutHomeworkExamItemRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_rank is invalid. Received: " + tag);
      }
      // Internal id 100, last of block 1: (100 - 1) / 50 = 1.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMRANKCHILD: {
        if ("layout/layout_homework_exam_item_rank_child_0".equals(tag)) {
          return new LayoutHomeworkExamItemRankChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_rank_child is invalid. Received: " + tag);
      }
    }
    // As in block 0, ids 51 to 100 each have a case, so this null is reached only by an id outside
    // the block.
    return null;
  }

  /**
   * Handles the last block, internal ids 101 to 122; with 22 cases it is the only block not full,
   * leaving room for ids up to 150.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 101, first of block 2 since (101 - 1) / 50 = 2; the earlier homework exam item
      // ids sit in block 1.
      case  LAYOUT_LAYOUTHOMEWORKEXAMITEMRECORDING: {
        if ("layout/layout_homework_exam_item_recording_0".equals(tag)) {
          return new LayoutHomeworkExamItemRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_item_recording is invalid. Received: " + tag);
      }
      // Internal id 102, block 2; center_text tag only, not the plain text tag of id 107.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTCENTERTEXT: {
        if ("layout/layout_homework_exam_part_center_text_0".equals(tag)) {
          return new LayoutHomeworkExamPartCenterTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_center_text is invalid. Received: " + tag);
      }
      // Internal id 103, block 2; one accepted tag.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTCOUNTDOWNVIEW: {
        if ("layout/layout_homework_exam_part_countdownview_0".equals(tag)) {
          return new LayoutHomeworkExamPartCountdownviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_countdownview is invalid. Received: " + tag);
      }
      // Internal id 104, block 2; desc tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTDESC: {
        if ("layout/layout_homework_exam_part_desc_0".equals(tag)) {
          return new LayoutHomeworkExamPartDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_desc is invalid. Received: " + tag);
      }
      // Internal id 105, block 2; part dialogue, distinct from the item dialogue tag of id 98.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTDIALOGUE: {
        if ("layout/layout_homework_exam_part_dialogue_0".equals(tag)) {
          return new LayoutHomeworkExamPartDialogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_dialogue is invalid. Received: " + tag);
      }
      // Internal id 106, block 2; image tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTIMAGE: {
        if ("layout/layout_homework_exam_part_image_0".equals(tag)) {
          return new LayoutHomeworkExamPartImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_image is invalid. Received: " + tag);
      }
      // Internal id 107, block 2; only the plain text tag passes.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTTEXT: {
        if ("layout/layout_homework_exam_part_text_0".equals(tag)) {
          return new LayoutHomeworkExamPartTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_text is invalid. Received: " + tag);
      }
      // Internal id 108, block 2; title tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTTITLE: {
        if ("layout/layout_homework_exam_part_title_0".equals(tag)) {
          return new LayoutHomeworkExamPartTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_title is invalid. Received: " + tag);
      }
      // Internal id 109, block 2; video tag only.
      case  LAYOUT_LAYOUTHOMEWORKEXAMPARTVIDEO: {
        if ("layout/layout_homework_exam_part_video_0".equals(tag)) {
          return new LayoutHomeworkExamPartVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_exam_part_video is invalid. Received: " + tag);
      }
      // Internal id 110, block 2; one accepted tag.
      case  LAYOUT_LAYOUTHOMEWORKSHVP2PAGE: {
        if ("layout/layout_homework_sh_vp2_page_0".equals(tag)) {
          return new LayoutHomeworkShVp2PageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_sh_vp2_page is invalid. Received: " + tag);
      }
      // Internal id 111, block 2, last of the layout_homework_* ids; the tag must repeat the
      // resource name exactly.
      case  LAYOUT_LAYOUTHOMEWORKSTYTLETEXT: {
        if ("layout/layout_homework_stytle_text_0".equals(tag)) {
          return new LayoutHomeworkStytleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_stytle_text is invalid. Received: " + tag);
      }
      // Internal id 112: (112 - 1) / 50 = 2; the read_home tag only.
      case  LAYOUT_PAGERARTICLEREADHOMEV3: {
        if ("layout/pager_article_read_home_v3_0".equals(tag)) {
          return new PagerArticleReadHomeV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_article_read_home_v3 is invalid. Received: " + tag);
      }
      // Internal id 113, block 2; read tag without home.
      case  LAYOUT_PAGERARTICLEREADV3: {
        if ("layout/pager_article_read_v3_0".equals(tag)) {
          return new PagerArticleReadV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_article_read_v3 is invalid. Received: " + tag);
      }
      // Internal id 114, block 2. The tags of ids 115 and 116 extend this one, but only
      // layout/pager_article_v3_0 equals it.
      case  LAYOUT_PAGERARTICLEV3: {
        if ("layout/pager_article_v3_0".equals(tag)) {
          return new PagerArticleV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_article_v3 is invalid. Received: " + tag);
      }
      // Internal id 115, block 2; home tag only.
      case  LAYOUT_PAGERARTICLEV3HOME: {
        if ("layout/pager_article_v3_home_0".equals(tag)) {
          return new PagerArticleV3HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_article_v3_home is invalid. Received: " + tag);
      }
      // Internal id 116, block 2; recite tag only.
      case  LAYOUT_PAGERARTICLEV3RECITE: {
        if ("layout/pager_article_v3_recite_0".equals(tag)) {
          return new PagerArticleV3ReciteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_article_v3_recite is invalid. Received: " + tag);
      }
      // Internal id 117, block 2. Ids 118 to 121 have tags beginning with this name, and
      // whole-string equals rejects them all here.
      case  LAYOUT_PAGERWORLDV3: {
        if ("layout/pager_world_v3_0".equals(tag)) {
          return new PagerWorldV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_world_v3 is invalid. Received: " + tag);
      }
      // Internal id 118, block 2; phonetic tag without home.
      case  LAYOUT_PAGERWORLDV3PHONETIC: {
        if ("layout/pager_world_v3_phonetic_0".equals(tag)) {
          return new PagerWorldV3PhoneticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_world_v3_phonetic is invalid. Received: " + tag);
      }
      // Internal id 119, block 2; phonetic_home tag only.
      case  LAYOUT_PAGERWORLDV3PHONETICHOME: {
        if ("layout/pager_world_v3_phonetic_home_0".equals(tag)) {
          return new PagerWorldV3PhoneticHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_world_v3_phonetic_home is invalid. Received: " + tag);
      }
      // Internal id 120, block 2; recite tag only.
      case  LAYOUT_PAGERWORLDV3RECITE: {
        if ("layout/pager_world_v3_recite_0".equals(tag)) {
          return new PagerWorldV3ReciteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_world_v3_recite is invalid. Received: " + tag);
      }
      // Internal id 121, block 2; write tag only.
      case  LAYOUT_PAGERWORLDV3WRITE: {
        if ("layout/pager_world_v3_write_0".equals(tag)) {
          return new PagerWorldV3WriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_world_v3_write is invalid. Received: " + tag);
      }
      // Internal id 122, the highest internal id: (122 - 1) / 50 = 2.
      case  LAYOUT_VPWORDLINE: {
        if ("layout/vp_word_line_0".equals(tag)) {
          return new VpWordLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vp_word_line is invalid. Received: " + tag);
      }
    }
    // Reached only by an internal id outside 101 to 122, which getDataBinder never passes.
    return null;
  }

  /**
   * Resolves a binding for a single root view. For example, if layoutId maps to internal id 71,
   * then (71 - 1) / 50 = 1, and internalGetViewDataBinding1 builds ItemNormalBindingImpl when the
   * tag is layout/item_normal_0. A layoutId unknown to the lookup returns null; a known one whose
   * root view has no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for resource ids not in the table, which the next test treats as
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // view is dereferenced without a null check, so a null view throws NullPointerException
      // here.
      final Object tag = view.getTag();
      // A missing tag is rejected before dispatch, so the helpers never receive null from this
      // path; a tag with the wrong value is left to them to reject.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division: ids 1 to 50 give 0, 51 to 100 give 1, and 101 to 122 give 2. Any other
      // index drops out of the switch to the final null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts absent from the lookup and for a block index with no case.
    return null;
  }

  /**
   * Multi-root-view variant. It returns null for a null or empty array and for every other input
   * too. When the layout is known, it first requires that the first view carries a tag. No binding
   * is ever built through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal-id lookup as the single-view overload; 0 means unknown and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later elements are neither read nor checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id. The default and layout-xlarge tags of the
   * two header layouts resolve to the same id. A null or unrecognised tag gives 0, the same value
   * the SparseIntArray uses for absent keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, so a null tag returns 0 without touching InnerLayoutIdLookup and without
    // triggering that nested class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup and fills its map; later calls
    // only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so the null test must come
    // before the value is returned as int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id to its name: 29 gives "item" and 0 gives "_all".
   * SparseArray.get returns null for ids not in the table, and that null is passed straight back
   * to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, naming the data binding library's base-adapters
   * mapper as the only dependency of this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one and would otherwise
    // be shadowed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested class, it is
   * initialised only when sKeys is first read, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 50 matches the 50 puts below, ids 0 through 49, so the array need not grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // The order of puts is not id order ("UIModel" as 1 comes before "_all" as 0); SparseArray
      // keeps its keys sorted, so put order does not affect lookups.
      sKeys.put(1, "UIModel");
      // Id 0 is "_all", the data binding library's catch-all id, distinct from every variable name
      // below.
      sKeys.put(0, "_all");
      sKeys.put(2, "ac");
      sKeys.put(3, "actionBgColor");
      sKeys.put(4, "actionSpannableString");
      sKeys.put(5, "actionText");
      sKeys.put(6, "actionTextColor");
      sKeys.put(7, "answer");
      sKeys.put(8, "bean");
      sKeys.put(9, "bottomState");
      sKeys.put(10, "call");
      sKeys.put(11, "click");
      sKeys.put(12, "clickLis");
      // "clickLis" (12) and "click_lis" (13) are separate entries with separate ids; lookups are
      // exact, so neither name stands in for the other.
      sKeys.put(13, "click_lis");
      sKeys.put(14, "countStateString");
      sKeys.put(15, "countString");
      sKeys.put(16, "descString");
      sKeys.put(17, "detail");
      sKeys.put(18, "dialogue");
      sKeys.put(19, "enableZh");
      sKeys.put(20, "entity");
      sKeys.put(21, "examId");
      sKeys.put(22, "exe");
      sKeys.put(23, "finish_time");
      sKeys.put(24, "history");
      sKeys.put(25, "index");
      sKeys.put(26, "info");
      sKeys.put(27, "isExpire");
      // "isExpire" (27) and "is_expire" (28) likewise stay two distinct ids with distinct names.
      sKeys.put(28, "is_expire");
      sKeys.put(29, "item");
      sKeys.put(30, "line1");
      sKeys.put(31, "line2");
      sKeys.put(32, "line3");
      sKeys.put(33, "line4");
      sKeys.put(34, "next");
      sKeys.put(35, "paper_type");
      sKeys.put(36, "pos");
      sKeys.put(37, "position");
      // "position" (37) and "postion" (38) are two separate entries, each returned only for its
      // own id.
      sKeys.put(38, "postion");
      sKeys.put(39, "pp");
      sKeys.put(40, "qs");
      sKeys.put(41, "qs_type");
      sKeys.put(42, "select");
      sKeys.put(43, "selected");
      sKeys.put(44, "status");
      sKeys.put(45, "text");
      sKeys.put(46, "title");
      sKeys.put(47, "uiListItem");
      sKeys.put(48, "view");
      sKeys.put(49, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to R.layout id. Like InnerBrLookup, it is
   * initialised only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 124: one key for each of the 122 layouts, plus the two layout-xlarge tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(124);

    static {
      // Keys use the same layout/<name>_0 strings that the helpers compare against, so any tag
      // accepted by getDataBinder also resolves here.
      sKeys.put("layout/activity_article_line_word_end_0", R.layout.activity_article_line_word_end);
      sKeys.put("layout/activity_bind_parent_0", R.layout.activity_bind_parent);
      sKeys.put("layout/activity_change_area_0", R.layout.activity_change_area);
      sKeys.put("layout/activity_change_class_0", R.layout.activity_change_class);
      sKeys.put("layout/activity_change_list_0", R.layout.activity_change_list);
      sKeys.put("layout/activity_change_mock_paper_0", R.layout.activity_change_mock_paper);
      sKeys.put("layout/activity_change_password_v3_0", R.layout.activity_change_password_v3);
      sKeys.put("layout/activity_change_phone_v3_0", R.layout.activity_change_phone_v3);
      sKeys.put("layout/activity_change_sync_book_0", R.layout.activity_change_sync_book);
      sKeys.put("layout/activity_choose_area_0", R.layout.activity_choose_area);
      sKeys.put("layout/activity_class_detail_0", R.layout.activity_class_detail);
      sKeys.put("layout/activity_contact_v3_0", R.layout.activity_contact_v3);
      sKeys.put("layout/activity_err_detail_0", R.layout.activity_err_detail);
      sKeys.put("layout/activity_err_question_0", R.layout.activity_err_question);
      sKeys.put("layout/activity_fill_info_0", R.layout.activity_fill_info);
      sKeys.put("layout/activity_find_account_0", R.layout.activity_find_account);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_home_word_v3_0", R.layout.activity_home_word_v3);
      sKeys.put("layout/activity_homework_exam_0", R.layout.activity_homework_exam);
      sKeys.put("layout/activity_homework_exam_no_show_grade_0", R.layout.activity_homework_exam_no_show_grade);
      sKeys.put("layout/activity_homework_exam_ready_0", R.layout.activity_homework_exam_ready);
      sKeys.put("layout/activity_homework_word_ready_0", R.layout.activity_homework_word_ready);
      sKeys.put("layout/activity_hw_err_end_v3_0", R.layout.activity_hw_err_end_v3);
      sKeys.put("layout/activity_improve_info_0", R.layout.activity_improve_info);
      sKeys.put("layout/activity_pay_for_student_0", R.layout.activity_pay_for_student);
      sKeys.put("layout/activity_pre_wd_line_article_0", R.layout.activity_pre_wd_line_article);
      sKeys.put("layout/activity_register_base_info_0", R.layout.activity_register_base_info);
      sKeys.put("layout/activity_register_choose_0", R.layout.activity_register_choose);
      sKeys.put("layout/activity_register_personal_info_0", R.layout.activity_register_personal_info);
      sKeys.put("layout/activity_register_v3_0", R.layout.activity_register_v3);
      sKeys.put("layout/activity_register_way_0", R.layout.activity_register_way);
      sKeys.put("layout/activity_setting_v3_0", R.layout.activity_setting_v3);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_in_code_signin_0", R.layout.activity_sign_in_code_signin);
      sKeys.put("layout/activity_sign_in_input_class_0", R.layout.activity_sign_in_input_class);
      sKeys.put("layout/activity_sign_in_schoolcode_0", R.layout.activity_sign_in_schoolcode);
      sKeys.put("layout/activity_trans_detail_info_h_w_0", R.layout.activity_trans_detail_info_h_w);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_word_recite_v3_pager_0", R.layout.activity_word_recite_v3_pager);
      sKeys.put("layout/activity_word_v3_pager_0", R.layout.activity_word_v3_pager);
      sKeys.put("layout/activity_write_off_0", R.layout.activity_write_off);
      sKeys.put("layout/activity_written_off_account_0", R.layout.activity_written_off_account);
      sKeys.put("layout/frament_article_line_end_header_0", R.layout.frament_article_line_end_header);
      sKeys.put("layout/header_trans_end_v3_0", R.layout.header_trans_end_v3);
      // The layout-xlarge tag maps to the same resource id as the default tag above; the folder
      // only matters when the helper chooses between the plain and Xlarge Impl classes.
      sKeys.put("layout-xlarge/header_trans_end_v3_0", R.layout.header_trans_end_v3);
      sKeys.put("layout/header_trans_normal_end_v3_0", R.layout.header_trans_normal_end_v3);
      // Second layout with two folder tags; both keys yield the same R.layout id.
      sKeys.put("layout-xlarge/header_trans_normal_end_v3_0", R.layout.header_trans_normal_end_v3);
      sKeys.put("layout/home_phlearn_ph_v3_0", R.layout.home_phlearn_ph_v3);
      sKeys.put("layout/home_phlearn_word_v3_0", R.layout.home_phlearn_word_v3);
      sKeys.put("layout/home_world_v3_0", R.layout.home_world_v3);
      sKeys.put("layout/hw_item_vp_word_line_0", R.layout.hw_item_vp_word_line);
      sKeys.put("layout/hw_item_vp_word_line_bottom_0", R.layout.hw_item_vp_word_line_bottom);
      sKeys.put("layout/hw_vp_word_line_0", R.layout.hw_vp_word_line);
      sKeys.put("layout/item_article_read_endv3_0", R.layout.item_article_read_endv3);
      sKeys.put("layout/item_article_read_entity_0", R.layout.item_article_read_entity);
      sKeys.put("layout/item_article_recite_endv3_0", R.layout.item_article_recite_endv3);
      sKeys.put("layout/item_bind_bottom_0", R.layout.item_bind_bottom);
      sKeys.put("layout/item_bind_bottom1_0", R.layout.item_bind_bottom1);
      sKeys.put("layout/item_bind_bottom411_0", R.layout.item_bind_bottom411);
      sKeys.put("layout/item_bind_bottom_line_0", R.layout.item_bind_bottom_line);
      sKeys.put("layout/item_bind_parent_0", R.layout.item_bind_parent);
      sKeys.put("layout/item_class_detail_0", R.layout.item_class_detail);
      sKeys.put("layout/item_class_report_v3_0", R.layout.item_class_report_v3);
      sKeys.put("layout/item_err_as_info_v3_0", R.layout.item_err_as_info_v3);
      sKeys.put("layout/item_exan_result_list_0", R.layout.item_exan_result_list);
      sKeys.put("layout/item_left_header_0", R.layout.item_left_header);
      sKeys.put("layout/item_left_header_result_0", R.layout.item_left_header_result);
      sKeys.put("layout/item_line_article_endv3_0", R.layout.item_line_article_endv3);
      sKeys.put("layout/item_mis_pron_article0_page_0", R.layout.item_mis_pron_article0_page);
      sKeys.put("layout/item_mis_pron_page_0", R.layout.item_mis_pron_page);
      sKeys.put("layout/item_mis_pron_page1_0", R.layout.item_mis_pron_page1);
      sKeys.put("layout/item_mis_pron_page2_0", R.layout.item_mis_pron_page2);
      sKeys.put("layout/item_normal_0", R.layout.item_normal);
      sKeys.put("layout/item_normal_image_0", R.layout.item_normal_image);
      sKeys.put("layout/item_qs_err_list_0", R.layout.item_qs_err_list);
      sKeys.put("layout/item_read_article_endv3_0", R.layout.item_read_article_endv3);
      sKeys.put("layout/item_right_header_0", R.layout.item_right_header);
      sKeys.put("layout/item_right_header_result_0", R.layout.item_right_header_result);
      sKeys.put("layout/item_sentence_follow_read_endv3_0", R.layout.item_sentence_follow_read_endv3);
      sKeys.put("layout/item_tran_read_endv3_0", R.layout.item_tran_read_endv3);
      sKeys.put("layout/item_trans_answear_err_0", R.layout.item_trans_answear_err);
      sKeys.put("layout/item_trans_answear_v3_0", R.layout.item_trans_answear_v3);
      sKeys.put("layout/item_trans_answer_main_err_0", R.layout.item_trans_answer_main_err);
      sKeys.put("layout/item_trans_answer_main_v3_0", R.layout.item_trans_answer_main_v3);
      sKeys.put("layout/item_trans_end_view_0", R.layout.item_trans_end_view);
      sKeys.put("layout/item_trans_err_answear_0", R.layout.item_trans_err_answear);
      sKeys.put("layout/item_trans_err_get_0", R.layout.item_trans_err_get);
      sKeys.put("layout/item_tv_phon_read_0", R.layout.item_tv_phon_read);
      sKeys.put("layout/item_tv_phon_ready_0", R.layout.item_tv_phon_ready);
      sKeys.put("layout/item_tv_word_0", R.layout.item_tv_word);
      sKeys.put("layout/item_vp_word_line_0", R.layout.item_vp_word_line);
      sKeys.put("layout/item_vp_word_line_bottom_0", R.layout.item_vp_word_line_bottom);
      sKeys.put("layout/item_word_read_endv3_0", R.layout.item_word_read_endv3);
      sKeys.put("layout/item_word_read_phonetic_endv3_0", R.layout.item_word_read_phonetic_endv3);
      sKeys.put("layout/item_word_write_phonetic_endv3_0", R.layout.item_word_write_phonetic_endv3);
      sKeys.put("layout/layout_homework_exam_item_choice_0", R.layout.layout_homework_exam_item_choice);
      sKeys.put("layout/layout_homework_exam_item_choice_child_0", R.layout.layout_homework_exam_item_choice_child);
      sKeys.put("layout/layout_homework_exam_item_completion_0", R.layout.layout_homework_exam_item_completion);
      sKeys.put("layout/layout_homework_exam_item_completion_child_0", R.layout.layout_homework_exam_item_completion_child);
      sKeys.put("layout/layout_homework_exam_item_dialogue_0", R.layout.layout_homework_exam_item_dialogue);
      sKeys.put("layout/layout_homework_exam_item_rank_0", R.layout.layout_homework_exam_item_rank);
      sKeys.put("layout/layout_homework_exam_item_rank_child_0", R.layout.layout_homework_exam_item_rank_child);
      sKeys.put("layout/layout_homework_exam_item_recording_0", R.layout.layout_homework_exam_item_recording);
      sKeys.put("layout/layout_homework_exam_part_center_text_0", R.layout.layout_homework_exam_part_center_text);
      sKeys.put("layout/layout_homework_exam_part_countdownview_0", R.layout.layout_homework_exam_part_countdownview);
      sKeys.put("layout/layout_homework_exam_part_desc_0", R.layout.layout_homework_exam_part_desc);
      sKeys.put("layout/layout_homework_exam_part_dialogue_0", R.layout.layout_homework_exam_part_dialogue);
      sKeys.put("layout/layout_homework_exam_part_image_0", R.layout.layout_homework_exam_part_image);
      sKeys.put("layout/layout_homework_exam_part_text_0", R.layout.layout_homework_exam_part_text);
      sKeys.put("layout/layout_homework_exam_part_title_0", R.layout.layout_homework_exam_part_title);
      sKeys.put("layout/layout_homework_exam_part_video_0", R.layout.layout_homework_exam_part_video);
      sKeys.put("layout/layout_homework_sh_vp2_page_0", R.layout.layout_homework_sh_vp2_page);
      sKeys.put("layout/layout_homework_stytle_text_0", R.layout.layout_homework_stytle_text);
      sKeys.put("layout/pager_article_read_home_v3_0", R.layout.pager_article_read_home_v3);
      sKeys.put("layout/pager_article_read_v3_0", R.layout.pager_article_read_v3);
      sKeys.put("layout/pager_article_v3_0", R.layout.pager_article_v3);
      sKeys.put("layout/pager_article_v3_home_0", R.layout.pager_article_v3_home);
      sKeys.put("layout/pager_article_v3_recite_0", R.layout.pager_article_v3_recite);
      sKeys.put("layout/pager_world_v3_0", R.layout.pager_world_v3);
      sKeys.put("layout/pager_world_v3_phonetic_0", R.layout.pager_world_v3_phonetic);
      sKeys.put("layout/pager_world_v3_phonetic_home_0", R.layout.pager_world_v3_phonetic_home);
      sKeys.put("layout/pager_world_v3_recite_0", R.layout.pager_world_v3_recite);
      sKeys.put("layout/pager_world_v3_write_0", R.layout.pager_world_v3_write);
      // Last entry; the map holds 124 keys in all, none repeated, so no put overwrites another.
      sKeys.put("layout/vp_word_line_0", R.layout.vp_word_line);
    }
  }
}
