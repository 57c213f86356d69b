// Stand-in for the unserved XPopup library (com.lxj.xpopup): the builder that configures a popup
// and hands its settings to the popup given to asCustom. Only the builder calls the app makes.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ArticleInfoPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Anchor of a part-shadow popup: it opens just below this view. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            info.moveUpToKeyboard = moveUp;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            info.isCenterHorizontal = center;
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasStatusBarShadow(boolean has) {
            return this;
        }

        public Builder hasShadowBg(boolean has) {
            info.hasShadowBg = has;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** A list of texts shown at atView; a tap on a row reports it to listener and closes. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, int layoutId, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context, layoutId, data, listener);
            popup.popupInfo = info;
            return popup;
        }

        /** The one-time introduction of paragraph reading. */
        public BasePopupView asArticleInfo() {
            return asCustom(new ArticleInfoPopup(context));
        }

        /** Gives the popup these settings and returns it; show() puts it on screen. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
