/*
 * Shows a bottom sheet that lists word entries under a header with a done count and a percentage,
 * and reports which entry the user tapped. The constructor copies the entries and wraps the
 * caller's index callback. onCreate binds the views, fills the header through setDoneText, builds
 * the data-binding list and scrolls once to the starting entry. Tapping a row dismisses the sheet
 * and passes that entry's position in the caller's list.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.databinding.ItemBindBottomLineBinding;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhihuCommentPopupLineWord extends BottomPopupView {

    RecyclerView recyclerView;
    ImageView ivDel;
    TextView tv_had_done;
    TextView tv_avg;
    TextView tv_s;

    CommonBindAdapter adapter;

    int currentItem=0;
    List<WordLineAtWEntity> mDataStatuses;
    MyCallBack<WordLineAtWEntity> callBack;
    BaseWangFragment view;

    public ZhihuCommentPopupLineWord(Context context,  final BaseWangFragment eFragment,
                                     List<WordLineAtWEntity> mDataStatuses, int currentItem,final MyCallBack<Integer> eventCallBack) {
        super(context);
        // The entries are copied so that clearing them in onDismiss leaves the caller's list
        // intact.
        this.mDataStatuses=new ArrayList<>();
        this.mDataStatuses.addAll(mDataStatuses);
        this.currentItem=currentItem;
        this.view=eFragment;
        this.callBack=new MyCallBack<WordLineAtWEntity>() {
            @Override
            public void callback(WordLineAtWEntity call) {
                dismiss();
                // Inside this callback, mDataStatuses is the constructor parameter (the caller's
                // list), not the field, so the lookup is unaffected by onDismiss clearing the
                // copy. indexOf compares with equals and gives -1 if the entry is absent.
                eventCallBack.callback(mDataStatuses.indexOf(call));
            }
        };
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.recyclerView);
        ivDel=findViewById(R.id.iv_del);
        tv_had_done=findViewById(R.id.tv_had_done);
        tv_avg=findViewById(R.id.tv_avg);
        tv_s=findViewById(R.id.tv_s);
        ivDel.setOnClickListener(v->dismiss());
        setDoneText();

        adapter=new CommonBindAdapter<WordLineAtWEntity, ItemBindBottomLineBinding>(getContext(), R.layout.item_bind_bottom_line,mDataStatuses) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                final ItemBindBottomLineBinding binding=holder.getBinding();
                binding.setItem(getItem(position));
                // Row labels are one-based and followed by a space, so position 0 shows as "1 ".
                binding.setPostion(String.valueOf(position+1)+" ");
                binding.setClick(callBack);
            }

            @Override
            public ItemBindBottomLineBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId,
                        parent, false);
            }
        };
        final LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs on every layout pass. Resetting currentItem to 0 limits the scroll to
                // the first layout, once rows exist. A start index of 0 needs no scroll, because
                // the list already begins at the top.
                if(currentItem!=0){
                    manager.scrollToPosition(currentItem);
                    currentItem=0;
                }
            }
        });
    }


    /**
     * An entry with a non-zero status counts as done, and one with status 7 also counts toward the
     * percentage. The header shows done/total with the done part in red, then the status-7 share
     * of done entries as a whole percentage. Example: statuses 0, 7, 3, 7 give "3/4" and 2*100/3 =
     * 66, shown as "66%". Integer division drops the fraction, and the all==0 check avoids
     * dividing by zero when nothing is done.
     */
    private void setDoneText() {
        int count=mDataStatuses.size();
        int all=0;
        int best=0;
        for(WordLineAtWEntity temp:mDataStatuses){
            if(temp.status.get()!=0)
                all++;
            if(temp.status.get()==7){
                best++;
            }
        }

        String doneText=String.valueOf(all);
        String text=doneText+"/"+count;
        SpannableString spanStr=new SpannableString(text);

        // The span covers only the characters of the done count, so "/total" keeps the view's own
        // colour.
        spanStr.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_ff3636))  , 0, doneText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_had_done.setText(spanStr);

        String avgText=String.format("%d%%",all==0?0:best*100/all);
        tv_avg.setText(avgText);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        mDataStatuses.clear();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height; a 1280 px window gives 832 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.line_bottom_popup;
    }


}
