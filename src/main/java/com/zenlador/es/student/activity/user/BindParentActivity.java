/*
 * Lists the student's bound parents through data binding. onInitView wires the title back, the two
 * invite actions and a CommonBindAdapter over the still-empty mDatas. onInitData then fills that
 * same list from the intent, builds the BindParentEntity whose status the layout reads, and
 * refreshes the adapter.
 */
package com.zenlador.es.student.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BindParentBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.databinding.ActivityBindParentBinding;
import com.zenlador.es.student.databinding.ItemBindParentBinding;
import com.zenlador.es.student.entity.BindParentEntity;
import com.zenlador.es.student.presenter.BindParentAcPresenter;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The parents bound to the student (/user/bindparent), from the "bean" extra that MineV3Fragment
 * loaded with userParentList. status 0 = none yet (the bind hint shows), 1 = some, 3 = the five
 * allowed (the bind button hides).
 */
public class BindParentActivity extends BaseWangActivity<BindParentAcPresenter> {

    ActivityBindParentBinding binding;
    CommonBindAdapter adapter;
    /**
     * The adapter receives this list instance, so it is filled in place with addAll rather than
     * replaced.
     */
    List<BindParentBean.ParentListBean> mDatas = new ArrayList<>();

    @Override
    protected BindParentAcPresenter getPresenter() {
        return new BindParentAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_parent;
    }

    @Override
    public View setCusContentView() {
        // binding is assigned here and used by onInitView and onInitData; its rootCus is returned
        // as the content view.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        binding.titleBar2.setOnLeftBackListener(this::finish);
        // Both invite a parent the one way the app has: the WeChat authorisation share.
        View.OnClickListener invite = v -> DialogUtil.showParentAuthTipDialog(mContext, SpUtil.getKeyUserPhone());
        binding.btnSub.setOnClickListener(invite);
        binding.tvBing.setOnClickListener(invite);
        adapter = new CommonBindAdapter<BindParentBean.ParentListBean, ItemBindParentBinding>(mContext, R.layout.item_bind_parent, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemBindParentBinding item = holder.getBinding();
                // Each row binds the parent at its position through the item layout's item
                // variable.
                item.setItem(mDatas.get(position));
            }

            @Override
            public ItemBindParentBinding createBinding(ViewGroup _parent, int _viewType, int mLayoutId) {
                // attachToParent is false because the RecyclerView attaches the row itself.
                return DataBindingUtil.inflate(LayoutInflater.from(_parent.getContext()), mLayoutId, _parent, false);
            }
        };
        binding.recList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recList.setAdapter(adapter);
    }

    @Override
    public void onInitData() {
        BindParentBean bean = getIntent().getParcelableExtra("bean");
        // A missing extra or a null parent list leaves mDatas empty, which gives status 0.
        if (bean != null && bean.getParent_list() != null) {
            mDatas.addAll(bean.getParent_list());
        }
        BindParentEntity entity = new BindParentEntity();
        entity.data = new ObservableField<>(mDatas);
        // Worked: 0 parents gives 0, 1 to 4 give 1, and 5 or more give 3, e.g. 3 parents → 1 and 5
        // → 3.
        entity.status = new ObservableField<>(mDatas.isEmpty() ? 0 : mDatas.size() >= 5 ? 3 : 1);
        binding.setItem(entity);
        // The adapter was built over the then-empty list, so it has to be told that rows were
        // added.
        adapter.notifyDataSetChanged();
    }
}
