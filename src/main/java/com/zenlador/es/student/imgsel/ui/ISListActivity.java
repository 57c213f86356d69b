/*
 * Builds a picture picker screen entirely in code, with no layout file. onCreate reads the
 * ISListConfig, collects image files through folders(), sorts them newest first and shows them in
 * a three-column grid under a title bar. Each grid tap goes through onImageClick, which edits the
 * static Constant.imageList, and then showCount relabels the button. done copies that list into
 * the result Intent. Because the selection lives in Constant rather than in the activity, any
 * paths it already holds count as selected when the screen opens, and this class clears it only on
 * a single-choice tap.
 */
package com.zenlador.es.student.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.imgsel.ISNav;
import com.zenlador.es.student.imgsel.bean.Folder;
import com.zenlador.es.student.imgsel.bean.Image;
import com.zenlador.es.student.imgsel.common.Constant;
import com.zenlador.es.student.imgsel.config.ISListConfig;
import com.zenlador.es.student.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The picture list of the picker: the pictures of the device's Pictures and DCIM folders, newest
 * first. A tap selects or deselects (at most config.maxNum; a single-choice config returns the
 * first tap at once); the button returns the chosen paths in the "result" extra.
 */
public class ISListActivity extends Activity {
    /**
     * Must arrive as an ISListConfig under the "config" extra, because onCreate reads titleBgColor
     * from it straight away.
     */
    private ISListConfig config;
    /**
     * The grid's data, indexed by position in both the adapter and the click listener. It is
     * filled once in onCreate before setAdapter.
     */
    private final List<Image> images = new ArrayList<>();
    private TextView btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        // folders() sorts only within each directory, so the merged list is sorted again here.
        // This lets a newer DCIM photo come before an older Pictures one.
        for (Folder folder : folders()) {
            images.addAll(folder.images);
        }
        // Comparing b before a puts the larger lastModified, the newer file, first. lastModified
        // is read from disk again on every comparison, and a file that no longer exists reads as 0
        // and sorts last.
        Collections.sort(images, (a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        back.setImageResource(config.backResId);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        btn = new TextView(this);
        btn.setTextColor(config.btnTextColor);
        btn.setOnClickListener(v -> done());
        bar.addView(back);
        // A width of 0 with weight 1 gives the title all the width left over, which pushes btn to
        // the right edge.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btn);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new Adapter());
        // The whole grid is redrawn after each tap so that getView applies the dimmed look to the
        // new selection.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            onImageClick(images.get(position));
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid);
        setContentView(root);
        // This sets the label before any tap, so it already counts the paths held in
        // Constant.imageList.
        showCount();
    }

    /** The folders that hold pictures, each with its pictures. */
    private List<Folder> folders() {
        List<Folder> list = new ArrayList<>();
        // Only the top level of each directory is searched. listFiles does not recurse and the
        // filter keeps plain files only, so pictures in subfolders such as DCIM/Camera are not
        // found.
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            Folder folder = new Folder(dir.getName(), dir.getPath());
            // The name is lowercased before matching, and matches must cover the whole name. So
            // "a.JPG" is kept but "a.jpg.txt" is not.
            File[] files = dir.listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif)"));
            // listFiles returns null when the directory is missing or cannot be read. The folder
            // then stays empty and is left out below, which can leave the grid empty.
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File f : files) {
                    folder.images.add(new Image(f.getPath(), f.getName()));
                }
            }
            if (!folder.images.isEmpty()) {
                list.add(folder);
            }
        }
        return list;
    }

    /**
     * In single-choice mode the selection becomes just this path and the result is returned at
     * once. In multi-choice mode a tap adds or removes the path. For example, with maxNum 3 and
     * three paths chosen, tapping a fourth shows the toast and adds nothing, while tapping a
     * chosen one removes it and leaves 2. The contains check keeps any path from being added
     * twice.
     */
    private void onImageClick(Image image) {
        if (!config.multiSelect) {
            Constant.imageList.clear();
            Constant.imageList.add(image.path);
            done();
        } else if (Constant.imageList.contains(image.path)) {
            Constant.imageList.remove(image.path);
        } else if (Constant.imageList.size() >= config.maxNum) {
            ToastUtil.showShort(String.format("最多选择%d张图片", config.maxNum));
        } else {
            Constant.imageList.add(image.path);
        }
        showCount();
    }

    private void showCount() {
        // With btnText "OK", two paths chosen and maxNum 9, the label reads "OK(2/9)".
        btn.setText(String.format("%s(%d/%d)", config.btnText, Constant.imageList.size(), config.maxNum));
    }

    /**
     * The button can call this with nothing selected, which returns an empty list. The copy means
     * the result does not share the static list.
     */
    private void done() {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", new ArrayList<>(Constant.imageList));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Each getView call builds a fresh cell and ignores convertView.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ISListActivity.this);
            ImageView iv = new ImageView(ISListActivity.this);
            // LayoutParams sizes are in pixels, so a cell is 240 by 240 pixels whatever the screen
            // density.
            cell.addView(iv, new FrameLayout.LayoutParams(240, 240));
            Image image = images.get(position);
            // If no image loader is registered with ISNav, the cells stay blank but can still be
            // tapped.
            if (ISNav.getInstance().getImageLoader() != null) {
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, image.path, iv);
            }
            // Half opacity is the only sign that a picture is selected.
            cell.setAlpha(Constant.imageList.contains(image.path) ? 0.5f : 1f);
            return cell;
        }
    }
}
