/*
 * Three-column grid page list tied to a chosen book, whose id is held in bookId and persisted
 * through SpUtil under sp_tag. When bookId is empty, loadData first resolves the book through
 * getBook and then calls getData, which subclasses override to fetch a page. Tapping layout_top
 * shows a popup of books, and picking one stores it and reloads page 1. Tapping the
 * teaching-material label chains a press picker, a book picker, a server save and a fresh getBook.
 * getLayoutId assigns sp_tag and presenter, which all of these paths read.
 */
package com.zenlador.es.student.common.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BookListBean;
import com.zenlador.es.student.bean.GradleBookList;
import com.zenlador.es.student.bean.PressBean;
import com.zenlador.es.student.bean.PressListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.BookListShadowV3PopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class BaseListV3Fragment<T> extends BasePageListFragment<T> {
    BookListShadowV3PopupView bookListShadowPopupView;
    public TextView tv_grade;
    public ImageView iv_jiantou;
    public RelativeLayout layout_top;
    public RxPermissions permissions;
    public String route;
    public String sp_tag;
    public String bookId;
    public int bookGrade;

    /**
     * 加载数据，下拉，上拉分页数据，传参pages
     *
     * @param pages
     */
    @Override
    protected void loadData(int pages) {
        // With no book yet, getData waits for getBook to settle bookId, and getBook runs its
        // callback only when the returned list is non-null, so otherwise no page is requested.
        if (StringUtil.isEmpty(bookId)) {
            getBook(() -> {
                getData(pages);
            });
        } else
            getData(pages);
    }

    /**
     * This is the default key under which the chosen book id is stored, and since the method is
     * public, a subclass can return its own key to keep a separate choice.
     */
    public String getSp_tag() {
        return "book_article";
    }

    /**
     * The dialog appears on every call until the user confirms once, which saves true under the
     * given key and silences later calls. An earlier dialog that is still reachable is dismissed
     * first, so two never stack.
     */
    public void showBanQuan(String sp_tag) {
        if (!SpUtil.getBoolean(sp_tag, false)) {
            if (dialogWeakReference != null) {
                Dialog dialog = dialogWeakReference.get();

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            // The dialog is kept only as a weak reference, so one that has already been collected
            // reads as null and is skipped above.
            dialogWeakReference = new WeakReference<>(DialogUtil.showConfimDialogBanQuan(mContext, null, null, null, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    SpUtil.saveBoolean(sp_tag, true);
                }

                @Override
                public void noListener() {

                }
            }));
        }
    }

    WeakReference<Dialog> dialogWeakReference;

    /**
     * 返回要显示的数据布局方式
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    public CommonAdapter setAdapter(Context mContext, int layoutId, List<T> dataBeens) {
        // Each item is bound through holderItem, which does nothing unless overridden, and its
        // layout is chosen by getSupportMutai.
        return new MultiItemCommonAdapter<T>(mContext, dataBeens, getSupportMutai()) {
            @Override
            public void convert(ViewHolder holder, T t, int postion) {
                holderItem(holder, t, postion);
            }
        };
    }

    /**
     * 有布局但是不用
     *
     * @param holder
     * @param t
     * @param postion
     */
    protected void holderItem(ViewHolder holder, T t, int postion) {

    }

    /**
     * 返回多类型item的布局支持，所有类型都使用 getItemLayoutId() 的布局
     *
     * @return
     */
    public MultiItemTypeSupport<T> getSupportMutai() {
        // Every position reports type 0 and every type maps to getItemLayoutId, so all rows share
        // one layout.
        return new MultiItemTypeSupport<T>() {

            @Override
            public int getLayoutId(int itemType) {
                return BaseListV3Fragment.this.getItemLayoutId();
            }

            @Override
            public int getItemViewType(int position, T unitBean) {
                return 0;
            }
        };
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected int getLayoutId() {
        // Besides returning the layout, this sets sp_tag and creates presenter, and getBook,
        // loadData and both click handlers read them.
        sp_tag = getSp_tag();
        presenter = new BasePageFragmentPresenter(BaseListV3Fragment.this);
        return R.layout.activity_list_v3;
    }

    protected void onInitView(View view) {
        super.onInitView(view);
        layout_top = view.findViewById(R.id.layout_top);
        tv_grade = view.findViewById(R.id.tv_grade);
        iv_jiantou = view.findViewById(R.id.iv_jiantou);
        mTvChangeTeachingMaterial =view.findViewById(R.id.tv_change_teaching_material);
        // throttleFirst ignores further taps for one second after each accepted tap, the
        // subscription ends at DESTROY, and errors go to PLog.
        RxView.clicks(layout_top).throttleFirst(1, TimeUnit.SECONDS)



                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // The book list is fetched again on every tap, but the popup is built once and
                    // reused, and its show and dismiss callbacks keep the arrow's selected state
                    // in step.
                    presenter.getBookList(new MyCallBack<BookListBean>() {

                        @Override
                        public void callback(BookListBean call) {
                            if (bookListShadowPopupView == null) {
                                bookListShadowPopupView = (BookListShadowV3PopupView) new XPopup.Builder(mContext).atView(layout_top)
                                        .autoOpenSoftInput(true)
                                        .setPopupCallback(new SimpleCallback() {

                                            @Override
                                            public void onShow() {
                                                iv_jiantou.setSelected(true);
                                            }

                                            @Override
                                            public void onDismiss() {
                                                iv_jiantou.setSelected(false);
                                            }
                                        })
                                        .asCustom(new BookListShadowV3PopupView(mContext));
                            }
                            // The listener is replaced on each tap, and a pick persists the book
                            // id, shows its name, parses its grade string and reloads page 1.
                            bookListShadowPopupView.setOnClick(new MyCallBack<BookListBean.ListBean>() {
                                @Override
                                public void callback(BookListBean.ListBean call) {
                                    SpUtil.saveString(sp_tag, call.getBook_id());
                                    tv_grade.setText(call.getBook_name());
                                    bookId = call.getBook_id();
                                    bookGrade = StringUtil.parseInt(call.getBook_grade());
                                    loadData(1);
                                    iv_jiantou.setSelected(false);
                                }
                            });
                            bookListShadowPopupView.setData(call);
                            // The stored id, read fresh each time, marks the currently chosen row.
                            bookListShadowPopupView.setSelect(SpUtil.getString(sp_tag, ""));
                            iv_jiantou.setSelected(true);
                            bookListShadowPopupView.show();
                        }
                    });
                }, PLog::e);
        RxView.clicks(mTvChangeTeachingMaterial).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Agent, press and grade come from the app-wide student info's study card. The
                    // agent id is sent with the user token to fetch presses, and the press id sets
                    // the picker's starting row.
                    StudentInfoBean studentInfo= EsStudentApp.getInstance().getStudentInfo();
                    mAgentId=studentInfo.getStudy_card().getAgent_id();
                    mPressId=studentInfo.getStudy_card().getPress_id();
                    mGrade=studentInfo.getStudy_card().getGrade();
                    presenter.getTeachingMaterial(SpUtil.getKeyUserToken(), mAgentId, new MyCallBack<PressListBean>() {
                        @Override
                        public void callback(PressListBean call) {
                            setAllTeacher(call);
                        }
                    });
                }, PLog::e);
    }
    private String mAgentId;
    private String mPressId;
    private int mGrade;
    /**
     * 显示教材选择器
     */
    private void setAllTeacher(PressListBean listBean) {
        // A null or empty press list shows no picker.
        if (listBean == null || listBean.isEmpty()) {
            return;
        }
        // The picker starts on the press whose id equals mPressId, or on the first press
        // otherwise; for example, a match at the third press gives selectIndex 2.
        int selectIndex = 0;
        for (PressBean bean : listBean) {
            if (bean.getPress_id().equals(mPressId)) {
                selectIndex = listBean.indexOf(bean);
                break;
            }
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                PressBean pressBean = listBean.get(options1);
                // The choice lives only in mPressId until the second picker leads to the server
                // save.
                mPressId = pressBean.getPress_id();
                setAllGradle();
            }
        }).setTitleText("教材选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中文本的颜色值
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pickerView.setSelectOptions(selectIndex);
        pickerView.setPicker(listBean);
        pickerView.show();
    }

    private void setAllGradle(){
        List<String> gradleList = new ArrayList<>();
        // Books fetched for the chosen press fill the second picker, one row per entry.
        presenter.editTableBookList(mPressId, new MyCallBack<GradleBookList>() {
            @Override
            public void callback(GradleBookList bookList) {
                OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        GradleBookList.RetDataBean bean = bookList.get(options1);
                        // The picked grade and press are saved on the server first, and only when
                        // that save calls back is the book list resolved again and the picked book
                        // made current.
                        mGrade = bean.getBook_grade();
                        presenter.saveData(SpUtil.getKeyUserToken(),mPressId,mGrade,new MyCallBack<Object>(){
                            @Override
                            public void callback(Object call) {
                                // getBook runs its own resolution first, so the assignments below
                                // override whatever book it settled on.
                                getBook(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The picked book's id is persisted so that later getBook
                                        // calls match it.
                                        SpUtil.saveString(sp_tag, bean.getBook_id());
                                        tv_grade.setText(bean.getBook_name());

                                        bookId = bean.getBook_id();
                                        bookGrade = bean.getBook_grade();
                                        loadData(1);

                                        //刷新数据
                                        getData(1);
                                    }
                                });
                            }
                        });

                    }
                }).setTitleText("选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中文本的颜色值
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();
                pickerView.setPicker(bookList);
                pickerView.show();
            }
        });
    }


    @Override
    protected void onInitData() {
        // route falls back to "/0/0" when the argument under the module string key is empty, and
        // getArguments must not be null here.
        route = StringUtil.empty(getArguments().getString(mContext.getString(R.string.module)), "/0/0");
        permissions = new RxPermissions(getActivity());
        // The first load uses the inherited current page value.
        loadData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDatas();
    }

    public TextView mTvChangeTeachingMaterial;
    public BasePageFragmentPresenter presenter;

    @Override
    public void onDestroyView() {
        // Errors from dismissing or destroying the popup are ignored, and the click listeners and
        // arrow reference are cleared only when a popup had been created.
        if (bookListShadowPopupView != null) {
            try {
                bookListShadowPopupView.dismiss();
                bookListShadowPopupView.destroy();
                bookListShadowPopupView = null;
            } catch (Exception e) {

            }
            if (layout_top != null) {
                layout_top.setOnClickListener(null);
            }
            if (iv_jiantou != null) {
                iv_jiantou.setOnClickListener(null);
                iv_jiantou = null;
            }
        }
        super.onDestroyView();
    }

    /**
     * Hook that fetches one page once a book is known. It is empty here and is called by loadData
     * and after a book change.
     */
    public void getData(int page) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment itself is destroyed, if getLayoutId ever
        // created it.
        if (presenter != null) {
            presenter.destory();
        }
    }

    /**
     * 获取书本信息
     *
     * @param next
     */
    public void getBook(Runnable next) {
        // Resolves the current book from the fetched list. A stored id that matches an entry wins;
        // with no stored id, the first entry with def 1 wins and is stored; otherwise the last def
        // 1 entry seen is stored. For example, with entries A (def 0), B (def 1) and C (def 0), a
        // stored C picks C, nothing stored picks B, and a stored Z also picks B. With no def 1
        // entry and no match, the stored id and bookId become null.
        presenter.getBookList(new MyCallBack<BookListBean>() {

            @Override
            public void callback(BookListBean call) {

                String sp_book_id = null;


                sp_book_id = SpUtil.getString(sp_tag, "");
                //下面三个字段可以做一个地方来取
                String bookId = null;
                String bookName = null;
                int book_grade = 0;
                if (call.getList() != null) {
                    boolean isContent = false;

                    // The loop stops at its first match, so bookId, bookName and book_grade hold
                    // the last def 1 entry seen by then, which serves as the fallback below.
                    for (BookListBean.ListBean bean : call.getList()) {
                        if (bean.getDef() == 1) {
                            bookId = bean.getBook_id();
                            bookName = bean.getBook_name();
                            book_grade = StringUtil.parseInt(bean.getBook_grade());
                        }
                        if (StringUtil.isEmpty(sp_book_id)) {
                            if (bean.getDef() == 1) {
                                sp_book_id = bean.getBook_id();
                                book_grade = StringUtil.parseInt(bean.getBook_grade());
                                SpUtil.saveString(sp_tag, bean.getBook_id());
                                tv_grade.setText(bean.getBook_name());
                                isContent = true;
                                break;
                            }
                        } else {
                            if (sp_book_id.equals(bean.getBook_id())) {
                                SpUtil.saveString(sp_tag, sp_book_id);
                                book_grade = StringUtil.parseInt(bean.getBook_grade());
                                tv_grade.setText(bean.getBook_name());
                                isContent = true;
                                break;
                            }
                        }
                    }
                    // When nothing matched, the default entry, possibly null, becomes the stored
                    // and current book.
                    if (!isContent && call.getList() != null) {
                        SpUtil.saveString(sp_tag, bookId);
                        sp_book_id = bookId;//将默认值给它，规避bug
                        tv_grade.setText(bookName);
                        // With no default entry, the label still shows a name taken from the first
                        // book, while the ids stay null.
                        if (bookName == null && call.getList().size() > 0) {
                            tv_grade.setText(call.getList().get(0).getBook_name());
                        }
                    }
                    // The local bookId shadows the field, hence the qualified assignment.
                    BaseListV3Fragment.this.bookId = sp_book_id;
                    bookGrade = book_grade;
                    // next runs only inside the non-null branch, and the failed path never calls
                    // it.
                    next.run();
                }
            }

            @Override
            public void failed() {
                super.failed();
            }
        });
    }

}
