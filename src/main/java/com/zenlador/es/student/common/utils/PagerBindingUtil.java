/*
 * Static helpers that fill views on exercise pages: text, image, visibility, tag, selection and
 * margin setters, plus a data-binding adapter pair for a tagged image view. Most text helpers take
 * a WordStatusEntity and choose their source from its state. With no last attempt on record, they
 * show fields of the first item of the exercise info. With one, they parse that attempt's JSON
 * score result into a WordResult and render styled text from its words. Several of them do that
 * rendering on an io thread through RxJava and post the result back to the main thread. Lookups
 * that can fail on empty lists or bad JSON are wrapped, so the view is left blank or unchanged.
 */
package com.zenlador.es.student.common.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonParser;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.MyTagImageView;
import com.zenlador.es.student.view.keyboard.VerifyEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state, and every member is static, so the helpers can be called from binding code or
 * directly with any view.
 */
public class PagerBindingUtil {
    /**
     * Shows the first item's first answer text, or, once an attempt exists, that attempt's words
     * styled by SpannableStringUtil.getSpanWordStr.
     */
    public static void info_title(TextView tv, WordStatusEntity infoBean) {
        // A missing exhb or a missing last attempt both mean there is no scored attempt, so the
        // plain answer text is shown.
        if (infoBean.getExhb() == null || infoBean.getExhb().getLast() == null) {
            String str = "";
            // Any exception from this chain, such as an empty item or answer list or a null bean,
            // is swallowed and leaves str empty, which clears the view.
            try {
                str = infoBean.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
            } catch (Exception ignored) {
            }
            tv.setText(str);
        } else {
            // Parsing and span building run on Schedulers.io() and setText runs on the main
            // thread; a parse failure only reaches PLog.e, and the view keeps its previous text.
            Observable.just(infoBean.getExhb().getLast())
                    .map(res -> GsonUtil.parseJson(res.getScore_result(), WordResult.class))
                    .map(res -> SpannableStringUtil.getSpanWordStr(res.getResult().getWords()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tv::setText, PLog::e);
        }
    }

    /**
     * Takes the place of the stock data-binding handler for android:text, so every bound TextView
     * goes through these checks before setText is called.
     */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        try {
            final CharSequence oldText = view.getText();
            // The same instance, or null arriving at an already empty view, needs no work; for
            // example, binding null to a view that shows an empty string returns here.
            if (text == oldText || (text == null && oldText.length() == 0)) {
                return;
            }
            if (text == null) {
                view.setText("");
            } else if (text instanceof Spanned) {
                if (!text.equals(oldText)) {
                    view.setText(text);
                }
            } else if (haveContentsChanged(text, oldText)) {
                view.setText(text);
            }
        } catch (Exception e) {
            try {
                PLog.e(view + "  bug " + text);

            } catch (Exception e2) {
                e2.printStackTrace();

            }
        }
    }


    /**
     * Stores the bound path as the view's tag; getTag below reads it back for two-way binding.
     */
    @BindingAdapter("myImageTag")
    public static void setTag(MyTagImageView view, String path) {
        view.setTag(path);
    }

    @InverseBindingAdapter(attribute = "myImageTag", event = "imageAttrChanged")
    public static String getTag(MyTagImageView view) {
        // A missing tag reads as the empty string, so the bound field never receives null from
        // here.
        return view.getTag() == null ? "" : view.getTag().toString();
    }

    @BindingAdapter("imageAttrChanged")
    public static void setListener(MyTagImageView view, InverseBindingListener listener) {
        view.listener = listener;
    }

