/*
 * Connects HomePageFragment's view fields to an inflated layout and disconnects them again. The
 * constructor resolves each id under source and assigns the view directly to a fragment field,
 * which is why those fields must be visible within the package. unbind takes the stored fragment,
 * forgets it and nulls each of the same fields in the same order. Bind once per instance and
 * unbind only once, since the second call throws.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.MeasureGridView;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private HomePageFragment target;

    /**
     * Every lookup is required: a missing id, or a view of the wrong class, makes the constructor
     * throw IllegalStateException with the field's description, for example "field 'scrollView'".
     * The layout and this list must therefore change together.
     */
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        target.xbFirst = Utils.findRequiredViewAsType(source, R.id.xb_first, "field 'xbFirst'", XBanner.class);
        target.xbSecond = Utils.findRequiredViewAsType(source, R.id.xb_second, "field 'xbSecond'", XBanner.class);
        // scrollView is typed NestedScrollView and bound to homepage_nscrollView; changing that
        // view to a plain ScrollView would fail the cast here.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.homepage_nscrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.lauyoutMockExam = Utils.findRequiredViewAsType(source, R.id.lauyout_mock_exam, "field 'lauyoutMockExam'", ViewGroup.class);
        // clExtend reads layout_trans and requires a ConstraintLayout, which is stricter than a
        // ViewGroup type would be.
        target.clExtend = Utils.findRequiredViewAsType(source, R.id.layout_trans, "field 'clExtend'", ConstraintLayout.class);
        target.msgTopIcon1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_top_icon_1, "field 'msgTopIcon1'", TextView.class);
        target.msgTopIcon3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_top_icon_3, "field 'msgTopIcon3'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
        target.llSyncContent = Utils.findRequiredViewAsType(source, R.id.ll_sync_content, "field 'llSyncContent'", LinearLayout.class);
        target.llMockContent = Utils.findRequiredViewAsType(source, R.id.ll_mock_content, "field 'llMockContent'", LinearLayout.class);
        target.llExtendContent = Utils.findRequiredViewAsType(source, R.id.ll_extend_content, "field 'llExtendContent'", LinearLayout.class);
        // The no-class and no-press rows and their buttons use homepage_ ids that differ from the
        // field names, for example llSyncNoClass from homepage_sync_no_class_ll and
        // tvMockNoPressBtn from homepage_mockpaper_no_press_btn.
        target.llSyncNoClass = Utils.findRequiredViewAsType(source, R.id.homepage_sync_no_class_ll, "field 'llSyncNoClass'", LinearLayout.class);
        target.llSyncNoPress = Utils.findRequiredViewAsType(source, R.id.homepage_sync_no_press_ll, "field 'llSyncNoPress'", LinearLayout.class);
        target.llSyncBookTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_sync_book_top_title, "field 'llSyncBookTopTitle'", LinearLayout.class);
        target.tvSyncNoClassBtn = Utils.findRequiredViewAsType(source, R.id.homepage_no_class_btn, "field 'tvSyncNoClassBtn'", TextView.class);
        target.tvSyncNoPressBtn = Utils.findRequiredViewAsType(source, R.id.homepage_no_press_btn, "field 'tvSyncNoPressBtn'", TextView.class);
        // gvSyncBook, gvExtendLearn and gvMockPaper must be MeasureGridView instances; a plain
        // GridView in the layout would fail the cast.
        target.gvSyncBook = Utils.findRequiredViewAsType(source, R.id.gv_sync_book, "field 'gvSyncBook'", MeasureGridView.class);
        target.gvExtendLearn = Utils.findRequiredViewAsType(source, R.id.gv_extend_learn, "field 'gvExtendLearn'", MeasureGridView.class);
        target.llMockNoClass = Utils.findRequiredViewAsType(source, R.id.homepage_mock_paper_no_class_ll, "field 'llMockNoClass'", LinearLayout.class);
        target.llMockNoPress = Utils.findRequiredViewAsType(source, R.id.homepage_mockpaper_no_press_ll, "field 'llMockNoPress'", LinearLayout.class);
        target.tvMockNoClassBtn = Utils.findRequiredViewAsType(source, R.id.homepage_mock_paper_no_class_btn, "field 'tvMockNoClassBtn'", TextView.class);
        target.tvMockNoPressBtn = Utils.findRequiredViewAsType(source, R.id.homepage_mockpaper_no_press_btn, "field 'tvMockNoPressBtn'", TextView.class);
        target.gvMockPaper = Utils.findRequiredViewAsType(source, R.id.gv_mock_paper, "field 'gvMockPaper'", MeasureGridView.class);
        // llSyncBookChange and llMockpaperChange come from layout_sync_book_change and
        // layout_mock_paper_change and must be LinearLayouts.
        target.llSyncBookChange = Utils.findRequiredViewAsType(source, R.id.layout_sync_book_change, "field 'llSyncBookChange'", LinearLayout.class);
        target.llMockpaperChange = Utils.findRequiredViewAsType(source, R.id.layout_mock_paper_change, "field 'llMockpaperChange'", LinearLayout.class);
        target.homeLlAddclass = Utils.findRequiredViewAsType(source, R.id.home_ll_addclass, "field 'homeLlAddclass'", LinearLayout.class);
        target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
        target.nextSyncBookImg = Utils.findRequiredViewAsType(source, R.id.next_sync_book_img, "field 'nextSyncBookImg'", ImageView.class);
        target.lastSyncBookImg = Utils.findRequiredViewAsType(source, R.id.last_sync_book_img, "field 'lastSyncBookImg'", ImageView.class);
        target.tvSyncPressBook = Utils.findRequiredViewAsType(source, R.id.tv_sync_press_book, "field 'tvSyncPressBook'", TextView.class);
        target.tvSyncBookName = Utils.findRequiredViewAsType(source, R.id.tv_sync_book_name, "field 'tvSyncBookName'", TextView.class);
        target.tvMockPaperPressBook = Utils.findRequiredViewAsType(source, R.id.tv_mockpaper_press_book, "field 'tvMockPaperPressBook'", TextView.class);
        // The three top-icon containers come from linearLayout_top_icon_1 to _3 but are typed
        // ConstraintLayout, so the views behind those ids must be ConstraintLayouts whatever the
        // id says.
        target.llTopIcon1 = Utils.findRequiredViewAsType(source, R.id.linearLayout_top_icon_1, "field 'llTopIcon1'", ConstraintLayout.class);
        target.llTopIcon2 = Utils.findRequiredViewAsType(source, R.id.linearLayout_top_icon_2, "field 'llTopIcon2'", ConstraintLayout.class);
        target.llTopIcon3 = Utils.findRequiredViewAsType(source, R.id.linearLayout_top_icon_3, "field 'llTopIcon3'", ConstraintLayout.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'llOther'", LinearLayout.class);
        // llMockScore and llExerciseRecord are typed TextView and read text_mock_score and
        // text_exercise_record.
        target.llMockScore = Utils.findRequiredViewAsType(source, R.id.text_mock_score, "field 'llMockScore'", TextView.class);
        target.llExerciseRecord = Utils.findRequiredViewAsType(source, R.id.text_exercise_record, "field 'llExerciseRecord'", TextView.class);
        target.tv_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_trans_title, "field 'tv_trans_title'", TextView.class);
        target.tvAddClass = Utils.findRequiredViewAsType(source, R.id.tv_add_class, "field 'tvAddClass'", TextView.class);
        // v21, tv_mess_num and iv_message use the same ids and types as HomeFragment_ViewBinding
        // does.
        target.v21 = Utils.findRequiredViewAsType(source, R.id.v21, "field 'v21'", TextView.class);
        target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);
        target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Calling unbind twice, for example from two teardown paths, ends here with an exception,
        // so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes the binding unusable from this point and lets the
        // fragment be released independently of this object.
        this.target = null;

        // After these assignments each view field of the fragment is null, so any fragment code
        // that runs after unbind must check them before use.
        target.xbFirst = null;
        target.xbSecond = null;
        target.scrollView = null;
        target.tvSchoolName = null;
        target.linearLayout = null;
        target.lauyoutMockExam = null;
        target.clExtend = null;
        target.msgTopIcon1 = null;
        target.msgTopIcon3 = null;
        target.tvStudentName = null;
        target.llSyncContent = null;
        target.llMockContent = null;
        target.llExtendContent = null;
        target.llSyncNoClass = null;
        target.llSyncNoPress = null;
        target.llSyncBookTopTitle = null;
        target.tvSyncNoClassBtn = null;
        target.tvSyncNoPressBtn = null;
        target.gvSyncBook = null;
        target.gvExtendLearn = null;
        target.llMockNoClass = null;
        target.llMockNoPress = null;
        target.tvMockNoClassBtn = null;
        target.tvMockNoPressBtn = null;
        target.gvMockPaper = null;
        target.llSyncBookChange = null;
        target.llMockpaperChange = null;
        target.homeLlAddclass = null;
        target.flBg = null;
        target.nextSyncBookImg = null;
        target.lastSyncBookImg = null;
        target.tvSyncPressBook = null;
        target.tvSyncBookName = null;
        target.tvMockPaperPressBook = null;
        target.llTopIcon1 = null;
        target.llTopIcon2 = null;
        target.llTopIcon3 = null;
        target.llOther = null;
        target.llMockScore = null;
        target.llExerciseRecord = null;
        target.tv_trans_title = null;
        target.tvAddClass = null;
        target.v21 = null;
        target.tv_mess_num = null;
        // iv_message is the last of the fields set in the constructor; a field added there needs a
        // matching line here, or the fragment keeps that view after unbind.
        target.iv_message = null;
    }
}
