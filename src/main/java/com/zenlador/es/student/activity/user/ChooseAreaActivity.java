/*
 * Walks the student through choosing a province, then a city in it, then a school stage in that
 * city, and submits the city and stage ids through the presenter. onInitData loads the provinces.
 * Each level is chosen in SchoolSelectListActivity, started for a result, and onActivityResult
 * stores the pick, resets the lower levels and requests the next list. Submit needs all three
 * picks and, in the presenter's callback, calls ActivityController.finishActivityExcept with
 * HomeActivity.
 */
package com.zenlador.es.student.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectItem;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectListActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectSortUtils;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.RegisterAreaBean;
import com.zenlador.es.student.bean.RegisterAreaListBean;
import com.zenlador.es.student.bean.RegisterGradeBean;
import com.zenlador.es.student.bean.RegisterGradeListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityChooseAreaBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChooseAreaActivity extends BaseWangActivity<RegisterAcPresenter> {

    private ActivityChooseAreaBinding binding;

    /**
     * Current picks in cascade order. A lower pick belongs to the upper pick it was made under,
     * and resetValue clears it when the upper pick changes.
     */
    private RegisterAreaBean provinceBean;
    private RegisterAreaBean areaBean;
    private RegisterGradeBean gradeBean;

    /**
     * Lists behind each picker. provinceList comes from onInitData, while areaList and gradeList
     * come from requestArea and requestGrade after a pick.
     */
    private RegisterAreaListBean provinceList;
    private RegisterAreaListBean areaList;
    private RegisterGradeListBean gradeList;

    /**
     * Request codes that tell onActivityResult which level a returned index belongs to.
     */
    private static final int REQUEST_SELECT_PROVINCE = 301;
    private static final int REQUEST_SELECT_CITY = 302;
    private static final int REQUEST_SELECT_STAGE = 303;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        // throttleFirst drops extra taps within 500 ms, so a double tap opens only one picker.
        RxView.clicks(binding.chooseProvince)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The province list may still be loading or may be empty, and then the picker would
            // have nothing to show.
            if (provinceList == null || provinceList.size() == 0){
                ToastUtil.showShort("暂无信息...");
                return;
            }

            openProvinceSelect();

        }, PLog::e);

        RxView.clicks(binding.chooseArea)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The city row needs a province, because the city list is only requested after a
            // province is picked.
            if (provinceBean == null){
                ToastUtil.showShort("请先选择省份");
                return;
            }

            openAreaSelect();

        }, PLog::e);

        RxView.clicks(binding.chooseSchool)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The stage row likewise needs a city, whose pick triggers the stage request.
            if (areaBean == null){
                ToastUtil.showShort("请先选择城市");
                return;
            }

            openStageSelect();

        }, PLog::e);

        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // Checks run province, city, stage and stop at the first missing pick.
            if (provinceBean == null){
                ToastUtil.showShort("请选择省");
                return;
            }

            if (areaBean == null){
                ToastUtil.showShort("请选择市");
                return;
            }

            if (gradeBean == null){
                ToastUtil.showShort("请选择学段");
                return;
            }

            // Submits the city's getCityId and the stage's getSchoolId as decimal strings built by
            // concatenation; for example 12 becomes "12".
            mPresenter.changeArea("" + areaBean.getCityId(),"" + gradeBean.getSchoolId(), new MyCallBack<BaseBean<String>>() {
                @Override
                public void callback(BaseBean<String> call) {
                    ActivityController.finishActivityExcept(HomeActivity.class);
                }
            });

        }, PLog::e);

    }

    @Override
    public void onInitData() {
        // getArea with "0" fills provinceList, while requestArea passes a province id to fill
        // areaList.
        showProgressDialog("加载中...");
        mPresenter.getArea("0", new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                provinceList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog stays up until the callback stores the list. The province branch of
     * onActivityResult calls this with the chosen province id.
     */
    private void requestArea(String id) {
        showProgressDialog("加载中...");
        mPresenter.getArea(id, new MyCallBack<RegisterAreaListBean>() {
            @Override
            public void callback(RegisterAreaListBean call) {
                areaList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches stages for a city id; it is called from the city branch of onActivityResult.
     */
    private void requestGrade(String id) {
        showProgressDialog("加载中...");
        mPresenter.getGrade(id, new MyCallBack<RegisterGradeListBean>() {
            @Override
            public void callback(RegisterGradeListBean call) {
                gradeList = call;
                dismissProgressDialog();
            }
        });
    }

    /**
     * The last argument is the current pick's id in the same string form as the item ids, or null
     * when nothing has been picked yet.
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
                        provinceBean == null ? null : ("" + provinceBean.getProvinceId())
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
                        areaBean == null ? null : ("" + areaBean.getAreaId())
                ),
                REQUEST_SELECT_CITY
        );
    }

    /**
     * Unlike the two area pickers, this passes false as the fifth argument, and its items carry no
     * section or sort data.
     */
    private void openStageSelect() {
        startActivityForResult(
                SchoolSelectListActivity.buildIntent(
                        this,
                        "选择学段",
                        buildStageItems(),
                        false,
                        false,
                        "",
                        gradeBean == null ? null : ("" + gradeBean.getSchoolId())
                ),
                REQUEST_SELECT_STAGE
        );
    }

    private ArrayList<SchoolSelectItem> buildProvinceItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        // Each item keeps its position in provinceList as sourceIndex, because sortAreaItems
        // reorders items while onActivityResult reads provinceList by a plain index.
        for (int i = 0; i < provinceList.size(); i++) {
            RegisterAreaBean bean = provinceList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId("" + bean.getProvinceId());
            item.setName(bean.getProvinceName());
            item.setSection(bean.getKey());
            item.setSortOrder(bean.getSort());
            item.setSortValue(bean.getFullName());
            item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getProvinceName()));
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Built the same way as the province items but from areaList, with the city name as display
     * and search text and getAreaId as the id.
     */
    private ArrayList<SchoolSelectItem> buildAreaItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            RegisterAreaBean bean = areaList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId("" + bean.getAreaId());
            item.setName(bean.getCityName());
            item.setSection(bean.getKey());
            item.setSortOrder(bean.getSort());
            item.setSortValue(bean.getFullName());
            item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getCityName()));
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Stage items carry only id, name and source index, and sortStageItems orders them.
     */
    private ArrayList<SchoolSelectItem> buildStageItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        for (int i = 0; i < gradeList.size(); i++) {
            RegisterGradeBean bean = gradeList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId("" + bean.getSchoolId());
            item.setName(bean.getSchoolName());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortStageItems(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without an index (default -1), changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            int index = data.getIntExtra("extra_result_index", -1);
            if (index < 0) {
                return;
            }
            // Each branch checks the index against its list; for example, index 5 with a
            // three-item areaList is ignored. The province branch has no null check because its
            // picker opens only with a non-empty provinceList.
            if (requestCode == REQUEST_SELECT_PROVINCE && index < provinceList.size()) {
                // The reset runs before the new province is stored, so the old city and stage
                // picks and lists are dropped; then the city list for the new province id is
                // requested.
                resetValue(0);
                provinceBean = provinceList.get(index);
                binding.chooseProvince.setText(provinceBean.getProvinceName());
                binding.chooseProvince.setTextColor(getResources().getColor(R.color.color_333333));
                requestArea("" + provinceBean.getProvinceId());
            } else if (requestCode == REQUEST_SELECT_CITY && areaList != null && index < areaList.size()) {
                // Level 1 keeps the province and clears only the stage before the new city's
                // stages are requested.
                resetValue(1);
                areaBean = areaList.get(index);
                binding.chooseArea.setText(areaBean.getCityName());
                binding.chooseArea.setTextColor(getResources().getColor(R.color.color_333333));
                requestGrade("" + areaBean.getAreaId());
            } else if (requestCode == REQUEST_SELECT_STAGE && gradeList != null && index < gradeList.size()) {
                // Stage is the last level, so nothing is reset or requested.
                gradeBean = gradeList.get(index);
                binding.chooseSchool.setText(gradeBean.getSchoolName());
                binding.chooseSchool.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Lists are emptied in place rather than nulled, so a picker opened before the new request
     * returns shows no old entries.
     */
    private void resetValue(int level) {
        // level 0 clears the city and then falls through to clear the stage as well
        switch (level) {
            case 0:
                if (areaList != null) {
                    areaList.clear();
                }
                if (areaBean != null) {
                    areaBean = null;
                }
                binding.chooseArea.setText("请选择市");
                // Rows go back to their hint text in grey; a pick sets color_333333 instead.
                binding.chooseArea.setTextColor(Color.parseColor("#b3b3b3"));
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_area;
    }
}
