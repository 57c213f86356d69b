/*
 * Holds what one displayed question needs: a view type, a question bean of generic type T, a
 * title, an index tag, and the ordered EventTrans steps for it. It also carries answer state, such
 * as recorded file paths and answer entries, along with references into the exercise detail tree.
 * The observable action value lets bound views react when it changes. The RecyclerView is held
 * only through a WeakReference, so keeping an entity does not keep that view alive.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuestionEntity<T> {

    private int type;
    private T bean;
    private String title;
    /**
     * Starts at 0; an ObservableInt notifies bound views whenever set is called with a new value.
     */
    public ObservableInt action = new ObservableInt(0);
    //一道题的所有执行事件
    private List<EventTrans> list = new ArrayList<>();
    private CharSequence tag;
    private String qs_type;
    private String qs_id;
    /**
     * The record paths and answer entries start as empty lists, so callers can add or iterate
     * without a null check. A setter that is passed null replaces the list with null.
     */
    private List<String> recordPaths = new ArrayList<>();
    private List<AnswearEntity> answearEntityList = new ArrayList<>();
    private ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
    private ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean;
    private ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean firstInfoBean;
    private List<Runnable> listUi = new ArrayList<>();
    /**
     * Raw List with no element type and no initial value, so getListUi49 returns null until
     * setListUi49 is called.
     */
    private List listUi49;
    /**
     * Public and not assigned here; callers set it, and get() can return null once the
     * RecyclerView has been collected.
     */
    public WeakReference<RecyclerView> recyclerReference;


    /**
     * Leaves every field without an initializer null and type at 0.
     */
    public QuestionEntity() {
    }

    /**
     * Sets only type, qs_type and bean; title, tag, id and the detail-bean references stay null
     * until their setters run.
     */
    public QuestionEntity(int type, String qs_type, T bean) {
        this.type = type;
        this.bean = bean;
        this.qs_type = qs_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQs_type() {
        return qs_type;
    }

    public void setQs_type(String qs_type) {
        this.qs_type = qs_type;
    }

    public CharSequence getTag() {
        return tag;
    }

    public void setTag(CharSequence tag) {
        this.tag = tag;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this entity.
     */
    public List<EventTrans> getList() {
        return list;
    }

    /**
     * Appends, so events stay in the order they were added.
     */
    public void add(EventTrans eventTrans) {
        this.list.add(eventTrans);
    }

    public String getQs_id() {
        return qs_id;
    }

    public void setQs_id(String qs_id) {
        this.qs_id = qs_id;
    }

    public List<String> getRecordPaths() {
        return recordPaths;
    }

    public void setRecordPaths(List<String> recordPaths) {
        this.recordPaths = recordPaths;
    }

    public List<AnswearEntity> getAnswearEntityList() {
        return answearEntityList;
    }

    public void setAnswearEntityList(List<AnswearEntity> answearEntityList) {
        this.answearEntityList = answearEntityList;
    }

    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getFirstInfoBean() {
        return firstInfoBean;
    }

    public void setFirstInfoBean(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean firstInfoBean) {
        this.firstInfoBean = firstInfoBean;
    }

    public List<Runnable> getListUi() {
        return listUi;
    }

    public void setListUi(List<Runnable> listUi) {
        this.listUi = listUi;
    }

    public List getListUi49() {
        return listUi49;
    }

    public void setListUi49(List listUi49) {
        this.listUi49 = listUi49;
    }

    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean getPaperDetailBean() {
        return paperDetailBean;
    }

    public void setPaperDetailBean(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean) {
        this.paperDetailBean = paperDetailBean;
    }
}
