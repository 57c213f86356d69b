// Stand-in for the unserved XPopup library (com.lxj.xpopup): the app's one-time introduction of
// paragraph reading (XPopup.Builder.asArticleInfo), a centred card closed by its button.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class ArticleInfoPopup extends CenterPopupView {
    public ArticleInfoPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getContext());
        text.setText("课文朗读\n整段朗读课文，读完后查看每个单词的得分和朗读分析");
        box.addView(text);
        TextView ok = new TextView(getContext());
        ok.setText("我知道了");
        ok.setPadding(0, pad, 0, 0);
        ok.setOnClickListener(v -> dismiss());
        box.addView(ok);
        getPopupImplView().addView(box);
    }
}
