/*
 * Lets the student pick a press, then a book of that press, then a unit of that book, and saves
 * the unit through the presenter. onInitData loads the press list and uses the saved sync unit
 * held by EsStudentApp to preselect the matching press, book and unit and fetch their lists.
 * onInitView shows the saved names and wires the three rows and the submit button. Each row opens
 * a one-column picker over the list loaded for it, and a choice at one level clears the levels
 * below it and requests the next list. The three lists and three selections are shared fields that
 * the presenter callbacks fill in.
 */
package com.zenlador.es.student.activity.user;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.PressBookUnitBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityChangeSyncBookBinding;
import com.zenlador.es.student.presenter.ChangeAreaAcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeUnitActivity extends BaseWangActivity<ChangeAreaAcPresenter> {

    ActivityChangeSyncBookBinding binding;

    /**
     * Option lists for the three pickers. Each stays null until its presenter callback fills it,
     * and while it is null the matching row shows a toast instead of a picker.
     */
    private List<PressBookUnitBean.Press> mPressListBean;
    private List<PressBookUnitBean.Book> mBookListBean;
    private List<PressBookUnitBean.Unit> mUnitListBean;

    /**
     * Current choices. mUnit is what submit sends, and picking a book resets the unit under it.
     */
    private PressBookUnitBean.Press mPress;
    private PressBookUnitBean.Book mBook;
    private PressBookUnitBean.Unit mUnit;
    /**
     * Saved sync settings read from the app singleton. Its press, book and unit give the names
     * shown at start and the ids matched in onInitData.
     */
    private SyncBookMockPaperBean.SyncBookContent mSyncBookContent;


    @Override
    protected ChangeAreaAcPresenter getPresenter() {
        return new ChangeAreaAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        // Inflates the layout through data binding so the rows and button are reachable from
        // binding, then returns rootCus as the content view.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        mSyncBookContent = EsStudentApp.getInstance().getSyncBookMockPaperBean().getSyncBookContent();

        // Each saved level is optional, so only a non-null level overwrites its row's right-hand
        // text.
        if (mSyncBookContent.getSyncUnit().getPress() != null) {
            binding.ltChangePress.setRightTxt(mSyncBookContent.getSyncUnit().getPress().getPressName());
        }

        if (mSyncBookContent.getSyncUnit().getBook() != null) {
            binding.ltChangeBook.setRightTxt(mSyncBookContent.getSyncUnit().getBook().getBookName());
        }

        if (mSyncBookContent.getSyncUnit().getUnit() != null) {
            binding.ltChangeUnit.setRightTxt(mSyncBookContent.getSyncUnit().getUnit().getUnitName());
        }


        //选择教材
        RxView.clicks(binding.ltChangePress)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    // mPressListBean is null until the getPressList callback in onInitData has
                    // run, so an early tap only shows a toast.
                    if (mPressListBean != null) {
                        setAllPress(mPressListBean);
                    }else {
                        ToastUtil.showShort("没有教材");
                    }
        }, PLog::e);

        //选择书本
        RxView.clicks(binding.ltChangeBook)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    // The book list is nulled when a new press is picked and refilled by its
                    // getBookList callback, so this toast also appears while that request is
                    // pending.
                    if (mBookListBean != null) {
                        setAllBook(mBookListBean);
                    }else {
                        ToastUtil.showShort("请先选择教材");
                    }
        }, PLog::e);

        //选择单元
        RxView.clicks(binding.ltChangeUnit)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    // Same for units: picking a book nulls mUnitListBean until getUnitList
                    // answers.
                    if (mUnitListBean != null) {
                        setAllUnit(mUnitListBean);
                    }else {
                        ToastUtil.showShort("请先选择书本");
                    }
        }, PLog::e);

        //确定
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // Checks run from the top level down and stop at the first failure; a null book or
            // unit list means the level above has no loaded choices yet.
            if (mBookListBean == null){
                ToastUtil.showShort("请选择教材！");
                return;
            }

            if (mUnitListBean == null){
                ToastUtil.showShort("请选择书本！");
                return;
            }

            // Of the two mUnit checks, this one fires when there is neither a new pick nor a saved
            // unit. The next one catches a saved unit that onInitData did not match in the loaded
            // list, or a pick cleared by choosing a new book.
            if (mUnit == null && mSyncBookContent.getSyncUnit().getUnit() == null){
                ToastUtil.showShort("请选择书本！");
                return;
            }

            if (mUnit == null){
                ToastUtil.showShort("请选择单元！");
                return;
            }

            // Sends only the unit id, and the activity finishes once the presenter invokes the
            // callback.
            mPresenter.settingSyncBookUnit(mUnit.unitId, new MyCallBack<String>() {
                @Override
                public void callback(String call) {
                    finish();
                }
            });


        }, PLog::e);

    }

    /**
     * Shows a one-column picker over the books of the current press. options1 is the chosen row
     * index; the other two options are not read.
     */
    private void setAllBook(List<PressBookUnitBean.Book> list) {
        OptionsPickerView build = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mBook = list.get(options1);
                // The old unit list is dropped before the request, so the unit row cannot offer
                // units of the previous book while getUnitList is pending.
                mUnitListBean = null;
                if (mBook != null) {
                    mPresenter.getUnitList(mBook.getBookId(), new MyCallBack<List<PressBookUnitBean.Unit>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Unit> call) {
                            mUnitListBean = call;
                        }
                    });
                }

                // The unit text and mUnit are cleared because the earlier unit belongs to the
                // previous book, so submit then needs a fresh unit pick.
                binding.ltChangeBook.setRightTxt(mBook.getBookName());
                binding.ltChangeUnit.setRightTxt("");
                mUnit = null;
            }
        }).setTitleText("书本选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        build.setPicker(list);//条件选择器
        build.show();
    }

    /**
     * Press picker. A choice drops the book list, blanks the book and unit texts, nulls the unit
     * list and requests the books of the new press.
     */
    private void setAllPress(List<PressBookUnitBean.Press> listBean) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PressBookUnitBean.Press beanPackname = listBean.get(options1);

                mPress = beanPackname;
                mBookListBean = null;

                if (mPress != null) {
                    mPresenter.getBookList(mPress.getPressId(), new MyCallBack<List<PressBookUnitBean.Book>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Book> call) {
                            mBookListBean = call;
                        }
                    });
                }

                binding.ltChangePress.setRightTxt(mPress.getPressName());
                binding.ltChangeBook.setRightTxt("");
                binding.ltChangeUnit.setRightTxt("");
                // With the unit list nulled, submit stops at its list checks until a book of the
                // new press is picked.
                mUnitListBean = null;
            }
        }).setTitleText("教材选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        build.setPicker(listBean);//条件选择器
        build.show();
    }

    /**
     * Unit picker. Units are the last level, so a choice only updates mUnit and the row text and
     * makes no request.
     */
    private void setAllUnit(List<PressBookUnitBean.Unit> listBean) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PressBookUnitBean.Unit beanPackname = listBean.get(options1);
                mUnit = beanPackname;

                binding.ltChangeUnit.setRightTxt(mUnit.getUnitName());
            }
        }).setTitleText("单元选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        build.setPicker(listBean);//条件选择器
        build.show();
    }

    @Override
    public void onInitData() {
        mSyncBookContent = EsStudentApp.getInstance().getSyncBookMockPaperBean().getSyncBookContent();

        // Saved levels are captured in final locals so the nested callbacks below can compare
        // against them.
        final SyncBookMockPaperBean.SyncBookContent.SyncUnit.Press syncUnitPress = mSyncBookContent.getSyncUnit().getPress();
        final SyncBookMockPaperBean.SyncBookContent.SyncUnit.Book syncUnitBook = mSyncBookContent.getSyncUnit().getBook();
        final SyncBookMockPaperBean.SyncBookContent.SyncUnit.Unit syncUnit = mSyncBookContent.getSyncUnit().getUnit();

        mPresenter.getPressList(new MyCallBack<List<PressBookUnitBean.Press>>() {
            @Override
            public void callback(List<PressBookUnitBean.Press> call) {
                mPressListBean = call;

                // With no saved press, the first press whose isDefault is 1 is taken; otherwise it
                // is the press whose id equals the saved one. If nothing matches, mPress is left
                // unchanged.
                for (PressBookUnitBean.Press press : mPressListBean) {
                    if (syncUnitPress == null){
                        if (press.isDefault == 1){
                            mPress = press;
                            break;
                        }
                    }else {
                        if (press.pressId == syncUnitPress.getPressId()){
                            mPress = press;
                            break;
                        }
                    }
                }

                // Books are fetched only when a saved press exists and was found. A default press
                // chosen above therefore gets no book list until the student picks it in the press
                // picker.
                if (mSyncBookContent.getSyncUnit().getPress() != null && mPress != null){
                    mPresenter.getBookList(mPress.getPressId(), new MyCallBack<List<PressBookUnitBean.Book>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Book> call) {
                            mBookListBean = call;

                            for (PressBookUnitBean.Book book : mBookListBean) {
                                if (syncUnitBook != null && book.bookId == syncUnitBook.getBookId()){
                                    mBook = book;
                                    break;
                                }
                            }
                        }
                    });
                }

                // The unit list is fetched with the saved book id directly, not the matched mBook,
                // and this request does not wait for the book list. mUnit is set only if the saved
                // unit id is in the returned list.
                if (mSyncBookContent.getSyncUnit().getBook() != null){
                    mPresenter.getUnitList(syncUnitBook.getBookId(), new MyCallBack<List<PressBookUnitBean.Unit>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Unit> call) {
                            mUnitListBean = call;

                            for (PressBookUnitBean.Unit unit : mUnitListBean) {
                                if (syncUnit != null && unit.unitId == syncUnit.getUnitId()){
                                    mUnit = unit;
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sync_book;
    }
}
