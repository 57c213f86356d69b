/*
 * Lets the student change area (province and city), textbook press and grade, then submit all
 * three through ChangeAreaAcPresenter. Start values come from the app-wide student info and user
 * info. They are shown on three rows and held in fields that the pickers overwrite and the submit
 * button reads. Each row click opens a wheel picker. The press list is kept in listBean once
 * fetched, while the grade list is fetched anew for the current press every time. Picking a press
 * leads straight into the grade picker, because the grades offered depend on the press.
 */
package com.zenlador.es.student.activity.user;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AreaBean;
import com.zenlador.es.student.bean.AreaListBean;
import com.zenlador.es.student.bean.PressBean;
import com.zenlador.es.student.bean.PressListBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bean.VersionBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityChangeAreaBinding;
import com.zenlador.es.student.presenter.ChangeAreaAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeAreaActivity extends BaseWangActivity<ChangeAreaAcPresenter> {
    StudentInfoBean infoBean;
    ActivityChangeAreaBinding binding;
    AreaListBean areaListBean;
    PressListBean listBean;
    String press_id;
    String gradle;
    String area;
    /**
     * A value of -1 in city_id or gradle_int means nothing is chosen, and submit refuses to save
     * in that case.
     */
    int province_id;
    int gradle_int;
    int city_id;

    @Override
    protected ChangeAreaAcPresenter getPresenter() {
        return new ChangeAreaAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        // Data binding inflates and sets the layout, and its rootCus view is returned to the base
        // class as the content view.
        binding = DataBindingUtil.setContentView(this,getLayoutId());
        return binding.rootCus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_area;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {
        infoBean = EsStudentApp.getInstance().getStudentInfo();
        press_id = infoBean.getStudy_card().getPress_id();
        gradle_int = infoBean.getStudy_card().getGrade();
        // Constants.NUM is indexed by the grade number, so grade 3 shows NUM[3] followed by 年级;
        // the stored grade must be a valid index into NUM.
        gradle = Constants.NUM[infoBean.getStudy_card().getGrade()]+"年级";
        UserInfoV3Bean infoV3Bean = EsStudentApp.getInstance().getInfoV3Bean();
        province_id = infoV3Bean.getUser_area().getProvince_id();
        city_id = infoV3Bean.getUser_area().getCity_id();
        // The area label is the province name, a dash, then the city name.
        area = infoV3Bean.getUser_area().getProvince_name()+"-"+infoV3Bean.getUser_area().getCity_name();
        binding.ltChangeArea.setRightTxt(area);
        binding.ltChangeGradle.setRightTxt(gradle);
        // Fetches the press list at start to show the current press name on the teacher row and to
        // keep the list for the picker.
        mPresenter.getTeachCard(infoBean.getStudy_card().getAgent_id(), new MyCallBack<PressListBean>() {
            @Override
            public void callback(PressListBean call) {
                listBean = call;
                // A null result leaves listBean null, so the next click on the teacher row fetches
                // again.
                if (listBean == null) return;
                for (PressBean bean : call) {
                    // Matches by press id string; the first match sets the row text and ends the
                    // loop, and no match leaves the row text unchanged.
                    if (bean.getPress_id().equals(press_id)){
                        binding.ltChangeTeacher.setRightTxt(bean.getPress_name());
                        break;
                    }
                }
            }
        });
        // Each row click is throttled to one per second and unsubscribed on destroy; errors in the
        // handler go to PLog.
        RxView.clicks(binding.ltChangeArea)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // With no area list held, the list is fetched and the picker opens from the
                    // callback; otherwise the held list is used directly.
                    if (areaListBean == null){
                        mPresenter.getArea(new MyCallBack<AreaListBean>() {
                            @Override
                            public void callback(AreaListBean call) {
                                setAllArea(call);
                            }
                        });
                    }else{
                        setAllArea(areaListBean);
                    }
                },PLog::e);
        RxView.clicks(binding.ltChangeTeacher)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (listBean == null){
                        // Same fetch as at startup, covering a first fetch that returned null; if
                        // this one also returns null the picker does not open.
                        mPresenter.getTeachCard(infoBean.getStudy_card().getAgent_id(), new MyCallBack<PressListBean>() {
                            @Override
                            public void callback(PressListBean call) {
                                listBean = call;
                                if (listBean == null) return;
                                for (PressBean bean : call) {
                                    if (bean.getPress_id().equals(press_id)){
                                        binding.ltChangeTeacher.setRightTxt(bean.getPress_name());
                                        break;
                                    }
                                }
                                setAllTeacher(listBean);
                            }
                        });
                    }else{
                        setAllTeacher(listBean);
                    }
                },PLog::e);
        RxView.clicks(binding.ltChangeGradle)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The grade list depends on press_id, so the picker offers the grades of
                    // whichever press is currently chosen.
                    setAllGradle();
                },PLog::e);
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Checks run in area, press, grade order, so only the first missing choice is
                    // reported.
                    if (city_id == -1){
                        ToastUtil.showShort("请选择地区！");
                        return;
                    }
                    if (press_id == null){
                        ToastUtil.showShort("请选择教材！");
                        return;
                    }
                    if (gradle_int == -1){
                        ToastUtil.showShort("请选择年级！");
                        return;
                    }
                    // On success a confirm dialog appears, and the screen closes only when the
                    // user taps its button.
                    mPresenter.saveData(city_id, press_id, gradle_int, new MyCallBack<Object>() {
                        @Override
                        public void callback(Object call) {
                            DialogUtil.showConfimDialog(mContext, "修改成功！", "我知道了",new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    finish();
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        }
                    });
                },PLog::e);
    }

    /**
     * Fetches the grades offered for the current press_id, turns each into a VersionBean whose
     * is_update holds the grade number and file_name the label, and opens a one-column picker on
     * the current grade.
     */
    private void setAllGradle() {
        List<VersionBean> list = new ArrayList<>();
        mPresenter.editTablebookList(press_id, new MyCallBack<List<Integer>>() {
            @Override
            public void callback(List<Integer> call) {
                int index = -1;
                for (Integer integer : call) {
                    VersionBean bean = new VersionBean();
                    bean.setIs_update(integer);
                    bean.setFile_name(Constants.NUM[integer]+"年级");
                    list.add(bean);
                    // indexOf returns the first position holding that value; for grades [1, 3, 5]
                    // and a current grade of 3 the index is 1.
                    if (integer == gradle_int){
                        index = call.indexOf(integer);
                    }
                }
                // When the current grade is not offered by this press, the row is cleared and
                // gradle_int set to -1 so submit asks for a grade; the picker starts on the first
                // item.
                if (index == -1){
                    binding.ltChangeGradle.setRightTxt("");
                    gradle_int = -1;
                    index = 0;
                }
                //返回的分别是三个级别的选中位置
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the picked row, which lines up with list because list was
                        // built in the order of the fetched grades.
                        VersionBean bean = list.get(options1);
                        gradle_int = bean.getIs_update();
                        binding.ltChangeGradle.setRightTxt(bean.getFile_name());
                    }
                })
                        .setTitleText("选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();

                pvOptions.setSelectOptions(index);
                pvOptions.setPicker(list);
                pvOptions.show();
            }
        });
    }

    /**
     * Opens a picker over the press list, starting on the current press or on the first entry when
     * no id matches.
     */
    private void setAllTeacher(PressListBean listBean) {
        int index = 0;
        for (PressBean bean : listBean) {
            if (bean.getPress_id().equals(press_id)){
                index = listBean.indexOf(bean);
                break;
            }
        }

        //返回的分别是三个级别的选中位置
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PressBean bean = listBean.get(options1);
                // A new press can change which grades exist, so the grade picker opens straight
                // after with the new press_id.
                press_id = bean.getPress_id();
                binding.ltChangeTeacher.setRightTxt(bean.getPress_name());
                setAllGradle();
            }
        })
                .setTitleText("教材选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setSelectOptions(index);
        pvOptions.setPicker(listBean);
        pvOptions.show();
    }

    /**
     * Builds a two-level picker. The first column holds the provinces in allAreas; the second
     * holds each province's child cities. options2Items keeps one child list per province, in the
     * same order as allAreas.
     */
    private void setAllArea(AreaListBean allAreas) {
        int index = 0;
        int index2 = 0;
        ArrayList<ArrayList<AreaBean.ChildBean>> options2Items = new ArrayList<>();
        for (int i = 0; i < allAreas.size(); i++) {
            AreaBean bean = allAreas.get(i);
            ArrayList<AreaBean.ChildBean> child = bean.getChild();
            // Area ids arrive as strings and are parsed with StringUtil.parseInt before comparing
            // with the int ids; if the city is not found, index2 stays 0.
            if (province_id == StringUtil.parseInt(bean.getArea_id())){
                for (AreaBean.ChildBean childBean : child) {
                    if (city_id == StringUtil.parseInt(childBean.getArea_id())){
                        index2 = child.indexOf(childBean);
                        break;
                    }
                }
                // Records the province position; if the current province is third in the list and
                // its city second, the picker opens at (2, 1).
                index = i;
            }
            options2Items.add(child);
        }
        //返回的分别是三个级别的选中位置
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                AreaBean bean = allAreas.get(options1);
                province_id = StringUtil.parseInt(bean.getArea_id());
                // options2 indexes the child list of the picked province, which sits at the same
                // position in options2Items as the province in allAreas.
                AreaBean.ChildBean childBean = options2Items.get(options1).get(options2);
                city_id = StringUtil.parseInt(childBean.getArea_id());
                // The new label uses the beans' toString, while the starting label was built from
                // the province and city name getters.
                area = bean.toString()+"-"+childBean.toString();
                binding.ltChangeArea.setRightTxt(area);
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setSelectOptions(index,index2);
        pvOptions.setPicker(allAreas, options2Items);//二级选择器
        pvOptions.show();
    }
}
