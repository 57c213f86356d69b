/*
 * Runs a cascading province, city, school, grade and class picker plus a student name field, then
 * submits the class, the school and the name to look up matching student accounts. Each level's
 * options are fetched through the presenter into a list field and shown in
 * SchoolSelectListActivity. The chosen index comes back through onActivityResult, which stores the
 * chosen bean, clears every lower level through resetValue and fetches the next level's list. A
 * level's button opens its picker only once the level above is chosen and its own list is
 * non-empty.
 */
package com.zenlador.es.student.signin.view.activity;

import android.content.Intent;
import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectItem;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectListActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectSortUtils;
import com.zenlador.es.student.bean.RegisterAreaBean;
import com.zenlador.es.student.bean.RegisterAreaListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityFindAccountBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FindAccountActivity extends BaseWangActivity<RegisterAcPresenter> {
    ActivityFindAccountBinding binding;
    /**
     * Each level keeps the list fetched for it and the bean picked from that list. Picking at one
     * level clears the list and the bean of every level below it.
     */
    private RegisterAreaListBean provinceList;
    private RegisterAreaBean provinceBean;
    private RegisterAreaListBean areaList;
    private RegisterAreaBean areaBean;
    private ArrayList<SchoolGradeClassInfoBean> schoolList;
    private SchoolGradeClassInfoBean schoolBean;
    private ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> gradeList;
    private SchoolGradeClassInfoBean.GradeInfoBean gradeInfoBean;
    private ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> classList;
    private SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classInfoBean;

    /**
     * Request codes for the five picker launches. onActivityResult uses them to tell which level a
     * returned index belongs to.
     */
    private static final int REQUEST_SELECT_PROVINCE = 401;
    private static final int REQUEST_SELECT_CITY = 402;
    private static final int REQUEST_SELECT_SCHOOL = 403;
    private static final int REQUEST_SELECT_GRADE = 404;
    private static final int REQUEST_SELECT_CLASS = 405;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_account;
    }

    @Override
    public void onInitView() {
        // The binding must exist before the click subscriptions below, since every handler reads
        // or writes its views.
        binding = DataBindingUtil.setContentView(this,getLayoutId());

        // throttleFirst keeps only the first tap in any 500 ms window, so a double tap does not
        // open two pickers. bindUntilEvent disposes the subscription when the activity is
        // destroyed.
        RxView.clicks(binding.chooseProvince)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // provinceList stays null until the onInitData callback stores it, so a tap
                    // before that shows the toast instead of an empty picker.
                    if (provinceList != null && provinceList.size() != 0) {
                        openProvinceSelect();
                    } else {
                        ToastUtil.showShort("暂无信息...");
                    }
                }, PLog::e
                );//获取所在省信息

        RxView.clicks(binding.chooseArea)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (provinceBean == null) {
                        ToastUtil.showShort("请先选择省份");
                    } else {
                        // After a province change, resetValue(0) empties areaList in place until
                        // requestArea's callback replaces it. A tap during that request therefore
                        // lands here rather than showing the old province's cities.
                        if (areaList != null && areaList.size() != 0) {
                            openAreaSelect();
                        } else {
                            ToastUtil.showShort("请先选择省份");
                        }
                    }
                }, PLog::e
                );//获取所在城市层级信息

        RxView.clicks(binding.chooseSchool)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (areaBean == null) {
                        ToastUtil.showShort("请先选择城市");
                    } else {
                        if (schoolList != null && schoolList.size() != 0) {
                            openSchoolSelect();
                        } else {
                            ToastUtil.showShort("暂无学校信息，请选择其他城市");
                        }
                    }
                }, PLog::e
                );//获取学校集合信息

        RxView.clicks(binding.chooseGrade)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (schoolBean == null) {
                        ToastUtil.showShort("请先选择学校");
                    } else {
                        if (gradeList != null && gradeList.size() != 0) {
                            openGradeSelect();
                        } else {
                            ToastUtil.showShort("暂无年级信息，请选择其他学校");
                        }
                    }
                }, PLog::e
                );//获取年级集合

        RxView.clicks(binding.chooseClass)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (gradeInfoBean == null) {
                        ToastUtil.showShort("请先选择年级");
                    } else {
                        if (classList != null && classList.size() != 0) {
                            openClassSelect();
                        } else {
                            ToastUtil.showShort("暂无班级信息，请选择其他年级");
                        }
                    }
                }, PLog::e
                );//获取班级集合

        // Submit uses a 50 ms throttle window, shorter than the 500 ms used for the pickers.
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The levels are checked top-down, so only the highest missing level is
                    // reported.
                    if (provinceBean == null) {
                        ToastUtil.showShort("请输入你的省");
                        return;
                    }

                    if (areaBean == null) {
                        ToastUtil.showShort("请输入你的市");
                        return;
                    }

                    if (schoolBean == null) {
                        ToastUtil.showShort("请输入你的学校");
                        return;
                    }

                    if (gradeInfoBean == null) {
                        ToastUtil.showShort("请输入你的年级");
                        return;
                    }

                    if (classInfoBean == null) {
                        ToastUtil.showShort("请输入你的班级");
                        return;
                    }

                    // The name is validated here but read again from the field inside goSub and
                    // its callback.
                    String stuName = binding.inputName.getText().toString();
                    if (StringUtil.isEmpty(stuName)) {
                        ToastUtil.showShort("请输入你的姓名");
                        return;
                    }

                    // A single-character name is rejected. length counts UTF-16 units, so "张"
                    // gives 1 and is refused while "张三" gives 2 and passes.
                    if (stuName.length() == 1) {
                        ToastUtil.showShort("请输入学生完整姓名");
                        return;
                    }

                    goSub();
                }, PLog::e);//提交找回账号




    }

    /**
     * Sends only the class id, the school id and the typed name; the province, city and grade
     * choices serve just to narrow the pickers. On a result it navigates by path with the student
     * list as a parcelable, plus the name as read from the field when the callback runs.
     */
    private void goSub() {
        mPresenter.findStudentResult(classInfoBean.getClass_id(), schoolBean.getSchool_id(), binding.inputName.getText().toString(), new MyCallBack<FindAccountStudentList>() {
            @Override
            public void callback(FindAccountStudentList call) {
                ARouter.getInstance().build("/user/findAccountResult")
                        .withParcelable("studentList",call)
                        .withString("name",binding.inputName.getText().toString())
                        .navigation();
            }
        });
    }

    @Override
    public void onInitData() {
        // The progress dialog is dismissed only inside the callback. Passing "0" as the parent id
        // fetches the list that is stored as provinceList.
        showProgressDialog("加载中...");
        mPresenter.getFindAccountArea("0", new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                provinceList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces areaList with the cities under pid. With autoOpenNext set, the picker opens only on
     * a non-empty result; unlike the school, grade and class loaders, no toast is shown when the
     * result is empty. Every shown caller passes false, so the user must tap the city button.
     */
    private void requestArea(String pid,boolean autoOpenNext) {
        showProgressDialog("加载中...");
        mPresenter.getFindAccountArea(pid, new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                areaList = call;
                dismissProgressDialog();
                if (autoOpenNext && areaList != null && areaList.size() > 0) {
                    openAreaSelect();
                }
            }
        });
    }


    /**
     * 获取学校集合
     *
     * @param areaID
     */
    private void requestSchool(String areaID,boolean autoOpenNext) {
        // Replaces schoolList with the schools of areaID. When autoOpenNext is false the list is
        // only stored; when it is true the picker opens, or a toast is shown if the list is null
        // or empty.
        showProgressDialog("加载中...");
        mPresenter.fetchSchool(areaID, new MyCallBack<ArrayList<SchoolGradeClassInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean> call) {
                schoolList = call;
                dismissProgressDialog();
                if (!autoOpenNext) return;
                if (schoolList != null && schoolList.size() != 0) {
                    openSchoolSelect();
                } else {
                    ToastUtil.showShort("暂无学校信息，请选择其他城市");
                }
            }
        });
    }

    /**
     * 获取年级集合
     *
     * @param schoolID
     */
    private void requestGrade(String schoolID,boolean autoOpenNext) {
        // Same pattern as requestSchool, one level down: stores gradeList and, only with
        // autoOpenNext, opens the picker or shows the empty-list toast.
        showProgressDialog("加载中...");
        mPresenter.fetchGrade(schoolID, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> call) {
                gradeList = call;
                dismissProgressDialog();
                if (!autoOpenNext) return;
                if (gradeList != null && gradeList.size() != 0) {
                    openGradeSelect();
                } else {
                    ToastUtil.showShort("暂无年级信息，请选择其他学校");
                }
            }
        });
    }

    /**
     * 获取班级集合
     *
     * @param schoolID schoolID
     * @param gradeID gradeID
     */
    private void requestClass(String schoolID, String gradeID,boolean autoOpenNext) {
        // Both the school id and the grade id are sent, because the class list depends on both
        // levels. The result is stored in classList under the same autoOpenNext rule as the other
        // loaders.
        showProgressDialog("加载中...");
        mPresenter.fetchClass(schoolID, gradeID, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> call) {
                classList = call;
                dismissProgressDialog();
                if (!autoOpenNext) return;
                if (classList != null && classList.size() != 0) {
                    openClassSelect();
                } else {
                    ToastUtil.showShort("暂无班级信息，请选择其他年级");
                }
            }
        });
    }

    /**
     * The last argument is the id of the current choice, or null when none, so the picker can mark
     * it. The numeric province id is turned into a string with + "".
     */
    private void openProvinceSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择省份",
                        buildProvinceItems(),
                        false,
                        true,
                        "",
                        provinceBean == null ? null : provinceBean.getProvinceId() + ""
                ),
                REQUEST_SELECT_PROVINCE
        );
    }

    private void openAreaSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择城市",
                        buildAreaItems(),
                        false,
                        true,
                        "",
                        areaBean == null ? null : areaBean.getAreaId() + ""
                ),
                REQUEST_SELECT_CITY
        );
    }

    /**
     * The school picker is the only one launched with the first flag true, the second flag false
     * and a non-empty message text. School ids are already strings, so no conversion is needed.
     */
    private void openSchoolSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择学校",
                        buildSchoolItems(),
                        true,
                        false,
                        "未找到相关学校，请检查名称是否正确",
                        schoolBean == null ? null : schoolBean.getSchool_id()
                ),
                REQUEST_SELECT_SCHOOL
        );
    }

    /**
     * Grade and class pickers pass both flags false and an empty text.
     */
    private void openGradeSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择年级",
                        buildGradeItems(),
                        false,
                        false,
                        "",
                        gradeInfoBean == null ? null : gradeInfoBean.getGrade_id()
                ),
                REQUEST_SELECT_GRADE
        );
    }

    private void openClassSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择班级",
                        buildClassItems(),
                        false,
                        false,
                        "",
                        classInfoBean == null ? null : classInfoBean.getClass_id()
                ),
                REQUEST_SELECT_CLASS
        );
    }

    /**
     * Each item records its position i in provinceList before sorting. sortAreaItems may reorder
     * items using the section key, sort order and full name, but the index stored on each item
     * still points into the unsorted list. The search value is built from the province name.
     */
    private ArrayList<SchoolSelectItem> buildProvinceItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            RegisterAreaBean areaBean = provinceList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(areaBean.getProvinceId() + "");
            item.setName(areaBean.getProvinceName());
            item.setSection(areaBean.getKey());
            item.setSortOrder(areaBean.getSort());
            item.setSortValue(areaBean.getFullName());
            item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(areaBean.getProvinceName()));
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Same mapping as the province items, using the area id and the city name.
     */
    private ArrayList<SchoolSelectItem> buildAreaItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            RegisterAreaBean area = areaList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(area.getAreaId() + "");
            item.setName(area.getCityName());
            item.setSection(area.getKey());
            item.setSortOrder(area.getSort());
            item.setSortValue(area.getFullName());
            item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(area.getCityName()));
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * School items carry only the id, the name and the source index. Their order comes from
     * sortSchoolItems.
     */
    private ArrayList<SchoolSelectItem> buildSchoolItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolGradeClassInfoBean school = schoolList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(school.getSchool_id());
            item.setName(school.getSchool_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortSchoolItems(items);
    }

    /**
     * Grade items are built like the school items and ordered by sortGradeItems.
     */
    private ArrayList<SchoolSelectItem> buildGradeItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < gradeList.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean grade = gradeList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(grade.getGrade_id());
            item.setName(grade.getGrade_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortGradeItems(items);
    }

    private ArrayList<SchoolSelectItem> buildClassItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < classList.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classBean = classList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(classBean.getClass_id());
            item.setName(classBean.getClass_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        // Class items are returned in the order the server gave them, with no sorting step.
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent leaves every selection as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // -1 is the default when the extra is absent. The index is read against the unsorted
        // source list, so it must be the item's source index, not its row in the sorted picker.
        // For example, if sorting moves source entry 3 to the top, tapping it must return 3, not
        // 0.
        int selectedIndex = data.getIntExtra("extra_result_index", -1);
        if (selectedIndex < 0) {
            return;
        }
        // Each branch checks the request code and that the index is inside its list before using
        // it. A result that matches no branch is ignored.
        if (requestCode == REQUEST_SELECT_PROVINCE && selectedIndex < provinceList.size()) {
            // The reset must come before the new bean is stored. resetValue(0) clears the city and
            // everything below but never the province, so the new province survives. Picking the
            // same province again still clears all lower choices.
            resetValue(0);
            provinceBean = provinceList.get(selectedIndex);
            binding.chooseProvince.setText(provinceBean.getProvinceName());
            binding.chooseProvince.setTextColor(getResources().getColor(R.color.color_333333));
            // autoOpenNext is false here and in the branches below, so the next picker waits for
            // the user's tap.
            requestArea(provinceBean.getProvinceId() + "", false);
            return;
        }
        if (requestCode == REQUEST_SELECT_CITY && areaList != null && selectedIndex < areaList.size()) {
            resetValue(1);
            areaBean = areaList.get(selectedIndex);
            binding.chooseArea.setText(areaBean.getCityName());
            binding.chooseArea.setTextColor(getResources().getColor(R.color.color_333333));
            requestSchool(areaBean.getAreaId() + "", false);
            return;
        }
        if (requestCode == REQUEST_SELECT_SCHOOL && schoolList != null && selectedIndex < schoolList.size()) {
            resetValue(2);
            schoolBean = schoolList.get(selectedIndex);
            binding.chooseSchool.setText(schoolBean.getSchool_name());
            binding.chooseSchool.setTextColor(getResources().getColor(R.color.color_333333));
            requestGrade(schoolBean.getSchool_id(), false);
            return;
        }
        if (requestCode == REQUEST_SELECT_GRADE && gradeList != null && selectedIndex < gradeList.size()) {
            resetValue(3);
            gradeInfoBean = gradeList.get(selectedIndex);
            binding.chooseGrade.setText(gradeInfoBean.getGrade_name());
            binding.chooseGrade.setTextColor(getResources().getColor(R.color.color_333333));
            // schoolBean is non-null here because the grade picker opens only after a school has
            // been chosen, and resetValue(3) does not clear it.
            requestClass(schoolBean.getSchool_id(), gradeInfoBean.getGrade_id(), false);
            return;
        }
        // A class choice is the last level, so it clears nothing and keeps the typed name.
        if (requestCode == REQUEST_SELECT_CLASS && classList != null && selectedIndex < classList.size()) {
            classInfoBean = classList.get(selectedIndex);
            binding.chooseClass.setText(classInfoBean.getClass_name());
            binding.chooseClass.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * 重置控件文本与相关集合（从给定层级往下依次重置）
     * @param position position
     */
    private void resetValue(int position) {
        // The cases deliberately have no break before case 4: a reset starting at any level runs
        // through every level below it and ends by clearing the name. For example, resetValue(1)
        // clears the school, grade and class lists, beans and texts plus the name, but leaves the
        // city. Lists are cleared in place rather than nulled, so the click handlers see size 0
        // until a new fetch replaces them.
        switch (position) {
            case 0:
                //市级重置
                if (areaList != null) {
                    areaList.clear();
                }
                if (areaBean != null) {
                    areaBean = null;
                }
                // Each reset level puts its prompt text and hint color back on its button,
                // matching a never-chosen state.
                binding.chooseArea.setText("请选择市");
                binding.chooseArea.setTextColor(Color.parseColor("#b3b3b3"));
            case 1:
                //学校重置
                if (schoolList != null) {
                    schoolList.clear();
                }
                if (schoolBean != null) {
                    schoolBean = null;
                }
                binding.chooseSchool.setText("请选择学校");
                binding.chooseSchool.setTextColor(Color.parseColor("#b3b3b3"));
            case 2:
                //年级重置
                if (gradeList != null) {
                    gradeList.clear();
                }
                if (gradeInfoBean != null) {
                    gradeInfoBean = null;
                }
                binding.chooseGrade.setText("请选择年级");
                binding.chooseGrade.setTextColor(Color.parseColor("#b3b3b3"));
            case 3:
                //班级重置
                if (classList != null) {
                    classList.clear();
                }
                if (classInfoBean != null) {
                    classInfoBean = null;
                }
                binding.chooseClass.setText("请选择班级");
                binding.chooseClass.setTextColor(Color.parseColor("#b3b3b3"));

                // Every reset from levels 0 to 3 ends here, so any change above the class level
                // also empties the name field.
                binding.inputName.setText("");
                break;
            // Case 4 is reached only by passing 4; it clears just the name and leaves every
            // selection.
            case 4:
                binding.inputName.setText("");
                break;
        }
    }
}
