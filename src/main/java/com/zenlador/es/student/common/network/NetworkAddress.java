/*
 * Holds the relative paths of the student-side HTTP API as string constants, and builds a full
 * HTTPS URL from one of them by putting the host kept by BaseUrlManager in front.
 */
package com.zenlador.es.student.common.network;

import com.zenlador.es.student.common.utils.BaseUrlManager;

public interface NetworkAddress {

    String URL_LOAD_PAPER_LIST = "/v3/paper/exercise";

    String URL_LOAD_PAPER_DETAIL = "/v3/paper/event-detail/index";

    String URL_LOAD_PAPER_ANSWER_DETAIL = "/v3/paper/event-detail/items";

    String URL_SAVE_ANSWER_PAPER = "/v3/paper/specialists/save";

    String URL_START_ANSWER_PAPER = "/v3/paper/attend/start";

    String URL_END_PAPER = "/v3/paper/attend/end";

    String URL_LOAD_BOOK_INFO = "/v3/paper/book";

    String URL_LOAD_STUDENT_INFO = "/v3/student/info";

    String URL_LOAD_WECHAT_SHARE_CONTENT = "/v3/student/we-chat/links-info";

    String URL_LOAD_HOMEWORK_DETAIL = "/v3/homework/student/event/detail";

    String URL_HOMEWORK_BACK_LIST = "/v3/homework/student/list/back";

    String URL_SAVE_ANSWER_HOMEWORK = "/v3/homework/student/save";

    String URL_LOAD_HOMEWORK_ANSWER_DETAIL = "/v3/homework/student/event/items";

    String URL_END_HOMEWORK = "/v3/homework/student/attend/end";

    String URL_LOAD_HOMEWORK_WRONG_DETAIL = "/v3/homework/student/wrong-event/detail";
    String URL_SAVE_ANSWER_HOMEWORK_WRONG = "/v3/homework/student/wrong/save";
    String URL_LOAD_HOMEWORK_WRONG_ANSWER_DETAIL = "/v3/homework/student/wrong-event/items";

    String URL_LOAD_HOME_PAGE_NOTICE = "/v3/pop-up/get-one";
    String URL_SET_NOTICE_READ = "/v3/pop-up/read";

    String URL_NORMAL_HOMEWORK_DETAIL = "/v3/homework/student/detail";

    /**
     * This is the only path here under /v2; every other path is under /v3.
     */
    String URL_LOAD_WORD_INTERPRETATION = "/v2/translate/index";

    static String addHostTo(String url) {
        return "https://" + BaseUrlManager.getInstance().getBaseUrl() + url;
    }

}
