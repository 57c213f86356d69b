/*
 * Collects a student's area, school, grade and class through a chain of picker screens, then
 * checks whether the chosen class can be joined. The area tree loads in onInitData. Each picker
 * result in onActivityResult stores the choice, clears every level below it through resetValue and
 * asks the presenter for the next level's list, and the next row's click handler then requires
 * that list to be non-empty. The id and list fields are the shared state: a level's picker opens
 * only once its parent id is set. Submitting sends class_id to the presenter, and the reply
 * decides whether to route to a failure page or to a teacher-check page carrying the names
 * collected here.
 */
package com.zenlador.es.student.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectItem;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectListActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectSortUtils;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.AreaBean;
import com.zenlador.es.student.bean.AreaListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityFillInfoBinding;
import com.zenlador.es.student.presenter.FillInfoPresenter;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FillInfoActivity extends BaseWangActivity<FillInfoPresenter> {
    /**
     * Lists returned by the presenter for the current city, school and grade. resetValue clears
     * them in place, so after a higher level changes they stay empty until the next fetch callback
     * replaces them.
     */
    public List<SchoolGradeClassInfoBean> schoolList;
    /**
     * Area tree loaded once in onInitData; it stays null until that callback arrives, and the area
     * click handler treats null as no data.
     */
    public List<AreaBean> areaListBean;
    public List<SchoolGradeClassInfoBean.GradeInfoBean> gradeList;
    public List<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> classList;

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private static final int REQUEST_SELECT_PROVINCE = 501;
    private static final int REQUEST_SELECT_CITY = 502;
    private static final int REQUEST_SELECT_SCHOOL = 503;
    private static final int REQUEST_SELECT_GRADE = 504;
    private static final int REQUEST_SELECT_CLASS = 505;

    /**
     * Filled from the launching intent's extras by the generated ARouter injector; userName is
     * later forwarded as "name" on the teacher-check route.
     */
    @Autowired
    String phone;
    @Autowired
    String phoneCode;
    @Autowired
    String userName;
    @Autowired
    String passWord;
    private ActivityFillInfoBinding binding;
    private int selectedProvinceIndex = -1;
    /**
     * Current selection state. Each id is null or empty until its picker returns, and the click
     * handlers and the submit check test these with StringUtil.isEmpty to keep the area, school,
     * grade, class order.
     */
    private String province_id;
    private String provinceName;
    private String city_id;
    private String school_id;
    private String grade_id;
    private String class_id;
    /**
     * Submit tests classCode to decide whether a class was chosen, while class_id is what goes to
     * the presenter and the next route; the class branch sets both together.
     */
    private String classCode;

    /**
     * Display names carried to the teacher-check route; resetValue sets schoolName and gradeName
     * to empty strings but className to null.
     */
    private String schoolName;
    private String gradeName;
    private String className;

    @Override
    protected FillInfoPresenter getPresenter() {
        return new FillInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Runs the @Autowired injection as a side effect, so the extras are set whenever the
        // layout id is requested, including from setCusContentView.
        ARouter.getInstance().inject(this);
        return R.layout.activity_fill_info;
    }

    @Override
    public View setCusContentView() {
        // Every label helper below dereferences binding, so they only work after this has run.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        // Starts all four rows with placeholder text in the grey colour before any selection
        // exists.
        setPlaceholderText();

        // Each click stream drops repeat taps within one second through throttleFirst, is disposed
        // on DESTROY and passes errors to PLog::e.
        RxView.clicks(binding.ltChangeArea).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The area tree arrives asynchronously from onInitData, so a tap before it
                    // lands, or after an empty reply, shows a toast instead of opening the picker.
                    if (areaListBean == null || areaListBean.size() == 0) {
                        ToastUtil.showShort("暂无信息...");
                        return;
                    }
                    openProvinceSelect();
                }, PLog::e);

        RxView.clicks(binding.ltChangeSchool).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The guards keep the chain in order: without a city no school fetch has run,
                    // and a city with an empty or cleared schoolList asks the user to pick another
                    // city.
                    if (StringUtil.isEmpty(city_id)) {
                        ToastUtil.showShort("请先选择城市");
                        return;
                    }

                    if (schoolList == null || schoolList.size() == 0) {
                        ToastUtil.showShort("暂无学校信息，请选择其他城市");
                        return;
                    }

                    openSchoolSelect();
                }, PLog::e);

        RxView.clicks(binding.ltChangeGradle).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Same parent-then-list guard as the school row, one level down; the class row
                    // repeats it with grade_id and classList.
                    if (StringUtil.isEmpty(school_id)) {
                        ToastUtil.showShort("请先选择学校");
                        return;
                    }

                    if (gradeList == null || gradeList.size() == 0) {
                        ToastUtil.showShort("暂无年级信息，请选择其他学校");
                        return;
                    }
                    openGradeSelect();
                }, PLog::e);

        RxView.clicks(binding.ltChangeClass).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (StringUtil.isEmpty(grade_id)) {
                        ToastUtil.showShort("请先选择年级");
                        return;
                    }

                    if (classList == null || classList.size() == 0) {
                        ToastUtil.showShort("暂无班级信息，请选择其他年级");
                        return;
                    }

                    openClassSelect();
                }, PLog::e);

        RxView.clicks(binding.btnSub).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Submit requires every level. For the class it tests classCode, not class_id.
                    if (StringUtil.isEmpty(city_id)) {
                        ToastUtil.showShort("请选择城市");
                        return;
                    }
                    if (StringUtil.isEmpty(school_id)) {
                        ToastUtil.showShort("请选择学校");
                        return;
                    }
                    if (StringUtil.isEmpty(grade_id)) {
                        ToastUtil.showShort("请选择年级");
                        return;
                    }
                    if (StringUtil.isEmpty(classCode)) {
                        ToastUtil.showShort("请选择班级");
                        return;
                    }
                    //校验班级是否重复
                    mPresenter.checkAddClassName(class_id, new MyCallBack<AddClassInfoBean>() {
                        @Override
                        public void callback(AddClassInfoBean call) {
                            // A teacherAllowJoin of 0 sends the user to the failure route with the
                            // class name and same-name student list taken from the reply, not from
                            // this screen.
                            if (call.getTeacherAllowJoin() == 0) {

                                // This local className shadows the field; the else branch below
                                // reads the field set by the class picker.
                                String className = call.getClassName();
                                FindAccountStudentList studentList = call.getSameNameStudentList();

                                ARouter.getInstance().build("/user/addCLassFail")
                                        .withString("className", className)
                                        .withParcelable("studentList", studentList)
                                        .navigation();
                            } else {
                                // Otherwise forwards the names picked here, class_id, the injected
                                // userName and the reply's teacher-name verification flag to the
                                // teacher-check route.
                                ARouter.getInstance().build("/login/checkTeacher")
                                        .withString("schoolName", schoolName)
                                        .withString("gradeName", gradeName)
                                        .withString("className", className)
                                        .withString("classId", class_id)
                                        .withString("name", userName)
                                        .withBoolean("isIfNeedVerifyTeacherName",call.isIfNeedVerifyTeacherName())
                                        .navigation();
                            }
                        }
                    });
                }, PLog::e);
    }

    private void getUserInfo() {
        mPresenter.getUserInfo(new MyCallBack<LoginZipBean>() {
            @Override
            public void callback(LoginZipBean call) {
                StudentInfoBean studentInfoBean = call.getStudentInfoBeanBaseBean().getRetData();
                EsStudentApp.getInstance().setStudentInfo(studentInfoBean);
                if (studentInfoBean.getStudy_card() != null) {//学习卡校验需要
                    if (call.getUserInfoBeanBaseBean().getRetCode() == 0) {
                        SpUtil.setKeyAgentInfo(call.getUserInfoBeanBaseBean().getRetData());
                    }
                    EsStudentApp.getInstance().setStudentInfo(call.getStudentInfoBeanBaseBean().getRetData());
                    ARouter.getInstance().build("/home/page").navigation();
                    finishActivity();
                } else {
                    SpUtil.setKeyUserToken("");
                    ToastUtil.showLong("学习卡校验出错！");
                }
            }
        });
    }

    @Override
    public void onInitData() {
        // Loads the area tree; until this callback runs, areaListBean is null and the area row
        // only shows a toast.
        mPresenter.getArea(new MyCallBack<AreaListBean>() {
            @Override
            public void callback(AreaListBean call) {
                areaListBean = call;
            }
        });
    }

    private void openProvinceSelect() {
        // Serializes the whole area tree to JSON and passes it to the picker with the current
        // province and city ids and the province name; the choice comes back under
        // REQUEST_SELECT_PROVINCE.
        String provinceItemsJson = new Gson().toJson(areaListBean);
        Intent intent = SchoolSelectListActivity.buildSceneChainIntent(
                this,
                3,
                0,
                null,
                provinceItemsJson,
                province_id,
                provinceName,
                city_id,
                city_id,
                null,
                null,
                null,
                null,
                null,
                province_id
        );
        startActivityForResult(intent, REQUEST_SELECT_PROVINCE);
    }

    private void openCitySelect() {
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择城市",
                buildCityItems(),
                false,
                true,
                "",
                city_id
        ), REQUEST_SELECT_CITY);
    }

    /**
     * Builds the items fresh from schoolList on each open, passes the current school_id last and
     * is the only picker given a non-empty not-found message.
     */
    private void openSchoolSelect() {
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择学校",
                buildSchoolItems(),
                true,
                false,
                "未找到相关学校，请检查名称是否正确",
                school_id
        ), REQUEST_SELECT_SCHOOL);
    }

    /**
     * Same picker call for grades, with the current grade_id as the last argument; openClassSelect
     * below does the same with class_id.
     */
    private void openGradeSelect() {
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择年级",
                buildGradeItems(),
                false,
                false,
                "",
                grade_id
        ), REQUEST_SELECT_GRADE);
    }

    private void openClassSelect() {
        startActivityForResult(SchoolSelectListActivity.buildIntent(
                this,
                "选择班级",
                buildClassItems(),
                false,
                false,
                "",
                class_id
        ), REQUEST_SELECT_CLASS);
    }

    /**
     * Asks the presenter for the schools of city_id and replaces schoolList with the reply. Only
     * when autoOpenNext is true does it also open the picker, after the same empty check as the
     * click handler; both callers here pass false, so the user taps the school row once the list
     * has arrived.
     */
    private void fectchSchool(boolean autoOpenNext) {
        mPresenter.fetchSchool(city_id, new MyCallBack<ArrayList<SchoolGradeClassInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean> call) {
                schoolList = call;
                if (autoOpenNext) {
                    if (schoolList == null || schoolList.size() == 0) {
                        ToastUtil.showShort("暂无学校信息，请选择其他城市");
                        return;
                    }


                    openSchoolSelect();
                }
            }
        });
    }

    /**
     * Same pattern for the grades of school_id, stored in gradeList.
     */
    private void fectchGrade(boolean autoOpenNext) {
        mPresenter.fetchGrade(school_id, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> call) {
                gradeList = call;
                if (autoOpenNext) {
                    if (gradeList == null || gradeList.size() == 0) {
                        ToastUtil.showShort("暂无年级信息，请选择其他学校");
                        return;
                    }
                    openGradeSelect();
                }
            }
        });
    }

    /**
     * The class query needs both school_id and grade_id, so the grade branch calls this only after
     * it has set grade_id, with school_id kept from the school branch.
     */
    private void fetchClass(boolean autoOpenNext) {
        mPresenter.fetchClass(school_id, grade_id, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>>() {
            @Override
            public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> call) {
                classList = call;
                if (autoOpenNext) {
                    if (classList == null || classList.size() == 0) {
                        ToastUtil.showShort("暂无班级信息，请选择其他年级");
                        return;
                    }
                    openClassSelect();
                }
            }
        });
    }

    private ArrayList<SchoolSelectItem> buildProvinceItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < areaListBean.size(); i++) {
            AreaBean areaBean = areaListBean.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(areaBean.getArea_id());
            item.setName(areaBean.getFull_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    private ArrayList<SchoolSelectItem> buildCityItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (selectedProvinceIndex < 0 || selectedProvinceIndex >= areaListBean.size()) {
            return items;
        }
        List<AreaBean.ChildBean> childList = areaListBean.get(selectedProvinceIndex).getChild();
        if (childList == null) {
            return items;
        }
        for (int i = 0; i < childList.size(); i++) {
            AreaBean.ChildBean childBean = childList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(childBean.getArea_id());
            item.setName(childBean.getFull_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Maps schoolList into picker items and records each entry's original position in sourceIndex
     * before sortSchoolItems reorders them. A null list yields an empty list.
     */
    private ArrayList<SchoolSelectItem> buildSchoolItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (schoolList == null) {
            return items;
        }
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolGradeClassInfoBean schoolBean = schoolList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(schoolBean.getSchool_id());
            item.setName(schoolBean.getSchool_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortSchoolItems(items);
    }

    /**
     * Same mapping for grades, sorted by sortGradeItems.
     */
    private ArrayList<SchoolSelectItem> buildGradeItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (gradeList == null) {
            return items;
        }
        for (int i = 0; i < gradeList.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean gradeBean = gradeList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(gradeBean.getGrade_id());
            item.setName(gradeBean.getGrade_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortGradeItems(items);
    }

    /**
     * Unlike schools and grades, class items are returned unsorted, in the order the presenter
     * gave them.
     */
    private ArrayList<SchoolSelectItem> buildClassItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (classList == null) {
            return items;
        }
        for (int i = 0; i < classList.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classBean = classList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(classBean.getClass_id());
            item.setName(classBean.getClass_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves every selection as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // The province result is handled before the index check because it reports ids and names,
        // not extra_result_index.
        if (requestCode == REQUEST_SELECT_PROVINCE) {
            // Any new area wipes school, grade and class before the new province and city are
            // applied.
            resetValue(0);
            updateProvinceAndCity(
                    data.getStringExtra("extra_result_province_id"),
                    data.getStringExtra("extra_result_province_name"),
                    data.getStringExtra("extra_result_city_id"),
                    data.getStringExtra("extra_result_city_name")
            );
            binding.ltChangeArea.setRightTxtColor(getResources().getColor(R.color.colorBlack));
            //省变了就查学校
            if (!StringUtil.isEmpty(city_id)) {
                fectchSchool(false);
            }
            return;
        }

        // The other pickers must return a non-negative index; without one, handling stops here
        // even if an id was returned.
        int selectedIndex = data.getIntExtra("extra_result_index", -1);
        if (selectedIndex < 0) {
            return;
        }

        if (requestCode == REQUEST_SELECT_CITY) {
            if (selectedProvinceIndex < 0 || selectedProvinceIndex >= areaListBean.size()) {
                return;
            }
            resetValue(0);
            List<AreaBean.ChildBean> childList = areaListBean.get(selectedProvinceIndex).getChild();
            if (childList == null || selectedIndex >= childList.size()) {
                return;
            }
            AreaBean.ChildBean childBean = childList.get(selectedIndex);
            city_id = childBean.getArea_id();
            binding.ltChangeArea.setRightTxt(provinceName + "-" + childBean.getFull_name());
            setSelectedTextColor(binding.ltChangeArea);
            fectchSchool(false);
            return;
        }

        if (requestCode == REQUEST_SELECT_SCHOOL) {
            if (schoolList == null) {
                return;
            }
            // resetValue(1) clears grade and class but not schoolList, so the city's schools are
            // still there for the lookup below.
            resetValue(1);
            // The id is looked up first because the picker shows sorted items. The index is used
            // only when no entry matches the id, and only if it lies inside schoolList.
            SchoolGradeClassInfoBean schoolBean =
                    findSchoolById(data.getStringExtra("extra_result_id"));
            if (schoolBean == null && selectedIndex >= 0 && selectedIndex < schoolList.size()) {
                schoolBean = schoolList.get(selectedIndex);
            }
            if (schoolBean == null) {
                return;
            }
            school_id = schoolBean.getSchool_id();
            schoolName = schoolBean.getSchool_name();
            binding.ltChangeSchool.setRightTxt(schoolBean.getSchool_name());
            setSelectedTextColor(binding.ltChangeSchool);
            // Loads the grades for the new school_id; the grade row stays blocked by its
            // empty-list guard until they arrive.
            fectchGrade(false);
            return;
        }

        if (requestCode == REQUEST_SELECT_GRADE) {
            if (gradeList == null) {
                return;
            }
            // resetValue(2) clears only the class state, so gradeList survives for the lookup.
            resetValue(2);
            SchoolGradeClassInfoBean.GradeInfoBean gradeBean =
                    findGradeById(data.getStringExtra("extra_result_id"));
            if (gradeBean == null && selectedIndex >= 0 && selectedIndex < gradeList.size()) {
                gradeBean = gradeList.get(selectedIndex);
            }
            if (gradeBean == null) {
                return;
            }
            grade_id = gradeBean.getGrade_id();
            gradeName = gradeBean.getGrade_name();
            binding.ltChangeGradle.setRightTxt(gradeBean.getGrade_name());
            setSelectedTextColor(binding.ltChangeGradle);
            fetchClass(false);
            return;
        }

        // Choosing a class resets nothing. It overwrites classCode, class_id and className
        // together, and submit and the teacher-check route read them.
        if (requestCode == REQUEST_SELECT_CLASS) {
            if (classList == null) {
                return;
            }
            SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classBean =
                    findClassById(data.getStringExtra("extra_result_id"));
            if (classBean == null && selectedIndex >= 0 && selectedIndex < classList.size()) {
                classBean = classList.get(selectedIndex);
            }
            if (classBean == null) {
                return;
            }
            classCode = classBean.getCode();
            class_id = classBean.getClass_id();
            className = classBean.getClass_name();
            binding.ltChangeClass.setRightTxt(classBean.getClass_name());
            setSelectedTextColor(binding.ltChangeClass);
        }
    }

    /**
     * Applies only non-empty values, so an empty value from the picker keeps the previous one. For
     * the label, province "A" with city "B" shows "A-B", "A" with no city name shows "A", and with
     * no province name the text is left unchanged.
     */
    private void updateProvinceAndCity(String newProvinceId, String newProvinceName, String newCityId, String newCityName) {
        if (!StringUtil.isEmpty(newProvinceId)) {
            province_id = newProvinceId;
        }
        if (!StringUtil.isEmpty(newProvinceName)) {
            provinceName = newProvinceName;
        }
        if (!StringUtil.isEmpty(newCityId)) {
            city_id = newCityId;
        }
        if (!StringUtil.isEmpty(provinceName) && !StringUtil.isEmpty(newCityName)) {
            binding.ltChangeArea.setRightTxt(provinceName + "-" + newCityName);
        } else if (!StringUtil.isEmpty(provinceName)) {
            binding.ltChangeArea.setRightTxt(provinceName);
        }
        // The row turns to the selected colour if a province name is stored or a city name
        // arrived.
        if (!StringUtil.isEmpty(provinceName) || !StringUtil.isEmpty(newCityName)) {
            setSelectedTextColor(binding.ltChangeArea);
        }
    }

    /**
     * No case breaks until the last, so each level clears itself and every level below it: 0
     * resets school, grade and class, 1 resets grade and class, 2 resets class only, and any other
     * value does nothing. Lists are cleared in place rather than replaced, so their click guards
     * report no data until a fetch callback assigns a new list.
     */
    private void resetValue(int i) {
        switch (i) {
            case 0:
                if (schoolList != null) {
                    schoolList.clear();
                }
                school_id = null;
                schoolName = "";
                binding.ltChangeSchool.setRightTxt("请选择学校");
                setPlaceholderTextColor(binding.ltChangeSchool);
            case 1:
                if (gradeList != null) {
                    gradeList.clear();
                }
                grade_id = null;
                gradeName = "";
                binding.ltChangeGradle.setRightTxt("请选择年级");
                setPlaceholderTextColor(binding.ltChangeGradle);
            case 2:
                if (classList != null) {
                    classList.clear();
                }
                class_id = null;
                classCode = null;
                className = null;
                binding.ltChangeClass.setRightTxt("请选择班级");
                setPlaceholderTextColor(binding.ltChangeClass);
                break;
        }
    }

    /**
     * Placeholder text is paired with the grey colour, and setSelectedTextColor switches a row to
     * black once it holds a choice.
     */
    private void setPlaceholderText() {
        binding.ltChangeArea.setRightTxt("请选择地区");
        binding.ltChangeSchool.setRightTxt("请选择学校");
        binding.ltChangeGradle.setRightTxt("请选择年级");
        binding.ltChangeClass.setRightTxt("请选择班级");
        setPlaceholderTextColor(binding.ltChangeArea);
        setPlaceholderTextColor(binding.ltChangeSchool);
        setPlaceholderTextColor(binding.ltChangeGradle);
        setPlaceholderTextColor(binding.ltChangeClass);
    }

    private void setSelectedTextColor(LabelText labelText) {
        labelText.setRightTxtColor(getResources().getColor(R.color.colorBlack));
    }

    private void setPlaceholderTextColor(LabelText labelText) {
        labelText.setRightTxtColor(getResources().getColor(R.color.color_aaaaaa));
    }

    /**
     * Searches linearly by id and skips null entries. It returns null for a null list, an empty id
     * or no match, which sends onActivityResult to its index fallback.
     */
    private SchoolGradeClassInfoBean findSchoolById(String schoolId) {
        if (schoolList == null || StringUtil.isEmpty(schoolId)) {
            return null;
        }
        for (SchoolGradeClassInfoBean schoolBean : schoolList) {
            if (schoolBean != null && schoolId.equals(schoolBean.getSchool_id())) {
                return schoolBean;
            }
        }
        return null;
    }

    /**
     * Same id search over gradeList.
     */
    private SchoolGradeClassInfoBean.GradeInfoBean findGradeById(String gradeId) {
        if (gradeList == null || StringUtil.isEmpty(gradeId)) {
            return null;
        }
        for (SchoolGradeClassInfoBean.GradeInfoBean gradeBean : gradeList) {
            if (gradeBean != null && gradeId.equals(gradeBean.getGrade_id())) {
                return gradeBean;
            }
        }
        return null;
    }

    /**
     * Same id search over classList.
     */
    private SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean findClassById(String classId) {
        if (classList == null || StringUtil.isEmpty(classId)) {
            return null;
        }
        for (SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classBean : classList) {
            if (classBean != null && classId.equals(classBean.getClass_id())) {
                return classBean;
            }
        }
        return null;
    }
}