    /**
     * 比较原始文本和新的文本是否一致
     *
     * @param s1 原始文本
     * @param s2 新的文本
     * @return 文本是否有变化
     */
    private static boolean haveContentsChanged(CharSequence s1, CharSequence s2) {
        // Exactly one null counts as a change, and both null counts as none.
        if ((s1 == null) != (s2 == null)) {
            return true;
        } else if (s1 == null) {
            return false;
        } else {
            // Lengths are compared before characters so charAt never runs past the shorter text;
            // only characters are compared, and spans are ignored.
            final int length = s1.length();
            if (length != s2.length()) {
                return true;
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }


    /**
     * Shows the first item's first answer with its letter and number runs hidden by addLine; a
     * failed lookup shows an empty span.
     */
    public static void info_title_trans(TextView tv, WordStatusEntity infoBean) {
        String str = "";
        try {
            str = infoBean.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
        } catch (Exception ignored) {
        }
        tv.setText(addLine(str));
    }

    /**
     * ScrollingMovementMethod lets the text scroll inside the view, and null removes scrolling
     * again.
     */
    public static void move_enable(TextView tv, boolean enable) {
        tv.setMovementMethod(enable ? ScrollingMovementMethod.getInstance() : null);
    }

    @NonNull
    public static SpannableString addLine(String str) {
        str = StringUtil.empty(str).trim();
        SpannableString span = new SpannableString(str);
        // A value of -1 means no run is open.
        int beginNumber = -1;//连续字符开始点
        int endNumber;//连续字符结束点
        //找连续匹配
        for (int i = 0; i < str.length(); i++) {
            char temp = str.charAt(i);
            //字符
            if ((temp >= 'a' && temp <= 'z') || (temp >= 'A' && temp <= 'Z') || (temp == '\'')) {
                if (beginNumber == -1) {
                    beginNumber = i;
                    continue;
                } else if (i == str.length() - 1) {
                    //到达字符串末尾
                    endNumber = str.length();
                    // A run that reaches the last character is closed here with end set to the
                    // length, because no later separator will close it.
                    span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), beginNumber, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    continue;
                }
                //数字
            } else if ((temp == '-') || (temp >= '0' && temp <= '9')) {
                if (beginNumber == -1) {
                    beginNumber = i;
                    continue;
                } else if (i == str.length() - 1) {
                    //到达字符串末尾
                    endNumber = str.length();
                    span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), beginNumber, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    continue;
                }
                //其他字符
            } else {
                // A separator with no open run changes nothing; otherwise it closes the run just
                // before itself.
                if (beginNumber == -1) {
                    continue;
                } else {
                    endNumber = i;
                    span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), beginNumber, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Reached only after a span has been set, so the next run starts fresh.
            beginNumber = -1;
        }
        // Catches a run that opens on the last character; for example, in "a b" the b at index 2
        // opens a run and the loop ends before closing it, which gives span [2,3).
        if (beginNumber != -1) {
            span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), beginNumber, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    public static void info_image(ImageView iv, WordStatusEntity infoBean) {
        // INVISIBLE keeps the image's space in the layout when there is no image (or no item).
        if (infoBean.getInfoBean().getItems().isEmpty()
                || StringUtil.isEmpty(infoBean.getInfoBean().getItems().get(0).getImg_source_content())) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(iv.getContext(), infoBean.getInfoBean().getItems().get(0).getImg_source_content(), iv);
        }
    }

    public static void user_img(ImageView iv, String url) {
        ImageUtil.loadImageHeader(iv.getContext(), url, iv);
    }

    public static void img_local(PhotoView imageView, String path, ExerciseListBean.ExerciseBean exerciseBean, BaseWangActivity view) {
        ImageUtil.loadLocal(view, path, exerciseBean, imageView);
    }

    public static void loadVectorDrawable(ImageView imageView, int resourceId, int tintColor) {
        // mutate() gives this drawable its own state, so the tint does not spread to other views
        // that use the same resource.
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resourceId).mutate();
        // DrawableCompat.wrap lets setTint work on older platform versions as well.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // 着色
        wrappedDrawable.setTint(tintColor);
        imageView.setImageDrawable(wrappedDrawable);
    }

