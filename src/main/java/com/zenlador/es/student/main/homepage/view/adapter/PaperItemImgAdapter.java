/*
 * Shows the options of an image choice question as a lettered list, with A for the first option.
 * Each image comes from a local file when the exam's downloaded folder holds it; getImgeFile
 * builds that path from the source type and exam id. Otherwise Glide loads the image from the
 * remote host. A tap toggles the tapped option, asks the previously tapped option to rebind (which
 * clears it), and reports position and new state to the listener. Selection lives only in the
 * views, so any rebind resets it.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.main.homepage.view.adapter.holder.PaperItemImgViewHolder;

import java.io.File;

/**
 * 图片选择题
 */
public class PaperItemImgAdapter extends RecyclerView.Adapter<PaperItemImgViewHolder> {

    private Context mContext;
    // 上一个选择Item的index
    private int mLastSelectedIndex = -1;
    private JsonArray mJsonArray;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Source type that picks the local folder in getImgeFile: "homework", "special", "simulation"
     * or "homework_wrong", with any other value treated like homework.
     */
    private String mFrom;
    private Integer mExamId;


    public PaperItemImgAdapter(Context context, JsonArray jsonArrayAnswers, Integer mExamId, String from) {
        this.mContext = context;
        this.mJsonArray = jsonArrayAnswers;
        this.mExamId = mExamId;
        this.mFrom = from;
    }

    @Override
    public PaperItemImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperItemImgViewHolder(View.inflate(mContext, R.layout.layout_paper_item_img_selection_1, null));
    }

    @Override
    public void onBindViewHolder(PaperItemImgViewHolder holder, int position) {
        JsonObject answerChild = mJsonArray.get(position).getAsJsonObject();
        // Each option needs a string "sourceContent"; it is both the remote path suffix and the
        // source of the local file name.
        String sourceContent = answerChild.get("sourceContent").getAsString();
        holder.mTvImgSelectionIndex.setSelected(false);
        if (mContext != null) {
            File imgeFile = getImgeFile(sourceContent);
            if (imgeFile.exists()) {
                // Cancels any Glide request on the recycled image view first, so a late remote
                // load cannot overwrite the local image.
                Glide.with(mContext).clear(holder.mIvImgSelection);
                holder.mIvImgSelection.setImageURI(Uri.fromFile(imgeFile));
            } else {
                Glide.with(mContext).load("https://res.media-host.example" + sourceContent).centerInside().placeholder(R.drawable.ic_default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIvImgSelection);
            }
        }

        holder.mTvImgSelectionIndex.setText(getIndexText(position));
        holder.mRlImgSelectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. Tapping another option rebinds the old
                // one, and that bind clears its selection; tapping the same option again just
                // toggles it off.
                if (mLastSelectedIndex != -1 && mLastSelectedIndex != position) {
                    notifyItemChanged(mLastSelectedIndex);
                }
                boolean selected = holder.mTvImgSelectionIndex.isSelected();
                holder.mTvImgSelectionIndex.setSelected(!selected);
                mLastSelectedIndex = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, !selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mJsonArray == null ? 0 : mJsonArray.size();
    }

    /**
     * 选择答案的序号
     */
    private String getIndexText(int index) {
        // Maps 0 to "A" through 25 to "Z"; position 26 and beyond show "--".
        if (index >= 0 && index < 26) {
            String string = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            return string.substring(index, index + 1);
        } else {
            return "--";
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean selected);
    }

    /**
     * 获取本地文件
     */
    private File getImgeFile(String nodeValue) {
        String folderName = "_" + mExamId;

        File xmlFile;
        switch (mFrom) {
            case "homework":               // 作业
                xmlFile = new File(FileUtil.getHomeWorkDir(), folderName);
                break;
            case "special":                // 专项
                xmlFile = new File(FileUtil.getExciseDir(), folderName);
                break;
            case "simulation":             // 模拟考
                xmlFile = new File(FileUtil.getExciseDir(), folderName);
                break;
            case "homework_wrong":         // 错题本订正
                xmlFile = new File(FileUtil.getHomeWorkWrongDir(), folderName);
                break;
            default:
                xmlFile = new File(FileUtil.getHomeWorkDir(), folderName);
                break;
        }
        String fileName = nodeValue.substring(nodeValue.lastIndexOf("/") + 1);
        return new File(xmlFile, fileName);
    }
}
