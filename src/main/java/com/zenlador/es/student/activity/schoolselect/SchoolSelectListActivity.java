/*
 * Shows a selectable list of areas, schools, grades or classes and returns the pick to the caller.
 * In plain mode the caller passes the finished item list and gets back one id, name and index. In
 * chain mode each step starts another instance of this activity for result, passing down what has
 * been chosen so far in intent extras. The last step sets the full result, and each earlier step
 * forwards it in onActivityResult, so the first caller receives one intent with the whole path.
 * Loaded items go into sourceItems, rebuildDisplayData turns them into displayItems with optional
 * section headers, and the adapter, the index view and the search box all read that shared state.
 */
package com.zenlador.es.student.activity.schoolselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AreaBean;
import com.zenlador.es.student.bean.AreaListBean;
import com.zenlador.es.student.bean.RegisterAreaBean;
import com.zenlador.es.student.bean.RegisterAreaListBean;
import com.zenlador.es.student.bean.RegisterGradeBean;
import com.zenlador.es.student.bean.RegisterGradeListBean;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.EmptyRecyclerView;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.FillInfoPresenter;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Works in one of two modes, chosen by EXTRA_CHAIN_MODE. Without it only the
 * EXTRA_TITLE/EXTRA_ITEMS group of extras is read; with it the list is loaded by step and scene
 * through the presenters.
 */
