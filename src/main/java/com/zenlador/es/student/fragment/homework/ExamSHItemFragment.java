/*
 * Renders one UIListItem's child nodes as a vertical stack of views inside contentLinearLayout,
 * picking a layout for each node type. onCreateView inflates the fragment layout, binds
 * contentLinearLayout through ButterKnife, fills it in initView, then wires the expand/collapse
 * click in initListener. That order matters because initListener reads views that initView looks
 * up. The fields itemArrow, itemArrowll and toggleTv are how those two methods share state.
 */
package com.zenlador.es.student.fragment.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.factroy.homeworkExam.ItemChoiceUIListItemHandler;

public class ExamSHItemFragment extends Fragment {

    @BindView(R.id.exam_sh_type_item_linearLayout)
    LinearLayout contentLinearLayout;

    public View mView;

    private HomeworkEventDetailBean.UIListItem UIItem;
    /**
     * Views of the toggleText block. Each toggleText node overwrites them, so they hold the last
     * block found, and the click handling applies only to that block.
     */
    ImageView itemArrow;
    LinearLayout itemArrowll;
    TextView toggleTv;

    public ExamSHItemFragment() {
    }

    /**
     * UIItem is set only here; initView shows nothing without it, and the no-argument constructor leaves
     * it unset.
     */
    public ExamSHItemFragment(HomeworkEventDetailBean.UIListItem UIItem) {
        this.UIItem = UIItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater,
                             @Nullable  ViewGroup container,
                             @Nullable  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_sh_type_item_fragment, container, false);
        // Binding must come before initView, which adds views to contentLinearLayout.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        mView = view;
        return view;
    }

    private void initListener() {
        // Still null when UIItem is null or no toggleText node was found, so there is nothing to
        // make clickable.
        if (itemArrowll == null) {
            return;
        }
        itemArrowll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two lines means collapsed, so a click expands to 100 lines and shows the up
                // arrow. Any other limit, such as 100 after an earlier click, collapses back to 2
                // with the down arrow.
                if (toggleTv.getMaxLines() == 2) {
                    toggleTv.setMaxLines(100);
                    itemArrow.setImageResource(R.drawable.exam_desc_arrow_up);
                } else {
                    toggleTv.setMaxLines(2);
                    itemArrow.setImageResource(R.drawable.exam_desc_arrow_down);
                }
            }
        });
    }

    private void initView() {
        if (UIItem == null) {
            return;
        }
        List<HomeworkEventDetailBean.UIListItem> childNodes = UIItem.getChildNodes();
        // Nodes are added in list order; node types not matched below add nothing.
        for (HomeworkEventDetailBean.UIListItem childNode : childNodes) {
            if ("partTitle".equals(childNode.getNodeType())) { //一级标题
                TextView itemPaperTitle = (TextView) View.inflate(getContext(), R.layout.layout_paper_title,null);
                itemPaperTitle.setText(childNode.getNodeValue());
                // The item id is stored as the view's tag; the toggle block below gets none.
                itemPaperTitle.setTag(childNode.getItemId());
                contentLinearLayout.addView(itemPaperTitle);
            } else if ("toggleText".equals(childNode.getNodeType())) {
                // The block is added before its parts are looked up, and its text goes into
                // toggleTv, whose line limit the click handler switches.
                ConstraintLayout toggleText = (ConstraintLayout) View.inflate(getContext(), R.layout.layout_exam_toggle_text, null);
                contentLinearLayout.addView(toggleText);
                itemArrow = toggleText.findViewById(R.id.exam_sh_type_item_arrow);
                itemArrowll = toggleText.findViewById(R.id.exam_sh_type_item_arrow_ll);
                toggleTv = toggleText.findViewById(R.id.exam_sh_type_item_toggle_tv);
                toggleTv.setText(childNode.getNodeValue());
            }else if ("partDesc".equals(childNode.getNodeType())) { //description文本
                TextView partDesc = (TextView) View.inflate(getContext(), R.layout.layout_paper_desc,null);
                partDesc.setText(childNode.getNodeValue());
                partDesc.setTag(childNode.getItemId());
                contentLinearLayout.addView(partDesc);
            } else if ("text".equals(childNode.getNodeType())) { //子标题
                TextView textDesc = (TextView) View.inflate(getContext(), R.layout.layout_paper_sub_title,null);
                textDesc.setText(childNode.getNodeValue());
                textDesc.setTag(childNode.getItemId());
                contentLinearLayout.addView(textDesc);
            } else if ("item".equals(childNode.getNodeType())) { //选择题stem或题干
                // Only choice items get a view, built by a new handler for each node; other item
                // types are skipped.
                if ("choice".equals(childNode.getItemObject().getItemType())) { //选择题
                    ItemChoiceUIListItemHandler handler = new ItemChoiceUIListItemHandler(LayoutInflater.from(getContext()));
                    View view = handler.itemHandle(childNode, "");
                    contentLinearLayout.addView(view);
                }
            }
        }
    }
}
