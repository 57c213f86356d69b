package com.zenlador.es.student.bean;

/**
 * Body of /v4/student/homework/exam_batch_list: one page of homework batches with the given
 * status ("1" unfinished).
 */
public class HomeworkPackageListRequest {

    private String token;
    private String status;
    private int pageSize;
    private int page;

    public HomeworkPackageListRequest(String token, String status, int pageSize, int page) {
        this.token = token;
        this.status = status;
        this.pageSize = pageSize;
        this.page = page;
    }
}