    /**
     * Shows the "yb" value from the first item's item_keyword JSON wrapped in slashes, or a
     * phonetic rendering of the last attempt's words.
     */
    public static void info_title_phono(TextView tv, WordStatusEntity infoBean) {
        if (infoBean.getExhb() == null || infoBean.getExhb().getLast() == null) {
            if (infoBean.getInfoBean().getItems().size() > 0) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getInfoBean().getItems().get(0);
                try {
                    // For example, an item_keyword of {"yb":"kæt"} shows /kæt/; bad or missing
                    // JSON is printed, and the previous text stays in place.
                    tv.setText("/" + new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject().get("yb").getAsString() + "/");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            // Unlike info_title, this parse runs on the calling thread; any failure is logged and
            // clears the view.
            try {
                WordResult resModel = GsonUtil.parseJson(infoBean.getExhb().getLast().getScore_result(), WordResult.class);
                tv.setText(SpannableStringUtil.getSpanPhonoStr(resModel.getResult().getWords()));
            } catch (Exception e) {
                PLog.e(e);
                tv.setText("");
            }

        }
    }

    /**
     * Follows the same flow as info_title, but falls back to the item content and styles the words
     * with getSpanStr.
     */
    public static void info_title_word(TextView tv, WordStatusEntity infoBean) {
        if (infoBean.getExhb() == null || infoBean.getExhb().getLast() == null) {
            String str = "";
            try {
                str = infoBean.getInfoBean().getItems().get(0).getItem_content();
            } catch (Exception ignored) {
            }
            tv.setText(str);
        } else {
            Observable.just(infoBean.getExhb().getLast())
                    .map(res -> GsonUtil.parseJson(res.getScore_result(), WordResult.class))
                    .map(res -> SpannableStringUtil.getSpanStr(res.getResult().getWords()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tv::setText, PLog::e);
        }
    }

    /**
     * Uses the same fallback as info_title_word, but getPhicsStr receives the whole WordResult
     * rather than its word list.
     */
    public static void info_titlePhics(TextView tv, WordStatusEntity infoBean) {
        if (infoBean.getExhb() == null || infoBean.getExhb().getLast() == null) {
            String str = "";
            try {
                str = infoBean.getInfoBean().getItems().get(0).getItem_content();
            } catch (Exception ignored) {
            }
            tv.setText(str);
        } else {
            Observable.just(infoBean.getExhb().getLast())
                    .map(res -> GsonUtil.parseJson(res.getScore_result(), WordResult.class))
                    .map(SpannableStringUtil::getPhicsStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tv::setText, PLog::e);
        }
    }

    public static void info_title_best(TextView tv, WordStatusEntity infoBean) {
        if (infoBean.getExhb() != null && infoBean.getExhb().getBest() != null) {

            // The best attempt's exam score is passed through StringUtil.Inthalf; without a best
            // attempt the view is cleared.
            tv.setText(StringUtil.Inthalf(infoBean.getExhb().getBest().getExam_score()));
        } else {
            tv.setText("");
        }
    }

    /**
     * Shows the first item's zh_translation, or an empty string when the lookup throws.
     */
    public static void info_zh_title(TextView tv, WordStatusEntity infoBean) {
        String str = "";
        try {
            str = infoBean.getInfoBean().getItems().get(0).getZh_translation();
        } catch (Exception ignored) {
        }
        tv.setText(str);
    }

    /**
     * Reads the "desc" key from the first item's item_keyword JSON; with no items or bad JSON the
     * view keeps its previous text.
     */
    public static void info_title_zh(TextView tv, WordStatusEntity infoBean) {

        if (infoBean.getInfoBean().getItems().size() > 0) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getInfoBean().getItems().get(0);
            try {
                String str = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject().get("desc").getAsString();
                tv.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void article_vis(View view, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
    }

    public static void verify_text(VerifyEditText view, WordStatusEntity infoBean) {
    }

    public static void visibility(View view, ObservableBoolean value) {
        // INVISIBLE rather than GONE, so a false value hides the view but keeps its space; the
        // value is read once per call and is not observed.
        view.setVisibility(value.get() ? View.VISIBLE : View.INVISIBLE);
    }

    public static void tag(View view, int value) {
        // The int is boxed to an Integer by setTag(Object).
        view.setTag(value);
    }

    public static void select(View view, boolean value) {
        view.setSelected(value);
    }

    /**
     * 设置顶部外边距
     */
    public static void setTopMargin(View view, int topMargin) {
        // The cast requires the parent to supply MarginLayoutParams, or a ClassCastException
        // follows; the left, right and bottom margins are kept as they were.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // Assigning the params again makes the view lay out with the new margin.
        view.setLayoutParams(layoutParams);
    }

}
