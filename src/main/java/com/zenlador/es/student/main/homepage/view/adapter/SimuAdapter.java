/*
 * Lists exam papers of one kind, as chosen by mSimuIndex, as numbered cards. Each bind turns the
 * paper's exam_process into a percentage, and that value decides whether the card shows progress
 * and score or a to-do state, which progress drawable the grade uses and which download marker
 * appears. isLocked applies only after the student's access has expired and then hides the score
 * area. Clicks pass the bound position to the registered listener.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.main.homepage.model.bean.LoadPaperListBean;
import com.zenlador.es.student.main.homepage.view.adapter.holder.SimuViewHolder;

import java.io.File;
import java.util.List;

public class SimuAdapter extends RecyclerView.Adapter<SimuViewHolder> {
    private Context mContext;
    private List<LoadPaperListBean.ListBean> mBeanList;
    private int mBookGrade;
    private int mSimuIndex;

    public SimuAdapter(Context context, List<LoadPaperListBean.ListBean> loadPaperBeanList, int bookGrade, int simuIndex) {
        mContext = context;
        mBeanList = loadPaperBeanList;
        mBookGrade = bookGrade;
        mSimuIndex = simuIndex;//0:月考; 1:期中; 2:期末
    }

    @Override
    public SimuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimuViewHolder(View.inflate(mContext, R.layout.layout_item_simu, null));
    }

    @Override
    public void onBindViewHolder(SimuViewHolder holder, final int position) {
        LoadPaperListBean.ListBean listBean = mBeanList.get(position);
        // A null entry skips binding completely, leaving whatever the recycled holder last showed.
        if (listBean == null) return;
        //左边卡片数字
        holder.isNewImage.setVisibility(listBean.isIs_new() ? View.VISIBLE : View.INVISIBLE);
        // Card numbers wrap at 100 and get the R.string.zero prefix below 10: position 4 gives
        // index 5, shown with the prefix, position 9 shows "10", and position 99 wraps to index 0,
        // which is prefixed as well.
        int index = ((position + 1) % 100);
        holder.mTvCardUnit.setText(index < 10 ? mContext.getResources().getString(R.string.zero) + index : String.valueOf(index));

        //右边卡片标题
        String paperTitle = listBean.getPaper_title();
        if (!TextUtils.isEmpty(paperTitle)) {
            holder.mTvCardTitle.setText(paperTitle);
        } else {
            holder.mTvCardTitle.setText(R.string.def_str);
        }

        int progress = 0;
        try {
            // exam_process is a fraction, so "0.456" becomes 45 after truncation; any parse
            // failure leaves 0, which reads as not started.
            progress = (int) (StringUtil.parseDouble(listBean.getExam_process()) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //右边卡片状态:进度条/得分 or 去完成
        if (progress > 0) {
            // The bar is set one above the text, e.g. text 45% with bar value 46.
            holder.mPbCardProgress.setProgress(progress + 1); //进度条多加一
            holder.mTvCardProgress.setText(String.format("%d%%", progress));
            holder.mTvCardScore.setText(String.format("%s", StringUtil.Double(listBean.getScore(), "--")));
            holder.mTvCardTotalScore.setText(String.format("(满分:%s)", StringUtil.Double(listBean.getPaper_score(), "0.0")));

            holder.mPbCardProgress.setVisibility(View.VISIBLE);
            holder.mLlCardScoreLayout.setVisibility(View.VISIBLE);
            holder.mTvCardProgress.setVisibility(View.VISIBLE);
            holder.mTvCardState.setVisibility(View.GONE);
        } else {
            holder.mLlCardScoreLayout.setVisibility(View.GONE);
            holder.mTvCardProgress.setVisibility(View.GONE);
            holder.mPbCardProgress.setVisibility(View.GONE);
            holder.mTvCardState.setVisibility(View.VISIBLE);
        }

        //左边卡片背景图标 进度条
        Resources resources = mContext.getResources();
        // Grades 7 and 8 have their own assets and every other value, 9 included, uses the grade-9
        // set; at 99 or more the _v1 progress drawable is chosen.
        if (mBookGrade == 7) {
            holder.mIvCardBg.setImageResource(R.drawable.ic_unit7);
            holder.mPbCardProgress.setProgressDrawable(resources.getDrawable(progress >= 99 ? R.drawable.turnout_progressbar_horizontal7_v1 : R.drawable.turnout_progressbar_horizontal7));
        } else if (mBookGrade == 8) {
            holder.mIvCardBg.setImageResource(R.drawable.ic_unit8);
            holder.mPbCardProgress.setProgressDrawable(resources.getDrawable(progress >= 99 ? R.drawable.turnout_progressbar_horizontal_v1 : R.drawable.turnout_progressbar_horizontal));
        } else {
            holder.mIvCardBg.setImageResource(R.drawable.ic_unit9);
            holder.mPbCardProgress.setProgressDrawable(resources.getDrawable(progress >= 99 ? R.drawable.turnout_progressbar_horizontal9_v1 : R.drawable.turnout_progressbar_horizontal9));
        }

        //右方卡片锁定的显示
        if (isLocked(position)) {
            holder.mIvCardDownload.setImageResource(R.drawable.ic_locked_big);
            holder.mIvCardDownload.setVisibility(View.VISIBLE);
            // Locking hides the score layout even when the progress branch above made it visible.
            holder.mLlCardScoreLayout.setVisibility(View.GONE);
        } else {
            // Started papers never show a download marker.
            if (progress != 0) {
                //隐藏下载标志
                holder.mIvCardDownload.setVisibility(View.GONE);
            } else {
                //显示下载标志
                if (ExamUtil.getJsonFile1(mContext, listBean.getExam_id(), 2).exists()) {
                    holder.mIvCardDownload.setVisibility(View.VISIBLE);
                    holder.mIvCardDownload.setImageResource(R.mipmap.weishangchuan);
                } else {
                    //增加答题卡判断是否下载
                    File file = FileUtil.getExciseDir();
                    // Otherwise a "_" plus exam_id folder in the exercise directory, e.g. "_1234",
                    // hides the marker, and if it is absent the un_download marker is shown.
                    File tempDir = new File(file, "_" + listBean.getExam_id());
                    if (tempDir.exists()) {
                        holder.mIvCardDownload.setVisibility(View.GONE);
                    } else {
                        holder.mIvCardDownload.setVisibility(View.VISIBLE);
                        holder.mIvCardDownload.setImageResource(R.mipmap.un_download);
                    }
                }
            }
        }

        //item点击
        holder.mRlSimuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    public boolean isLocked(int position) {
        boolean isLocked = false;
        // Nothing is locked unless the student's access has expired.
        if (AppUtil.isExpire(EsStudentApp.getInstance().getStudentInfo())) {
            //0:月考 1:期中 2:期末
            if (mSimuIndex == 0 && position >= 2) { //非期中期末考
                isLocked = true;
            } else if (mSimuIndex != 0) { //非月考
                // Midterm and final lists follow AppUtil.isLocked for the simulation module, which
                // gives the same answer at every position.
                isLocked = AppUtil.isLocked(3, Constants.MODULE.SIMULATION_TRANS);
            }
        }
        return isLocked;
    }

    //更新册别
    public void updateBookGrade(String bookGrade) {
        // Throws NumberFormatException on non-numeric text, and nothing is refreshed here, so the
        // caller must notify the adapter before visible cards switch assets.
        this.mBookGrade = Integer.parseInt(bookGrade);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
