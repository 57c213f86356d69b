/*
 * Shows one level of a pick list, either textbook editions (press) or grade books, with one screen
 * per level. onInitView reads the injected changeType, press and book. With no press it loads
 * editions; with a press but no book it loads that press's books. Tapping an edition reopens this
 * same route with the press added. Tapping a book either opens the unit card screen (ChangeUnit)
 * or saves the mock-paper book and calls
 * ActivityController.finishActivityExcept(HomeActivity.class) (ChangeBook). The first check marks
 * come from the app-wide SyncBookMockPaperBean, matched by id.
 */
package com.zenlador.es.student.activity.user;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.bean.PressBookUnitBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.databinding.ActivityChangeListBinding;
import com.zenlador.es.student.main.homepage.view.adapter.SimuAdapter;
import com.zenlador.es.student.presenter.ChangeAreaAcPresenter;
import com.zenlador.es.student.view.TitleBar;

import java.util.List;

@Route(path = "/Change/list")
public class ChangeListActivity extends BaseWangActivity<ChangeAreaAcPresenter> {
    /**
     * Assigned in setCusContentView; onInitView and the adapter callbacks use it to reach the
     * title bar and the list view.
     */
    ActivityChangeListBinding binding;
    /**
     * Filled by ARouter.inject in onInitView; only ChangeUnit and ChangeBook lead to a request,
     * and any other value leaves the list empty.
     */
    @Autowired
    int changeType;// 切换类型，0切换[教材]和[年级][课本]选择，1切换[教材]和[年级]
    /**
     * Null on the first screen (editions); set on the second screen, where its id picks which
     * books to load.
     */
    @Autowired
    PressBookUnitBean.Press press;// 教材
    @Autowired
    PressBookUnitBean.Book book;// 年级
    /**
     * Replaced each time a press or book list arrives, so item clicks always refresh the adapter
     * that is currently on screen.
     */
    private ChangeListAdapter mAdapter;
    /**
     * Holds the server list whose items' selected flags the adapter draws; the click handlers
     * change those flags in place.
     */
    private List<PressBookUnitBean.Press> pressList;
    private List<PressBookUnitBean.Book> bookList;
    /**
     * Read in onInitView before any request is made, so the list callbacks can take the current
     * selection from it.
     */
    private SyncBookMockPaperBean syncBookMockPaperBean;// 针对切换年级

    /**
     * Path that ends on the unit card screen after a book is chosen.
     */
    public static final int ChangeUnit = 0;
    /**
     * Path that ends by saving the chosen book as the mock-paper book.
     */
    public static final int ChangeBook = 1;

    @Override
    protected ChangeAreaAcPresenter getPresenter() {
        return new ChangeAreaAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        // The layout is inflated through data binding, and its root view is handed back to the
        // base activity.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_list;
    }

