/*
 * Wraps Glide to load images into ImageView widgets from remote paths, local files, Uris, byte
 * arrays and drawable resources. Each method fixes its own crop or rounding, placeholder and full
 * disk caching. Some loaders prepend a fixed remote host to a relative path, and some attach the
 * shared Referer header through GlideUrl. Others rebuild a file location from an exercise's local
 * directory, resolved by CardUtil. Several loaders make the view visible before loading, so a view
 * left hidden by the caller appears once a load starts.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.VoideRecordBean;

import java.io.File;

public class ImageUtil {

    /**
     * Built once and shared by every GlideUrl-based loader below, so each of those requests sends
     * the same fixed Referer value.
     */
    public static final Headers headers = new LazyHeaders.Builder()
            .addHeader("Referer", "pailixiang.com")
            .build();

    /**
     * Loads the string exactly as given, with no host prefix or header, and circle-crops it. The
     * head drawable shows while loading.
     */
    public static void loadImageHeader(Context context, String mobile, ImageView imageView){
        Glide.with(context)
                .load(mobile)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.image_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Set after into() has queued the request, so it changes only how the view draws the
        // result. It does not change the transformations already chosen above.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public static void loadImageUserHeader(Context context, String mobile, ImageView imageView){
        // A path that StringUtil.isEmpty reports as empty becomes "", so the startsWith check
        // below cannot hit a null; only the host prefix is then loaded.
        if(StringUtil.isEmpty(mobile)){
            mobile = "";
        }
        // Relative paths get the fixed static host prepended, so "/avatar/a.png" becomes host plus
        // "/avatar/a.png". A value already starting with http is loaded unchanged.
        if(!mobile.startsWith("http")){
            mobile = "https://static-host.example" + mobile;
        }
        Glide.with(context)
                .load(mobile)
                .centerCrop()
                .transform(new GlideRoundTransform(context))
                .placeholder(R.drawable.image_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public static void loadImageRound(Context context, String mobile, ImageView imageView,int errResId){
        // GlideUrl rejects an empty string, so an empty path is swapped for a dummy value. That
        // request then fails and the errResId placeholder stays shown.
        if (TextUtils.isEmpty(mobile))
            mobile = "unknown";
        GlideUrl url = new GlideUrl(mobile, ImageUtil.headers);
        Glide.with(context)
                .load(url)
                .centerCrop()
                .transform(new GlideRoundTransform(context))
                .placeholder(errResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    /**
     * Rounded load of a relative path appended to the fixed resource host. No placeholder is set,
     * unlike the overload above.
     */
    public static void loadImageRound(Context context, String mobile, ImageView imageView){
        Glide.with(context)
                .load("https://res-host.example" + mobile)
                .centerCrop()
                .transform(new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    /**
     * Decodes in-memory image bytes and circle-crops them, with the default avatar as placeholder.
     */
    public static void loadImageRound(Context context, byte[] bytes, ImageView imageView){
        Glide.with(context)
                .load(bytes)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.em_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * 加载图片
     */
    public static void loadImageHeader(Context context, Uri imagePath,ImageView imageView){
        // Circle-cropped load from a content or file Uri, with the morennan drawable as
        // placeholder.
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 题目加载图片
     */
    public static void loadImage(Context context, String imagePath,ImageView imageView){
        // Makes the view visible first, then loads the path appended to the resource host.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load("https://res-host.example"+imagePath)
                .centerCrop()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    public static void loadImageTopCic(Context context, String imagePath,ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load("https://res-host.example"+imagePath)
                .transform(new com.zenlador.es.student.view.GlideRoundTransform(8))
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 无header限制
     */
    public static void loadNoHeaderImage(Context context, String imagePath,ImageView imageView){
        // Loads the path exactly as given, with no host prefix and no Referer header, unlike
        // loadImageRefer.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    public static void loadLocalImage(Context context, String imagePath,ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        // The string goes to Glide unchanged, and Glide resolves it as a local file path or a URI.
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    public static void loadLocalImageBig(Context context, String imagePath,ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        // fitCenter keeps the whole picture inside the view instead of cropping it as
        // loadLocalImage does.
        Glide.with(context)
                .load(imagePath)
                .fitCenter()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadLocal(Context context, String imagePath, ExerciseListBean.ExerciseBean examPaper, ImageView iamgeView){
        // Returns early when the path or the exercise is null, leaving the view untouched.
        if(imagePath == null || examPaper == null){
            return;
        }
        // Keeps the last segment together with its slash, so for "img/q/a.png" the name is
        // "/a.png". This is appended straight to CardUtil.getLocalDirStr(examPaper).
        String name = imagePath.substring(imagePath.lastIndexOf("/"));
        iamgeView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(new File(CardUtil.getLocalDirStr(examPaper)+name))
                .fitCenter()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    /**
     * Does the same file lookup for a recorded-video record, using CardUtil.getDirStrAct.
     * centerInside scales the image down to fit but does not enlarge a small one.
     */
    public static void loadLocal(Context context, String imagePath, VoideRecordBean.RetDataBean examPaper, ImageView iamgeView){
        if(imagePath == null || examPaper == null){
            return;
        }
        String name = imagePath.substring(imagePath.lastIndexOf("/"));
        iamgeView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(new File(CardUtil.getDirStrAct(examPaper)+name))
                .centerInside()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    /**
     * 加载带referer的图片
     */
    public static void loadImageRefer(Context context, String imagePath,ImageView iamgeView){
        // An empty path returns early and leaves the view unchanged.
        if (TextUtils.isEmpty(imagePath))
            return;
        // Wrapping the path in GlideUrl attaches the shared Referer header. The GlideUrl overload
        // of loadImage then loads it with no crop.
        GlideUrl url = new GlideUrl(imagePath, ImageUtil.headers);
        loadImage(context, url, iamgeView);

    }
    public static void loadImage(Context context, GlideUrl imagePath,ImageView iamgeView){
        iamgeView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(imagePath)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    public static void loadCenterCropImage(Context context, String imagePath,ImageView iamgeView, int errResId){
        iamgeView.setVisibility(View.VISIBLE);
        // The errResId drawable is used as the placeholder. No crop is requested, so Glide picks
        // its default from the view's scale type.
        Glide.with(context)
                .load(imagePath)
                .placeholder(errResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    public static void loadImage(Context context, int imagePath,ImageView iamgeView){
        // A drawable resource id goes through Glide too, so it is center-cropped the same way as
        // remote images.
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageNormal(Context context, String imagePath,ImageView iamgeView){
        iamgeView.setVisibility(View.VISIBLE);
        // No transformation is set, so Glide derives its default from the view's scale type when
        // into() runs.
        Glide.with(context)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    /**
     * 加载banner
     */
    public static void loadImageBanner(Context context, String imagePath, ImageView iamgeView) {
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.drawable.banner_de_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageLeft(Context context, String imagePath, ImageView iamgeView) {
        Glide.with(context)
                .load("https://res-host.example"+imagePath)
                .placeholder(R.drawable.banner_de_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageSingle(Context context, String imagePath, ImageView iamgeView) {
        // fitCenter scales the whole image inside the view. No placeholder is set.
        Glide.with(context)
                .load("https://res-host.example"+imagePath)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageSinglePX(Context context, String imagePath, ExerciseListBean.ExerciseBean exerciseBean, ImageView iamgeView) {
        if(imagePath == null || exerciseBean == null){
            return;
        }
        // As in loadLocal, the name is the last segment with its slash, joined to the exercise's
        // local directory.
        String name = imagePath.substring(imagePath.lastIndexOf("/"));
        String path = CardUtil.getLocalDirStr(exerciseBean);
        File file = new File(path+name);

        if(file.exists()){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the bounds, so outWidth and outHeight are filled without loading
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // The target width is the screen width minus 10dp converted by ContextUtil.dip2px.
            int imageWidth = ContextUtil.getSreenWidth(context) - ContextUtil.dip2px(context,10.0F);
            // Keeps the aspect ratio, multiplying before dividing to hold integer precision. For
            // example, a 600x400 file with imageWidth 1050 gives 400*1050/600 = 700.
            int imageHeight = outHeight * imageWidth / outWidth;
            // Clamps the view height between the dp200 and dp400 pixel values. The layout height
            // changes only when the file exists; otherwise the view keeps its current height.
            if (imageHeight < context.getResources().getDimensionPixelOffset(R.dimen.dp200)) {
                iamgeView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.dp200);
            } else if (imageHeight > context.getResources().getDimensionPixelOffset(R.dimen.dp400)) {
                iamgeView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.dp400);
            } else {
                iamgeView.getLayoutParams().height = imageHeight;
            }
        }

        // Loads the same local path whether or not the file was found, leaving a missing file to
        // Glide.
        Glide.with(context)
                .load(path+name)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    public static void loadImageBanner(Context context, int imagePath, ImageView iamgeView) {
        // Resource-id version of the banner loader, with the same center crop and banner
        // placeholder.
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.drawable.banner_de_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageGuide(Context context, String url, ImageView iamgeView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .centerCrop()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }

    public static void loadChatImage(Context context, String url, ImageView iamgeView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .centerInside()
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iamgeView);
    }
    public static void loadImageHeaderMan(Context context, String mobile, ImageView imageView){
        // Differs from loadImageHeaderWomen only in the placeholder drawable.
        Glide.with(context)
                .load(mobile)
                .centerInside()
                .circleCrop()
                .placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    public static void loadImageHeaderWomen(Context context, String mobile, ImageView imageView){
        Glide.with(context)
                .load(mobile)
                .centerInside()
                .circleCrop()
                .placeholder(R.drawable.icon_default_wemon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    public static void loadHeader(Context context, String url, ImageView imageView) {
        // GlideUrl rejects empty strings, so an empty URL becomes a dummy value. The request then
        // fails and the head placeholder stays, circle-cropped, with the Referer header attached.
        if (TextUtils.isEmpty(url))
            url = "unknown";
        GlideUrl glideUrl = new GlideUrl(url, ImageUtil.headers);
        Glide.with(context)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.image_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
