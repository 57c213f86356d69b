/*
 * Lets the user choose a press and then one of its books, and saves the chosen book. The current
 * setting comes from the app-wide SyncBookMockPaperBean: its press and book names fill the two
 * rows, and onInitData loads the press list and the books of the saved or default press. Picking a
 * press clears the book and reloads the book list asynchronously. Picking a book stores it in
 * mBook, which the submit button sends by id before finishing the screen.
 */
package com.zenlador.es.student.activity.user;

import android.annotation.SuppressLint;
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
import com.zenlador.es.student.databinding.ActivityChangeMockPaperBinding;
import com.zenlador.es.student.presenter.ChangeAreaAcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class ChangePressBookActivity extends BaseWangActivity<ChangeAreaAcPresenter> {
    ActivityChangeMockPaperBinding binding;

    /**
     * Null until getPressList answers; while null, the press row shows a toast instead of a
     * picker.
     */
    private List<PressBookUnitBean.Press> mPressListBean;
    /**
     * Books of the current press; reset to null whenever a new press is picked and refilled only
     * when getBookList answers, so the book row refuses to open in between.
     */
    private List<PressBookUnitBean.Book> mBookListBean;

    /**
     * Press whose books are loaded: chosen in onInitData from the saved setting or the default
     * flag, or later by the press picker.
     */
    private PressBookUnitBean.Press mPress;
    private PressBookUnitBean.Book mBook;
    private SyncBookMockPaperBean.MockPaperContent mMockPaperContent;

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
    public void onInitView() {

        // Assumes the app bean, its content and its book setting are all present; each row is left
        // unchanged when the saved press or book is null.
        mMockPaperContent = EsStudentApp.getInstance().getSyncBookMockPaperBean().getMockPaperContent();

        if (mMockPaperContent.getMockPaperBookSetting().getPress()!=null){
            binding.ltChangePress.setRightTxt(mMockPaperContent.getMockPaperBookSetting().getPress().getPressName());
        }

        if (mMockPaperContent.getMockPaperBookSetting().getBook()!=null){
            binding.ltChangeBook.setRightTxt(mMockPaperContent.getMockPaperBookSetting().getBook().getBookName());
        }

        RxView.clicks(binding.ltChangePress)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mPressListBean != null) {
                        setAllPress(mPressListBean);
                    } else {
                        ToastUtil.showShort("没有教材");
                    }
                }, PLog::e);


        RxView.clicks(binding.ltChangeBook)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mBookListBean != null) {
                        setAllBook(mBookListBean);
                    } else {
                        ToastUtil.showShort("请先选择教材");
                    }
                }, PLog::e);


        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Submitting needs a book picked on this screen. mBook is never filled from
                    // the saved setting, so the user must always pick one.
                    if (mBook != null) {
                        // The book is sent by id, and the screen finishes only inside the
                        // callback.
                        mPresenter.settingMockPaperContentBook(mBook.bookId, new MyCallBack<String>() {
                            @Override
                            public void callback(String call) {
                                finish();
                            }
                        });
                    } else {
                        ToastUtil.showShort("请选择年级！");
                    }
                }, PLog::e);
    }

    /***
     * 年级
     */
    private void setAllBook(final List<PressBookUnitBean.Book> list) {

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen item in the same list given to setPicker, so
                // it maps straight back to a Book.
                mBook = list.get(options1);
                binding.ltChangeBook.setRightTxt(mBook.getBookName());
            }
        }).setTitleText("书本选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)// default is true
                .build();

        pickerView.setPicker(list);//一级选择器
        pickerView.show();
    }

    /***
     * 教材列表
     * @param listBean
     */
    private void setAllPress(final List<PressBookUnitBean.Press> listBean) {

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PressBookUnitBean.Press press = listBean.get(options1);
                mPress = press;
                // Clearing the book and its list makes the book row toast and submit refuse until
                // the new press's books arrive and a book is picked again.
                mBook = null;
                mBookListBean = null;

                if (mPress!=null){
                    // Each response simply overwrites mBookListBean, so if presses are picked
                    // quickly, whichever response arrives last decides the list.
                    mPresenter.getBookList(mPress.getPressId(), new MyCallBack<List<PressBookUnitBean.Book>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Book> call) {
                            mBookListBean = call;
                        }
                    });
                }


                binding.ltChangePress.setRightTxt(mPress.getPressName());
                // The book label is blanked to match mBook being reset.
                binding.ltChangeBook.setRightTxt("");
            }
        }).setTitleText("教材选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)// default is true
                .build();

        pickerView.setPicker(listBean);//一级选择器
        pickerView.show();
    }

    @Override
    public void onInitData() {
        mMockPaperContent = EsStudentApp.getInstance().getSyncBookMockPaperBean().getMockPaperContent();

        SyncBookMockPaperBean.MockPaperContent.MockPaperBookSetting bookSetting = mMockPaperContent.getMockPaperBookSetting();

        // May be null when nothing is saved; the loop below then falls back to the isDefault flag.
        SyncBookMockPaperBean.MockPaperContent.MockPaperBookSetting.Press bookSettingPress = bookSetting.getPress();
        mPresenter.getPressList(new MyCallBack<List<PressBookUnitBean.Press>>() {
            @Override
            public void callback(List<PressBookUnitBean.Press> call) {

                mPressListBean = call;

                // Example: with no saved press, [A (isDefault 0), B (isDefault 1), C (isDefault
                // 1)] selects B, the first default; with a saved press id of 7, the first press
                // whose pressId equals 7 is taken and isDefault is ignored. If nothing matches,
                // mPress is not changed, and while it is null no book list is requested.
                for (PressBookUnitBean.Press press : mPressListBean) {
                    if (bookSettingPress == null) {
                        if (press.isDefault == 1) {
                            mPress = press;
                            break;
                        }
                    } else {
                        if (press.pressId == bookSettingPress.getPressId()) {
                            mPress = press;
                            break;
                        }
                    }

                }
                if (mPress != null) {
                    // Loads this press's books so the book row can open; the press name itself is
                    // not written to the row here.
                    mPresenter.getBookList(mPress.getPressId(), new MyCallBack<List<PressBookUnitBean.Book>>() {
                        @Override
                        public void callback(List<PressBookUnitBean.Book> call) {
                            mBookListBean = call;
                        }
                    });
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mock_paper;
    }


}
