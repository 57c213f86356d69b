/*
 * Shows a vertical list of ErrAsInfoEntity rows, and each row gets its entity through data
 * binding. init creates the backing list, and the adapter wraps the RecyclerView found in the
 * inflated layout. setDatas swaps the list contents and refreshes the adapter, so it needs init to
 * have run first.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.databinding.ItemTransEndViewBinding;
import com.zenlador.es.student.entity.ErrAsInfoEntity;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransAnswerEndView extends QuestionView {
    RecyclerView                                                          listView;
    CommonBindAdapter adapter;
    private List<ErrAsInfoEntity> list;

    public TransAnswerEndView(Context context) {
        super(context);
    }

    public TransAnswerEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(ViewGroup mView) {
        list = new ArrayList<>();
        listView = (RecyclerView) mView.findViewById(R.id.mlv_item);
        // The adapter keeps a reference to this same list object. Later in-place changes therefore
        // appear after a notify call, with no new adapter needed.
        adapter = new CommonBindAdapter<ErrAsInfoEntity, ItemTransEndViewBinding>(getContext(), R.layout.item_trans_end_view, list) {
            @Override
            public ItemTransEndViewBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            // Each row only sets the binding's item variable, and the row layout decides which
            // fields of the entity are shown.
            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                ((ItemTransEndViewBinding) holder.getBinding()).setItem(getItem(position));
            }
        };
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }

    /**
     * Clears before adding, so the call replaces the rows rather than appending. An empty list
     * empties the view, and a null list throws from addAll.
     */
    public void setDatas(List<ErrAsInfoEntity> datas) {
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getViewLayout() {
        return R.layout.item_trans_err_answear;
    }
}
