/*
 * Builds and shows the app's modal dialogs as static helpers over AlertDialog. Each show method
 * creates a dialog, shows it, swaps in a custom layout and fills its text views, then routes
 * button taps to an OnClickYesListener after dismissing. Most of these methods share the static
 * dialogWeakReference slot: they dismiss whatever dialog it still holds before storing the new
 * one, and cancelDialog closes the tracked dialog. The teacher-comment dialog adds an audio path:
 * a tap downloads the clip into the exercise directory when it is missing, then audioReady drives
 * the shared AudioPlayerManager and an AnimationDrawable icon. The parent-authorization dialog
 * resolves an account to display and shares either a text message or a webpage card through the
 * WeChat SDK, loading a thumbnail with Glide first. All methods create windows, so they must run
 * on the UI thread, and the methods that cast their context need an Activity.
 */
package com.zenlador.es.student.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.PayForStudentActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class holds no per-instance state; the only shared state is the
 * tracked-dialog slot and the last download manager below.
 */
public class DialogUtil {

    /**
     * Single shared slot for the most recently shown tracked dialog. Most show methods read it,
     * dismiss the dialog it still refers to, then store their own. Because the reference is weak,
     * it does not keep a dialog or its activity alive, so get() may return null. Dialogs from
     * showDialog12, showDialog1, showAccountAddClassDialog, showConfimDialogBanQuan,
     * showAgreementDialog, showDialogUpdate and the three ratio dialogs are never stored here, so
     * later show calls and cancelDialog leave them open.
     */
    public static WeakReference<AlertDialog> dialogWeakReference;

