/*
 * Runs one exam-mode homework screen. onCreate fills the routed fields and hands them to the
 * presenter, initData starts the title-bar elapsed-time counter, and initView builds the first
 * item's UI and starts the presenter's event sequence. setNowView rebuilds the content for each
 * item by asking UIListItemFactory for a handler per UIList entry. Handlers that expose a scalable
 * TextView are remembered with their original sp size, so the font slider can rescale them. Losing
 * window focus, pausing, or a recording failure opens a dialog that pauses the presenter and then
 * either resumes or restarts from the current item's first UI index. The flag isDialogShowing
 * keeps these dialogs from stacking.
 */
package com.zenlador.es.student.activity.homework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.viewmodel.UIListItemHandlerAndOriFont;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.common.base.activity.BaseDatabindActivity;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SimpleTimer;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityHomeworkExamBinding;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;
import com.zenlador.es.student.factroy.homeworkExam.ItemCompletionUIListItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.ItemRecordingUIListItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.PartCountdownUIListItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.PartImageUIListItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.PartSHTypeUIlistItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.PartVideoUIListItemHandler;
import com.zenlador.es.student.factroy.homeworkExam.UIListItemFactory;
import com.zenlador.es.student.factroy.homeworkExam.UIListItemHandler;
import com.zenlador.es.student.fragment.FullScreenImageDialog;
import com.zenlador.es.student.main.homepage.view.custom.SimuMediaSpeedDialog;
import com.zenlador.es.student.presenter.HomeworkExamPersenter;
import com.zenlador.es.student.view.ExamSHTypeDialog;
import com.zenlador.es.student.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeworkExamActivity extends BaseDatabindActivity<ActivityHomeworkExamBinding, HomeworkExamPersenter> {
    public HomeworkEventDetailBean mHomeworkEventDetailBean;
    /**
     * Index into the flattened UI entries at which the screen starts. It is also the base used
     * when a dialog restarts the current item.
     */
    public int UIIndex = 0;
    public HomeworkExamAnswerEntity mAnswerEntity;  //上次作答的答案实体类
    public HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel mHomeworkBean;
    private UIListItemFactory factory;
    private FullScreenImageDialog mImageDialog;

    /**
     * Handlers built by the last setNowView call, each stored with its unscaled text size in sp.
     * Only these handlers are rescaled.
     */
    private List<UIListItemHandlerAndOriFont> textViewList = new ArrayList<>();
    /**
     * Extra font size in percent taken from the slider: 0 keeps original sizes and 50 makes them
     * 1.5 times larger.
     */
    private int fontScale;

    private SimuMediaSpeedDialog mDialog;

    /**
     * Handler of the SH-type view, which is placed in realtivelayoutMainView rather than in the
     * linear content area.
     */
    private PartSHTypeUIlistItemHandler shMainView;
    private ExamSHTypeDialog mExamSHTypeDialog;

    /**
     * Counter shown in the title bar. It is kept separate from mSimpleTimer, and onDestroy stops
     * each of them.
     */
    private SimpleTimer mNavCountTimer;
    private SimuMediaSpeedDialog mSimuMediaSpeedDialog;

    private SimpleTimer mSimpleTimer;
    private HomeworkEventDetailBean.BottomState bottomState;

    // 用于防止多个Dialog叠加显示
    private boolean isDialogShowing = false;

    // 为true时不弹出录音中断对话框
    public boolean mSkipPopup = false;
    @Override
    protected HomeworkExamPersenter initPresenter() {
        // The presenter receives the same bottomState instance that initView later binds to the
        // layout, so both work on one object.
        return new HomeworkExamPersenter(this, mHomeworkEventDetailBean, bottomState, mAnswerEntity);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_exam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and the bottomState assignment happen before super.onCreate because
        // initPresenter reads these fields. initData and initView run afterwards because they use
        // binding and presenter.
        ARouter.getInstance().inject(this);
        //非空初始化
        bottomState = new HomeworkEventDetailBean.BottomState("","");
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Activity暂停时检查录音中断
        tryHandleRecordInterrupt("onPause");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored while the full-screen image dialog is attached, because showing it
        // takes focus from the window. Without this check, opening a picture would trigger the
        // interrupt dialog.
        if (!hasFocus && (mImageDialog == null || !mImageDialog.isAdded())) {
            // 窗口失去焦点时检查录音中断
            tryHandleRecordInterrupt("onWindowFocusChanged");
        }
    }

    /**
     * 获取数据
     */
    private void initData() {

        // parseInt throws if exam_attend_id is not a plain integer.
        int examAttendId = Integer.parseInt(mHomeworkEventDetailBean.getExam_attend().getExam_attend_id());
        int timeSeconds;
        // Without an item bean the counter starts at 0 seconds; otherwise it resumes from the
        // bean's stored take time.
        if (mHomeworkBean == null)
            timeSeconds = 0;
        else
            timeSeconds = mHomeworkBean.getTakeTimeSeconds();
        setExamHomeworkCountById(this.getBaseContext(), examAttendId,
                timeSeconds,
                new SimpleTimer.OnCountUpdateListener() {
                    @Override
                    public void onCountUpdated(int countSeconds) {
                        // On each tick the right-side icon is removed and the formatted count is
                        // shown as text in its place.
                        binding.titleBar.setRightText1DrawableNull();
                        binding.titleBar.showRightTxt1(StringUtil.formatSecondsToMMSS(countSeconds));
                    }
                });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The progress bar only displays progress; setNowView drives it.
        binding.sbSimuAnswerProgress.setEnabled(false); // 禁止拖动进度条
        // 创建动态布局的工厂
        factory = new UIListItemFactory(LayoutInflater.from(this));

        binding.titleBar.hindLeft();

        // SeekBar 字体调节控件
        mDialog = new SimuMediaSpeedDialog(this, R.style.SimuMediaSpeedStyle, true, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontScale = progress;
                transFontScale();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // In exam mode the settings button only shows a toast.
        binding.titleBar.setOnRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onRightClick() {
                ToastUtil.showShort("考试模式禁止修改答题设置");
            }
        });
        binding.titleBar.rightBtn.setImageResource(R.mipmap.ic_simu_answer_settings);


        // 根据起始下标生成当前题目的View
        setNowView(presenter.getStartUIWithIndex(UIIndex));
        transFontScale();

        // 绑定底部状态
        binding.setBottomState(bottomState);
        presenter.startEvent();

        // The maximum is the presenter's item count. setNowView sets the progress to
        // presenter.UIindex + 1, so index 4 of 10 entries shows 5/10.
        binding.sbSimuAnswerProgress.setMax(presenter.mAllItemList.size());

        // 下一步按钮默认隐藏
        binding.tvSimuAnswerNextStep.setVisibility(View.INVISIBLE);
        binding.tvSimuAnswerNextStep.setOnClickListener(view -> {
            presenter.goNextEvent();
        });

        // 开始答题计时
        setHomeworkCountById(this.getBaseContext(), Integer.parseInt(mHomeworkEventDetailBean.getExam_attend().getExam_attend_id()));
    }


    /**
     * 页面总体根据UI类型，切换整个UI
     */
    public void setNowView(HomeworkEventDetailBean.Item nowItemModel) {
        // Progress uses presenter.UIindex, not this activity's UIIndex field.
        int progress = presenter.UIindex + 1;
        // 设置进度
        binding.sbSimuAnswerProgress.setProgress(progress);

        // The old views and the old scale list are dropped, so later font changes never touch
        // handlers from the previous item.
        binding.linearLayoutExamContent.removeAllViews();
        // 清空
        textViewList.clear();

        // 每道题清除图片Dialog
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }

        // 每道题清除SHViewpage2
        if (shMainView != null){
            // Removes the previous SH view and strips the title arrow and click handler that
            // initAnswerCardDialog installs.
            binding.realtivelayoutMainView.removeView(shMainView.mView);
            binding.titleBar.getTitle().setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            binding.titleBar.getTitle().setOnClickListener(null);
        }

        // 过滤小题目到另一个集合
        List<HomeworkEventDetailBean.UIListItem> filterList = new ArrayList<>();
        // 从nowItemModel中拿到UIList
        for (HomeworkEventDetailBean.UIListItem uiListItem : nowItemModel.getUIList()) {

            // Completion entries are collected here and rendered together in a single view after
            // the loop.
            if (uiListItem.getItemObject() != null &&
                    "completion".equals( uiListItem.getItemObject().getItemType())) {
                filterList.add(uiListItem);
            } else {
                // 根据UI视图获取UIListItem的Parent层View
                UIListItemHandler handler = factory.create(uiListItem);

                // The countdown handler's view is not added to any layout. Only its popup window
                // is given to the presenter, and the handler is not put in textViewList.
                if (handler instanceof PartCountdownUIListItemHandler) {
                    PartCountdownUIListItemHandler handler2 = (PartCountdownUIListItemHandler) handler;

                    handler2.itemHandle(uiListItem, "");

                    presenter.setCountdownPopWidow(handler2.mPopupWindow);


                } else {
                    if (handler == null) {
                        // Entries for which the factory returns no handler are skipped entirely.
                        continue;
                    }
                    else if (handler instanceof PartSHTypeUIlistItemHandler) {

                        // The SH view fills realtivelayoutMainView below the progress bar. A fresh
                        // ExamSHTypeDialog is made for this entry, and its item clicks page the
                        // ViewPager2 without scrolling to the top.
                        shMainView = (PartSHTypeUIlistItemHandler) handler;

                        View view = handler.itemHandle(uiListItem,mHomeworkEventDetailBean.getExam_attend().getExam_attend_id());

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                        params.addRule(RelativeLayout.BELOW, R.id.sb_simu_answer_progress);
                        view.setLayoutParams(params);

                        binding.realtivelayoutMainView.addView(view);
                        this.mExamSHTypeDialog = new ExamSHTypeDialog(this, uiListItem);
                        mExamSHTypeDialog.setOnItemClickListener(new ExamSHTypeDialog.OnItemClickListener(){
                            @Override
                            public void onItemClick(int position) {
                                shScrollPage(position,false);
                            }
                        });
                    } else {

                        binding.linearLayoutExamContent.addView(handler.itemHandle(uiListItem, mHomeworkEventDetailBean.getExam_attend().getExam_attend_id()));
                    }
                    // 添加进列表
                    float originFont = (handler.needScaleTV == null ? 0 : handler.needScaleTV.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
                    textViewList.add(new UIListItemHandlerAndOriFont(handler, originFont));

                    if (handler instanceof PartImageUIListItemHandler) {
                        PartImageUIListItemHandler imageHandler = (PartImageUIListItemHandler) handler;

                        // The picture is looked up locally under the homework directory for this
                        // attend id, using the node value's file name. A click opens the dialog
                        // only if that file exists.
                        File handlerFileDir = FileUtil.getDir("homework",mHomeworkEventDetailBean.getExam_attend().getExam_attend_id());
                        File handlerFile = new File(handlerFileDir, StringUtil.getFileName(uiListItem.getNodeValue()));

                        imageHandler.imageBinding.homewrokExamPartImage.setOnClickListener(view -> {
                            if (handlerFile != null && handlerFile.exists()) {
                                // The dialog is kept in mImageDialog so that the focus check,
                                // setNowView and onDestroy can find and dismiss it.
                                mImageDialog = FullScreenImageDialog.newInstance(Uri.fromFile(handlerFile));
                                mImageDialog.show(getSupportFragmentManager(), "fullscreen_image");
                            }
                        });

                    } else if (handler instanceof ItemRecordingUIListItemHandler) {
                        // Recording entries get a picture click only when their item image name is
                        // non-empty.
                        if (uiListItem.getItemObject().getItemImage() != null && uiListItem.getItemObject().getItemImage().length() > 0) {
                            ItemRecordingUIListItemHandler imageHandler = (ItemRecordingUIListItemHandler) handler;

                            File handlerFileDir = FileUtil.getDir("homework",mHomeworkEventDetailBean.getExam_attend().getExam_attend_id());
                            File handlerFile = new File(handlerFileDir, StringUtil.getFileName(uiListItem.getItemObject().getItemImage()));

                            imageHandler.recordingBinding.homewrokExamPartImage.setOnClickListener(view -> {


                                if (handlerFile != null && handlerFile.exists()) {
                                    mImageDialog = FullScreenImageDialog.newInstance(Uri.fromFile(handlerFile));
                                    mImageDialog.show(getSupportFragmentManager(), "fullscreen_image");
                                }
                            });

                        }
                    }

                    if (handler instanceof PartVideoUIListItemHandler){
                        PartVideoUIListItemHandler uiListItemHandler = (PartVideoUIListItemHandler) handler;
                        // The presenter receives the video player of this item, so its event flow
                        // can control playback.
                        presenter.setVideoPlayerUtil(uiListItemHandler.videoPlayerUtil);
                    }
                }
            }
        }

        //处理标签为小题目的UI
        if (filterList.size() > 0) {
            ItemCompletionUIListItemHandler handler = new ItemCompletionUIListItemHandler(LayoutInflater.from(this));
            View view = handler.itemsHandle(filterList);

            binding.linearLayoutExamContent.addView(view);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers and closes any picture dialog, so no callbacks run after the screen is
        // gone.
        presenter.onDestroy();
        if (mSimpleTimer != null) {
            mSimpleTimer.stopTimer();
        }
        if (mNavCountTimer != null) {
            mNavCountTimer.stopNavCountTimer();
        }
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }

        AppUtil.insertLog("OffLine_Exam", "", "","离线答题页面销毁","");
    }

    /**
     *初始化点击标题栏弹出的答题卡 dialog
     *
     */
    public void initAnswerCardDialog(){
        // Marks the title with an arrow and makes it toggle the SH dialog. If the dialog is
        // hidden, it is shown under the title bar with an up arrow; otherwise it is dismissed and
        // the arrow points down.
        Drawable rightIcon = getResources().getDrawable(R.drawable.exam_navigation_arrow_up);
        binding.titleBar.getTitle().setCompoundDrawablesWithIntrinsicBounds( null,null, rightIcon,null);
        binding.titleBar.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExamSHTypeDialog != null && !mExamSHTypeDialog.isShowing()) {
                    mExamSHTypeDialog.showByView(binding.titleBar);
                    Drawable rightIcon = getResources().getDrawable(R.drawable.exam_navigation_arrow_up);
                    binding.titleBar.getTitle().setCompoundDrawablesWithIntrinsicBounds( null,null, rightIcon,null);

                }else {
                    mExamSHTypeDialog.dismiss();
                    Drawable rightIcon = getResources().getDrawable(R.drawable.exam_navigation_arrow_down);
                    binding.titleBar.getTitle().setCompoundDrawablesWithIntrinsicBounds( null,null, rightIcon,null);
                }
            }
        });

    }

    /**
     * 翻页标题栏所在子项目的大题中的viewpage2
     * @param title
     */
    public void shScrollPage(int title,boolean nodepage){
        // Precondition: the SH-type view must currently be in realtivelayoutMainView, because the
        // pager is found inside it.
        ConstraintLayout layout = binding.realtivelayoutMainView.findViewById(R.id.exam_sh_type_item_constraintLayout);
        ViewPager2 viewPager2 = layout.findViewById(R.id.exam_sh_type_item_main_vp2);
        viewPager2.setCurrentItem(title);


        // When nodepage is true, the page's fragment scrolls to the top, but only if that fragment
        // has already built its view.
        if (nodepage){
            if (shMainView.fragments.get(title).mView==null)
                return;
            NestedScrollView nestedScrollView = shMainView.fragments.get(title).mView.findViewById(R.id.exam_sh_type_item_fragment_nscrollv);
            // 确保视图已经被填充完成
            if (nestedScrollView != null) {
                nestedScrollView.fullScroll(View.FOCUS_UP);// 滚动到顶部
            }
        }

    }

    /**
     * 设置底部翻页栏是否显示，显示时设置可翻页范围
     */
    public void setCanScorll(boolean canScorll,String scrollRange) {
        // The footer is hidden with INVISIBLE, so it keeps its space in the layout. The page range
        // is applied only when the footer is shown.
        ConstraintLayout layout = binding.realtivelayoutMainView.findViewById(R.id.exam_sh_type_item_constraintLayout);
        LinearLayout bottomlLayout = layout.findViewById(R.id.exam_sh_type_item_fragment_footer);
        int visibility = canScorll ? View.VISIBLE : View.INVISIBLE;
        bottomlLayout.setVisibility(visibility);

        if (canScorll) {

            setVP2ScrollRange(scrollRange);

        }
    }

    /**
     * 设置是否展示节点翻页
     * @param on
     */
    public void setNodepageIsOn(boolean on){
        // These calls go through the title's click handler from initAnswerCardDialog, so that
        // handler must be installed first. Turning the mode on opens the dialog if it is hidden;
        // turning it off closes the dialog if it is showing.
        if (on) {
            mExamSHTypeDialog.isSelectType = false;
            if (mExamSHTypeDialog != null && !mExamSHTypeDialog.isShowing()) {
               binding.titleBar.getTitle().callOnClick();
            }
        }else {
            mExamSHTypeDialog.isSelectType = true;
            if (mExamSHTypeDialog != null && mExamSHTypeDialog.isShowing()) {
                binding.titleBar.getTitle().callOnClick();
            }
        }

    }



    public void setNextButtomEnable(boolean enable) {
        binding.tvSimuAnswerNextStep.setEnabled(enable);
    }
    /**
     *处理子项目中的viewpage2
     * @param scrollRange
     */
    private void setVP2ScrollRange(String scrollRange){
        ConstraintLayout layout = binding.realtivelayoutMainView.findViewById(R.id.exam_sh_type_item_constraintLayout);
        ViewPager2  vp2 = layout.findViewById(R.id.exam_sh_type_item_main_vp2);

        // The range has the form "left,right", with right exclusive. For "2,6", left is 2 and
        // right is 5.
        String[] s = scrollRange.split(",");
        Integer left = Integer.parseInt(s[0]);
        Integer right = Integer.parseInt(s[1])-1;

        //viewpage2翻页对齐bottomlayout可滑动的position
        TextView last = layout.findViewById(R.id.exam_sh_type_item_fragment_last_page);
        TextView next = layout.findViewById(R.id.exam_sh_type_item_fragment_next_page);

        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                //选中的页面position
                if (position <= left){
                    last.setEnabled(false);
                    next.setEnabled(true);
                }else if (position == right){
                    last.setEnabled(true);
                    next.setEnabled(false);
                }else {
                    last.setEnabled(true);
                    next.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }


    /**
     * 根据传入的参数查找第一个匹配的题型的index。
     *
     * @param nodeTypeValue 题型的nodeType值，可以为空串""。
     * @param itemTypeValue 题型的itemType值，可以为空串""。
     * @param nodeId 前两个参数都为空串时按nodeId匹配。
     * @return 第一个匹配的题型的index，如果没有找到，返回0。
     */
    private int getTypeAtIndex(String nodeTypeValue, String itemTypeValue,String nodeId) {
        HomeworkEventDetailBean bean = mHomeworkEventDetailBean;

        List<HomeworkEventDetailBean.Item> items = new ArrayList<>();
        for (HomeworkEventDetailBean.PaperDetail detail : bean.getPaper_info().getPaper_detail()) {
            for (HomeworkEventDetailBean.Item item : detail.getItems()) {
                items.add(item);
            }
        }

        // 根据传入的参数查找匹配的题型
        for (int i = 0; i < items.size(); i++) {
            HomeworkEventDetailBean.Item item = items.get(i);

            for (HomeworkEventDetailBean.UIListItem uiListItem : item.getUIList()) {
                // 判断题型是否匹配
                if (uiListItem.getNodeType().equals(nodeTypeValue) &&
                        (itemTypeValue.length() == 0 || itemTypeValue.equals(uiListItem.getItemObject().getItemType()))) {
                    return i;
                } else {
                    if (itemTypeValue.length() == 0 && nodeTypeValue.length() == 0) {
                        if (nodeId.equals(uiListItem.getNodeId()))
                            return i;
                    }
                }
            }
        }

        // 未找到匹配的题型
        return 0;
    }


    /**
     * 获取目标下标所在小题的UIList起始下标
     * @param nowindex
     * @return
     */
    private int getFirstUIListIndexOfPaper(int nowindex){

        if (nowindex<0)
            return 0;

        // UI entries are numbered consecutively across all items. Items with lists of 3, 2 and 4
        // entries cover 0–2, 3–4 and 5–8, so nowindex 6 returns 5. Items whose lists are null or
        // empty use no numbers. A negative index or one past the end returns 0.
        int uiListIndex = 0; // 用于统计到目前为止遍历过的UIList的总数量
        for (HomeworkEventDetailBean.PaperDetail paperDetail : mHomeworkEventDetailBean.getPaper_info().getPaper_detail()) {
            // 遍历当前大题中的所有小题
            for (HomeworkEventDetailBean.Item item : paperDetail.getItems()) {
                List<HomeworkEventDetailBean.UIListItem> uiList = item.getUIList();
                if (uiList != null && !uiList.isEmpty()) {
                    int uiListStartIndex = uiListIndex; // 当前小题中的UIList起始位置
                    int uiListEndIndex = (uiListIndex + uiList.size() - 1); // 当前小题中的UIList结束位置
                    if (nowindex >= uiListStartIndex && nowindex <= uiListEndIndex) {
                        // 找到了目标元素所在的小题，返回对应的起始位置
                        return uiListStartIndex;
                    }
                    uiListIndex += uiList.size(); // 更新UIList的总数量
                }
            }
        }

        // 如果没有找到，返回0
        return 0;
    }

    private void tryHandleRecordInterrupt(String from) {
        // No dialog is shown while the activity is finishing, destroyed, or being recreated for a
        // configuration change. mSkipPopup is public, so other code can suppress the dialog.
        if (isFinishing() || isDestroyed() || isChangingConfigurations()) {
            return;
        }
        if (mSkipPopup) {
            return;
        }
        if (isDialogShowing) {
            return;
        }
        showBreakOffDialog(from);
    }


    private void showBreakOffDialog(String from) {
        if (isDialogShowing) {
            return;
        }
        // The flag is set before the dialog appears and cleared by each button, which keeps a
        // second break-off or error dialog from stacking on top.
        isDialogShowing = true;

        AppUtil.insertLog("OffLine_Exam", "", "","检测到您的录音因其他App中断","source=" + from);
        // The presenter is paused while the dialog waits for a choice.
        presenter.pauseEvent();
        DialogUtil.showDialog(this, "检测到您的录音因其他App中断，无法继续答题，请重新作答。", "继续答题", "重新答题", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                isDialogShowing = false;
                presenter.recover();
                AppUtil.insertLog("OffLine_Exam", "", "","用户点击继续答题","");
            }

            @Override
            public void noListener() {
                isDialogShowing = false;
                // Restart order: cancel and release the current events, move UIIndex to the first
                // UI entry of its item, reset EventIndex, rebuild the views, then start the events
                // again.
                presenter.cancelEvent();
                // 初始化当前题型节点数据
                presenter.releaseAllEvent();
                /**
                 * 重置当前uiitem position
                 * 重置节点数据，初始化试题UI
                 */
                UIIndex = getFirstUIListIndexOfPaper(UIIndex);
                presenter.EventIndex = 0;
                setNowView(presenter.getStartUIWithIndex(UIIndex));
                presenter.startEvent();
                AppUtil.insertLog("OffLine_Exam", "", "","用户点击重新答题","");
            }
        });
    }

    /**
     * Handles a recording failure with the same flow and the same flag as the break-off dialog, so
     * at most one of the two is open at a time.
     */
    public void showErrorDialog() {
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;

        presenter.pauseEvent();
        DialogUtil.showDialog(this, "录音失败，无法继续答题，请检查录音是否正常后重新作答。", "重新录音", "重做大题", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                isDialogShowing = false;
                presenter.recover();
                AppUtil.insertLog("OffLine_Exam", "", "","用户点击重新录音","引擎录音失败");
            }

            @Override
            public void noListener() {
                isDialogShowing = false;
                presenter.cancelEvent();
                // 初始化当前题型节点数据
                presenter.releaseAllEvent();
                /**
                 * 重置当前uiitem position
                 * 重置节点数据，初始化试题UI
                 */
                UIIndex = getFirstUIListIndexOfPaper(UIIndex);
                presenter.EventIndex = 0;
                setNowView(presenter.getStartUIWithIndex(UIIndex));
                presenter.startEvent();
                AppUtil.insertLog("OffLine_Exam", "", "","用户点击重做大题","引擎录音失败");
            }
        });
    }




    /**
     * 设置字体缩放大小
     */
    private void transFontScale() {
        for (int i = 0; i < textViewList.size(); i++) {
            UIListItemHandlerAndOriFont handlerAndFont = textViewList.get(i);
            if (handlerAndFont.handler.needScaleTV != null) {
                // 缩放因子应为浮点数，以确保能够正确处理分数倍缩放
                float scaleF = (fontScale / 100.0f + 1.0f);
                handlerAndFont.handler.needScaleTV.setTextSize(handlerAndFont.originFont * scaleF);
            }
        }
    }

    /**
     * 根据考试记录ID开始答题计时
     */
    public void setExamHomeworkCountById(Context context,Integer id,SimpleTimer.OnCountUpdateListener listener) {
        // Starts the title counter from 0 seconds.
        setExamHomeworkCountById(context, id,0, listener);
    }

    public void setExamHomeworkCountById(Context context,Integer id,int time, SimpleTimer.OnCountUpdateListener listener) {
        // Replaces mNavCountTimer without stopping any earlier instance. The tick interval is
        // 1000.
        mNavCountTimer = new SimpleTimer(context, id, time,listener);
        mNavCountTimer.startTimer(1000);
    }

    private void setHomeworkCountById(Context context,Integer id){
        mSimpleTimer = new SimpleTimer(context,id);
        mSimpleTimer.startTimer();
    }

}
