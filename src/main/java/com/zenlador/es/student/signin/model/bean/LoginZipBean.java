/*
 * Carries two BaseBean results, one wrapping a UserInfoBean and one wrapping a StudentInfoBean, in
 * a single object with a getter and setter for each.
 */
package com.zenlador.es.student.signin.model.bean;

import com.zenlador.es.student.bean.BaseBean;

public class LoginZipBean {
    BaseBean<UserInfoBean> userInfoBeanBaseBean;

    public BaseBean<UserInfoBean> getUserInfoBeanBaseBean() {
        return userInfoBeanBaseBean;
    }

    public void setUserInfoBeanBaseBean(BaseBean<UserInfoBean> userInfoBeanBaseBean) {
        this.userInfoBeanBaseBean = userInfoBeanBaseBean;
    }

    public BaseBean<StudentInfoBean> getStudentInfoBeanBaseBean() {
        return studentInfoBeanBaseBean;
    }

    public void setStudentInfoBeanBaseBean(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
        this.studentInfoBeanBaseBean = studentInfoBeanBaseBean;
    }

    /**
     * Declared after its accessors; like the other field it is package-private, so classes in this
     * package can set it directly.
     */
    BaseBean<StudentInfoBean> studentInfoBeanBaseBean;

}
