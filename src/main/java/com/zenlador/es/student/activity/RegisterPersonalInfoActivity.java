/*
 * Runs the second registration step. It takes the phone, code, username and password from the
 * previous screen, then lets the user pick a province, a city and a stage through
 * SchoolSelectListActivity. Each pick drives the next: a province result fetches cities into
 * areaList, and a city result fetches stages into gradeList. resetValue wipes every level below
 * one that changed. Submitting registers through RegisterAcPresenter, then logs in with the same
 * credentials, saves them to SpUtil and AccountManager, and opens the home page.
 */
package com.zenlador.es.student.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectItem;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectListActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectSortUtils;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.RegisterAreaBean;
import com.zenlador.es.student.bean.RegisterAreaListBean;
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.bean.RegisterGradeBean;
import com.zenlador.es.student.bean.RegisterGradeListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityRegisterPersonalInfoBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RegisterPersonalInfoActivity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * Request codes for the three selector screens; onActivityResult tells their results apart by
     * these values.
     */
    private static final int REQUEST_SELECT_PROVINCE = 201;
    private static final int REQUEST_SELECT_CITY = 202;
    private static final int REQUEST_SELECT_STAGE = 203;

    /**
     * Package-visible rather than private so the ARouter injector in this package can assign it
     * from the launching intent. The same holds for code, username and password.
     */
    String phone;

    String code;

    String username;

    String password;

    private ActivityRegisterPersonalInfoBinding binding;

    /**
     * Wraps the four incoming strings as observables for the layout's info variable; it is built
     * once in initEntity.
     */
    private RegisterEntity entity;

    private UserDataBean mUserDataBean;
    /**
     * Lists fetched through the presenter: provinceList once in onInitData, areaList after each
     * province pick, gradeList after each city pick. A null list means its fetch has not returned
     * yet.
     */
    private RegisterAreaListBean provinceList;
    private RegisterAreaListBean areaList;
    private RegisterGradeListBean gradeList;
    /**
     * The user's current picks. Each stays null until chosen, and resetValue nulls the lower ones
     * when a higher level changes.
     */
    private RegisterAreaBean provinceBean;
    private RegisterAreaBean areaBean;
    private RegisterGradeBean gradeBean;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injection rides on this call, and setCusContentView calls it, so the four string fields
        // are filled once the content view is set. initEntity copies them and needs that to have
        // happened first.
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_personal_info;
    }

    @Override
    public View setCusContentView() {
        // Binds the layout and hands the binding's rootCus view back to the base class.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        // The pre-login record is reused as the account record; after a successful login its
        // fields are overwritten and it is added to AccountManager.
        mUserDataBean = AccountManager.getInstance().getPreLoginData();
        initEntity();
        // throttleFirst passes the first tap and drops others within 500 ms, so a quick double tap
        // opens only one selector. The subscription is disposed on DESTROY.
        RxView.clicks(binding.chooseProvince)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // provinceList is null until onInitData's fetch returns. Both null and empty
                    // block the selector, because buildProvinceItems iterates the list.
                    if (provinceList == null || provinceList.size() == 0) {
                        ToastUtil.showShort("暂无信息...");
                        return;
                    }
                    openProvinceSelect();
                }, PLog::e);

        RxView.clicks(binding.chooseArea)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // The city list depends on a chosen province, so the province is checked
                    // before the list itself.
                    if (provinceBean == null) {
                        ToastUtil.showShort("请先选择省份");
                        return;
                    }
                    if (areaList == null) {
                        ToastUtil.showShort("暂无信息...");
                        return;
                    }
                    openAreaSelect();
                }, PLog::e);

        RxView.clicks(binding.chooseSchool)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // Stages follow the same order: a city must be picked and its stage list
                    // loaded.
                    if (areaBean == null) {
                        ToastUtil.showShort("请先选择城市");
                        return;
                    }
                    if (gradeList == null) {
                        ToastUtil.showShort("暂无信息...");
                        return;
                    }
                    openStageSelect();
                }, PLog::e);

        // A two-second throttle keeps a repeated tap within that window from sending a second
        // registration.
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // All three picks are required because the request below reads areaBean and
                    // gradeBean.
                    if (provinceBean == null) {
                        ToastUtil.showShort("请选择省");
                        return;
                    }
                    if (areaBean == null) {
                        ToastUtil.showShort("请选择市");
                        return;
                    }
                    if (gradeBean == null) {
                        ToastUtil.showShort("请选择学段");
                        return;
                    }

                    showProgressDialog("加载中...");
                    // Sends areaBean's cityId as the city and gradeBean's schoolId as the stage,
                    // both turned into strings by concatenation.
                    mPresenter.registerWithSchool(username, phone, code, password, areaBean.getCityId() + "", gradeBean.getSchoolId() + "", new MyCallBack<LoginBean>() {
                        @Override
                        public void callback(LoginBean call) {
                            // Login starts only after registration calls back, using the same
                            // phone and password. The token comes from this login response, while
                            // the user id below comes from the registration response.
                            mPresenter.login(phone, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
                                @Override
                                public void callback(LoginBean loginBean) {
                                    dismissProgressDialog();
                                    // Preferences are cleared before the new phone, password and
                                    // token are written, so values from an earlier account are
                                    // wiped first.
                                    SpUtil.clear();
                                    SpUtil.setKeyUserPhone(phone);
                                    SpUtil.setKeyUserPassword(password);
                                    SpUtil.setKeyUserToken(loginBean.getToken());
                                    ARouter.getInstance().build("/home/page").navigation();
                                    mUserDataBean.setLoginType(LoginEntity.pass);
                                    mUserDataBean.setAccount(phone);
                                    mUserDataBean.setPassword(password);
                                    mUserDataBean.setStudentName(username);
                                    mUserDataBean.setToken(loginBean.getToken());
                                    // parseInt throws NumberFormatException if the registration
                                    // response's user id is not a decimal integer.
                                    mUserDataBean.setUserId(Integer.parseInt(call.getUserId()));
                                    AccountManager.getInstance().addAccount(mUserDataBean);
                                    AccountManager.getInstance().clearPreLoginUserData();
                                    // Closes every activity except HomeActivity, so the
                                    // registration screens leave the back stack.
                                    ActivityController.finishActivityExcept(HomeActivity.class);
                                }
                            });
                        }
                    });
                }, PLog::e);

    }

    @Override
    public void onInitData() {
        showProgressDialog("加载中...");
        // Passes "0" as the parent id to load the top-level list into provinceList. The progress
        // dialog closes in the callback.
        mPresenter.getArea("0", new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                provinceList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the cities under provinceId into areaList, replacing the earlier list.
     */
    private void requestArea(String provinceId) {
        showProgressDialog("加载中...");
        mPresenter.getArea(provinceId, new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                areaList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the stage list for the chosen city. It is keyed by the city's areaId, while submission
     * sends cityId.
     */
    private void requestGrade(String areaId) {
        showProgressDialog("加载中...");
        mPresenter.getGrade(areaId, new MyCallBack<RegisterGradeListBean>() {
            @Override
            public void callback(RegisterGradeListBean call) {
                gradeList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Wraps the injected strings in ObservableFields and binds them, so the layout shows the
     * incoming values.
     */
    private void initEntity() {
        entity = new RegisterEntity();
        entity.phone = new ObservableField<>(phone);
        entity.smsCode = new ObservableField<>(code);
        entity.username = new ObservableField<>(username);
        entity.password = new ObservableField<>(password);
        binding.setInfo(entity);
    }

    private void openProvinceSelect() {
        // The last argument preselects the current choice by id, or is null when nothing has been
        // picked yet.
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择省份",
                buildProvinceItems(),
                false,
                true,
                "",
                provinceBean == null ? null : provinceBean.getProvinceId() + ""
        ), REQUEST_SELECT_PROVINCE);
    }

    private void openAreaSelect() {
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择城市",
                buildAreaItems(),
                false,
                true,
                "",
                areaBean == null ? null : areaBean.getAreaId() + ""
        ), REQUEST_SELECT_CITY);
    }

    private void openStageSelect() {
        // Unlike the two area selectors, the stage selector passes false for the second flag, and
        // its items are sorted by sortStageItems.
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择学段",
                buildStageItems(),
                false,
                false,
                "",
                gradeBean == null ? null : gradeBean.getSchoolId() + ""
        ), REQUEST_SELECT_STAGE);
    }

    /**
     * Maps each province to a selector item, then sorts the items. Each item gets a section key, a
     * sort order, its full name as the sort value and a search value built from its name.
     * onActivityResult applies the returned index to the unsorted provinceList, so sourceIndex
     * keeps each item's original position through the sort. For example, if the third province
     * sorts to the top, it still carries sourceIndex 2.
     */
    private ArrayList<SchoolSelectItem> buildProvinceItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            RegisterAreaBean item = provinceList.get(i);
            SchoolSelectItem schoolSelectItem = new SchoolSelectItem();
            schoolSelectItem.setId(item.getProvinceId() + "");
            schoolSelectItem.setName(item.getProvinceName());
            schoolSelectItem.setSection(item.getKey());
            schoolSelectItem.setSortOrder(item.getSort());
            schoolSelectItem.setSortValue(item.getFullName());
            schoolSelectItem.setSearchValue(SchoolSelectSortUtils.buildSearchValue(item.getProvinceName()));
            schoolSelectItem.setSourceIndex(i);
            items.add(schoolSelectItem);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Uses the same mapping as buildProvinceItems, but over areaList with areaId and cityName.
     */
    private ArrayList<SchoolSelectItem> buildAreaItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            RegisterAreaBean item = areaList.get(i);
            SchoolSelectItem schoolSelectItem = new SchoolSelectItem();
            schoolSelectItem.setId(item.getAreaId() + "");
            schoolSelectItem.setName(item.getCityName());
            schoolSelectItem.setSection(item.getKey());
            schoolSelectItem.setSortOrder(item.getSort());
            schoolSelectItem.setSortValue(item.getFullName());
            schoolSelectItem.setSearchValue(SchoolSelectSortUtils.buildSearchValue(item.getCityName()));
            schoolSelectItem.setSourceIndex(i);
            items.add(schoolSelectItem);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Stage items carry only an id, a name and a source index, with no section, sort or search
     * data.
     */
    private ArrayList<SchoolSelectItem> buildStageItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < gradeList.size(); i++) {
            RegisterGradeBean item = gradeList.get(i);
            SchoolSelectItem schoolSelectItem = new SchoolSelectItem();
            schoolSelectItem.setId(item.getSchoolId() + "");
            schoolSelectItem.setName(item.getSchoolName());
            schoolSelectItem.setSourceIndex(i);
            items.add(schoolSelectItem);
        }
        return SchoolSelectSortUtils.sortStageItems(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or a missing data intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // -1 is the default when the extra is absent, and the check below turns it into a no-op.
        int selectedIndex = data.getIntExtra("extra_result_index", -1);
        if (selectedIndex < 0) {
            return;
        }

        // The index is bounds-checked against the list it is read from. A new province first
        // clears city and stage through resetValue(0), then fetches that province's cities.
        if (requestCode == REQUEST_SELECT_PROVINCE && selectedIndex < provinceList.size()) {
            resetValue(0);
            provinceBean = provinceList.get(selectedIndex);
            binding.chooseProvince.setText(provinceBean.getProvinceName());
            binding.chooseProvince.setTextColor(getResources().getColor(R.color.color_333333));
            requestArea(provinceBean.getProvinceId() + "");
            return;
        }

        // areaList may still be null if its fetch has not returned, so it is checked before size
        // is called.
        if (requestCode == REQUEST_SELECT_CITY && areaList != null && selectedIndex < areaList.size()) {
            resetValue(1);
            areaBean = areaList.get(selectedIndex);
            binding.chooseArea.setText(areaBean.getCityName());
            binding.chooseArea.setTextColor(getResources().getColor(R.color.color_333333));
            requestGrade(areaBean.getAreaId() + "");
            return;
        }

        // Stage is the last level, so nothing below it needs resetting.
        if (requestCode == REQUEST_SELECT_STAGE && gradeList != null && selectedIndex < gradeList.size()) {
            gradeBean = gradeList.get(selectedIndex);
            binding.chooseSchool.setText(gradeBean.getSchoolName());
            binding.chooseSchool.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }


    /**
     * Resets the levels below the one that changed. Case 0 (province changed) clears the city and
     * then falls into case 1 to clear the stage; case 1 (city changed) clears only the stage.
     * Lists are cleared in place, so until a new fetch replaces them they are empty rather than
     * null. Labels return to their grey prompts.
     */
    private void resetValue(int position) {
        switch (position) {
            case 0:
                if (areaList != null) {
                    areaList.clear();
                }
                if (areaBean != null) {
                    areaBean = null;
                }
                binding.chooseArea.setText("请选择市");
                binding.chooseArea.setTextColor(Color.parseColor("#b3b3b3"));
                // falls through: a new province also resets the stage
            case 1:
                if (gradeList != null) {
                    gradeList.clear();
                }
                if (gradeBean != null) {
                    gradeBean = null;
                }
                binding.chooseSchool.setText("请选择学段");
                binding.chooseSchool.setTextColor(Color.parseColor("#b3b3b3"));
        }
    }
}