public class SchoolSelectListActivity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * Extra keys for plain mode, written by buildIntent; EXTRA_SELECTED_ID is also used in chain
     * mode to scroll to a preselected id.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_ITEMS = "extra_items";
    public static final String EXTRA_SHOW_SEARCH = "extra_show_search";
    public static final String EXTRA_SHOW_INDEX = "extra_show_index";
    public static final String EXTRA_EMPTY_TEXT = "extra_empty_text";
    public static final String EXTRA_SELECTED_ID = "extra_selected_id";
    /**
     * Chain extras carry the current step, the id used to load that step and every id and name
     * picked at earlier steps, so the final step can write the whole path into its result.
     */
    public static final String EXTRA_CHAIN_MODE = "extra_chain_mode";
    public static final String EXTRA_CHAIN_STEP = "extra_chain_step";
    public static final String EXTRA_CHAIN_PARENT_ID = "extra_chain_parent_id";
    public static final String EXTRA_CHAIN_AREA_JSON = "extra_chain_area_json";
    public static final String EXTRA_CHAIN_PROVINCE_ID = "extra_chain_province_id";
    public static final String EXTRA_CHAIN_PROVINCE_NAME = "extra_chain_province_name";
    public static final String EXTRA_CHAIN_CITY_ID = "extra_chain_city_id";
    public static final String EXTRA_CHAIN_CITY_AREA_ID = "extra_chain_city_area_id";
    public static final String EXTRA_CHAIN_CITY_NAME = "extra_chain_city_name";
    public static final String EXTRA_CHAIN_SCHOOL_ID = "extra_chain_school_id";
    public static final String EXTRA_CHAIN_SCHOOL_NAME = "extra_chain_school_name";
    public static final String EXTRA_CHAIN_GRADE_ID = "extra_chain_grade_id";
    public static final String EXTRA_CHAIN_GRADE_NAME = "extra_chain_grade_name";
    public static final String EXTRA_CHAIN_SCENE = "extra_chain_scene";
    /**
     * Scene values pick which loader, UI setup and selection handler run; an absent or unknown
     * scene is treated as CHAIN_SCENE_REGISTER by the default branches and by the default in
     * onInitView.
     */
    public static final int CHAIN_SCENE_REGISTER = 1;
    public static final int CHAIN_SCENE_FIND_ACCOUNT = 2;
    public static final int CHAIN_SCENE_FILL_INFO = 3;
    /**
     * Result keys. Which of them are filled depends on mode, scene and the step that ends the
     * chain.
     */
    public static final String EXTRA_RESULT_ID = "extra_result_id";
    public static final String EXTRA_RESULT_NAME = "extra_result_name";
    public static final String EXTRA_RESULT_INDEX = "extra_result_index";
    public static final String EXTRA_RESULT_PROVINCE_ID = "extra_result_province_id";
    public static final String EXTRA_RESULT_PROVINCE_NAME = "extra_result_province_name";
    public static final String EXTRA_RESULT_CITY_ID = "extra_result_city_id";
    public static final String EXTRA_RESULT_CITY_NAME = "extra_result_city_name";
    public static final String EXTRA_RESULT_CITY_AREA_ID = "extra_result_city_area_id";
    public static final String EXTRA_RESULT_STAGE_ID = "extra_result_stage_id";
    public static final String EXTRA_RESULT_STAGE_NAME = "extra_result_stage_name";
    public static final String EXTRA_RESULT_STAGE_INDEX = "extra_result_stage_index";
    public static final String EXTRA_RESULT_SCHOOL_ID = "extra_result_school_id";
    public static final String EXTRA_RESULT_SCHOOL_NAME = "extra_result_school_name";
    public static final String EXTRA_RESULT_GRADE_ID = "extra_result_grade_id";
    public static final String EXTRA_RESULT_GRADE_NAME = "extra_result_grade_name";
    public static final String EXTRA_RESULT_CLASS_ID = "extra_result_class_id";
    public static final String EXTRA_RESULT_CLASS_NAME = "extra_result_class_name";
    public static final String EXTRA_RESULT_CLASS_CODE = "extra_result_class_code";
    public static final String EXTRA_RESULT_PROVINCE_INDEX = "extra_result_province_index";
    public static final String EXTRA_RESULT_CITY_INDEX = "extra_result_city_index";

    /**
     * Chain steps in the order a chain moves through them: province, city, STEP_STAGE (which lists
     * schools), grade, class. Unknown steps fall back to the province branch in the switches.
     */
    private static final int STEP_PROVINCE = 0;
    private static final int STEP_CITY = 1;
    private static final int STEP_STAGE = 2;
    private static final int STEP_GRADE = 3;
    private static final int STEP_CLASS = 4;
    /**
     * Request code for the next chain step; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CHAIN_NEXT = 401;

    /**
     * Unfiltered items for the current screen, in the order the builders or sort helpers returned
     * them; search filters from this list and never changes it.
     */
    private final ArrayList<SchoolSelectItem> sourceItems = new ArrayList<>();
    /**
     * Rows actually shown, headers included; the adapter is built on this list and
     * rebuildDisplayData refills it in place before notifying the adapter.
     */
    private final ArrayList<SchoolSelectDisplayItem> displayItems = new ArrayList<>();
    /**
     * Maps a section key to the adapter position of its header row, used to jump when a letter on
     * the index view is touched. Insertion order follows the list.
     */
    private final LinkedHashMap<String, Integer> sectionPositionMap = new LinkedHashMap<>();
    /**
     * Section keys in display order, handed to the index view as its letters.
     */
    private final ArrayList<String> sections = new ArrayList<>();

    private TitleBar titleBar;
    private View searchLayout;
    private EditText etSearch;
    private EmptyRecyclerView rvContent;
    private TextView tvEmpty;
    private AlphabetIndexView indexView;

    private SchoolSelectAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Filled from the intent in onInitView; in chain mode applyChainUiConfig overwrites them by
     * scene and step.
     */
    private boolean showSearch;
    private boolean showIndex;
    private String emptyText;
    /**
     * Id to highlight in the adapter and to scroll to once data is loaded; null or empty turns the
     * scroll off.
     */
    private String selectedId;

    /**
     * Chain state read once from the intent; it stays fixed for this instance, and moving on
     * always starts a new instance with new extras.
     */
    private boolean chainMode;
    private int chainScene;
    private int chainStep;
    private String chainParentId;
    private String chainAreaJson;
    private String chainProvinceId;
    private String chainProvinceName;
    private String chainCityId;
    private String chainCityAreaId;
    private String chainCityName;
    private String chainSchoolId;
    private String chainSchoolName;
    private String chainGradeId;
    private String chainGradeName;
    /**
     * Raw city response kept at the city step so handle*ChainSelect can read the city id and area
     * id of the chosen row by its source index; cleared at other steps.
     */
    private RegisterAreaListBean chainAreaList;
    /**
     * Area tree for the fill-info scene, parsed from chainAreaJson instead of being fetched.
     */
    private AreaListBean fillAreaList;
    /**
     * Last responses for the school, grade and class steps; the class list is read back on
     * selection to add the class code to the result.
     */
    private ArrayList<SchoolGradeClassInfoBean> chainSchoolList;
    private ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> chainGradeList;
    private ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> chainClassList;
    /**
     * Created for every instance but called only from loadFillInfoChainData.
     */
    private FillInfoPresenter fillInfoPresenter;

    /**
     * Intent for plain mode: the caller supplies the items, and the result holds EXTRA_RESULT_ID,
     * EXTRA_RESULT_NAME and EXTRA_RESULT_INDEX.
     */
    public static Intent buildIntent(Context context,
                                     String title,
                                     ArrayList<SchoolSelectItem> items,
                                     boolean showSearch,
                                     boolean showIndex,
                                     String emptyText,
                                     String selectedId) {
        Intent intent = new Intent(context, SchoolSelectListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putParcelableArrayListExtra(EXTRA_ITEMS, items);
        intent.putExtra(EXTRA_SHOW_SEARCH, showSearch);
        intent.putExtra(EXTRA_SHOW_INDEX, showIndex);
        intent.putExtra(EXTRA_EMPTY_TEXT, emptyText);
        intent.putExtra(EXTRA_SELECTED_ID, selectedId);
        return intent;
    }

    /**
     * Intent for a chain step without a scene extra, so onInitView falls back to
     * CHAIN_SCENE_REGISTER. parentId is the id the step loads its list from.
     */
    public static Intent buildChainIntent(Context context,
                                          int step,
                                          String parentId,
                                          String provinceId,
                                          String provinceName,
                                          String cityId,
                                          String cityAreaId,
                                          String cityName,
                                          String selectedId) {
        Intent intent = new Intent(context, SchoolSelectListActivity.class);
        intent.putExtra(EXTRA_CHAIN_MODE, true);
        intent.putExtra(EXTRA_CHAIN_STEP, step);
        intent.putExtra(EXTRA_CHAIN_PARENT_ID, parentId);
        intent.putExtra(EXTRA_CHAIN_PROVINCE_ID, provinceId);
        intent.putExtra(EXTRA_CHAIN_PROVINCE_NAME, provinceName);
        intent.putExtra(EXTRA_CHAIN_CITY_ID, cityId);
        intent.putExtra(EXTRA_CHAIN_CITY_AREA_ID, cityAreaId);
        intent.putExtra(EXTRA_CHAIN_CITY_NAME, cityName);
        intent.putExtra(EXTRA_SELECTED_ID, selectedId);
        return intent;
    }

    /**
     * Chain intent for a given scene, with extra slots for the area JSON, school and grade that
     * only the find-account and fill-info chains carry.
     */
    public static Intent buildSceneChainIntent(Context context,
                                               int scene,
                                               int step,
                                               String parentId,
                                               String areaJson,
                                               String provinceId,
                                               String provinceName,
                                               String cityId,
                                               String cityAreaId,
                                               String cityName,
                                               String schoolId,
                                               String schoolName,
                                               String gradeId,
                                               String gradeName,
                                               String selectedId) {
        // Builds on buildChainIntent so both kinds of chain intent share the same base keys.
        Intent intent = buildChainIntent(context, step, parentId, provinceId,
                provinceName, cityId, cityAreaId, cityName, selectedId);
        intent.putExtra(EXTRA_CHAIN_SCENE, scene);
        intent.putExtra(EXTRA_CHAIN_AREA_JSON, areaJson);
        intent.putExtra(EXTRA_CHAIN_SCHOOL_ID, schoolId);
        intent.putExtra(EXTRA_CHAIN_SCHOOL_NAME, schoolName);
        intent.putExtra(EXTRA_CHAIN_GRADE_ID, gradeId);
        intent.putExtra(EXTRA_CHAIN_GRADE_NAME, gradeName);
        return intent;
    }

    @Override
    protected RegisterAcPresenter getPresenter() {
        // The register presenter, used as mPresenter for the register and find-account loaders.
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_select_list;
    }

    @Override
    public void onInitView() {
        // Binds views, reads every extra, sets up the adapter and wires click, index, scroll and
        // search listeners. onInitData depends on this having run, since it uses adapter,
        // layoutManager and indexView.
        titleBar = findViewById(R.id.title_bar);
        searchLayout = findViewById(R.id.layout_search);
        etSearch = findViewById(R.id.et_search);
        rvContent = findViewById(R.id.rv_select_list);
        tvEmpty = findViewById(R.id.tv_list_page_empty_text);
        indexView = findViewById(R.id.index_view);

        // Flags are read before the branch below so that applyChainUiConfig can overwrite them in
        // chain mode.
        showSearch = getIntent().getBooleanExtra(EXTRA_SHOW_SEARCH, false);
        showIndex = getIntent().getBooleanExtra(EXTRA_SHOW_INDEX, false);
        emptyText = getIntent().getStringExtra(EXTRA_EMPTY_TEXT);
        selectedId = getIntent().getStringExtra(EXTRA_SELECTED_ID);
        chainMode = getIntent().getBooleanExtra(EXTRA_CHAIN_MODE, false);
        // Missing scene and step extras default to register and province, so a bare chain intent
        // starts at the top of the register chain.
        chainScene = getIntent().getIntExtra(EXTRA_CHAIN_SCENE, CHAIN_SCENE_REGISTER);
        chainStep = getIntent().getIntExtra(EXTRA_CHAIN_STEP, STEP_PROVINCE);
        chainParentId = getIntent().getStringExtra(EXTRA_CHAIN_PARENT_ID);
        chainAreaJson = getIntent().getStringExtra(EXTRA_CHAIN_AREA_JSON);
        chainProvinceId = getIntent().getStringExtra(EXTRA_CHAIN_PROVINCE_ID);
        chainProvinceName = getIntent().getStringExtra(EXTRA_CHAIN_PROVINCE_NAME);
        chainCityId = getIntent().getStringExtra(EXTRA_CHAIN_CITY_ID);
        chainCityAreaId = getIntent().getStringExtra(EXTRA_CHAIN_CITY_AREA_ID);
        chainCityName = getIntent().getStringExtra(EXTRA_CHAIN_CITY_NAME);
        chainSchoolId = getIntent().getStringExtra(EXTRA_CHAIN_SCHOOL_ID);
        chainSchoolName = getIntent().getStringExtra(EXTRA_CHAIN_SCHOOL_NAME);
        chainGradeId = getIntent().getStringExtra(EXTRA_CHAIN_GRADE_ID);
        chainGradeName = getIntent().getStringExtra(EXTRA_CHAIN_GRADE_NAME);
        fillInfoPresenter = new FillInfoPresenter(this);
        // Chain mode takes title, search, index and empty text from scene and step and ignores
        // EXTRA_TITLE and the plain flags.
        if (chainMode) {
            applyChainUiConfig();
        } else {
            titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
            searchLayout.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            indexView.setVisibility(showIndex ? View.VISIBLE : View.GONE);
            // A null empty text shows as blank instead of being passed to setText.
            tvEmpty.setText(emptyText == null ? "" : emptyText);
        }

        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // The adapter gets the displayItems list itself, so every later change must go through
        // rebuildDisplayData, which ends with notifyDataSetChanged.
        adapter = new SchoolSelectAdapter(this, displayItems);
        adapter.setSelectedId(selectedId);
        rvContent.setAdapter(adapter);
        // The empty layout is handed to EmptyRecyclerView, which shows tvEmpty's text when no row
        // is present, for example when a search matches nothing.
        rvContent.setEmptyView(findViewById(R.id.ll_list_page_empty_layout));

        adapter.setOnItemClickListener(new OnItemClickListener<SchoolSelectDisplayItem>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SchoolSelectDisplayItem data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, SchoolSelectDisplayItem data, int position) {
                // Header rows have no item, so tapping a section title does nothing.
                if (data != null && data.getItem() != null) {
                    returnResult(data.getItem());
                }
            }
        });

        // Looks up the header position of the touched letter and scrolls it to the top; letters
        // not in the map, which is empty while searching, are ignored.
        indexView.setOnLetterChangeListener(letter -> {
            Integer position = sectionPositionMap.get(letter);
            if (position != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                indexView.setSelectedLetter(letter);
            }
        });
        // Keeps the highlighted letter in step with the top visible row while the list scrolls.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                syncCurrentSection();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the list from sourceItems with the new text; a null Editable
                // is treated as an empty keyword, which restores the full list with sections.
                rebuildDisplayData(s == null ? "" : s.toString());
            }
        });
    }

    @Override
    public void onInitData() {
        // Chain mode loads its items asynchronously and fills the list in updateChainItems, so the
        // plain steps below are skipped.
        if (chainMode) {
            loadChainData();
            return;
        }
        // A missing EXTRA_ITEMS list leaves sourceItems empty, and the empty view is shown.
        ArrayList<SchoolSelectItem> items = getIntent().getParcelableArrayListExtra(EXTRA_ITEMS);
        if (items != null) {
            sourceItems.addAll(items);
        }
        rebuildDisplayData("");
        scrollToSelectedIfNeeded();
    }

    /**
     * Resets search, index and empty text first so each scene method only has to turn on what its
     * step needs, then applies the resulting visibility.
     */
    private void applyChainUiConfig() {
        showSearch = false;
        showIndex = false;
        emptyText = "";
        switch (chainScene) {
            case CHAIN_SCENE_FIND_ACCOUNT:
            case CHAIN_SCENE_FILL_INFO:
                applyFindAccountOrFillInfoChainUi();
                break;
            case CHAIN_SCENE_REGISTER:
            default:
                applyRegisterChainUi();
                break;
        }
        searchLayout.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        indexView.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        tvEmpty.setText(emptyText);
    }

    /** 注册页选择 UI（省/市/学校） */
    private void applyRegisterChainUi() {
        // Register chain: province and city show the letter index; STEP_STAGE lists schools
        // without search or index.
        switch (chainStep) {
            case STEP_PROVINCE:
                titleBar.setTitle("选择省份");
                showIndex = true;
                break;
            case STEP_CITY:
                titleBar.setTitle("选择城市");
                showIndex = true;
                break;
            case STEP_STAGE:
                titleBar.setTitle("选择学校");
                break;
            default:
                titleBar.setTitle("选择省份");
                showIndex = true;
                break;
        }
    }

    /** 找回账号/填写信息选择 UI（省/市/学校/年级/班级） */
    private void applyFindAccountOrFillInfoChainUi() {
        // Find-account and fill-info chains: only the school step gets search and an empty-result
        // message; grade and class lists are plain.
        switch (chainStep) {
            case STEP_PROVINCE:
                titleBar.setTitle("选择省份");
                showIndex = true;
                break;
            case STEP_CITY:
                titleBar.setTitle("选择城市");
                showIndex = true;
                break;
            case STEP_STAGE:
                titleBar.setTitle("选择学校");
                showSearch = true;
                emptyText = "未找到相关学校，请检查名称是否正确";
                break;
            case STEP_GRADE:
                titleBar.setTitle("选择年级");
                break;
            case STEP_CLASS:
                titleBar.setTitle("选择班级");
                break;
            default:
                titleBar.setTitle("选择省份");
                showIndex = true;
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed by each branch, either right away for data built
     * locally or in the presenter callback.
     */
    private void loadChainData() {
        showProgressDialog("加载中...");
        switch (chainScene) {
            case CHAIN_SCENE_FIND_ACCOUNT:
                loadFindAccountChainData();
                break;
            case CHAIN_SCENE_FILL_INFO:
                loadFillInfoChainData();
                break;
            case CHAIN_SCENE_REGISTER:
            default:
                loadRegisterChainData();
                break;
        }
    }

    /**
     * Each branch turns its response into SchoolSelectItem rows, records the response index as
     * sourceIndex, sorts them and hands them to updateChainItems.
     */
    private void loadRegisterChainData() {
        switch (chainStep) {
            case STEP_CITY:
                // Cities are loaded with the parent id from the province step; a null parent is
                // sent as an empty string.
                mPresenter.getArea(chainParentId == null ? "" : chainParentId, new MyCallBack<RegisterAreaListBean>() {
                    @Override
                    public void callback(RegisterAreaListBean call) {
                        // Kept because the row id holds the area id, while the city id is only in
                        // the raw bean read back on selection.
                        chainAreaList = call;
                        ArrayList<SchoolSelectItem> items = new ArrayList<>();
                        if (call != null) {
                            // sourceIndex is the position in the response before sorting, so after
                            // sortAreaItems reorders rows it still points back into chainAreaList.
                            // For example, a row sorted to third place that came from index 5
                            // still opens chainAreaList.get(5).
                            for (int i = 0; i < call.size(); i++) {
                                RegisterAreaBean bean = call.get(i);
                                SchoolSelectItem item = new SchoolSelectItem();
                                item.setId(bean.getAreaId() + "");
                                item.setName(bean.getCityName());
                                item.setSection(bean.getKey());
                                item.setSortOrder(bean.getSort());
                                item.setSortValue(bean.getFullName());
                                item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getCityName()));
                                item.setSourceIndex(i);
                                items.add(item);
                            }
                        }
                        dismissProgressDialog();
                        // The sort helper decides both row order and how rows with the same
                        // section group together, which the header building in rebuildDisplayData
                        // depends on.
                        updateChainItems(SchoolSelectSortUtils.sortAreaItems(items));
                    }
                });
                break;
            case STEP_STAGE:
                chainAreaList = null;
                // The getGrade response is read as schools: each bean gives a school id and name,
                // without section or search value.
                mPresenter.getGrade(chainParentId == null ? "" : chainParentId, new MyCallBack<RegisterGradeListBean>() {
                    @Override
                    public void callback(RegisterGradeListBean call) {
                        ArrayList<SchoolSelectItem> items = new ArrayList<>();
                        if (call != null) {
                            for (int i = 0; i < call.size(); i++) {
                                RegisterGradeBean bean = call.get(i);
                                SchoolSelectItem item = new SchoolSelectItem();
                                item.setId(bean.getSchoolId() + "");
                                item.setName(bean.getSchoolName());
                                item.setSourceIndex(i);
                                items.add(item);
                            }
                        }
                        dismissProgressDialog();
                        updateChainItems(SchoolSelectSortUtils.sortStageItems(items));
                    }
                });
                break;
            case STEP_PROVINCE:
            default:
                chainAreaList = null;
                // The province list is always requested with the fixed parent "0" and ignores
                // chainParentId.
                mPresenter.getArea("0", new MyCallBack<RegisterAreaListBean>() {
                    @Override
                    public void callback(RegisterAreaListBean call) {
                        ArrayList<SchoolSelectItem> items = new ArrayList<>();
                        if (call != null) {
                            for (int i = 0; i < call.size(); i++) {
                                RegisterAreaBean bean = call.get(i);
                                SchoolSelectItem item = new SchoolSelectItem();
                                item.setId(bean.getProvinceId() + "");
                                item.setName(bean.getProvinceName());
                                item.setSection(bean.getKey());
                                item.setSortOrder(bean.getSort());
                                item.setSortValue(bean.getFullName());
                                item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getProvinceName()));
                                item.setSourceIndex(i);
                                items.add(item);
                            }
                        }
                        dismissProgressDialog();
                        updateChainItems(SchoolSelectSortUtils.sortAreaItems(items));
                    }
                });
                break;
        }
    }

    /**
     * Same shape as the register loader for provinces and cities; the school, grade and class
     * steps use presenter fetches that hand back lists of SchoolGradeClassInfoBean.
     */
    private void loadFindAccountChainData() {
        switch (chainStep) {
            case STEP_CITY:
                mPresenter.getFindAccountArea(chainParentId == null ? "" : chainParentId, new MyCallBack<RegisterAreaListBean>() {
                    @Override
                    public void callback(RegisterAreaListBean call) {
                        chainAreaList = call;
                        ArrayList<SchoolSelectItem> items = new ArrayList<>();
                        if (call != null) {
                            for (int i = 0; i < call.size(); i++) {
                                RegisterAreaBean bean = call.get(i);
                                SchoolSelectItem item = new SchoolSelectItem();
                                item.setId(bean.getAreaId() + "");
                                item.setName(bean.getCityName());
                                item.setSection(bean.getKey());
                                item.setSortOrder(bean.getSort());
                                item.setSortValue(bean.getFullName());
                                item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getCityName()));
                                item.setSourceIndex(i);
                                items.add(item);
                            }
                        }
                        dismissProgressDialog();
                        updateChainItems(SchoolSelectSortUtils.sortAreaItems(items));
                    }
                });
                break;
            case STEP_STAGE:
                // chainParentId holds the city area id here, since the find-account city step
                // passes cityAreaId as the parent.
                mPresenter.fetchSchool(chainParentId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean> call) {
                        chainSchoolList = call;
                        dismissProgressDialog();
                        // An empty or failed list closes this step with a toast. No result is set,
                        // so the parent gets RESULT_CANCELED, ignores it in onActivityResult and
                        // stays open for another choice.
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无学校信息，请选择其他城市");
                            finish();
                            return;
                        }
                        updateChainItems(buildSchoolItems(call));
                    }
                });
                break;
            case STEP_GRADE:
                // The grade step loads by the school id that the school step put in
                // EXTRA_CHAIN_SCHOOL_ID.
                mPresenter.fetchGrade(chainSchoolId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> call) {
                        chainGradeList = call;
                        dismissProgressDialog();
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无年级信息，请选择其他学校");
                            finish();
                            return;
                        }
                        updateChainItems(buildGradeItems(call));
                    }
                });
                break;
            case STEP_CLASS:
                // Classes need both school id and grade id, each carried down from its earlier
                // step.
                mPresenter.fetchClass(chainSchoolId, chainGradeId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> call) {
                        chainClassList = call;
                        dismissProgressDialog();
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无班级信息，请选择其他年级");
                            finish();
                            return;
                        }
                        updateChainItems(buildClassItems(call));
                    }
                });
                break;
            case STEP_PROVINCE:
            default:
                mPresenter.getFindAccountArea("0", new MyCallBack<RegisterAreaListBean>() {
                    @Override
                    public void callback(RegisterAreaListBean call) {
                        // The province step keeps no raw list, because province selection uses the
                        // row id and name directly.
                        chainAreaList = null;
                        ArrayList<SchoolSelectItem> items = new ArrayList<>();
                        if (call != null) {
                            for (int i = 0; i < call.size(); i++) {
                                RegisterAreaBean bean = call.get(i);
                                SchoolSelectItem item = new SchoolSelectItem();
                                item.setId(bean.getProvinceId() + "");
                                item.setName(bean.getProvinceName());
                                item.setSection(bean.getKey());
                                item.setSortOrder(bean.getSort());
                                item.setSortValue(bean.getFullName());
                                item.setSearchValue(SchoolSelectSortUtils.buildSearchValue(bean.getProvinceName()));
                                item.setSourceIndex(i);
                                items.add(item);
                            }
                        }
                        dismissProgressDialog();
                        updateChainItems(SchoolSelectSortUtils.sortAreaItems(items));
                    }
                });
                break;
        }
    }

    /**
     * Fill-info chain: provinces and cities come from the area JSON passed in by the caller, while
     * school, grade and class use FillInfoPresenter.
     */
    private void loadFillInfoChainData() {
        // Parsed once per instance and only when JSON was given; a missing or empty string leaves
        // fillAreaList null and the province and city lists empty. Malformed JSON makes Gson
        // throw.
        if (fillAreaList == null && chainAreaJson != null && chainAreaJson.length() > 0) {
            fillAreaList = new Gson().fromJson(chainAreaJson, AreaListBean.class);
        }
        switch (chainStep) {
            case STEP_CITY:
                // Cities are built from the parsed tree in the same call, so the dialog is
                // dismissed at once.
                dismissProgressDialog();
                updateChainItems(buildFillCityItems());
                break;
            case STEP_STAGE:
                // This scene loads schools by chainCityId rather than by the parent id.
                fillInfoPresenter.fetchSchool(chainCityId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean> call) {
                        chainSchoolList = call;
                        dismissProgressDialog();
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无学校信息，请选择其他城市");
                            finish();
                            return;
                        }
                        updateChainItems(buildSchoolItems(call));
                    }
                });
                break;
            case STEP_GRADE:
                fillInfoPresenter.fetchGrade(chainSchoolId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> call) {
                        chainGradeList = call;
                        dismissProgressDialog();
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无年级信息，请选择其他学校");
                            finish();
                            return;
                        }
                        updateChainItems(buildGradeItems(call));
                    }
                });
                break;
            case STEP_CLASS:
                fillInfoPresenter.fetchClass(chainSchoolId, chainGradeId, new MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>>() {
                    @Override
                    public void callback(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> call) {
                        chainClassList = call;
                        dismissProgressDialog();
                        if (call == null || call.size() == 0) {
                            ToastUtil.showShort("暂无班级信息，请选择其他年级");
                            finish();
                            return;
                        }
                        updateChainItems(buildClassItems(call));
                    }
                });
                break;
            case STEP_PROVINCE:
            default:
                dismissProgressDialog();
                updateChainItems(buildFillProvinceItems());
                break;
        }
    }

    /**
     * Replaces the list for the current step, shows it unfiltered and scrolls to the preselected
     * id. A null list clears the screen.
     */
    private void updateChainItems(ArrayList<SchoolSelectItem> items) {
        sourceItems.clear();
        if (items != null) {
            sourceItems.addAll(items);
        }
        rebuildDisplayData("");
        scrollToSelectedIfNeeded();
    }

    /**
     * Schools keep their response index as sourceIndex and are ordered by sortSchoolItems.
     */
    private ArrayList<SchoolSelectItem> buildSchoolItems(ArrayList<SchoolGradeClassInfoBean> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (source == null) {
            return items;
        }
        for (int i = 0; i < source.size(); i++) {
            SchoolGradeClassInfoBean bean = source.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(bean.getSchool_id());
            item.setName(bean.getSchool_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortSchoolItems(items);
    }

    /**
     * Grades are built the same way and ordered by sortGradeItems.
     */
    private ArrayList<SchoolSelectItem> buildGradeItems(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (source == null) {
            return items;
        }
        for (int i = 0; i < source.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean bean = source.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(bean.getGrade_id());
            item.setName(bean.getGrade_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortGradeItems(items);
    }

    /**
     * Classes are not sorted, so sourceIndex equals the row position and the class-code lookup on
     * selection reads the matching bean.
     */
    private ArrayList<SchoolSelectItem> buildClassItems(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (source == null) {
            return items;
        }
        for (int i = 0; i < source.size(); i++) {
            SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean bean = source.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(bean.getClass_id());
            item.setName(bean.getClass_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return items;
    }

    /**
     * One row per top-level area using its full name. No section is set here, unlike the register
     * area rows.
     */
    private ArrayList<SchoolSelectItem> buildFillProvinceItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (fillAreaList == null) {
            return items;
        }
        for (int i = 0; i < fillAreaList.size(); i++) {
            AreaBean bean = fillAreaList.get(i);
            SchoolSelectItem item = new SchoolSelectItem();
            item.setId(bean.getArea_id());
            item.setName(bean.getFull_name());
            item.setSourceIndex(i);
            items.add(item);
        }
        return SchoolSelectSortUtils.sortAreaItems(items);
    }

    /**
     * Lists the children of the first top-level area whose id equals chainProvinceId. No match, or
     * a match without children, gives an empty list; sourceIndex here indexes the child list, not
     * the top level.
     */
    private ArrayList<SchoolSelectItem> buildFillCityItems() {
        ArrayList<SchoolSelectItem> items = new ArrayList<>();
        if (fillAreaList == null || chainProvinceId == null) {
            return items;
        }
        for (int i = 0; i < fillAreaList.size(); i++) {
            AreaBean area = fillAreaList.get(i);
            // Only the first matching province is used, since both branches below return.
            if (!chainProvinceId.equals(area.getArea_id())) {
                continue;
            }
            ArrayList<AreaBean.ChildBean> children = area.getChild();
            if (children == null) {
                return items;
            }
            for (int j = 0; j < children.size(); j++) {
                AreaBean.ChildBean child = children.get(j);
                SchoolSelectItem item = new SchoolSelectItem();
                item.setId(child.getArea_id());
                item.setName(child.getFull_name());
                item.setSourceIndex(j);
                items.add(item);
            }
            return SchoolSelectSortUtils.sortAreaItems(items);
        }
        return items;
    }

    /**
     * Rebuilds displayItems from sourceItems for a keyword and refreshes the index view and
     * adapter; the three shared collections are cleared first so no stale header positions remain.
     */
    private void rebuildDisplayData(String keyword) {
        displayItems.clear();
        sectionPositionMap.clear();
        sections.clear();

        ArrayList<SchoolSelectItem> filteredItems = new ArrayList<>();
        // A null or blank keyword keeps every item in source order.
        if (keyword == null || keyword.trim().length() == 0) {
            filteredItems.addAll(sourceItems);
        } else {
            String lowerKeyword = keyword.trim().toLowerCase(Locale.getDefault());
            for (SchoolSelectItem item : sourceItems) {
                // Matching uses the item's search value when set, otherwise its name, as a
                // case-insensitive substring test. For example, " Bei " is trimmed to "bei" and
                // matches a name of "Beijing"; an item with neither value never matches.
                String name = item.getSearchValue() == null ? item.getName() : item.getSearchValue();
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(lowerKeyword)) {
                    filteredItems.add(item);
                }
            }
        }

        // Headers and the index appear only when the step wants an index and no search is active,
        // so a filtered list is always flat.
        boolean useSections = showIndex && (keyword == null || keyword.trim().length() == 0);
        indexView.setVisibility(useSections ? View.VISIBLE : View.GONE);
        if (useSections) {
            String currentSection = "";
            for (SchoolSelectItem item : filteredItems) {
                // A header is inserted each time the section changes, so items sharing a section
                // must be adjacent. Example: items Anhui(A), Aomen(A), Beijing(B) give rows header
                // A at 0, Anhui 1, Aomen 2, header B at 3, Beijing 4, and the map {A=0, B=3}.
                if (!currentSection.equals(item.getSection())) {
                    currentSection = item.getSection();
                    sectionPositionMap.put(currentSection, displayItems.size());
                    sections.add(currentSection);
                    displayItems.add(SchoolSelectDisplayItem.createHeader(currentSection));
                }
                displayItems.add(SchoolSelectDisplayItem.createItem(item));
            }
            // The index view shows only the sections present, in list order.
            indexView.setLetters(sections);
            syncCurrentSection();
        } else {
            for (SchoolSelectItem item : filteredItems) {
                displayItems.add(SchoolSelectDisplayItem.createItem(item));
            }
            // Clearing the letters while searching keeps the index from offering jumps to headers
            // that are not shown.
            indexView.setLetters(new ArrayList<String>());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the first non-header row whose id equals selectedId to the top. It runs only after
     * data is loaded, not after searches, and does nothing when no row matches.
     */
    private void scrollToSelectedIfNeeded() {
        if (selectedId == null || selectedId.length() == 0) {
            return;
        }
        for (int i = 0; i < displayItems.size(); i++) {
            SchoolSelectDisplayItem displayItem = displayItems.get(i);
            if (!displayItem.isHeader() && displayItem.getItem() != null && selectedId.equals(displayItem.getItem().getId())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                syncCurrentSection();
                return;
            }
        }
    }

    /**
     * Highlights the section of the top visible row: a header row gives its own title, an item row
     * gives its section.
     */
    private void syncCurrentSection() {
        if (indexView.getVisibility() != View.VISIBLE || sections.isEmpty()) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) before layout, and the
        // list may have shrunk since the last layout, so both ends are checked.
        if (firstVisiblePosition < 0 || firstVisiblePosition >= displayItems.size()) {
            return;
        }
        SchoolSelectDisplayItem displayItem = displayItems.get(firstVisiblePosition);
        String section = displayItem.isHeader()
                ? displayItem.getTitle()
                : (displayItem.getItem() == null ? "" : displayItem.getItem().getSection());
        indexView.setSelectedLetter(section);
    }

    /**
     * Plain mode returns the tapped item at once; chain mode either opens the next step or
     * finishes the chain, depending on scene and step.
     */
    private void returnResult(SchoolSelectItem item) {
        if (chainMode) {
            handleChainSelect(item);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ID, item.getId());
        intent.putExtra(EXTRA_RESULT_NAME, item.getName());
        // The index is the item's sourceIndex, its position in the list the caller passed, not its
        // row in the list shown.
        intent.putExtra(EXTRA_RESULT_INDEX, item.getSourceIndex());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dispatches by scene; a null item is ignored.
     */
    private void handleChainSelect(SchoolSelectItem item) {
        if (item == null) {
            return;
        }
        switch (chainScene) {
            case CHAIN_SCENE_FIND_ACCOUNT:
                handleFindAccountChainSelect(item);
                break;
            case CHAIN_SCENE_FILL_INFO:
                handleFillInfoChainSelect(item);
                break;
            case CHAIN_SCENE_REGISTER:
            default:
                handleRegisterChainSelect(item);
                break;
        }
    }

    /**
     * Register chain: province opens city, city opens the school step, and a school tap ends the
     * chain.
     */
    private void handleRegisterChainSelect(SchoolSelectItem item) {
        switch (chainStep) {
            case STEP_PROVINCE:
                // The province id goes in both as the parent for the city request and as the
                // recorded province id.
                startActivityForResult(buildChainIntent(this, STEP_CITY, item.getId(),
                        item.getId(), item.getName(), null, null, null, null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_CITY:
                // Both ids fall back to the row id, which is the area id, when the raw bean can't
                // be found by source index.
                String cityId = item.getId();
                String cityAreaId = item.getId();
                if (chainAreaList != null && item.getSourceIndex() >= 0 && item.getSourceIndex() < chainAreaList.size()) {
                    RegisterAreaBean areaBean = chainAreaList.get(item.getSourceIndex());
                    cityId = areaBean.getCityId() + "";
                    cityAreaId = areaBean.getAreaId() + "";
                }
                // The row id goes on as the parent that getGrade loads schools with, together with
                // the province and both city ids.
                startActivityForResult(buildChainIntent(this, STEP_STAGE, item.getId(),
                        chainProvinceId, chainProvinceName, cityId, cityAreaId, item.getName(), null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_STAGE:
            default:
                // Ends the register chain. The school is written both as the generic id/name/index
                // and as the stage keys, next to the province and city carried from earlier steps.
                Intent stageResult = new Intent();
                stageResult.putExtra(EXTRA_RESULT_ID, item.getId());
                stageResult.putExtra(EXTRA_RESULT_NAME, item.getName());
                stageResult.putExtra(EXTRA_RESULT_INDEX, item.getSourceIndex());
                stageResult.putExtra(EXTRA_RESULT_PROVINCE_ID, chainProvinceId);
                stageResult.putExtra(EXTRA_RESULT_PROVINCE_NAME, chainProvinceName);
                stageResult.putExtra(EXTRA_RESULT_CITY_ID, chainCityId);
                stageResult.putExtra(EXTRA_RESULT_CITY_AREA_ID, chainCityAreaId);
                stageResult.putExtra(EXTRA_RESULT_CITY_NAME, chainCityName);
                stageResult.putExtra(EXTRA_RESULT_STAGE_ID, item.getId());
                stageResult.putExtra(EXTRA_RESULT_STAGE_NAME, item.getName());
                stageResult.putExtra(EXTRA_RESULT_STAGE_INDEX, item.getSourceIndex());
                setResult(Activity.RESULT_OK, stageResult);
                finish();
                break;
        }
    }

    /**
     * Find-account chain, five steps: province, city, school, grade, class. The class step returns
     * the whole path.
     */
    private void handleFindAccountChainSelect(SchoolSelectItem item) {
        switch (chainStep) {
            case STEP_PROVINCE:
                // The area JSON slot stays null in this scene because areas come from the
                // presenter.
                startActivityForResult(buildSceneChainIntent(this, CHAIN_SCENE_FIND_ACCOUNT, STEP_CITY,
                        item.getId(), null, item.getId(), item.getName(), null, null, null, null, null, null, null, null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_CITY:
                String cityId = item.getId();
                String cityAreaId = item.getId();
                if (chainAreaList != null && item.getSourceIndex() >= 0 && item.getSourceIndex() < chainAreaList.size()) {
                    RegisterAreaBean areaBean = chainAreaList.get(item.getSourceIndex());
                    cityId = areaBean.getCityId() + "";
                    cityAreaId = areaBean.getAreaId() + "";
                }
                // Unlike the register chain, the city area id is passed as the parent, and
                // fetchSchool on the next step reads it.
                startActivityForResult(buildSceneChainIntent(this, CHAIN_SCENE_FIND_ACCOUNT, STEP_STAGE,
                        cityAreaId, null, chainProvinceId, chainProvinceName, cityId, cityAreaId, item.getName(), null, null, null, null, null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_STAGE:
                // The school becomes both the parent and the recorded school id that the grade
                // step loads with.
                startActivityForResult(buildSceneChainIntent(this, CHAIN_SCENE_FIND_ACCOUNT, STEP_GRADE,
                        item.getId(), null, chainProvinceId, chainProvinceName, chainCityId, chainCityAreaId, chainCityName,
                        item.getId(), item.getName(), null, null, null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_GRADE:
                // The grade is recorded so the class step can call fetchClass with school and
                // grade.
                startActivityForResult(buildSceneChainIntent(this, CHAIN_SCENE_FIND_ACCOUNT, STEP_CLASS,
                        item.getId(), null, chainProvinceId, chainProvinceName, chainCityId, chainCityAreaId, chainCityName,
                        chainSchoolId, chainSchoolName, item.getId(), item.getName(), null), REQUEST_CHAIN_NEXT);
                break;
            case STEP_CLASS:
            default:
                // Collects the whole path from the chain fields plus the tapped class.
                Intent classResult = new Intent();
                classResult.putExtra(EXTRA_RESULT_PROVINCE_ID, chainProvinceId);
                classResult.putExtra(EXTRA_RESULT_PROVINCE_NAME, chainProvinceName);
                classResult.putExtra(EXTRA_RESULT_CITY_ID, chainCityId);
                classResult.putExtra(EXTRA_RESULT_CITY_AREA_ID, chainCityAreaId);
                classResult.putExtra(EXTRA_RESULT_CITY_NAME, chainCityName);
                classResult.putExtra(EXTRA_RESULT_SCHOOL_ID, chainSchoolId);
                classResult.putExtra(EXTRA_RESULT_SCHOOL_NAME, chainSchoolName);
                classResult.putExtra(EXTRA_RESULT_GRADE_ID, chainGradeId);
                classResult.putExtra(EXTRA_RESULT_GRADE_NAME, chainGradeName);
                classResult.putExtra(EXTRA_RESULT_CLASS_ID, item.getId());
                classResult.putExtra(EXTRA_RESULT_CLASS_NAME, item.getName());
                // The class code is added only when the raw class bean is found at the item's
                // source index.
                if (chainClassList != null && item.getSourceIndex() >= 0 && item.getSourceIndex() < chainClassList.size()) {
                    SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classBean = chainClassList.get(item.getSourceIndex());
                    classResult.putExtra(EXTRA_RESULT_CLASS_CODE, classBean.getCode());
                }
                setResult(Activity.RESULT_OK, classResult);
                finish();
                break;
        }
    }

    /**
     * Fill-info chain covers only province and city: a province opens the city step, a city ends
     * the chain.
     */
    private void handleFillInfoChainSelect(SchoolSelectItem item) {
        switch (chainStep) {
            case STEP_PROVINCE:
                // The same area JSON is passed on so the city step can build its list from the
                // same tree without a request.
                startActivityForResult(buildSceneChainIntent(this, CHAIN_SCENE_FILL_INFO, STEP_CITY,
                        item.getId(), chainAreaJson, item.getId(), item.getName(),
                        null, null, null, null, null, null, null, null), REQUEST_CHAIN_NEXT);
                break;
            // The city row id is returned as the city id; this scene sets no city area id.
            case STEP_CITY:
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT_PROVINCE_ID, chainProvinceId);
                result.putExtra(EXTRA_RESULT_PROVINCE_NAME, chainProvinceName);
                result.putExtra(EXTRA_RESULT_CITY_ID, item.getId());
                result.putExtra(EXTRA_RESULT_CITY_NAME, item.getName());
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
            // Other steps close without a result, which the parent sees as RESULT_CANCELED.
            default:
                finish();
                break;
        }
    }

    /**
     * Passes a completed chain back up: when the next step returns RESULT_OK, this step finishes
     * with the same intent, so the result climbs back to the original caller one level at a time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or a missing intent leaves this step open so the user can choose again.
        if (requestCode == REQUEST_CHAIN_NEXT && resultCode == Activity.RESULT_OK && data != null) {
            if (chainStep == STEP_PROVINCE) {
                data.putExtra(EXTRA_RESULT_PROVINCE_ID,
                        data.getStringExtra(EXTRA_RESULT_PROVINCE_ID));
                data.putExtra(EXTRA_RESULT_PROVINCE_NAME,
                        data.getStringExtra(EXTRA_RESULT_PROVINCE_NAME));
            }
            // The child's intent is returned as-is, so the keys set by the final step reach the
            // original caller unchanged.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
