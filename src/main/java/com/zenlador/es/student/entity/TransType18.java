/*
 * Builds and shows question type 18, where recorded audio is played and the learner's answer is
 * recorded. addEvent wraps an info bean in a QuestionEntity and has createNormalEvent18Logical
 * queue its timed sequence of play, wait, UI, cue, record-stop and finish events. It then appends
 * the entity to the shared list, and this order matters because the finish event reads the list
 * size. initQuestion binds the question screen, with the info text and a list of items that
 * switches between a text row and an image row. initResult binds one item's result row: prompt
 * text, image, audio buttons, numbered reference answers, score and the learner's own recording.
 */
package com.zenlador.es.student.entity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemNormalBinding;
import com.zenlador.es.student.databinding.ItemNormalImageBinding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.io.File;
import java.util.List;

/**
 * Has no fields: every method works only on the arguments it is given and on the views and beans
 * they reach.
 */
public class TransType18 {
    /**
     * Called once per info while the exercise list is built; size goes on as the index for the
     * entity's tag, and mDatas is read by the builder and then appended to here.
     */
    public static void addEvent (
            ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean,
            ExerciseListBean.ExerciseBean inexerciseBean,
            List<QuestionEntity> mDatas,
            int size, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail
            ){
        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info= new QuestionEntity<> (
                18,pgDetail.getQs_type(), infoBean );
        info.setTitle(pgDetail.getQs_title());
        // Runs before the add below, so mDatas.size() inside the builder equals the position this
        // entity will take in the list.
        TransType18.createNormalEvent18Logical (deatailBean,info, infoBean,inexerciseBean,size,pgDetail, mDatas);
        mDatas.add(info);
    }

