/*
 * Gathers the constants the rest of the program reads by name: slash-separated path strings
 * grouped by a leading segment, key strings, colour ints, status and module numbers, word and
 * phonetic-symbol arrays, web addresses and Android permission arrays. No methods run; loading the
 * class splits the two newline-joined literals into arrays and builds the permission arrays.
 * Static final String and int fields set from literals are compile-time constants, which the
 * compiler copies into each class that uses them, so changing one means rebuilding those users.
 * The non-final fields, birghtessValue and those in MODULE, are mutable state shared by the whole
 * process.
 */
package com.zenlador.es.student.common.constant;

import android.Manifest;

/**
 * Every member is static, so callers use the class name directly; nothing here creates an
 * instance.
 */
public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String HOMEWORK = "hw22";

    public static final String EXPIRE_FIRST = "EXPIRE_FIRST";//第一次过期提示

    /**
     * The MONGO_ and BOOK_ values are lowercase with underscores, while AGREEMENT below is
     * capitalised; String.equals is case-sensitive, so each value must be matched exactly as
     * written.
     */
    public static final String MONGO_ARTICLE = "mongo_article";
    public static final String MONGO_WORD="mongo_word";

    /*
     * 这是文章批改
     * */
    public static final String BOOK_ARTICLE = "book_article";
    /*
     * 这是文章仿真
     * */
    public static final String BOOK_SIMULATION = "book_simulation";

    public static final String BOOK_TRAN = "book_trans";

    public static final String BOOK_WORLD = "book_world";

    public static final String AGREEMENT ="Agreement";


    //AC CHANGE
    final public static String AC_CHANGE_BOOK = "/Change/book";
    /**
     * AC_ values are paths, mostly of the form /group/name, whose first segment groups related
     * entries; the whole string, case included, identifies one entry, so /Change/unit and
     * /Change/unitCard are separate. The differing modifier order, final public static versus
     * public final static, has no effect on the field.
     */
    final public static String AC_CHANGE_UNIT = "/Change/unit";
    public final static String AC_CHANGE_LIST = "/Change/list";
    public final static String AC_CHANGE_AREA = "/Change/area";
    public final static String AC_CHANGE_UNIT_CARD = "/Change/unitCard";
    public final static String AC_CHOOSE_AREA = "/Choose/area";


    //MODULE
    public final static String AC_MODULE_WD2ARTICLE="/module/wd2Article";

    /**
     * The number after /module/ matches a MODULE value: "/module/" + MODULE.WORD_RECITE builds
     * "/module/401", equal to AC_MODULE_401, and MODULE.SIMULATION_TRANS (2) pairs with
     * AC_MODULE_2 the same way. The pairing is by value only; AC_MODULE_60 has no MODULE field,
     * and MODULE.HW (26) and MODULE.WRONG_TEST (28) have no path here.
     */
    public final static String AC_MODULE_2 = "/module/2";
    public final static String AC_MODULE_3 = "/module/3";
    public final static String AC_MODULE_4 = "/module/4";
    public final static String AC_MODULE_5 = "/module/5";
    public final static String AC_MODULE_7 = "/module/7";
    public final static String AC_MODULE_8 = "/module/8";
    public final static String AC_MODULE_9 = "/module/9";

    public final static String AC_MODULE_60 = "/module/60";

    public final static String AC_MODULE_401 = "/module/401";
    public final static String AC_MODULE_416 = "/module/416";

    public final static String AC_MODULE_402 = "/module/402";
    public final static String AC_MODULE_403 = "/module/403";
    public final static String AC_MODULE_405 = "/module/405";

    public final static String AC_MODULE_411 = "/module/411";
    public final static String AC_MODULE_413 = "/module/413";
    public final static String AC_MODULE_415 = "/module/415";

    /**
     * These two use the bare module number as their first segment, so they form their own groups,
     * /3 and /5, apart from /module/3 and /module/5.
     */
    public final static String AC_MODULE_3_LIST = "/3/list";
    public final static String AC_MODULE_5_LIST = "/5/list";


    //user
    public final static String AC_USER_CHANGE = "/user/change";
    public final static String AC_USER_CONSTACT = "/user/constact";
    public final static String AC_USER_DETAILCLASS = "/user/detailClass";
    public final static String AC_USER_INFO = "/user/info";
    public final static String AC_USER_SETTING = "/user/setting";
    public final static String AC_USER_SETTINGV3 = "/user/settingv3";

    public final static String AC_BIND_PARENT = "/user/bindparent";

    /**
     * Despite sharing the AC_CHANGE prefix with the first block, this value lies under /user, not
     * /Change; the group a value belongs to is its first segment, whatever the constant is called.
     */
    final public static String AC_CHANGE_EVT = "/user/changeevt";
    final public static String AC_ACCOUNT = "/user/findAccount";
    final public static String AC_ACCOUNT_RESULT = "/user/findAccountResult";
    final public static String AC_USER_CANCEL = "/user/cancel";
    final public static String AC_USER_CHANGEPASSWORD = "/user/changePassword";
    final public static String AC_USER_CHANGECLASS = "/user/changeClass";
    final public static String AC_USER_CHANGENAME = "/user/changeName";
    final public static String AC_USER_CHANGEPHONE = "/user/changePhone";
    final public static String AC_USER_TESTEQU = "/user/testequ";
    final public static String AC_USER_WRITEOFF = "/user/writeoff";
    final public static String AC_USER_FEEDBACK = "/user/feedback";
    final public static String AC_MY_MESSAGE = "/user/message";
    final public static String AC_MY_PAY_FOR_STUDENT = "/user/payforstudent";


    //wordquery
    public final static String AC_WORD_LIST = "/word/list";

    //nocard
    public final static String AC_NOCARD_ADD = "/nocard/addRecordFileScore";
    /**
     * The nocard paths share one group; AC_NOCARD_ADD is the one whose name segment,
     * addRecordFileScore, differs from the end of its constant name.
     */
    public final static String AC_NOCARD_ADDONLINE = "/nocard/addonline";
    public final static String AC_NOCARD_PAYSUCCESS = "/nocard/paysuccess";
    public final static String AC_NOCARD_SETTING = "/nocard/setting";

    //login
    final public static String AC_SIGN_IN = "/login/in";
    final public static String AC_REQUEST_MSG = "/login/requestMsg";
    public static final String AC_GUIDE = "/first/guide";
    /**
     * This value has a single segment and no group, unlike its neighbours; code that splits a path
     * into group and name gets no second part from it.
     */
    public static final String AC_END = "/END";
    /**
     * Listed with the login entries but grouped under /ac by its first segment.
     */
    public static final String AC_STARTUP = "/ac/startup";


    //register
    final public static String AC_LOGIN_FILLINFO = "/login/fillinfo";
    /**
     * Register paths sit in the /login group, like AC_SIGN_IN above, so /login holds both flows.
     */
    final public static String AC_LOGIN_IMPROVEINFO = "/login/improveinfo";
    final public static String AC_LOGIN_REGISTER = "/login/register";
    final public static String AC_REGISTER_BASE = "/login/registerbase";
    final public static String AC_REGISTER_WAY = "/login/registerway";

    final public static String AC_REGISTER_CHOOSE = "/login/registerChoose";
    final public static String AC_REGISTER_PERSONAL = "/login/improvepersonalinfo";


    final public static String AC_LOGIN_FORGET = "/login/forget";
    final public static String AC_LOGIN_SCHOOL = "/login/schoolCode";
    final public static String AC_LOGIN_INPUTClASS = "/login/inputClass";
    final public static String AC_LOGIN_SCHOOLCODELOGIN = "/login/schoolCodeLogin";
    final public static String AC_LOGIN_REGISTERV3 = "/login/registerv3";

    /**
     * Although listed with the login entries, this and AC_ADD_CLASS_FAIL belong to the /user
     * group.
     */
    final public static String AC_FINDPW_ACCOUNT = "/user/findPasswordAccount";

    final public static String AC_ADD_CLASS_FAIL = "/user/addCLassFail";

    final public static String AC_CHECK_TEACHER = "/login/checkTeacher";
    public final static String AC_CHECK_SAME_NAME = "/login/checkSameName";

    //line
    public final static String AC_LINE_END = "/line/end";


    //homework
    public final static String AC_HOMEWORK_ARTICLEREADY = "/homework/articleready";
    /**
     * Homework entries come in sets of ready, pager and end paths, for example articleready,
     * articlepager or articlepagerV3, and articleend; the V3 values are separate strings, so a V3
     * path never equals its older counterpart.
     */
    public final static String AC_HOMEWORK_ARTICLEPAGERV3 = "/homework/articlepagerV3";
    public final static String AC_HOMEWORK_ARTICLEEND = "/homework/articleend";
    public final static String AC_HOMEWORK_ARTICLEPAGER = "/homework/articlepager";
    public final static String AC_HOMEWORK_DUBING = "/homework/dubing";
    public final static String AC_HOMEWORK_WORDEND = "/homeworWORDk/wordend";
    public final static String AC_HOMEWORK_WORDREADY = "/homework/wordready";
    public final static String AC_HOMEWORK_WORDPAGER = "/homework/wordpager";
    public final static String AC_HOMEWORK_WORDSPELLEND = "/homework/wordspellend";
    public final static String AC_HOMEWORK_WORDRECITEEND = "/homework/wordreciteend";
    public final static String AC_HOMEWORK_DUBINGDETAIL = "/homework/dubingdetail";
    public final static String AC_HOMEWORK_ERRDETAIL = "/homework/errdetail";
    public final static String AC_HOMEWORK_DUBINGEND = "/homework/dubingend";
    public final static String AC_HOMEWORK_DUBINGBEGIN = "/homework/dubingBegin";
    public final static String AC_HOMEWORK_LINEWORLDEND = "/homework/lineworldend";
    public final static String AC_HOMEWORK_LINEWORLDREADY = "/homework/linr";
    public final static String AC_HOMEWORK_PACKAGE = "/homework/packageDetail";
    public final static String AC_HOMEWORK_WORDPAGERV3 = "/homework/wordpagerV3";
    public final static String AC_HOMEWORK_BACKACTIVITY = "/homework/backActivity";
    /**
     * The phonetic values end in a lowercase v3, unlike articlepagerV3 and wordpagerV3 above;
     * values compare case-sensitively, so the suffix must be written exactly.
     */
    public final static String AC_HOMEWORK_PHONETICREADY = "/homework/phoneticready";
    public final static String AC_HOMEWORK_PHONETICPAGERV3 = "/homework/phoneticpagerv3";
    public final static String AC_HOMEWORK_PHICSEND = "/homework/phicsend";
    public final static String AC_HOMEWORK_PHONETICENDV3 = "/homework/phoneticendv3";
    public final static String AC_HOMEWORK_SPELLREADY = "/homework/spellready";
    public final static String AC_HOMEWORK_SPELLPAGERV3 = "/homework/spellendv3";
    public final static String AC_HOMEWORK_RECITEREADY = "/homework/reciteready";
    public final static String AC_HOMEWORK_RECITEPAGERV3 = "/homework/reciteendv3";
    //背诵课文
    public final static String AC_HOMEWORK_RECITEARTICLEREADY = "/homework/recitearticlereready";
    public final static String AC_HOMEWORK_RECITEARTICLEPAGERV3 = "/homework/recitearticleendv3";
    public final static String AC_HOMEWORK_RECITEARTICLEEND = "/homework/recitearticleend";
    //课文朗读
    public final static String AC_HOMEWORK_READARTICLEREADY = "/homework/readarticleReady";
    public final static String AC_HOMEWORK_READARTICLEPAGERV3 = "/homework/readarticleendv3";
    public final static String AC_HOMEWORK_READARTICLEEND = "/homework/readarticleend";
    //自然拼读
    public final static String AC_HOMEWORK_PHLEARNPAGERV3 = "/homework/phlearnpagerv3";
    //记单词进入
    public final static String AC_HOMEWORK_PHONREADY = "/homework/phonready";
    //模考练习进入
    public final static String AC_HOMEWORK_EXAM_READY = "/homewor/examReady";

    /**
     * Shares its first segment with AC_HOMEWORK_EXAM_READY above and AC_HOMEWORK_EXAM below, so
     * these exam paths form one group of their own.
     */
    public final static String AC_HOMEWORK_EXAM_NO_SHOW_GRADE = "/homewor/noshowgrade";

    /**
     * The /Dubbing group is capitalised and spelled differently from the /homework/dubing entries
     * above, so the two sets never collide.
     */
    public final static String AC_DUBBING_WAIT = "/Dubbing/wait";
    public final static String AC_DUBBING_PLAY = "/Dubbing/play";
    public final static String AC_DUBBING_End = "/Dubbing/end";
    public final static String AC_DUBBING_LOOK = "/Dubbing/look";
    public final static String AC_DUBBING_MINE = "/Dubbing/mine";

    /**
     * AC_HOME_PAGE and AC_HOME_TRANSPAGER_DETAILV4 are the only values under /home.
     */
    public final static String AC_HOME_PAGE = "/home/page";
    public final static String AC_CARD_USER = "/card/user";

    /**
     * /hw/transreadPager, /exercise/transreadPager and /wrong/transreadPager share a name segment
     * and differ only in group, so only the full string identifies one entry.
     */
    public final static String AC_HW_TRANSPAGER = "/hw/transreadPager";

    public final static String AC_HOME_TRANSPAGER_DETAILV4="/home/transreadPagerDetailV4";

    public final static String AC_HOMEWORK_EXAM = "/homewor/exam";//课本模考
    public final static String AC_HOMEWORK_WORLDLINE = "/homewor/worldline";//字词纠正

    /**
     * Three device-test paths under /test; AC_TEST_DEVICE_RECORD's name segment is recordvideo.
     */
    public final static String AC_TEST_DEVICE = "/test/device";

    public final static String AC_TEST_PLAYVIDEO = "/test/playVideo";

    public final static String AC_TEST_DEVICE_RECORD = "/test/recordvideo";

    //exercise
    public final static String AC_EXERCISE_TRANSPAGER = "/exercise/transreadPager";
    /**
     * Reading lists and pagers come in plain and v1 forms, articlereadList and articlereadListv1,
     * articlereadpager and articlereadpagerv1; each form is its own path.
     */
    public final static String AC_EXERCISE_ARTICLEREADLISTv1 = "/exercise/articlereadListv1";
    public final static String AC_EXERCISE_ARTICLEREADLIST = "/exercise/articlereadList";
    public final static String AC_EXERCISE_WORDREADLIST = "/exercise/wordreadList";
    public final static String AC_EXERCISE_WORDREADPAGER = "/exercise/wordreadPager";
    public final static String AC_EXERCISE_ARTICLEPAGERv1 = "/exercise/articlereadpagerv1";
    public final static String AC_EXERCISE_ARTICLEPAGER = "/exercise/articlereadpager";
    public final static String AC_EXERCISE_PHONOGRAM_LIST = "/exercise/phonogramlist";
    public final static String AC_EXERCISE_WaitEND = "/exercise/transWaitEnd";
    /**
     * The trans end, result and detail paths hang off /exercise; the matching end-detail and pager
     * paths for the wrong group sit under /wrong further down.
     */
    public final static String AC_EXERCISE_TRANSEND_DETAIL = "/exercise/transEndDetail";
    public final static String AC_EXERCISE_TRANSPAGER_RESULT = "/exercise/transreadPagerResult";
    public final static String AC_EXERCISE_TRANSPAGER_DETAIL = "/exercise/transreadPagerDetail";
    public final static String AC_EXERCISE_PHONOGRAM_END_LIST = "/exercise/phonogramendlist";
    public final static String AC_EXERCISE_ARTICLEREAD_ANALYSIS = "/exercise/articlereadAnalysis";

    //跟读
    public final static String AC_EXERCISE_PHONOGRAMPAGER = "/exercise/phonogrampager";

    //错题
    public final static String AC_WRONG_TRANSPAGER = "/wrong/transreadPager";
    public final static String AC_WRONG_TRANSEND_DETAIL = "/wrong/transEndDetail";

    /**
     * /common, /personal and /testuse below each hold a single entry.
     */
    public final static String  AC_COMMON_QUESTION = "/common/err_question";
    public final static String AC_PERSONAL_AGREEMENT="/personal/agreement";

    public final static String AC_TESTUSE_ENGLISHSAY = "/testuse/englishSay";

    /**
     * Colour values are packed ARGB ints in Android's 0xAARRGGBB layout: SCORE_YOU, 0xFF30CC75,
     * splits into alpha 0xFF, red 0x30, green 0xCC and blue 0x75. Every value in this block has
     * alpha 0xff, so each is fully opaque and can go straight to APIs taking a colour int; the top
     * bit makes each stored int negative, and hex letter case has no effect.
     */
    public final static int SCORE_LIANG = 0xff41aeff;
    public final static int SCORE_ZH = 0xffcdcdcd;
    public final static int SCORE_ZHONG = 0xFFFFA94D;
    public final static int SCORE_CHA = 0xFFFF6E3C;
    public final static int SCORE_MISPRON = 0xff262626;
    public final static int SCORE_UNREAD = 0xff888888;
    public final static int SCORE_YOU = 0xFF30CC75;
    /**
     * SCORE_READ and SCORE_SYMBOL hold the same value, opaque black, which as a Java int is
     * -16777216; a lookup from colour back to constant cannot tell them apart.
     */
    public final static int SCORE_READ = 0xff000000;
    public final static int SCORE_SYMBOL = 0xff000000;
    public static final long ding = 400;
    //MODULE
    public static class MODULE {
        /**
         * Unlike the outer constants, these fields are not final, so they are not constant
         * expressions: they cannot serve as switch case labels, each read goes to the field at run
         * time, and an assignment anywhere changes the value for every caller. MODULE is its own
         * nested class and is initialised on first use, separately from Constants.
         */
        public static int WORD_READ=4;
        public static int ARTICLE_READ=5;

        /**
         * Numbers in the 400s split by content: 401 to 405 for the WORD_ entries and PHONETIC_READ
         * (402), 411 to 416 for the ARTICLE_ entries and WORD_LINE_ARTICLE.
         */
        public static int WORD_RECITE=401;
        public static int WORD_PRON=405;
        public static int WORD_WRITE=403;

        public static int ARTICLE_RECITE=413;
        public static int ARTICLE_PRON=415;
        public static int ARTICLE_READ_All=411;

        /**
         * HW here and WRONG_TEST below have no matching /module/ path among the AC_MODULE_
         * strings.
         */
        public static int HW=26;

        public static int WORD_LINE_ARTICLE=416;//字词纠正

        /**
         * The single-digit values 2, 3, 7, 8 and 9 line up with AC_MODULE_2, AC_MODULE_3,
         * AC_MODULE_7, AC_MODULE_8 and AC_MODULE_9, as WORD_READ (4) and ARTICLE_READ (5) do with
         * AC_MODULE_4 and AC_MODULE_5.
         */
        public static int SIMULATION_TRANS=2;
        public static int SINGLE_TRANS=3;
        public static int PHONETIC_LEARNS=7;
        public static int VIDEO_READ=8;
        public static int GUIDE_LEARN=9;
        public static int PHONETIC_READ=402;

        public static  int WRONG_TEST=28;



    }


    /**
     * 分页大小与状态标识
     */

    public final static int PageSize = 50;

    /**
     * With PageSize at 50, 120 items fill three pages, the last holding 20. This set reuses 1 and
     * 2, the same numbers as status_step1 and status_step2, so a single int cannot tell which set
     * it came from; each set needs its own field.
     */
    public final static int status_init = 0;
    public final static int status_normal = 1;
    public final static int status_write = 2;

    /**
     * The step values run consecutively from 1 to 6, then status_Done 7, status_Err 8 and
     * status_Save 9, so status_step1 + 1 equals status_step2 and every step compares below
     * status_Done.
     */
    public final static int status_step1 = 1;
    public final static int status_step2 = 2;
    public final static int status_step3 = 3;
    public final static int status_step4 = 4;
    public final static int status_step5 = 5;
    public final static int status_step6 = 6;
    public final static int status_Done = 7;
    public final static int status_Err = 8;
    public final static int status_Save = 9;

    /**
     * Index gives the label: NUM[0] is 零 and NUM[9] is 九 for the digits, while indices 10 to 15
     * hold grade labels, 高一 at 10 through 大三 at 15. There are 16 entries, so NUM[16] or a negative
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] NUM = {
            "零", "一", "二","三","四","五","六","七","八","九","高一","高二","高三","大一","大二","大三"
    };

    /**
     * Built once at class load by splitting one newline-joined literal; the literal ends with a
     * newline, but String.split drops trailing empty strings, so no empty entry appears. Entries
     * are stored as written, so words listed in both cases, The and the, need both forms for an
     * exact match, and THE matches neither. The array is not sorted by String.compareTo, since
     * does comes before Does while An comes before an, so Arrays.binarySearch cannot be relied on
     * over it; a linear scan or a set built from it can.
     */
    public static final String[] FUNCITIONAL_WORD = ("a\n" +
            "am\n" +
            "An\n" +
            "an\n" +
            "And\n" +
            "and\n" +
            "Any\n" +
            "any\n" +
            "Are\n" +
            "are\n" +
            "As\n" +
            "as\n" +
            "At\n" +
            "at\n" +
            "But\n" +
            "but\n" +
            "Could\n" +
            "could\n" +
            "does\n" +
            "Does\n" +
            "For\n" +
            "for\n" +
            "Has\n" +
            "has\n" +
            "Have\n" +
            "have\n" +
            "He\n" +
            "he\n" +
            "I\n" +
            "I'd\n" +
            "I'll\n" +
            "I'm\n" +
            "I've\n" +
            "In\n" +
            "in\n" +
            "Is\n" +
            "is\n" +
            "It\n" +
            "it\n" +
            "Of\n" +
            "of\n" +
            "Off\n" +
            "off\n" +
            "On\n" +
            "on\n" +
            "Or\n" +
            "or\n" +
            "She\n" +
            "she\n" +
            "Should\n" +
            "should\n" +
            "So\n" +
            "so\n" +
            "Some\n" +
            "some\n" +
            "Than\n" +
            "than\n" +
            "That\n" +
            "that\n" +
            "The\n" +
            "the\n" +
            "They\n" +
            "they\n" +
            "To\n" +
            "to\n" +
            "Was\n" +
            "was\n" +
            "We\n" +
            "we\n" +
            "what\n" +
            "What\n" +
            "You\n" +
            "you\n" +
            "your\n" +
            "Your\n" +
            "Beihai\n" +
            "Beijing\n" +
            "Beisihuan\n" +
            "Beitai\n" +
            "Caishikou\n" +
            "Chang'an\n" +
            "Chang'e\n" +
            "Changbai\n" +
            "Changjiang\n" +
            "Chen\n" +
            "Chen's\n" +
            "Cheng\n" +
            "Chengdu\n" +
            "Chenghuang\n" +
            "Chenyu\n" +
            "Dading\n" +
            "Dadonghai\n" +
            "Dai\n" +
            "Dali\n" +
            "Dalian\n" +
            "Dalong\n" +
            "Daming\n" +
            "Daming's\n" +
            "Dawei\n" +
            "Dingding\n" +
            "Dinghao\n" +
            "Diwang\n" +
            "Dong\n" +
            "Dongfang\n" +
            "Dongfanghong\n" +
            "Dongting\n" +
            "Doudou\n" +
            "Dunhuang\n" +
            "Duoduo\n" +
            "Emei\n" +
            "Fujian\n" +
            "Fuxing\n" +
            "Guangdong\n" +
            "Guangming\n" +
            "Guangzhou\n" +
            "Guilin\n" +
            "Guiying\n" +
            "Guizhou\n" +
            "Haijing\n" +
            "Haikou\n" +
            "Haiming\n" +
            "Hainan\n" +
            "Haiping\n" +
            "Hangzhou\n" +
            "Hebei\n" +
            "Heilongjiang\n" +
            "Hu\n" +
            "Hua\n" +
            "Huang\n" +
            "Huangguoshu\n" +
            "Huanghe\n" +
            "Huangpu\n" +
            "Huangshan\n" +
            "Hubei\n" +
            "Hui\n" +
            "Hui's\n" +
            "Hunan\n" +
            "Jiaming\n" +
            "Jian\n" +
            "Jiang\n" +
            "Jiang's\n" +
            "Jiangxi\n" +
            "Jiao\n" +
            "Jiayuguan\n" +
            "Jie\n" +
            "Jie's\n" +
            "Jilin\n" +
            "Jiuzhaigou\n" +
            "Junfeng\n" +
            "Kangkang\n" +
            "Kangkang's\n" +
            "Kong\n" +
            "Kongming\n" +
            "Liang\n" +
            "Liangliang\n" +
            "Lianying\n" +
            "Lijiang\n" +
            "Ling\n" +
            "Lingling\n" +
            "Lingling's\n" +
            "Linlin\n" +
            "Lins\n" +
            "Lin：\n" +
            "Liu\n" +
            "Liuyang\n" +
            "Liwei\n" +
            "Liyuan\n" +
            "Longping\n" +
            "Mao\n" +
            "Maomao\n" +
            "Mei\n" +
            "Mei's\n" +
            "Meili\n" +
            "Meng\n" +
            "Min\n" +
            "Ming\n" +
            "Ming's\n" +
            "Minghua\n" +
            "Mingming\n" +
            "Mingsha\n" +
            "Mogao\n" +
            "Mutianyu\n" +
            "Naniing\n" +
            "Nanjing\n" +
            "Nanning\n" +
            "Nihao\n" +
            "Ning\n" +
            "Niuniu\n" +
            "Nong\n" +
            "Panpan\n" +
            "Peng\n" +
            "Peng's\n" +
            "Putonghua\n" +
            "Putuo\n" +
            "Puxi\n" +
            "Qi\n" +
            "Qian\n" +
            "Qin\n" +
            "Qing\n" +
            "Qingdao\n" +
            "Qinghai\n" +
            "Sanya\n" +
            "Sanyawan\n" +
            "Shan\n" +
            "Shandong\n" +
            "Shanghai\n" +
            "Shanghai'\n" +
            "Shanghainese\n" +
            "Shanhaiguan\n" +
            "Shanshan\n" +
            "Shanxi\n" +
            "Shen\n" +
            "Sheng\n" +
            "Shenyang\n" +
            "Shenzhen\n" +
            "Shenzhou\n" +
            "Sheshan\n" +
            "Shihuang\n" +
            "Shijiazhuang\n" +
            "Sichuan\n" +
            "Sijia\n" +
            "Tai\n" +
            "Taishan\n" +
            "Taiwan\n" +
            "Tang\n" +
            "Tang-style\n" +
            "Tangshan\n" +
            "Tao\n" +
            "Tao's\n" +
            "Taotao\n" +
            "Tian\n" +
            "Tian'anmen\n" +
            "Tianchi\n" +
            "Tiangong\n" +
            "Tianjin\n" +
            "Tianshan\n" +
            "Tiantian\n" +
            "Tianzi\n" +
            "Tieguanyin\n" +
            "Ting\n" +
            "Tingting\n" +
            "Tintin\n" +
            "Tintin's\n" +
            "Tong\n" +
            "Tongxin\n" +
            "Tutu\n" +
            "Wang\n" +
            "Wangfujing\n" +
            "Weikang\n" +
            "Weiming\n" +
            "Wenchuan\n" +
            "Wenzhou\n" +
            "Wu\n" +
            "Wuhan\n" +
            "Wukong\n" +
            "Wulong\n" +
            "Wuwei\n" +
            "Wuxi\n" +
            "Wuyuan\n" +
            "Xi\n" +
            "Xi'an\n" +
            "Xiamen\n" +
            "Xiang\n" +
            "Xiang's\n" +
            "Xiangshan\n" +
            "Xiao\n" +
            "Xiaoli\n" +
            "Xiaoli's\n" +
            "Xiaolin\n" +
            "Xiaowei\n" +
            "Xiaoxue\n" +
            "Xiaoyong\n" +
            "Xiaoyong's\n" +
            "Xidan\n" +
            "Xin\n" +
            "Xinhua\n" +
            "Xinjiang\n" +
            "Xintiandi\n" +
            "Xinxin\n" +
            "Xishuangbanna\n" +
            "Xuan\n" +
            "Xuan's\n" +
            "Xuesen\n" +
            "Yalongwan\n" +
            "Yan\n" +
            "Yang\n" +
            "Yangyang\n" +
            "Yanling\n" +
            "Yao\n" +
            "Yaping\n" +
            "Yezi\n" +
            "Yi\n" +
            "Yi's\n" +
            "Yifan\n" +
            "Yifan's\n" +
            "Yin\n" +
            "Yinchuan\n" +
            "Yingyue\n" +
            "Yong\n" +
            "Yongle\n" +
            "Yu\n" +
            "Yu's\n" +
            "Yuan\n" +
            "Yuan's\n" +
            "Yuanyuan\n" +
            "Yue\n" +
            "Yumenguan\n" +
            "Yunnan\n" +
            "Yuping\n" +
            "Yushancun\n" +
            "Yushu\n" +
            "Yuwen\n" +
            "Zedong\n" +
            "Zhalong\n" +
            "Zhang\n" +
            "Zhangjiajie\n" +
            "Zhao\n" +
            "Zhejiang\n" +
            "Zhen\n" +
            "Zheng\n" +
            "Zhenghe\n" +
            "Zhihuan\n" +
            "Zhong\n" +
            "Zhongguo\n" +
            "Zhonghua\n" +
            "Zhongshan\n" +
            "Zhou\n" +
            "Zhou，this\n" +
            "hu\n" +
            "Zhuang\n" +
            "Zhuge\n" +
            "daming\n" +
            "daming's\n" +
            "deng\n" +
            "kunming\n" +
            "ling\n" +
            "lingling\n" +
            "lingling's\n" +
            "shenzhen\n" +
            "shenzhou\n" +
            "sheshan\n" +
            "taijiquan\n" +
            "xi\n" +
            "xi'an\n" +
            "xia\n" +
            "xiao\n" +
            "xiaoxia\n" +
            "xie\n" +
            "xinjiang\n" +
            "xu\n" +
            "xucun\n" +
            "yang\n" +
            "yao\n" +
            "yifan\n" +
            "yuan\n" +
            "yuan>\n" +
            "yuanxiao\n" +
            "yushancun\n" +
            "zhalong\n" +
            "zhang\n" +
            "zhao\n" +
            "zhenghe\n" +
            "zhong\n" +
            "zhu\n" +
            "zongzi\n").split("\n");

    //音标
    public static final String[] PHONICS_WORD = ("ɔː\n" +
            "ɑː\n" +
            "iː\n" +
            "uː\n" +
            "e\n" +
            "ɪ\n" +
            "ʊ\n" +
            "ʌ\n" +
            "æ\n" +
            "ɒ\n" +
            "ə\n" +
            "eɪ\n" +
            "aɪ\n" +
            "əʊ\n" +
            "aʊ\n" +
            "ɔɪ\n" +
            "ɜː").split("\n");

    public static final String WORD_AUTO = "word_auto";

    public static final String ARTICLE_GUIDE_LINE = "article_guide_line";//引导

    /**
     * Shares its simple name with the int MODULE.ARTICLE_READ; inside Constants the bare name
     * means this String, and the int must be written MODULE.ARTICLE_READ.
     */
    public static final String ARTICLE_READ = "article_read";//文章阅读

    public static final String UpdateInfo = "UpdateInfo";
    /**
     * Names and values differ in form here: JumpToHomeWork holds Jump_toHomeWork and PhoneChanged
     * holds phoneChanged, so it is the value, not the name, that must match.
     */
    public static final String JumpToHomeWork = "Jump_toHomeWork";
    public static final String JumpToMine = "Jump_toMine";
    public static final String UpdateStudyCard = "UpdateStudyCard";
    public static final String PhoneChanged = "phoneChanged";
    public static final String brightChanged="brightChanged";
    public final static String ARTICLE_Color = "ARTICLE_Color";
    /**
     * A complete address with no placeholders, unlike URL_BINDCARD_POWER below.
     */
    public static final String URL_ABOUT_US = "https://www.vendor.example/about.html";
    /**
     * A format pattern with two %s slots filled in order: String.format(URL_BINDCARD_POWER, "abc",
     * "1") puts abc after token= and 1 after api_type=. Format inserts the arguments as given,
     * with no URL encoding, and passing fewer than two arguments throws
     * MissingFormatArgumentException.
     */
    public static final String URL_BINDCARD_POWER = "https://h5.vendor.example/homework-report/permision.html?token=%s&api_type=%s";
    /**
     * Three fixed addresses with no placeholders, usable as they stand.
     */
    public static final String URL_PERSONAL_POWER = "https://portal.vendor.example/yys_private";
    public static final String URL_KID_SPRIVATE = "https://portal.vendor.example/yys_kidsprivate";
    public static final String URL_AGREEMENT = "https://portal.vendor.example/yys_agreement";


    public static final String FONTSCALE="FontScale";
    public static final String SPEED="Speed";
    public static final String CardError="CardError";
    /**
     * ClassChange's value contains a space, class Change, which matters wherever it is compared or
     * stored exactly.
     */
    public static final String ClassChange="class Change";


    /**
     * Starts at -1 and, being static and non-final, is one value shared across the process that
     * any code may reassign; it returns to -1 whenever the process starts again.
     */
    public static int birghtessValue=-1;
    /**
     * Each entry is an Android dangerous permission, which on Android 6.0 and later must be
     * granted at run time, so these arrays suit APIs that take a String[] of permissions, such as
     * ActivityCompat.requestPermissions.
     */
    public static final String PERMISSIONS_READ_WIRTE_AUDIO[]={Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE ,Manifest.permission.CAMERA};
    /**
     * Holds only the storage permission; PERMISSIONS_CAMERA_WIRTE adds camera, and the array above
     * adds audio and phone state as well.
     */
    public static final String PERMISSIONS_WIRTE[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String PERMISSIONS_CAMERA_WIRTE[]={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String TEXT_COLOR="text_color";
    /**
     * This value begins with TEXT_COLOR's value, so a startsWith(TEXT_COLOR) check matches both;
     * equals tells them apart.
     */
    public static final String TEXT_COLOR_ARTICLE="text_color_article";

    public static final String SWITCH_PUSH="switch_push";
}
