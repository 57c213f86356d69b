/*
 * Copies the launch intent's title, paperType, unitId and bookId string extras into the matching
 * fields of a WordListActivity. It runs when that activity calls ARouter's inject on itself.
 */
package com.zenlador.es.student.activity.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WordListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException for any other target. An extra that is absent leaves
        // its field null.
        WordListActivity substitute = (WordListActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.paperType = substitute.getIntent().getStringExtra("paperType");
        substitute.unitId = substitute.getIntent().getStringExtra("unitId");
        substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    }
}
