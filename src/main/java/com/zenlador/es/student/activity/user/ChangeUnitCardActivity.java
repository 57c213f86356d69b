/*
 * onInitView injects the route extras and styles the shared change-list layout. onInitData finds
 * the current sync unit id and the book to list, asks the presenter for that book's units, and
 * installs UnitAdapter over the result. UnitAdapter reads unitList and currentUnitId from the
 * activity and marks the row whose id matches. A tap goes to settingSyncBookUnit, and on success
 * every activity but HomeActivity is finished.
 */
package com.zenlador.es.student.activity.user;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.bean.PressBookUnitBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.databinding.ActivityChangeListBinding;
import com.zenlador.es.student.presenter.ChangeAreaAcPresenter;

import java.util.List;

/**
 * 单元选择: the units of a book, the current sync unit marked. The book is the "book" extra (after
 * the press and book pickers of /Change/list) or, without it, the current sync book. A tap sets
 * that unit as the sync unit and goes back to the home page, which reloads on resume.
 */
@Route(path = "/Change/unitCard")
public class ChangeUnitCardActivity extends BaseWangActivity<ChangeAreaAcPresenter> {
    ActivityChangeListBinding binding;
    @Autowired
    PressBookUnitBean.Book book;// 年级（为空时为当前同步课本）
    /**
     * Null until the unit request succeeds; the adapter counts it as zero rows until then.
     */
    private List<PressBookUnitBean.Unit> unitList;
    /**
     * Stays 0 when there is no current sync unit, so then only a unit whose id is 0 would be
     * marked.
     */
    private int currentUnitId;

    @Override
    protected ChangeAreaAcPresenter getPresenter() {
        return new ChangeAreaAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_list;
    }

    @Override
    public void onInitView() {
        // Fills book from the route extras; onInitData uses it to choose which book to list.
        ARouter.getInstance().inject(this);
        binding.mainTitle.setTitle("切换单元");
        binding.mainTitle.hideRightTxt(false);
        Resources resources = getResources();
        binding.changeLv.setBackgroundColor(resources.getColor(R.color.colorWhite));
        binding.rootCus.setBackgroundColor(resources.getColor(R.color.colorWhite));
    }

    @Override
    public void onInitData() {
        // The app's sync-book bean and its content must be non-null here; only syncUnit and its
        // parts are checked.
        SyncBookMockPaperBean.SyncBookContent.SyncUnit syncUnit = EsStudentApp.getInstance().getSyncBookMockPaperBean().getSyncBookContent().getSyncUnit();
        if (syncUnit != null && syncUnit.getUnit() != null) {
            currentUnitId = syncUnit.getUnit().getUnitId();
        }
        int bookId;
        // The passed book comes first, e.g. a book with id 12 lists book 12 even when the sync
        // book is another. Otherwise the sync unit's book is used. With neither, nothing loads and
        // the list stays empty.
        if (book != null) {
            bookId = book.getBookId();
        } else if (syncUnit != null && syncUnit.getBook() != null) {
            bookId = syncUnit.getBook().getBookId();
        } else {
            return;
        }
        mPresenter.getUnitList(bookId, new MyCallBack<List<PressBookUnitBean.Unit>>() {
            @Override
            public void callback(List<PressBookUnitBean.Unit> call) {
                unitList = call;
                // A new adapter is set each time the request answers, so the rows come from the
                // fresh unitList.
                binding.changeLv.setAdapter(new UnitAdapter());
            }
        });
    }

    class UnitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return unitList == null ? 0 : unitList.size();
        }

        @Override
        public Object getItem(int i) {
            return unitList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not used.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_list, parent, false);
            TextView item_name = view.findViewById(R.id.item_name);
            TextView tv_choose = view.findViewById(R.id.tv_choose);
            PressBookUnitBean.Unit unit = unitList.get(position);
            // A row is selected when its unitId equals currentUnitId, e.g. ids 3, 5 and 7 with
            // current 5 mark only the middle row.
            boolean selected = unit.unitId == currentUnitId;
            Resources resources = getResources();
            // INVISIBLE rather than GONE keeps the marker's space in every row.
            tv_choose.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // 选中时红色，未选中时深灰
            tv_choose.setTextColor(!selected ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
            item_name.setTextColor(!selected ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
            item_name.setText(unit.getUnitName());
            // 设定同步单元，成功后回到首页
            view.setOnClickListener(v -> mPresenter.settingSyncBookUnit(unit.unitId, new MyCallBack<String>() {
                @Override
                public void callback(String call) {
                    // Runs only when the setting call reports success.
                    ActivityController.finishActivityExcept(HomeActivity.class);
                }
            }));
            return view;
        }
    }
}