    /**
     * Dismisses the tracked dialog only if it is still reachable and showing, then clears the
     * slot. After this call, further calls do nothing until another tracked dialog is shown.
     */
    public static void cancelDialog() {
        if (dialogWeakReference != null) {
            Dialog dialog = dialogWeakReference.get();
            if (dialog != null) {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, for example after its activity has gone. The error is logged instead
                // of crashing, and the slot is still cleared below.
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    Logger.e("cancelDialog error: " + e.getMessage());
                } catch (Exception e) {
                    Logger.e("cancelDialog error: " + e.getMessage());
                }
            }
            // The slot is cleared whether or not a live dialog was found, so a collected or
            // already-dismissed reference never outlives this call.
            dialogWeakReference = null;
        }
    }

    /**
     * Shows a one-button message dialog on confirm_dialog with a heading, a body and a button
     * label. Unlike most of its siblings, it checks the context before creating anything. A null
     * context or a destroyed activity returns null and leaves the slot unchanged, although the
     * previously tracked dialog has already been dismissed by then. A context that is not an
     * Activity fails the cast with ClassCastException.
     */
    public static Dialog showconfirmfDialog(Context mContext, String title_str, String context,
                                            String yesS, final DialogUtil.OnClickYesListener onClickYesListener) {
        // get() is null once the old dialog has been collected, and then there is nothing to
        // dismiss. dismiss is called even when the dialog is no longer showing, which Dialog
        // tolerates.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mContext !=null && !((Activity) mContext).isDestroyed()){
            AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
            dialogWeakReference = new WeakReference<>(dialog1);
            // show() comes before setContentView because AlertDialog installs its own default
            // content the first time it is shown. Content set earlier would be replaced, so the
            // custom layout is swapped onto the live window afterwards.
            dialog1.show();
            Window window = dialog1.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.confirm_dialog);
            TextView yes = (TextView) window.findViewById(R.id.yes);
            TextView title = (TextView) window.findViewById(R.id.title);
            TextView title_name = (TextView) window.findViewById(R.id.title_name);
            LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
            ll_temp.setBackgroundResource(R.drawable.btn_sss);
            title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // The view ids and arguments cross over here: R.id.title receives the body text passed
            // as context, and R.id.title_name receives title_str as the heading.
            title.setText(context);
            title_name.setText(title_str);
            yes.setText(yesS);
            // A transparent window background removes the platform dialog frame, so only the
            // layout's own backgrounds, such as btn_sss on ll_temp, are drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The button dismisses first and then notifies, so a listener that opens another
            // dialog through this class finds this one already closing. A null listener just
            // closes the dialog. Closing by back press or an outside tap calls no listener method
            // at all.
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    if (onClickYesListener != null) {
                        onClickYesListener.yesListener();
                    }
                }
            });
            return dialog1;
        }else {
        return null;
        }
    }

    /**
     * Same layout and button wiring as showconfirmfDialog, but the dialog cannot be closed by back
     * press or an outside tap, so the button is the only way out. The new dialog is stored in the
     * slot before the destroyed check. When the activity is destroyed, the method returns null
     * while the slot holds a dialog that was never shown. A non-Activity context fails the cast.
     */
    public static Dialog showconfirmfDialog1(Context mContext, String title_str, String context,
                                             String yesS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        title.setText(context);
        title_name.setText(title_str);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });
        return dialog1;
    }

    /**
     * Shows a teacher's comment with optional text and an optional audio clip. An empty content
     * hides the text view. An empty audioPath hides the audio row; otherwise audioLength is shown
     * beside the icon exactly as passed in. Tapping the row hands audioPath and examId to
     * audioWidgetClick, which downloads or plays the clip and animates the icon. As in
     * showconfirmfDialog1, the slot is overwritten before the destroyed check.
     */
    public static Dialog showTeacherComment(Context context,String title,String content, String audioPath,String positiveText,String examId,
                                            String audioLength, DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        if (((Activity)context).isDestroyed()){
            return null;
        }
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_homework_teacher_comment);
        LinearLayout llDialogLayout = (LinearLayout)window.findViewById(R.id.ll_dialog_layout);
        llDialogLayout.setBackgroundResource(R.drawable.shape_dialog_bg);
        TextView tvDialogTitle = (TextView)window.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(title);
        TextView tvDialogContent = (TextView)window.findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText(content);
        LinearLayout llDialogAudioLayout = (LinearLayout) window.findViewById(R.id.ll_dialog_audio_layout);
        ImageView ivDialogAudioIcon = (ImageView)window.findViewById(R.id.iv_dialog_audio_icon);
        TextView tvDialogAudioContent = (TextView)window.findViewById(R.id.tv_dialog_audio_content);
        TextView tvDialogPositive = (TextView)window.findViewById(R.id.tv_dialog_positive);
        tvDialogPositive.setText(positiveText);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        if (TextUtils.isEmpty(content)) {
            tvDialogContent.setVisibility(View.GONE);
        }else {
            tvDialogContent.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(audioPath)) {
            llDialogAudioLayout.setVisibility(View.GONE);
        }else {
            llDialogAudioLayout.setVisibility(View.VISIBLE);
            tvDialogAudioContent.setText(audioLength);
        }
        // The listener is attached even when the row is hidden. A GONE view receives no taps, so
        // audioWidgetClick is only reached with a non-empty audioPath.
        llDialogAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioWidgetClick(context,audioPath,ivDialogAudioIcon,examId);
            }
        });
        tvDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });
        // Any dismissal, whether by the button, back press or an outside tap, stops the player
        // obtained from the application instance. A clip started from this dialog therefore does
        // not keep playing after the dialog closes.
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            }
        });
        return dialog1;
    }

    /**
     * Plays a comment clip, fetching it first when the file derived by getMediaFile does not exist
     * yet. It returns silently for a null context or a finishing activity. A missing file triggers
     * a one-item download into that file's directory, and playback then starts from
     * onFinishDownload. An existing file goes straight to audioReady with the same file and icon.
     */
    private static void audioWidgetClick(Context context,String audio, ImageView imageView,String examId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }
        File audioFile = getMediaFile(context, audio, examId);
        if (!audioFile.exists()) {
            // 没有下载
            final List<String> list = new ArrayList<String>();
            // download takes a list of addresses; here it holds only this clip.
            list.add(audio);
            // Each download replaces the static mDownLoadManager, so the field always refers to
            // the most recently started transfer.
            mDownLoadManager = new DownLoadManager(new ProgressListener() {

                @Override
                public void onStartDownload() {
                }

                @Override
                public void onProgress(int progress) {}

                @Override
                public void onFinishDownload(File file) {
                    // The dialog may have been dismissed while downloading; its views are then
                    // detached and nothing should start playing.
                    if (imageView.isAttachedToWindow()) {
                        audioReady(context,audioFile,imageView);
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    // A failed download only logs and shows a toast. The icon is not animated and
                    // nothing is retried here, so the user has to tap again.
                    Logger.e("onFail: " + throwable.getMessage());
                    ToastUtil.showShort("下载出错！");
                }
            });
            // The target directory is the parent of the expected file, which is the _examId
            // directory getMediaFile created. audioReady later plays audioFile, so the manager has
            // to save the clip under that same file name.
            mDownLoadManager.download(list, audioFile.getParentFile().getAbsolutePath());
        } else {
            audioReady(context,audioFile,imageView);
        }
    }

    /**
     * Last DownLoadManager created by audioWidgetClick; it is overwritten on every download that
     * starts.
     */
    static DownLoadManager mDownLoadManager;

    /**
     * Edge length in pixels of the square thumbnail attached to the WeChat webpage share. It is
     * used both as the Glide target size and as the exact size that thumbnails are scaled to.
     */
    private static final int PARENT_AUTH_THUMB_SIZE = 120;

    /**
     * Maps an audio address and exam id to a cache file. The file name is everything from the last
     * slash on, and the directory is FileUtil.getExciseDir() plus a child named underscore plus
     * examId, created if missing. For value "a/b/c.mp3" and examId "42", fileName is "/c.mp3", and
     * the result is the exercise dir, then _42, then c.mp3, since File joins the leading slash
     * onto the parent. A value without any slash makes lastIndexOf return -1, and substring then
     * throws StringIndexOutOfBoundsException.
     */
    public static File getMediaFile(Context context,String value,String examId) {

        String fileName =value.substring(value.lastIndexOf("/"));
        File file = new File(FileUtil.getExciseDir(),  "_" + examId);
        // The mkdirs result is ignored. If the directory cannot be created, the returned File
        // simply does not exist, and audioWidgetClick will try to download into it.
        if (!file.exists()) file.mkdirs();
        return new File(file, fileName);
    }

    /**
     * Toggles or starts playback of a local clip on the shared AudioPlayerManager and keeps the
     * icon's animation in step. Every branch casts the icon background to AnimationDrawable, so
     * any other background throws ClassCastException. If the player's current path equals this
     * file, the player's voice status chooses between pause, resume and restart. Otherwise the old
     * clip is stopped and this one starts 200 ms later.
     */
    private static void audioReady(Context context, File audioFile,ImageView imageView) {
        Resources resources = context.getResources();
        String path = audioFile.getAbsolutePath();

        // A new listener is built on each call, but it is only registered when playback starts or
        // restarts. The pause and resume branches therefore keep whichever listener was registered
        // by an earlier call.
        final AudioPlayerManager.OnVoiceChangeListener abstractQuestionPlayerNotifier = new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String playPath, long nowProgress) {
            }

            @Override
            public void onProcessChange(String playPath, long time, long nowProgress) {
            }

            @Override
            public void complete() {
                // Player callbacks are posted through AppUtil.runOnUiThread because they change
                // the ImageView, which must happen on the UI thread whichever thread the player
                // reports from. On completion, the stopped animation is replaced by a fresh
                // anim_teacher_comment_audio drawable, so the next cast in start() again finds an
                // AnimationDrawable.
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable)(imageView.getBackground())).stop();
                        imageView.setBackground(resources.getDrawable(R.drawable.anim_teacher_comment_audio));
                    }
                });
            }

            @Override
            public void start() {

                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable)(imageView.getBackground())).start();
                    }
                });
            }

            @Override
            public void error() {

                // An error only stops the animation and leaves the current frame in place. Unlike
                // complete(), it does not swap the drawable back.
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((AnimationDrawable)(imageView.getBackground())).stop();
                    }
                });
            }
        };

        // The manager is fetched the same way as the one the dismiss listener in
        // showTeacherComment stops, using the application instance rather than the dialog's
        // context.
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        // Comparing against getPlayPath() separates a tap on the clip already loaded in the player
        // from a tap on a different clip. A first tap on clip X while the player reports another
        // path takes the else branch below; a second tap on X lands in one of these status
        // branches.
        if (path.equals(audioPlayerManager.getPlayPath())) {
            int voiceStatus = audioPlayerManager.getVoiceStatus();
            // Status 0 stops the icon animation, restores its drawable and pauses. Status 3 starts
            // the animation and resumes. Statuses 1 or 2 release the player and start this file
            // again with the new listener. Any other value starts playback without releasing
            // first. Only the branches that call playMusic register the listener.
            if (voiceStatus == 0) {
                ((AnimationDrawable)(imageView.getBackground())).stop();
                imageView.setBackground(resources.getDrawable(R.drawable.anim_teacher_comment_audio));
                audioPlayerManager.pauseVoice();
            } else if (voiceStatus == 3) {

                ((AnimationDrawable)(imageView.getBackground())).start();
                audioPlayerManager.resumeVoice();
            } else if (voiceStatus == 2 || voiceStatus == 1) {

                // releaseVoice runs before the listener is registered and playMusic is called, so
                // the restart does not reuse the previous playback state.
                audioPlayerManager.releaseVoice();
                audioPlayerManager.setOnProcessChangeListener(abstractQuestionPlayerNotifier);
                audioPlayerManager.playMusic(path, 1.0f);



            } else {


                audioPlayerManager.setOnProcessChangeListener(abstractQuestionPlayerNotifier);
                audioPlayerManager.playMusic(path, 1.0f);
            }
        } else {
            // Stops whatever the player holds, then posts the new start 200 ms later on the
            // application handler. The listener is only registered inside that delayed run, so
            // until then the previously registered listener stays in place.
            audioPlayerManager.stopVoice();


            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioPlayerManager.setOnProcessChangeListener(abstractQuestionPlayerNotifier);
                    audioPlayerManager.playMusic(path, 1.0f);
                }
            }, 200);

        }
    }

    /**
     * Same layout, wiring and non-cancelable behaviour as showconfirmfDialog1, including the slot
     * being overwritten before the destroyed check. It returns null for a destroyed activity.
     */
    public static Dialog showSimuAnswerNetworkError(Context mContext, String titleStr, String context,
                                                    String yesS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        title.setText(context);
        title_name.setText(titleStr);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });
        return dialog1;
    }

    /**
     * Shows dialog_answer_detail_read_gerneral_help with a heading, a message and one button. Here
     * the destroyed check comes before the slot is updated, so a null return leaves the slot
     * pointing at the dialog just dismissed. The layout reuses the confirm_dialog ids: title_name
     * for the heading and title for the message. ll_temp keeps the layout's own background.
     */
    public static Dialog showAnswerDetailReadGeneralHelp(Context mContext,String titleContent,String messageContent,
                                                         String positiveContent,final OnClickYesListener onClickYesListener){
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();

        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_answer_detail_read_gerneral_help);
        TextView tvTitle = (TextView) window.findViewById(R.id.title_name);
        TextView tvMessage = (TextView) window.findViewById(R.id.title);
        TextView tvPositive = (TextView) window.findViewById(R.id.yes);
        LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_temp);
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tvTitle.setText(titleContent);
        tvMessage.setText(messageContent);
        tvPositive.setText(positiveContent);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener!=null){
                    onClickYesListener.yesListener();
                }
            }
        });
        return dialog1;
    }

    /**
     * Like showAnswerDetailReadGeneralHelp, but on dialog_article_read_analysis_tip. The message
     * color comes from the layout, and the window is sized to WRAP_CONTENT in both directions
     * before the content is set, instead of the theme's default dialog width.
     */
    public static Dialog showArticleReadAnalysisTipDialog(Context mContext,String titleContent,String messageContent,
                                                          String positiveContent,final OnClickYesListener onClickYesListener){
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_article_read_analysis_tip);
        TextView tvTitle = (TextView) window.findViewById(R.id.title_name);
        TextView tvMessage = (TextView) window.findViewById(R.id.title);
        TextView tvPositive = (TextView) window.findViewById(R.id.yes);
        tvTitle.setText(titleContent);
        tvMessage.setText(messageContent);
        tvPositive.setText(positiveContent);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener!=null){
                    onClickYesListener.yesListener();

                }
            }
        });
        return dialog1;
    }
    /**
     * Shows the fixed dialog_article_read_analysis_color_rule layout with one button. Like
     * showconfirmfDialog, it checks for a null context or a destroyed activity before creating
     * anything. If getWindow() is null, it returns the already shown dialog without any custom
     * content.
     */
    public static Dialog showArticleReadAnalysisColorRuleDialog(Context mContext,final OnClickYesListener onClickYesListener){
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mContext !=null && !((Activity) mContext).isDestroyed()){
            AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
            dialogWeakReference = new WeakReference<>(dialog1);
            dialog1.show();
            Window window = dialog1.getWindow();
            if(window == null){
                return dialog1;
            }
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_article_read_analysis_color_rule);
            TextView yes = (TextView) window.findViewById(R.id.yes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    if (onClickYesListener != null) {
                        onClickYesListener.yesListener();
                    }
                }
            });
            return dialog1;
        }else {
            return null;
        }
    }


    /**
     * 帮助
     */
    public static Dialog showHelpconfirmfDialog(Context mContext, String title_str, String context,
                                                String yesS, final DialogUtil.OnClickYesListener onClickYesListener) {
        // Help variant of the one-button dialog using confirm_help_dialog. It has the same
        // argument-to-id mapping as showconfirmfDialog (title_name gets title_str, title gets the
        // body), but ll_temp keeps the background from the layout. A destroyed activity returns
        // null before the slot changes.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_help_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        title.setText(context);
        title_name.setText(title_str);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });
        return dialog1;


    }

    /**
     * Shows the fixed confirm_juzi_dialog layout, whose only wired view is the yes button; all
     * texts come from the layout. A destroyed activity returns null without touching the slot.
     */
    public static Dialog showconfirmfjuziDialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_juzi_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }

            }
        });
        return dialog1;
    }

    /**
     * Two-button dialog on agreed_dialog12. It returns null for a null context but otherwise does
     * not check whether the activity is alive. It bypasses the shared slot entirely: it neither
     * dismisses the tracked dialog nor can be closed by cancelDialog. title_name shows title_str
     * and title shows titleName. Each button dismisses before calling yesListener or noListener.
     */
    public static AlertDialog showDialog12(Context mContext, String title_str, String titleName, String yesS, String noS, final DialogUtil.OnClickYesListener onClickYesListener) {
        if (mContext == null) {
            return null;
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog12);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        title.setText(titleName);
        title_name.setText(title_str);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
            }
        });
        return dialog1;
    }


    /**
     * Shows the fixed confirm_word_401_dialog layout with one button. showconfirmWorld402Dialog
     * and showconfirmWorld40Dialog below differ from it only in the layout they set.
     */
    public static Dialog showconfirmWorld401Dialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_word_401_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return dialog1;
    }

    /**
     * Same as showconfirmWorld401Dialog, but with confirm_word_402_dialog.
     */
    public static Dialog showconfirmWorld402Dialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_word_402_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return dialog1;
    }

    /**
     * Same as showconfirmWorld401Dialog, but with confirm_word_40_dialog.
     */
    public static Dialog showconfirmWorld40Dialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.confirm_word_40_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return dialog1;
    }

    /**
     * 设备测试
     */
    public static Dialog showconfirmTestDeviceDialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        // Two-choice dialog on dialog_test_device. tv_start dismisses and calls yesListener;
        // tv_cancel dismisses and calls noListener. Back presses and outside taps still close it
        // without calling either method.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        if (((Activity)mContext).isDestroyed()){
            return null;
        }
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_test_device);
        TextView tv_start = (TextView) window.findViewById(R.id.tv_start);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        tv_cancel.setOnClickListener(view -> {
            if (dialog1 != null) {
                dialog1.dismiss();
            }
            if (onClickYesListener != null) {
                onClickYesListener.noListener();
            }
        });
        return dialog1;
    }

    /**
     * Tracked two-button dialog on agreed_dialog. title_name shows title_str and title shows
     * titleName. Nothing here casts the context, so any Context that can host a dialog is
     * accepted, and no destroyed-activity check is made.
     */
    public static AlertDialog showDialog(Context mContext, String title_str, String titleName, String yesS, String noS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        title.setText(titleName);
        title_name.setText(title_str);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
            }
        });
        return dialog1;
    }

    /**
     * Same dialog and argument mapping as showDialog, but untracked. The previous tracked dialog
     * stays open and this one is not stored, so neither later show calls nor cancelDialog dismiss
     * it.
     */
    public static AlertDialog showDialog1(Context mContext, String title_str, String titleName, String yesS, String noS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        title.setText(titleName);
        title_name.setText(title_str);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
            }
        });
        return dialog1;
    }
    /**
     * Untracked two-button dialog with the fixed texts of account_add_class_dialog. yes and no map
     * to yesListener and noListener after dismissing.
     */
    public static AlertDialog showAccountAddClassDialog(Context mContext, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.account_add_class_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
            }
        });
        return dialog1;
    }
    /**
     * Tracked two-button dialog on agreed_dialog2 with a single text. title_str goes to
     * R.id.title, and title_name keeps its layout text.
     */
    public static AlertDialog showDialog2(Context mContext, String title_str, String yesS, String noS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog2);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView title_name = (TextView) window.findViewById(R.id.title_name);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        title.setText(title_str);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
            }
        });
        return dialog1;
    }

    /**
     * Tracked confirmation on dialog_makesure, with titleName shown in tv_context. It dismisses
     * the previous dialog only if that dialog is still showing. It turns off cancel right after
     * show(), so back presses are ignored, and outside taps are ignored too because a
     * non-cancelable dialog does not cancel on touch outside. The method returns nothing, so the
     * slot is the only handle.
     */
    public static void showDialog(Context mContext, String titleName, String yesS, String noS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();

        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        dialog1.setCancelable(false);
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_makesure);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.tv_context);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(titleName);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();

                }
            }
        });
    }


    /**
     * Tracked one-button confirmation on dialog_makesure_comfim, showing titleName in tv_context.
     * It returns void, so the slot and cancelDialog are the only ways to reach the dialog later.
     */
    public static void showConfimDialog(Context context, String titleName, String yesS, final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_makesure_comfim);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView title = (TextView) window.findViewById(R.id.tv_context);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(titleName);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });

    }

    /**
     * Overload that adds a header: agreed_header_context_dialog puts header in title_name and
     * titleName in tv_context. The dialog stays cancelable by back press and outside tap, which
     * close it without calling yesListener.
     */
    public static void showConfimDialog(Context context, String header, String titleName, String yesS, final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_header_context_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView headerView = (TextView) window.findViewById(R.id.title_name);
        TextView title = (TextView) window.findViewById(R.id.tv_context);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(titleName);
        headerView.setText(header);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
    }

    /**
     * Same as the header overload of showConfimDialog, but not cancelable by back press or outside
     * tap, so yesListener is reached only through the button.
     */
    public static void showConfimDialog1(Context mContext, String header, String titleName, String yesS,
                                         final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_header_context_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView headerView = (TextView) window.findViewById(R.id.title_name);
        TextView title = (TextView) window.findViewById(R.id.tv_context);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(titleName);
        headerView.setText(header);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
    }


    /**
     * Shows a pass/fail summary for a homework bean on agreed_hw_ratio_dialog. The score turns
     * color_fb3449 with hw_no_pass when it is below ratio_setting, and color_30cc75 with hw_pass
     * otherwise. For ratio_score 59.8 and ratio_setting 60.0, it shows 59% and 60% with the
     * no-pass text; a score of 60.0 shows pass. The previous tracked dialog is dismissed but this
     * one is not stored; the caller gets its own weak reference instead.
     */
    public static WeakReference<AlertDialog> showConfimDialog(Context context, String header, ExerciseDeatailBean bean, String yesS, final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_hw_ratio_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView headerView = (TextView) window.findViewById(R.id.title_name);
        TextView title = (TextView) window.findViewById(R.id.tv_local_score);
        TextView tv_ratio = (TextView) window.findViewById(R.id.textView142);
        TextView tv_status = (TextView) window.findViewById(R.id.textView143);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        // The %s%% format prints the int value followed by a percent sign, and intValue truncates
        // rather than rounds, so 87.9 reads 87%. A null exam_attend or ratio_setting throws when
        // these lines unbox the values.
        title.setText(String.format("%s%%", new Double(bean.getExam_attend().getRatio_score()).intValue()));
        title.setTextColor(context.getResources().getColor(bean.getExam_attend().getRatio_score() < bean.getExam_attend().getRatio_setting() ? R.color.color_fb3449 : R.color.color_30cc75));
        tv_ratio.setText(String.format("%s%%", bean.getExam_attend().getRatio_setting().intValue()));
        tv_status.setText(bean.getExam_attend().getRatio_score() < bean.getExam_attend().getRatio_setting() ? R.string.hw_no_pass : R.string.hw_pass);
        headerView.setText(header);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return new WeakReference<>(dialog1);
    }

    /**
     * Variant on agreed_hw_ratio_dialog1 that also takes examStatus. When examStatus is true, the
     * numeric score is hidden and iv_wenhao is shown in its place; when false, the score shows and
     * the image is hidden. The pass/fail text and score color are still computed from the bean in
     * both cases.
     */
    public static WeakReference<AlertDialog> showConfimDialog1(Context context,boolean examStatus, String header, ExerciseDeatailBean bean, String yesS,
                                                               final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_hw_ratio_dialog1);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView headerView = (TextView) window.findViewById(R.id.title_name);
        TextView title = (TextView) window.findViewById(R.id.tv_local_score);
        ImageView iv_wenhao = (ImageView) window.findViewById(R.id.iv_wenhao);
        TextView tv_ratio = (TextView) window.findViewById(R.id.textView142);
        TextView tv_status = (TextView) window.findViewById(R.id.textView143);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(String.format("%s%%", new Double(bean.getExam_attend().getRatio_score()).intValue()));
        title.setTextColor(context.getResources().getColor(bean.getExam_attend().getRatio_score() < bean.getExam_attend().getRatio_setting() ? R.color.color_fb3449 : R.color.color_30cc75));
        title.setVisibility(examStatus ? View.GONE : View.VISIBLE);
        iv_wenhao.setVisibility(examStatus ? View.VISIBLE : View.GONE);
        tv_ratio.setText(String.format("%s%%", bean.getExam_attend().getRatio_setting().intValue()));
        tv_status.setText(bean.getExam_attend().getRatio_score() < bean.getExam_attend().getRatio_setting() ? R.string.hw_no_pass : R.string.hw_pass);
        headerView.setText(header);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return new WeakReference<>(dialog1);
    }

    /**
     * Same as the examStatus variant, but it takes ratio_score and ratio_setting directly instead
     * of a bean. Both Doubles must be non-null, since they are unboxed for the comparison and for
     * intValue().
     */
    public static WeakReference<AlertDialog> showConfirmDialog12(Context context, boolean examStatus, String header, Double ratio_score, Double ratio_setting, String yesS,
                                                               final OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_hw_ratio_dialog1);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView headerView = (TextView) window.findViewById(R.id.title_name);
        TextView title = (TextView) window.findViewById(R.id.tv_local_score);
        ImageView iv_wenhao = (ImageView) window.findViewById(R.id.iv_wenhao);
        TextView tv_ratio = (TextView) window.findViewById(R.id.textView142);
        TextView tv_status = (TextView) window.findViewById(R.id.textView143);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(String.format("%s%%", new Double(ratio_score).intValue()));
        title.setTextColor(context.getResources().getColor(ratio_score < ratio_setting ? R.color.color_fb3449 : R.color.color_30cc75));
        title.setVisibility(examStatus ? View.GONE : View.VISIBLE);
        iv_wenhao.setVisibility(examStatus ? View.VISIBLE : View.GONE);
        tv_ratio.setText(String.format("%s%%", ratio_setting.intValue()));
        tv_status.setText(ratio_score < ratio_setting ? R.string.hw_no_pass : R.string.hw_pass);
        headerView.setText(header);
        yes.setText(yesS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        return new WeakReference<>(dialog1);
    }

    /**
     * Untracked dialog on agreed_banquan_dialog with a toggle view: tv_again starts selected and
     * each tap flips it. title_str goes to title_name and context1 to tv_context. Empty heading,
     * body or button text leaves the layout defaults in place.
     */
    public static Dialog showConfimDialogBanQuan(Context context, String title_str, String context1,
                                                 String yesS, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_banquan_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView title = (TextView) window.findViewById(R.id.title_name);
        TextView title_name = (TextView) window.findViewById(R.id.tv_context);
        TextView tv_again = (TextView) window.findViewById(R.id.tv_again);
        // Selected is the default, so pressing the button without touching the toggle reports
        // yesListener.
        tv_again.setSelected(true);
        tv_again.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
        });
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.bg_dialog);
        if (!StringUtil.isEmpty(title_str)) {
            title.setText(title_str);
        }
        if (!StringUtil.isEmpty(yesS)) {
            yes.setText(yesS);
        }
        if (!StringUtil.isEmpty(context1)) {
            title_name.setText(context1);
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                // The single button dismisses, then reports the toggle state: yesListener if
                // tv_again is still selected, noListener if the user turned it off.
                if (tv_again.isSelected()) {
                    if (onClickYesListener != null) {
                        onClickYesListener.yesListener();

                    }
                } else {
                    if (onClickYesListener != null) {
                        onClickYesListener.noListener();

                    }
                }
            }
        });
        return dialog1;
    }

    /**
     * 用户协议
     */
    public static AlertDialog showAgreementDialog(Context context, Runnable runnable, OnClickYesListener onClickYesListener) {
        // Shows the user-agreement prompt with three tappable policy titles inside the body text.
        // It is made non-cancelable right after show(), so only yes or no close it. It is
        // untracked, so later show calls and cancelDialog leave it on screen. yes and no dismiss
        // and then call yesListener or noListener.
        AlertDialog dialog1 = new AlertDialog.Builder(context).create();
        dialog1.show();
        dialog1.setCancelable(false);
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_agreement);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.tv_context);
        // Each m-string is the previous one plus the next piece, so a prefix length marks where a
        // piece starts or ends. Example: the first privacy title spans from m2.length() to
        // m3.length(). Editing any piece moves every computed bound automatically.
        String m0 = "感谢您信任并使用英语说！\n" +
                "我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前请您认真阅读";
        String m1 = m0 + "《英语说用户服务协议》";
        String m2 = m1 + "和";
        String m3 = m2 + "《英语说隐私权政策》";
        String m4 = m3 + "和";
        String m5 = m4 + "《英语说未成年隐私权政策》";
        String m6 = m5 + "的全部内容，同意并接受全部条款后开始使用我们的产品和服务。\n\n" +
                "若选择不同意，将无法使用我们的产品和服务，并会退出应用。";

        // Each ClickableSpan opens the /personal/agreement route through ARouter with a title and
        // a url extra. updateDrawState turns off the default underline, leaving the color span as
        // the only link styling.
        ClickableSpan protocolSpan= new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/personal/agreement")
                        .withString("title", "英语说用户服务协议")
                        .withString("url", "https://agreement.example/yys_agreement")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan= new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/personal/agreement")
                        .withString("title", "英语说隐私权政策")
                        .withString("url", "https://agreement.example/yys_private")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacy2Span= new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/personal/agreement")
                        .withString("title", "未成年隐私权政策")
                        .withString("url", "https://agreement.example/yys_kidsprivate")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableString spanXy = new SpannableString(m6);
        // 61 equals m0.length(), so the first color and click spans cover exactly the first
        // bracketed title. Unlike the other bounds, it is a literal, so changing m0's text means
        // changing 61 with it. Color spans are INCLUSIVE_EXCLUSIVE and click spans
        // EXCLUSIVE_EXCLUSIVE; the difference only matters if text is later inserted at a span
        // start.
        spanXy.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_fb3449)), 61, m1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanXy.setSpan(protocolSpan, 61, m1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanXy.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_fb3449)), m2.length(), m3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanXy.setSpan(privacySpan, m2.length(), m3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanXy.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_fb3449)), m4.length(), m5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanXy.setSpan(privacy2Span, m4.length(), m5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        title.setText(spanXy);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans. Without it, the
        // titles are colored but do not respond to taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();

                }
            }
        });
        return dialog1;
    }

    /**
     * 绑卡权益弹窗
     */
    public static void showAddCardDialog(Context mContext, String title, int cardAuth, DialogUtil.OnClickYesListener onClickYesListener) {

        // Tracked card-entitlement dialog on add_card_dialog, whose two action buttons are shown
        // according to bits of cardAuth. The close icon only dismisses. tv_add_card dismisses and
        // calls yesListener; tv_online_buy dismisses and calls noListener.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.add_card_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) window.findViewById(R.id.tv_title)).setText(title);
        TextView tvToWeb = (TextView) window.findViewById(R.id.tv_to_web);
            // setFlags replaces the paint's whole flag set rather than adding to it, so
            // UNDERLINE_TEXT_FLAG becomes the only paint flag on tv_to_web.
            tvToWeb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The link builds its page address from the stored user token and the API_TYP key read
            // when tapped, and does not dismiss the dialog.
            tvToWeb.setOnClickListener(view -> {
                String apiTyp = PayForStudentActivity.getAppKey(mContext, "API_TYP");
                ARouter.getInstance().build("/personal/agreement")
                        .withString("title", "绑卡权益")
                        .withString("url", String.format("https://report.example/homework-report/permision.html?token=%s&api_type=%s", SpUtil.getKeyUserToken(), apiTyp))
                        .navigation();
            });
        TextView tv_add_card = (TextView) window.findViewById(R.id.tv_add_card);
        TextView tv_online_buy = (TextView) window.findViewById(R.id.tv_online_buy);
        // Bit 2 shows tv_add_card. Bit 4 shows tv_online_buy with its layout text, and only when
        // bit 4 is clear does bit 8 show it with buy_by_parent. For cardAuth 6, both buttons show
        // with the default buy text; for 10, the add button and the parent text; for 12, only the
        // buy button with the default text; for 0 or 1, neither, leaving only the close icon.
        if ((cardAuth & 2) == 2) {
            tv_add_card.setVisibility(View.VISIBLE);
        } else {
            tv_add_card.setVisibility(View.GONE);
        }
        if ((cardAuth & 4) == 4) {
            tv_online_buy.setVisibility(View.VISIBLE);
        } else if ((cardAuth & 8) == 8) {
            tv_online_buy.setVisibility(View.VISIBLE);
            tv_online_buy.setText(R.string.buy_by_parent);
        } else {
            tv_online_buy.setVisibility(View.GONE);
        }
        window.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }

            }
        });
        tv_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        tv_online_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();

                }
            }
        });

    }

    /**
     * Tracked card-expired notice whose layout depends on ZhktManager.getInstance().isZhkt(). Both
     * layouts must define tv_dialog_card_expired_bind_now and iv_dialog_card_expired_close, since
     * the views are looked up by the same ids. Close only dismisses; bind-now dismisses and calls
     * yesListener.
     */
    public static void showCardExpiredDialog(Context mContext, OnClickYesListener onClickYesListener) {
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        if (!ZhktManager.getInstance().isZhkt()) {
            window.setContentView(R.layout.layout_dialog_card_expired_layout);
        } else {
            window.setContentView(R.layout.layout_dialog_card_expired_zhkt_layout);
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_bind_now = (TextView) window.findViewById(R.id.tv_dialog_card_expired_bind_now);
        View iv_close = window.findViewById(R.id.iv_dialog_card_expired_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
        tv_bind_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });

    }

    // 使用家长方式绑卡
    public static void showBindByParentsDialog(Context mContext, OnClickYesListener onClickYesListener) {
        // Tracked dialog about binding a card through a parent. The send row dismisses and calls
        // yesListener; the close icon only dismisses.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_dialog_bind_by_parents_layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout ll_send_to_parents = (LinearLayout) window.findViewById(R.id.ll_dialog_bind_by_parents_send_to_parents);
        TextView tv_explain = (TextView) window.findViewById(R.id.tv_bind_by_parent_explain);
        String tip = "家长可以关注微信公众号\"英语说家长通\"，点击\"学习卡\"，再点击\"在线激活\"绑卡";
        SpannableString spannableString = new SpannableString(tip);
        // The color span uses fixed offsets: indices 12 to 18 cover the six characters between the
        // escaped quotes, with the opening quote at index 11. Changing the text before or inside
        // the quotes needs new offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_explain.setText(spannableString);
        View iv_close = window.findViewById(R.id.iv_dialog_bind_by_parents_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
        ll_send_to_parents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
    }

    // 绑卡后跳转至"我的"刷新学习卡
    public static void showToMineRefreshCardDialog(Context mContext, OnClickYesListener onClickYesListener) {
        // Tracked notice shown after binding. The heading is assembled from four string pieces,
        // and the button text is set in code, overriding the layout. The button dismisses and
        // calls yesListener; back or outside taps close the dialog without a callback.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_dialog_to_mine_refresh_card_layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_to_mine = (TextView) window.findViewById(R.id.tv_to_mine_refresh_card_button);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_to_mine_refresh_card_title);
        String front = "绑卡成功后，请前往";
        String quotes = "\"";
        String target = "我的";
        String tail = "\"页面，\n学习卡状态会更新";
        tv_title.setText(front + quotes + target + tail);
        tv_to_mine.setText("前往\"我的\"页面");
        tv_to_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
            }
        });
    }

    // 展示"如何获取电脑版"弹窗
    public static void showPcBannerDialog(Context mContext) {
        // Tracked dialog about getting the desktop version. It has no listener; only the close
        // icon, back, an outside tap or the next tracked dialog closes it.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_dialog_pc_banner_layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_pc_banner_title);
        tv_title.setText("如何获取\"英语说\"电脑版？");
        View iv_close = window.findViewById(R.id.iv_dialog_pc_banner_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
        TextView yes = (TextView) window.findViewById(R.id.tv_pc_banner_copy_content);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the trimmed text of the tapped view itself to the clipboard and shows a
                // toast. The dialog stays open, so the user can copy again.
                String text = yes.getText().toString().trim();
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip = ClipData.newPlainText("Label", text);
                clipboardManager.setPrimaryClip(primaryClip);
                ToastUtil.showShort("内容已复制到剪切板！");
            }
        });
    }

    /**
     * 展示家长授权引导弹窗：分享至微信，请家长完成授权
     *
     * @param mContext 上下文
     */
    public static void showParentAuthTipDialog(Context mContext) {
        // Passes no auth config and an empty account. With no auth config, the share button takes
        // the plain-text path.
        showParentAuthTipDialogInternal(mContext, null, "");
    }

    /**
     * 展示家长授权引导弹窗：分享至微信，请家长完成授权
     *
     * @param mContext 上下文
     * @param account 孩子当前登录账号
     */
    public static void showParentAuthTipDialog(Context mContext, String account) {
        // Passes a caller-supplied account, which is displayed and put into the shared text.
        // authBean is null here, so sharing always uses the text path.
        showParentAuthTipDialogInternal(mContext, null, account);
    }

    /**
     * Shows the prompt only when a login result exists and needShowParentAuthTip() is true, and
     * returns true exactly when it was shown.
     */
    public static boolean showParentAuthTipDialogIfNeeded(Context mContext, LoginBean loginBean, String fallbackAccount) {
        if (loginBean == null || !loginBean.needShowParentAuthTip()) {
            return false;
        }
        showParentAuthTipDialog(mContext, loginBean, fallbackAccount);
        return true;
    }

    /**
     * 展示家长授权引导弹窗：使用登录返回的 auth 配置分享至微信，请家长完成授权
     *
     * @param mContext 上下文
     * @param loginBean 登录返回登录实体
     */
    public static void showParentAuthTipDialog(Context mContext, LoginBean loginBean) {
        // Login-result overload with an empty fallback account. The account is resolved from the
        // auth config or the stored phone, as resolveParentAuthAccount orders them.
        showParentAuthTipDialog(mContext, loginBean, "");
    }

    /**
     * Takes the auth config from the login result (null when there is none) and resolves the
     * account to display before showing the prompt. The same authBean later decides between
     * webpage and text sharing.
     */
    public static void showParentAuthTipDialog(Context mContext, LoginBean loginBean, String fallbackAccount) {
        LoginBean.AuthBean authBean = loginBean == null ? null : loginBean.getAuth();
        showParentAuthTipDialogInternal(mContext, authBean, resolveParentAuthAccount(authBean, fallbackAccount));
    }

    /**
     * 展示家长授权引导弹窗
     *
     * @param mContext 上下文
     * @param authBean 登录返回的授权配置
     * @param account 显示在弹窗中的当前账号
     */
    private static void showParentAuthTipDialogInternal(Context mContext, LoginBean.AuthBean authBean, String account) {
        // The previous tracked dialog is dismissed before the context check, so a null context or
        // a destroyed activity still closes it but shows nothing and leaves the slot unchanged.
        // The new dialog is explicitly cancelable by back and outside tap. A null window returns
        // right after show(), leaving the bare dialog on screen.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
        Window window = dialog1.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_dialog_parent_auth_tip);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView currentAccount = window.findViewById(R.id.tv_parent_auth_current_account);
        bindParentAuthCurrentAccount(currentAccount, account);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        };
        // The share row does not dismiss, so the prompt stays open while the share request is
        // sent. Only the close icon or a cancel closes it.
        window.findViewById(R.id.ll_parent_auth_share).setOnClickListener(view -> shareParentAuthToWechat(mContext, authBean, account));
        window.findViewById(R.id.iv_dialog_parent_auth_close).setOnClickListener(close);
    }

    /**
     * Picks the account text in priority order: the auth config's phone, then the caller's
     * fallback, then the auth user name, then the phone stored by SpUtil, each trimmed. Example:
     * when StringUtil.isEmpty rejects the auth phone and the fallback is " abc ", the result is
     * "abc" even if a user name exists.
     */
    private static String resolveParentAuthAccount(LoginBean.AuthBean authBean, String fallbackAccount) {
        if (authBean != null && !StringUtil.isEmpty(authBean.getPhone())) {
            return authBean.getPhone().trim();
        }
        if (!StringUtil.isEmpty(fallbackAccount)) {
            return fallbackAccount.trim();
        }
        if (authBean != null && !StringUtil.isEmpty(authBean.getUserName())) {
            return authBean.getUserName().trim();
        }
        String keyUserPhone = SpUtil.getKeyUserPhone();
        return StringUtil.isEmpty(keyUserPhone) ? "" : keyUserPhone.trim();
    }

    /**
     * Prints the account after a five-character label and colors everything from index 5 to the
     * end. Only the account, or the placeholder used when it is empty, turns red. For account
     * "abc", the text is 8 characters and the span covers 5 to 8. A null view is ignored.
     */
    private static void bindParentAuthCurrentAccount(TextView textView, String account) {
        if (textView == null) {
            return;
        }
        String accountText = StringUtil.isEmpty(account) ? "未获取" : account.trim();
        SpannableString spannableString = new SpannableString("当前账号：" + accountText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3636")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * A missing auth config or missing link chooses the plain-text share, which carries the
     * account. Otherwise the webpage share uses the link and the account is not sent.
     */
    private static void shareParentAuthToWechat(Context context, LoginBean.AuthBean authBean, String account) {
        if (authBean == null || StringUtil.isEmpty(authBean.getLink())) {
            shareParentAuthText(context, account);
            return;
        }
        shareParentAuthWebpage(context, authBean);
    }

    /**
     * Sends a text message containing the account and instructions to a WeChat chat
     * (WXSceneSession). An empty account stops with a toast before any WeChat call. The message
     * object and description both carry the same text.
     */
    private static void shareParentAuthText(Context context, String account) {
        if (context == null) {
            return;
        }
        if (StringUtil.isEmpty(account)) {
            ToastUtil.showShort("当前账号获取失败，请返回重试");
            return;
        }
        String appid = "YOUR_WECHAT_APP_ID";
        // The IWXAPI is created on the application context, and the same app id is registered
        // before sendReq, as the WeChat SDK requires. Both happen on every share.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appid, false);
        wxapi.registerApp(appid);
        String shareText = "孩子当前账号：" + account.trim() + "\n"
                + "请家长微信搜索并关注“英语说家长通”，进入孩子学情，绑定孩子账号后选择家长授权，授权完成后返回即可使用。";
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = shareText;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildParentAuthShareTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq returning false is reported to the user as WeChat not being installed, whatever
        // the actual reason.
        if (!wxapi.sendReq(req)) {
            ToastUtil.showShort("您还没有安装微信，请先安装微信客户端");
        }
    }

    /**
     * Builds a WeChat webpage card from the auth config: the trimmed link as URL, the config title
     * or a default product name, and the description or an empty string. The request is sent from
     * one of three places: immediately with the launcher icon as thumbnail, or later from Glide's
     * success or failure callback. In the Glide cases this method returns before anything is sent.
     */
    private static void shareParentAuthWebpage(Context context, LoginBean.AuthBean authBean) {
        if (context == null || authBean == null || StringUtil.isEmpty(authBean.getLink())) {
            return;
        }
        String appid = "YOUR_WECHAT_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appid, false);
        wxapi.registerApp(appid);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = authBean.getLink().trim();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = StringUtil.isEmpty(authBean.getTitle()) ? "英语说家长通" : authBean.getTitle();
        msg.description = StringUtil.isEmpty(authBean.getDesc()) ? "" : authBean.getDesc();

        // The image address must pass both StringUtil checks before Glide is asked to load it;
        // anything rejected falls back to the app icon and is sent at once.
        if (StringUtil.isEmpty(authBean.getImgUrl()) || !StringUtil.isHttp(authBean.getImgUrl())) {
            bindDefaultParentAuthThumb(context, msg);
            sendParentAuthWechatReq(wxapi, msg);
            return;
        }

        // Glide is bound to the application context, so the load follows the application lifecycle
        // rather than the prompt's activity, and the share still goes out if the prompt closes
        // first.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(authBean.getImgUrl())
                .into(new SimpleTarget<Bitmap>(PARENT_AUTH_THUMB_SIZE, PARENT_AUTH_THUMB_SIZE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap targetBitmap = resource;
                        // The target asks for 120 by 120, but Glide may deliver other dimensions.
                        // Anything not exactly that size is rescaled without keeping its aspect
                        // ratio; for example, 240 by 180 is stretched to 120 by 120.
                        if (targetBitmap.getWidth() != PARENT_AUTH_THUMB_SIZE || targetBitmap.getHeight() != PARENT_AUTH_THUMB_SIZE) {
                            targetBitmap = Bitmap.createScaledBitmap(targetBitmap, PARENT_AUTH_THUMB_SIZE, PARENT_AUTH_THUMB_SIZE, true);
                        }
                        msg.thumbData = FileUtil.bmpToByteArray(targetBitmap);
                        // Only the scaled copy is recycled. The original resource is owned by
                        // Glide and must not be recycled here.
                        if (targetBitmap != resource) {
                            targetBitmap.recycle();
                        }
                        sendParentAuthWechatReq(wxapi, msg);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure, the default thumbnail is attached and the share still goes
                        // out, so a broken image address never blocks sharing.
                        super.onLoadFailed(errorDrawable);
                        bindDefaultParentAuthThumb(context, msg);
                        sendParentAuthWechatReq(wxapi, msg);
                    }
                });
    }

    /**
     * Sets msg.thumbData from the launcher icon scaled to 120 by 120, then recycles the bitmaps
     * decoded and scaled here. If the icon cannot be decoded, the message keeps no thumbnail and
     * the caller still sends it.
     */
    private static void bindDefaultParentAuthThumb(Context context, WXMediaMessage msg) {
        if (context == null || msg == null) {
            return;
        }
        Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
        if (appIcon == null) {
            return;
        }
        Bitmap targetBitmap = Bitmap.createScaledBitmap(appIcon, PARENT_AUTH_THUMB_SIZE, PARENT_AUTH_THUMB_SIZE, true);
        msg.thumbData = FileUtil.bmpToByteArray(targetBitmap);
        // createScaledBitmap can return the source itself when no scaling is needed. The identity
        // check keeps that single bitmap from being recycled twice.
        if (targetBitmap != appIcon) {
            targetBitmap.recycle();
        }
        appIcon.recycle();
    }

    /**
     * Wraps the message in a session-scene request with a webpage transaction id. A null api or
     * message returns without a toast.
     */
    private static void sendParentAuthWechatReq(IWXAPI wxapi, WXMediaMessage msg) {
        if (wxapi == null || msg == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildParentAuthShareTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!wxapi.sendReq(req)) {
            ToastUtil.showShort("您还没有安装微信，请先安装微信客户端");
        }
    }

    /**
     * Example: type "text" gives "text" followed by the current millisecond count, and an empty
     * type gives just the digits. Two requests of the same type in the same millisecond share an
     * id.
     */
    private static String buildParentAuthShareTransaction(String type) {
        return StringUtil.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void showSchoolReportDialog(Context mContext) {
        // Tracked report notice on school_report_dialog; its tv_add_card view only closes it. The
        // next three methods follow the same pattern with other layouts.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.school_report_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
    }

    public static void showResultDialog(Context mContext) {
        // Same pattern on result_report_dialog, closed from tv_add_card.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.result_report_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
    }

    public static void showResultDialog1304(Context mContext) {
        // Same pattern on result_report_dialog_1304, but the close target is linearLayout14
        // instead of tv_add_card.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.result_report_dialog_1304);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.linearLayout14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
    }

    public static void showArticleReportDialog(Context mContext) {
        // Same pattern on article_report_dialog, closed from tv_add_card.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.article_report_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
    }

    /**
     * Untracked update prompt on update_dialog. Outside taps do not close it, but back press still
     * cancels it without calling either listener, in forced mode too. froce hides the no button,
     * leaving yes as the only listener path. title_str replaces the layout title only when
     * non-empty.
     */
    public static AlertDialog showDialogUpdate(Context mContext, String title_str, String titleName, String yesS, String noS,boolean froce, final DialogUtil.OnClickYesListener onClickYesListener) {
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog1.setCanceledOnTouchOutside(false);
        window.setContentView(R.layout.update_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        TextView title = window.findViewById(R.id.title);
        if (!StringUtil.isEmpty(title_str))
            title.setText(title_str);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        yes.setText(yesS);
        no.setText(noS);
        if (froce)
            no.setVisibility(View.GONE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();

                }
            }
        });
        return dialog1;
    }

    public static void showHeCheng(Context mContext, CallBack callBack) {
        // Tracked blocking dialog on result_hecheng_dialog. Back and outside taps are disabled, so
        // tv_cancel is the only built-in exit; it dismisses and then runs callBack once. callBack
        // must be non-null, since both paths call it unchecked.
        AlertDialog dialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog1);
        dialog1.show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.result_hecheng_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                callBack.callback();
            }
        });

        // The cancel listener fires only for cancel(), such as a programmatic call. dismiss, used
        // by tv_cancel, cancelDialog and later show methods, does not trigger it, so those paths
        // do not run callBack a second time.
        dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack.callback();
            }
        });
    }

    public static void showQrCodeAlter(Context mContext, String urlString) {
        // Tracked dialog that shows the image at urlString in qrCodeImageView. It has no buttons,
        // so back, an outside tap, cancelDialog or the next tracked dialog closes it.
        final AlertDialog mThumbAlterDialog = dialogWeakReference == null ? null : dialogWeakReference.get();
        if (mThumbAlterDialog != null) {
            mThumbAlterDialog.dismiss();
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialogWeakReference = new WeakReference<>(dialog);
        dialog.show();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setContentView(R.layout.qrcode_dialog_layout);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        ImageView iv = (ImageView) win.findViewById(R.id.qrCodeImageView);
        // The Glide load is bound to mContext, so it follows that context's lifecycle rather than
        // the dialog's.
        Glide.with(mContext).load(urlString).into(iv);
    }

    /**
     * Creates and shows a determinate horizontal progress dialog running from 0 to max. It is
     * untracked and non-cancelable, so back presses cannot close it; the caller must advance it
     * with setProgress and dismiss it.
     */
    public static ProgressDialog getProgressDialog(Context context, String title, int max) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(title);
        pd.setCancelable(false);
        pd.setIndeterminate(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(max);
        pd.setProgress(0);
        pd.show();
        return pd;
    }

    /**
     * Two-callback contract used by the dialogs' action buttons: primary actions call yesListener
     * and secondary ones call noListener. In every dialog here, the callback runs after dismiss.
     * One-button dialogs only ever call yesListener, so noListener can stay empty for them.
     */
    public interface OnClickYesListener {

        public void yesListener();

        void noListener();
    }
}
