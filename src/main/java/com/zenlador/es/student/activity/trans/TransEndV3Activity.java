/*
 * Reuses the HomeWordV3EndActivity screen to show translation results with a single
 * TransEndV3Fragment. It takes its route extras by ARouter injection and passes them all to the
 * fragment as arguments. It also hides the inherited title bar and control layout.
 */
package com.zenlador.es.student.activity.trans;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.activity.homework.HomeWordV3EndActivity;
import com.zenlador.es.student.fragment.trans.TransEndV3Fragment;

public class TransEndV3Activity extends HomeWordV3EndActivity {
    /**
     * These fields hold the injected extras until addFragment copies them into the fragment's
     * arguments.
     */
    @Autowired
    public String qs_type;
    @Autowired
    public int paper_type;
    @Autowired
    public String from;
    @Autowired
    public boolean isFinish = true;
    @Autowired
    public String exam_id;
    @Autowired
    public boolean again = true;
    @Autowired
    public boolean item = true;

    /**
     * Overridden so this screen shows no dialog.
     */
    @Override
    public void initDialog() {
        // do nothing
    }

    /**
     * Builds the only fragment and sends every extra under the same key it came in with. The
     * fragment's arguments are set here, before it is attached. The title bar and control layout
     * are hidden so that the fragment fills the screen.
     */
    @Override
    public void addFragment() {
        firstFragment = new TransEndV3Fragment();
        fragments.add(firstFragment);
        Bundle bundle = new Bundle();
        bundle.putString("qs_type", qs_type);
        bundle.putInt("paper_type", paper_type);
        bundle.putString("from", from);
        bundle.putBoolean("isFinish", isFinish);
        bundle.putString("exam_id", exam_id);
        bundle.putBoolean("again", again);
        bundle.putBoolean("item", item);
        firstFragment.setArguments(bundle);
        binding.titleBar.setVisibility(View.GONE);
        binding.layoutCtl.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        // Injection runs before the layout id is returned, so the extra fields are filled by the
        // time the layout is requested.
        ARouter.getInstance().inject(this);
        return super.getLayoutId();
    }
}