    public static void initQuestion(ViewHolder holder,
                                    QuestionEntity questionEntity, int postion, BaseWangActivity view, ExerciseListBean.ExerciseBean exerciseBean
    ) {
        // The tag shown in tv_page is the one createNormalEvent18Logical set from the index and
        // the number of infos.
        holder.setText( R.id.tv_mian,questionEntity.getTitle())
                .setText(R.id.tv_page,questionEntity.getTag());
        holder.setText( R.id.tv_context,
                ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean)questionEntity.getBean()).getInfo_content());
        // With null or empty items the list view is left as it is; with items, each bind creates a
        // new adapter over the current info's item list.
        if(  ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean)questionEntity.getBean()).getItems()!=null&&
                ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean)questionEntity.getBean()).getItems().size()>0){
            RecyclerView recyclerView = holder.getView(R.id.rec_list);
            CommonBindAdapter adapter =
                    new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean,ViewDataBinding>
                            (view,R.layout.item_normal,
                                    ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean)
                                            questionEntity.getBean()).getItems()){
                        // Inflates by the resolved view type instead of mLayoutId, so the
                        // binding's class always matches what onBindViewHolder casts it to.
                        @Override
                        public ViewDataBinding createBinding(ViewGroup parent,int viewType,int mLayoutId) {
                            return DataBindingUtil.inflate (
                                    LayoutInflater.from (
                                            parent.getContext()),
                                    getLayout(viewType),
                                    parent,
                                    false);
                        }
                        // Type 2 marks an item that has image source content, type 1 one without;
                        // for example an empty img_source_content gives 1, which getLayout maps to
                        // item_normal.
                        @Override
                        public int getItemViewType(int position) {
                            if(StringUtil.isEmpty(getItem(position).getImg_source_content())){
                                return 1;
                            }else{
                                return 2;
                            }
                        }
                        @Override
                        public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, final int position) {
                            // The casts rely on getLayout: type 2 rows come from item_normal_image
                            // and so carry ItemNormalImageBinding. Image rows also receive the
                            // exercise and the activity, while text rows receive only the item.
                            if(getItemViewType(position)==2) {
                                ItemNormalImageBinding binding = (ItemNormalImageBinding) holder.getBinding ();
                                binding.setExe(exerciseBean);
                                binding.setItem(getItem(position));
                                binding.setView(view);
                            }else{
                                ItemNormalBinding binding = (ItemNormalBinding) holder.getBinding ();
                                binding.setItem(getItem(position));
                            }
                        }
                        protected int getLayout(int viewType) {
                            if(viewType!=2){
                                return R.layout.item_normal;
                            }else{
                                return R.layout.item_normal_image;
                            }

                        }
                    };

            // The activity serves as the context for a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(view));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Queues the whole timed sequence for one info. For items [A, B], where both have audio, A
     * repeats twice and the tip file exists, the queue is: info audio, interval wait, prompt wait,
     * info content audio (repeat count times), UI A, play A, play A, cue, record A, tip, UI B,
     * play B, cue, record B, finish.
     */
    public static void createNormalEvent18Logical(
              ExerciseDeatailBean deatailBean
            , QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info
            , ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean
            , ExerciseListBean.ExerciseBean exerciseBean
            , int index
            , ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail
            , List<QuestionEntity> mDatas){
        // Only an info with source audio gets the opening playback and the interval wait after it;
        // without audio the sequence starts at the prompt wait.
        if(!StringUtil.isEmpty(infoBean.getSource_content())&&!StringUtil.isEmpty(infoBean.getSource_content())){
            TransLogicPlayUtil.addPlayEvent (info, CardUtil.getLocalDirStr (exerciseBean), infoBean.getSource_content (),
                    "\u6b63\u5728\u64ad\u653e\u5f55\u97f3 %s",0);
            // The interval string from the bean becomes the wait length, shown through the " %s"
            // format.
            TransLogicPlayUtil.addWaitEvent (info, infoBean.getInfo_interval ()," %s",
                    3);
        }
        // The prompt wait lasts the total prepare time that TransLogicPlayUtil works out from all
        // items, passed as a string like the interval above.
        TransLogicPlayUtil.addWaitEvent (info, String.valueOf(TransLogicPlayUtil.getTotalPrepareTime(infoBean.getItems())),"\u8bf7\u770b\u9898 %s",
                3);
        // The info content audio is queued once per repeat; a count of zero or less queues none,
        // and nothing is queued at all when that audio is empty.
        int questionCount = StringUtil.parseInt(infoBean.getInfo_repet_times());
        for(int i=0;i<questionCount;i++) {
            if(!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
                TransLogicPlayUtil.addPlayEvent (info, CardUtil.getLocalDirStr (exerciseBean), infoBean.getInfo_content_source_content (),
                        "\u6b63\u5728\u64ad\u653e\u5f55\u97f3 %s",0);
            }
        }
        // Items are handled in list order, and each adds an optional tip, its audio, a cue and a
        // record-stop event, so playback and recording alternate item by item.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean: infoBean.getItems()) {
                // indexOf compares with equals and returns the first match, so the tip is left out
                // only for an item equal to the first one; with [A, B, C], B and C get it.
                if(infoBean.getItems().indexOf(bean)!=0) {
                    if(!StringUtil.isEmpty(infoBean.getItem_tip_source_content())){
                        // The tip is queued only when its file is already in the exercise's local
                        // directory, while the other play events are queued without that check.
                        File file = new File(TransLogicPlayUtil.getPlayPath (CardUtil.getLocalDirStr (exerciseBean), infoBean.getItem_tip_source_content()));
                        if(file.exists ()){
                            TransLogicPlayUtil.addPlayEvent (info,CardUtil.getLocalDirStr (exerciseBean),
                                    infoBean.getItem_tip_source_content(), "\u6b63\u5728\u64ad\u653e\u5f55\u97f3 %s",0);
                        }
                    }


                }
                if (!StringUtil.isEmpty (bean.getSource_content ())) {
                    // When the queue reaches this event, it marks this item active with 1 and
                    // every other item 0, comparing by reference, so the highlight moves to the
                    // item just before its audio plays.
                    TransLogicPlayUtil.addUIEvent(info,()->{
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean1 : infoBean.getItems()) {
                            PLog.e(bean1.toString());
                            if(bean==bean1){
                                bean.getCus_staus().set(1);
                            }else{
                                bean1.getCus_staus().set(0);
                            }
                        }
                    });
                    // A repeat count of zero or less queues no playback for this item (a missing one
                    // plays once), but the UI, cue and record events are still added.
                    int questionCount1 = StringUtil.parseInt(bean.getItem_repet_times(), 1);
                    for (int i = 0; i < questionCount1; i++) {
                        TransLogicPlayUtil.addPlayEvent (info, CardUtil.getLocalDirStr (exerciseBean), bean.getSource_content (),
                                "\u6b63\u5728\u64ad\u653e\u5f55\u97f3 %s",0);
                    }

                }
                // Every item ends with a cue and a record-stop event tied to it and to
                // deatailBean, even when it has no audio of its own.
                TransLogicPlayUtil.addDiEvent (info, "\u63d0\u793a\u97f3 %s",4);
                TransLogicPlayUtil.addRecordStopEvent (info, bean, "\u6b63\u5728\u5f55\u97f3 %s", 5,deatailBean);
        }
        // The tag pairs the index passed in with the number of infos in pgDetail.
        info.setTag (SpannableStringUtil.getIndexTxt (index, pgDetail.getInfo ().size()));
        info.setQs_type (pgDetail.getQs_type());
        info.setQs_id (pgDetail.getQs_id());
        // Closes the sequence with the list size, which is this entity's position because addEvent
        // appends it only afterwards.
        TransLogicPlayUtil.addFinishEvent (info,mDatas.size());
    }


    /**
     * Binds one item's result from pg (its info), itemsBean (the item) and resultBean (the score
     * record). Every visibility is set explicitly on each branch, so a recycled row does not keep
     * the state of an earlier item.
     */
    public static void initResult(TransResultActivity view, final ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean pg,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean parent,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean,
                                  QuestionEntity questionEntity,
                                  ExerciseDeatailBean.ExamAttendResultBean resultBean,
                                  ExerciseListBean.ExerciseBean exerciseBean
    ) {
        // The question-mark icon always opens the result explanation dialog.
        holder.setOnClickListener(R.id.iv_wenhao, v -> {
            DialogUtil.showResultDialog(view);
        });

        // The item's text takes priority over the info's text; the view is hidden only when both
        // are empty.
        if(StringUtil.isEmpty(itemsBean.getItem_content ())&&StringUtil.isEmpty(pg.getInfo_content ())){
            holder.setVisible(R.id.tv_content,false);
        }else{
            if(!StringUtil.isEmpty(itemsBean.getItem_content ())) {
                holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, itemsBean.getItem_content ());
            }else{
                holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content,pg.getInfo_content());
            }
        }
        // The info image loads through ImageUtil with the exercise bean, which tells it where
        // local files are found.
        if(StringUtil.isEmpty(pg.getInfo_content_img())){
            holder.setVisible(R.id.pv_image,false);
        }else{

            holder.setVisible(R.id.pv_image,true);
            ImageView imageView = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(imageView.getContext(),pg.getInfo_content_img(),exerciseBean,imageView);
        }