    @Override
    public void onInitView() {
        // Must run before the checks below, because changeType, press and book are only filled
        // here.
        ARouter.getInstance().inject(this);
        syncBookMockPaperBean = EsStudentApp.getInstance().getSyncBookMockPaperBean();
        // The right title text opens "/Choose/area"; it is shown only while the student still needs
        // to add a class.
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass()) {
            binding.mainTitle.hideRightTxt(true);
        } else {
            binding.mainTitle.hideRightTxt(false);
        }
        binding.mainTitle.setOnRightTxtClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onRightClick() {
                ARouter.getInstance().build("/Choose/area").navigation();
            }
        });
        // Both branches pick the step the same way, from press and book alone. No press shows
        // editions; a press with no book shows books; both set requests nothing and leaves the
        // list empty.
        if (changeType == ChangeBook) {
            if (press == null) {
                binding.mainTitle.setTitle("切换教材");
                requestPressList();
            } else if (book == null) {
                binding.mainTitle.setTitle("切换年级");
                requestBookList();
            }
        } else if (changeType == ChangeUnit) {
            if (press == null) {
                binding.mainTitle.setTitle("切换教材");
                requestPressList();
            } else if (book == null) {
                binding.mainTitle.setTitle("切换年级");
                requestBookList();
            }
        }

        // Both the list and the root are painted white after the data requests have been started.
        Resources resources = getResources();
        binding.changeLv.setBackgroundColor(resources.getColor(R.color.colorWhite));
        binding.rootCus.setBackgroundColor(resources.getColor(R.color.colorWhite));
    }

    /**
     * Asks the presenter for all editions. The result becomes both the adapter's data and the
     * source of the selection marks.
     */
    private void requestPressList() {
        mPresenter.getPressList(new MyCallBack<List<PressBookUnitBean.Press>>() {
            @Override
            public void callback(List<PressBookUnitBean.Press> call) {

                //                切换 更新和显示
                pressList = call;
                // The book list is passed as null, so the adapter counts and draws presses.
                mAdapter = new ChangeListAdapter(pressList, null, new SimuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // 传递下一级
                        ARouter.getInstance().build("/Change/list")
                                .withInt("changeType", changeType)
                                .withSerializable("press", pressList.get(position))
                                .navigation();
                        // 选中状态更新
                        for (PressBookUnitBean.Press press : pressList) {
                            // Every press with the tapped row's id is marked and every other press
                            // is cleared, so exactly one id is shown as chosen.
                            if (press.getPressId() == pressList.get(position).getPressId()) {
                                press.setSelected(true);
                            } else {
                                press.setSelected(false);
                            }
                        }
                        // Redraws the rows so the check mark moves right away, before the next
                        // screen covers this one.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // 教材状态显示
                if (changeType == ChangeBook) {
                    for (PressBookUnitBean.Press press : pressList) {
                        // ChangeBook marks the press of the saved mock-paper setting. If no
                        // setting exists, every row is left unselected.
                        if (syncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting() != null && press.getPressId() == syncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getPress().getPressId()) {
                            press.setSelected(true);
                        } else {
                            press.setSelected(false);
                        }
                    }
                } else {
                    for (PressBookUnitBean.Press press : pressList) {
                        // ChangeUnit marks the press of the current sync unit instead. A null sync
                        // unit leaves every row unselected.
                        if (syncBookMockPaperBean.getSyncBookContent().getSyncUnit() != null && press.getPressId() == syncBookMockPaperBean.getSyncBookContent().getSyncUnit().getPress().getPressId()) {
                            press.setSelected(true);
                        } else {
                            press.setSelected(false);
                        }
                    }
                }
                // The adapter is attached only after the flags are set, so the first draw already
                // shows the current choice.
                binding.changeLv.setAdapter(mAdapter);

            }


        });
    }

    /**
     * Needs a non-null press. onInitView calls this only in the branch where press is set.
     */
    private void requestBookList() {
        int pressId = press.getPressId();
        mPresenter.getBookList(pressId, new MyCallBack<List<PressBookUnitBean.Book>>() {
            @Override
            public void callback(List<PressBookUnitBean.Book> call) {
                //                切换 更新和显示
                bookList = call;
                // The press list is passed as null, so the adapter counts and draws books.
                mAdapter = new ChangeListAdapter(null, bookList, new SimuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // In ChangeUnit mode only the chosen book is passed on; the press is not
                        // part of the route.
                        if (changeType == ChangeUnit) {
                            // 传递下一级
                            ARouter.getInstance().build("/Change/unitCard")
                                    .withSerializable("book", bookList.get(position))
                                    .navigation();
                            // 选中状态更新
                            for (PressBookUnitBean.Book book : bookList) {
                                if (book.getBookId() == bookList.get(position).getBookId()) {
                                    book.setSelected(true);
                                } else {
                                    book.setSelected(false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if (changeType == ChangeBook) {
                            // 设置模拟试卷年级，成功后回到首页
                            mPresenter.settingMockPaperContentBook(bookList.get(position).getBookId(), new MyCallBack<String>() {
                                @Override
                                public void callback(String call) {
                                    // Closes the stacked change screens and keeps HomeActivity.
                                    ActivityController.finishActivityExcept(HomeActivity.class);
                                }
                            });
                        }
                    }
                });
                // 年级状态显示
                if (changeType == ChangeBook) {
                    for (PressBookUnitBean.Book book : bookList) {
                        // ChangeBook marks the book of the saved mock-paper setting. A null
                        // setting clears every row.
                        if (syncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting() != null && book.getBookId() == syncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getBook().getBookId()) {
                            book.setSelected(true);
                        } else {
                            book.setSelected(false);
                        }
                    }
                } else {
                    for (PressBookUnitBean.Book book : bookList) {
                        // ChangeUnit marks the book of the current sync unit. A null sync unit
                        // clears every row.
                        if (syncBookMockPaperBean.getSyncBookContent().getSyncUnit() != null && book.getBookId() == syncBookMockPaperBean.getSyncBookContent().getSyncUnit().getBook().getBookId()) {
                            book.setSelected(true);
                        } else {
                            book.setSelected(false);
                        }
                    }
                }
                // Attached after the selection loop, for the same reason as in requestPressList.
                binding.changeLv.setAdapter(mAdapter);

            }


        });
    }

    /**
     * All loading starts from onInitView, so there is nothing to do here.
     */
    @Override
    public void onInitData() {

    }


    /**
     * Shows whichever list is non-null, and pressList wins if both are set. A tap is forwarded to
     * the listener with the row position.
     */
    public class ChangeListAdapter extends BaseAdapter {
        private List<PressBookUnitBean.Press> pressList;
        private List<PressBookUnitBean.Book> bookList;
        private SimuAdapter.OnItemClickListener onItemClickListener;

        public ChangeListAdapter(List<PressBookUnitBean.Press> pressList, List<PressBookUnitBean.Book> bookList, SimuAdapter.OnItemClickListener onItemClickListener) {
            this.pressList = pressList;
            this.bookList = bookList;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getCount() {
            // A press list of 3 gives 3 rows. With both lists null the count is 0 and the list is
            // empty.
            if (pressList != null) {
                return pressList.size();
            }
            if (bookList != null) {
                return bookList.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows read their data straight from the lists by position, so no item object is
            // needed.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // A new row is inflated on each call, and its contents are set from the item at this
            // position.
            View view = layoutInflater.inflate(R.layout.item_change_list, parent, false);
            TextView item_name = view.findViewById(R.id.item_name);
            TextView tv_choose = view.findViewById(R.id.tv_choose);
            String name = "";
            Resources resources = getResources();
            if (pressList != null) {
                name = pressList.get(position).getPressName();
                // INVISIBLE keeps the space of the check text, so names stay aligned whether or
                // not the row is selected.
                tv_choose.setVisibility(pressList.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
                // 选中时红色，未选中时深灰
                tv_choose.setTextColor(!pressList.get(position).isSelected() ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
                item_name.setTextColor(!pressList.get(position).isSelected() ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
            } else if (bookList != null) {
                name = bookList.get(position).getBookName();
                tv_choose.setVisibility(bookList.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
                // 选中时红色，未选中时深灰
                tv_choose.setTextColor(!bookList.get(position).isSelected() ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
                item_name.setTextColor(!bookList.get(position).isSelected() ? resources.getColor(R.color.color_333333) : resources.getColor(R.color.color_ff3636));
            }
            item_name.setText(name);

            // 设置点击事件
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            return view;
        }
    }
}