//------------如果朗读者声音存在
        if(!StringUtil.isEmpty(pg.getInfo_content_source_content())){
            // With info audio present, iv_score_title plays that audio and iv_content_title below
            // may play the item audio, so the row can show two play buttons.
            holder.setVisible(R.id.iv_score_title,true);
            ((ImageView)holder.getView(R.id.iv_score_title)).setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, v -> {
                ViewLogicUtil.soundTransVoice(v,pg.getInfo_content_source_content(),CardUtil.getLocalDirStr(exerciseBean));
            });
            // The reader text starts hidden and the title unselected; the title's selected state
            // then records whether the text is shown.
            if(!StringUtil.isEmpty(pg.getInfo_content_source_text ())) {
                holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                holder.setText(R.id.tv_voice_content, pg.getInfo_content_source_text ());
                holder.setSelect(R.id.tv_main_title,false);
                // Each tap flips the selected state and shows or hides the text to match, so the
                // first tap reveals it.
                holder.setOnClickListener(R.id.tv_main_title,v->{
                    if(v.isSelected()){
                        v.setSelected(false);
                        holder.setVisible(R.id.tv_voice_content,false);
                    }else{
                        v.setSelected(true);
                        holder.setVisible(R.id.tv_voice_content,true);
                    }

                });
            }else{
                holder.setVisible(R.id.tv_main_title,false).setVisible(R.id.tv_main_title1,true);
                holder.setVisible(R.id.tv_voice_content,false);
            }

            //------------如果试听voice stvoice存在
            if(!StringUtil.isEmpty( itemsBean.getSource_content())){
                // The item audio gets its own button next to the info audio.
                holder.setVisible(R.id.iv_content_title,true);
                ((ImageView)holder.getView(R.id.iv_content_title)).setImageResource(R.drawable.icsvg_voice);
                holder.setOnClickListener(R.id.iv_content_title, v -> {
                    ViewLogicUtil.soundTransVoice(v, itemsBean.getSource_content(),CardUtil.getLocalDirStr(exerciseBean));
                });
            }else{
                holder.setVisible(R.id.iv_content_title,false);


            }

        }else{
                //------------如果试听voice stvoice存在
                if(!StringUtil.isEmpty( itemsBean.getSource_content())){
                    // Without info audio, the item audio moves into the first slot
                    // (iv_score_title) and iv_content_title is hidden, so at most one play button
                    // shows.
                    holder.setVisible(R.id.iv_content_title,false);
                    holder.setVisible(R.id.iv_score_title,true);
                    ((ImageView)holder.getView(R.id.iv_score_title)).setImageResource(R.drawable.icsvg_voice);
                    holder.setOnClickListener(R.id.iv_score_title, v -> {
                        ViewLogicUtil.soundTransVoice(v, itemsBean.getSource_content(),CardUtil.getLocalDirStr(exerciseBean));
                    });
                    if(!StringUtil.isEmpty(itemsBean.getSource_content_text ())) {
                        holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                        holder.setVisible(R.id.tv_voice_content, false);
                        holder.setSelect(R.id.tv_main_title,false);
                        holder.setText(R.id.tv_voice_content, itemsBean.getSource_content_text ());
                        holder.setOnClickListener(R.id.tv_main_title,v->{
                            if(v.isSelected()){
                                v.setSelected(false);
                                holder.setVisible(R.id.tv_voice_content,false);
                            }else{
                                v.setSelected(true);
                                holder.setVisible(R.id.tv_voice_content,true);
                            }

                        });
                    }else{
                        holder.setVisible(R.id.tv_main_title,false).setVisible(R.id.tv_main_title1,true);
                        holder.setVisible(R.id.tv_voice_content,false);
                    }
                }else{
                    // With no audio at all, every audio control and the toggle text are hidden and
                    // only the plain title tv_main_title1 is left.
                    holder.setVisible(R.id.iv_content_title,false);
                    holder.setVisible(R.id.tv_main_title,false).setVisible(R.id.tv_main_title1,true);
                    holder.setVisible(R.id.iv_score_title,false);
                    holder.setVisible(R.id.tv_voice_content,false);
                }
            }



        // The coloured text block is always hidden for this type.
        holder.setVisible(R.id.layout_color_txt,false);
        // Only the first answer is read; its content holds several reference answers separated by
        // vertical bars.
        if(itemsBean.getAnswers() !=null&&itemsBean.getAnswers().size()>0){
            String content = itemsBean.getAnswers().get(0).getAnswer_content ();
            StringBuffer strBuffer = new StringBuffer ();
            if(!StringUtil.isEmpty(content)){
                // Splitting "a | b" gives "1.a\n\n2.b\n\n" after trimming; trailing empty parts
                // are dropped by split, so "a|b|" still gives two entries.
                String[] arry = content.split("\\|");
                for (int i = 0; i < arry.length; i++) {
                    strBuffer.append((i+1)+"."+StringUtil.empty(arry[i]).trim ()+"\n\n");
                }
                holder.setVisible(R.id.tv_as_context,true).setText(R.id.tv_as_context,strBuffer.toString());
            }else{
                holder.setVisible(R.id.tv_as_context,false);
            }
        }else{
            holder.setVisible(R.id.tv_as_context,false);
        }

        // Both the earned and the total score go through Doublehalf and are shown with the same
        // fixed unit suffix, the total with a leading slash.
        holder.setText( R.id.tv_score,
                String.format("%s分", StringUtil.Doublehalf(resultBean.getExam_score())));
        holder.setText( R.id.tv_score_total,
                String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score ())));

            // The learner's recording button appears only when the result has a user_answer, which
            // is also the fallback for playback.
            if(!StringUtil.isEmpty(resultBean.getUser_answer())){
                holder.setVisible(R.id.lauyout_my_voice,true);
                ImageView imageView = holder.getView(R.id.iv_score_btn);
                imageView.setImageResource(R.drawable.icsvg_voice1);
                holder.setOnClickListener(R.id.lauyout_my_voice, v -> {
                    // Playback prefers a local wav named after the tokenId in score_result and
                    // falls back to user_answer. That fallback applies when the directory is
                    // missing, when score_result is not a JSON object or has no tokenId, or when
                    // the file is missing or unreadable.
                    File file = FileUtil.getSKDir ();
                    if(file.exists ()&&file.isDirectory ()){
                        JsonParser parser = new JsonParser();
                        // score_result that does not parse to a JSON object leaves jResult null.
                        JsonObject jResult = null;
                        try {
                            jResult = parser.parse(resultBean.getScore_result ()).getAsJsonObject();
                        } catch (RuntimeException e) {
                            jResult = null;
                        }
                        if(jResult!=null&&jResult.has("tokenId")) {
                            // tokenId is read as a string and names the wav file expected inside
                            // the SK directory.
                            String tokenId = jResult.get("tokenId").getAsString();
                            File file1 = new File(file,tokenId+".wav");
                            if(file1.exists ()&&file1.canRead ()){
                                ViewLogicUtil.soundVoice1Path( imageView, file1.getAbsolutePath());

                            }else{
                                ViewLogicUtil.soundVoice1(imageView,resultBean.getUser_answer());
                            }
                        }else{
                            ViewLogicUtil.soundVoice1(imageView,resultBean.getUser_answer());
                        }
                    }else{
                        ViewLogicUtil.soundVoice1(imageView,resultBean.getUser_answer());
                    }

                });
            }else{
                holder.setVisible(R.id.lauyout_my_voice,false);
            }

            // Hides constraintLayout3 and then lays out the stars from score_result against the
            // item's score, with 100 passed to parseDouble as the fallback maximum.
            holder.setVisible(R.id.constraintLayout3,false);
            ViewLogicUtil.setStarLayout (view,resultBean.getScore_result (),holder, StringUtil.parseDouble(itemsBean.getItem_score (),100d));


    }
}
